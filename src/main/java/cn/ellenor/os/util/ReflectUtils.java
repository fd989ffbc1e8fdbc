package cn.ellenor.os.util;

import android.text.TextUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ReflectUtils {

	/**
	 * 通过反射设置字段值
	 * 
	 * @param obj obj
	 * @param fieldName fieldName
	 * @param fieldValue fieldValue
	 * @return result
	 */
	public static boolean setFieldValue(Object obj, String fieldName,
			Object fieldValue) {
		// Starts from the runtime class, so the first declared match wins and a subclass field
		// hides a same-named superclass field.
		Class<?> clz = obj.getClass();

		while (true) {
			try {
				Field field = clz.getDeclaredField(fieldName);
				field.setAccessible(true);

				field.set(obj, fieldValue);
				return true;
			} catch (Exception e) {
				clz = clz.getSuperclass();

				// Gives up once the climb reaches Object, so Object itself is never searched.
				if (clz.getGenericSuperclass() != null) {
				} else {
					return false;
				}
			}
		}
	}

	/**
	 * @param s s
	 * @param returnClz returnClz
	 * @return result
	 */
	public static String toSetterName(String s, Class<?> returnClz) {
		String res = null;

		if (TextUtils.isEmpty(s)) {
		} else {
			// Only primitive boolean gets the "is" form; a Boolean wrapper field is treated like
			// any other type.
			if (returnClz.equals(Boolean.TYPE)
					&& Pattern.compile("^is[A-Z][\\w|\\d|_]*$").matcher(s)
							.matches()) {
				// For example "isOpen" with boolean gives "setOpen".
				res = "set" + s.substring(2);
			} else {
				// For example "name" gives "setName". An empty or null name returns null.
				res = String.format("set%s%s", s.substring(0, 1).toUpperCase(),
						s.substring(1));
			}
		}

		return res;
	}

	/**
	 * @param clz clz
	 * @param annotation annotation
	 * @return List<Field>
	 */
	public static List<Field> getAnnotatedFieldsDeep(Class<?> clz,
			Class<? extends Annotation> annotation) {
		List<Field> ret = new ArrayList<Field>();

		for (Field field : clz.getDeclaredFields()) {
			if (field.isAnnotationPresent(annotation)) {
				ret.add(field);
			}
		}

		// Fields of this class come before those of its superclasses, and the walk stops below
		// Object.
		if (clz.getSuperclass() != Object.class) {
			ret.addAll(getAnnotatedFieldsDeep(clz.getSuperclass(), annotation));
		}

		return ret;
	}

	/**
	 * get all instance fields on this class ( and those from parent cls also
	 * ).
	 * 
	 * @param clz cls
	 * @return List<Field>
	 */
	public static List<Field> getInstanceFields(Class<?> clz) {
		List<Field> ret = new ArrayList<Field>();

		// Static fields are skipped, so constants never appear in the list. Subclass fields come
		// first.
		for (Field field : clz.getDeclaredFields()) {
			if (!ReflectUtils.isStaticModifier(field.getModifiers())) {
				ret.add(field);
			}
		}

		if (clz.getSuperclass() != Object.class) {
			ret.addAll(getInstanceFields(clz.getSuperclass()));
		}

		return ret;
	}

	/**
	 * @param f f
	 * @return String
	 */
	public static String getterName(Field f) {
		String res = null;

		if (f != null) {
			res = toGetterName(f.getName(), f.getType());
		}

		return res;
	}

	/**
	 * @param cls cls
	 * @param annotation annotation
	 * @return List<Field>
	 */
	public static List<Field> getAnnotatedFields(Class<?> cls,
			Class<? extends Annotation> annotation) {
		List<Field> ret = new ArrayList<Field>();

		for (Field field : cls.getDeclaredFields()) {
			if (field.isAnnotationPresent(annotation)) {
				ret.add(field);
			}
		}

		if (cls.getSuperclass() != Object.class) {
			ret.addAll(getAnnotatedFields(cls.getSuperclass(), annotation));
		}

		return ret;
	}

	/**
	 * @param clz clz
	 * @param s s
	 * @param paramClz paramClz
	 * @return Method
	 */
	public static Method findDeclaredMethod(Class<?> clz, String s,
			Class... paramClz) {
		Method ret = null;

		try {
			// Any lookup failure counts as not found, and the search moves up; null means no class
			// below Object declares the method.
			ret = clz.getDeclaredMethod(s, paramClz);
		} catch (Exception e) {
		}

		if (ret == null) {
			if (clz.getSuperclass() != Object.class) {
				ret = findDeclaredMethod(clz.getSuperclass(), s, paramClz);
			}
		}

		return ret;
	}

	/**
	 * @param s s
	 * @param returnClz return class
	 * @return func name
	 */
	public static String toGetterName(String s, Class<?> returnClz) {
		String res = null;

		if (TextUtils.isEmpty(s)) {
		} else {
			// For example "enabled" with boolean gives "isEnabled", "isOpen" stays "isOpen", and
			// "name" with String gives "getName".
			if (returnClz.equals(Boolean.TYPE)) {
				if (Pattern.compile("^is[A-Z][\\w|\\d|_]*$").matcher(s)
						.matches()) {
					res = s;
				} else {
					res = String.format("is%s%s", s.substring(0, 1)
							.toUpperCase(), s.substring(1));
				}
			} else {
				res = String.format("get%s%s", s.substring(0, 1).toUpperCase(),
						s.substring(1));
			}
		}

		return res;
	}

	/**
	 * @param f f
	 * @return String
	 */
	public static String setterName(Field f) {
		String res = null;

		if (f != null) {
			res = toSetterName(f.getName(), f.getType());
		}

		return res;
	}

	/**
	 * @param entity entity
	 * @param filed filed
	 * @return object
	 */
	public static Object getFieldByPath(Object entity, String filed) {
		Object object = entity;
		// For example "user.address.city" reads three fields in turn. Empty segments such as those
		// in "a..b" are skipped.
		String[] path = filed.split("\\.");

		for (int i = 0; i < path.length; i++) {
			String fname = path[i];

			if (!TextUtils.isEmpty(fname)) {
				try {
					// public, non-public, static, non-static etc...
					Field f = object.getClass().getDeclaredField(fname); 
					object = ReflectUtils.getFieldValue(object, f);
				} catch (Exception ee) {
					Logger2.error(ee.getMessage());
					object = null;
				}
			}

			// A missing field or a null value ends the walk, and null is returned.
			if (object == null) {
				break;
			}
		}

		return object;
	}

	/**
	 * @param entity entity
	 * @param f filed
	 * @param fieldAccess fieldAccess
	 * @return Object
	 */
	public static Object readFieldValue(Object entity, Field f,
			boolean fieldAccess) {
		Object value = null;

		if ((entity != null) && (f != null)) {
			try {
				// The direct read reaches private fields. The getter path needs a public getter
				// named after the field, such as getName or isEnabled.
				if (fieldAccess) {
					f.setAccessible(true);  // 方便得读取
					value = f.get(entity);
				}else {
					value = entity.getClass().getMethod(getterName(f))  // 很麻烦的方式
						.invoke(entity);
				}
			} catch (IllegalArgumentException e) {
				Logger2.error(e.getMessage());
			} catch (SecurityException e) {
				Logger2.error(e.getMessage());
			} catch (IllegalAccessException e) {
				Logger2.error(e.getMessage());
			} catch (InvocationTargetException e) {
				Logger2.error(e.getMessage());
			} catch (NoSuchMethodException e) {
				Logger2.error(e.getMessage());
			}
		}

		return value;
	}

	/**
	 * @param entity entity
	 * @param f field
	 * @return object
	 */
	public static Object getFieldValue(Object entity, Field f) {
		return ReflectUtils.readFieldValue(entity, f, true);
	}

	/**
	 * @param method method
	 * @return boolean
	 */
	public static boolean isStaticMethod(Method method) {
		return ReflectUtils.isStaticModifier(method.getModifiers());
	}

	/**
	 * @param modifier modifier
	 * @return boolean
	 */
	public static boolean isStaticModifier(int modifier) {
		return Modifier.isStatic(modifier);
	}

	/**
	 * 判断cls中是否存在名称为field的字段
	 *
	 * @param cls cls
	 * @param filed filed
	 * @return boolean
	 */
	public static Boolean hasField(String cls,String filed) {
		try {
			// Class.forName also initializes the class, so its static initializers run.
			Class clz=Class.forName(cls);
			if (clz!=null){
				// getField finds only public fields, including inherited ones.
				Field field=clz.getField(filed);
				return field!=null;
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * 判断cls是否存在
	 *
	 * @param cls cls
	 * @return boolean
	 */
	public static Boolean classExists(String cls) {
		Class clz=null;
		try {
			clz = Class.forName(cls);
		}catch (Exception e){

		}
		return clz!=null;
	}

}
