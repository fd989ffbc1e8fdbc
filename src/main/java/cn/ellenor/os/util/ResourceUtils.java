package cn.ellenor.os.util;

import android.content.Context;

/**
 * Looks resource ids up by name at runtime instead of through compile-time constants.
 */
public class ResourceUtils {
	/**
	 * These strings are Android resource type names and must match the type exactly, such as
	 * "drawable" or "layout".
	 */
	private static final String idType = "id";
	private static final String stringType = "string";
	private static final String drawableType = "drawable";
	private static final String layoutType = "layout";
	private static final String styleType = "style";
	private static final String colorType = "color";
	private static final String dimenType = "dimen";
	private static final String animType = "anim";
	private static final String menuType = "menu";
	
	/**
	 * @param name name
	 * @param context context
	 * @return int
	 */
	public static int getId(Context context, String name) {
		return getResourceId(context, name, idType);
	}

	/**
	 * @param context context
	 * @param name name
	 * @return int
	 */
	public static int getString(Context context, String name) {
		return getResourceId(context, name, stringType);
	}

	/**
	 * get drawable id.
	 * 
	 * @param context context
	 * @param name name
	 * @return int
	 */
	public static int getDrawable(Context context, String name) {
		return getResourceId(context, name, drawableType);
	}

	/**
	 * get layout id.
	 * 
	 * @param name name
	 * @param context context
	 * @return int
	 */
	public static int getLayout(Context context, String name) {
		return getResourceId(context, name, layoutType);
	}

	/**
	 * get style id.
	 * 
	 * @param context context
	 * @param name  name
	 * @return int
	 */
	public static int getStyle(Context context, String name) {
		return getResourceId(context, name, styleType);
	}

	/**
	 * get color id.
	 * 
	 * @param context context
	 * @param name name
	 * @return int
	 */
	public static int getColor(Context context, String name) {
		return getResourceId(context, name, colorType);
	}

	/**
	 * get dimen id.
	 * 
	 * @param context context
	 * @param name name
	 * @return int
	 */
	public static int getDimen(Context context, String name) {
		return getResourceId(context, name, dimenType);
	}

	/**
	 * get anim id.
	 * 
	 * @param context context
	 * @param name name
	 * @return int
	 */
	public static int getAnim(Context context, String name) {
		return getResourceId(context, name, animType);
	}

	/**
	 * get menu id.
	 * 
	 * @param context context
	 * @param name name
	 * @return int
	 */
	public static int getMenu(Context context, String name) {
		return getResourceId(context, name, menuType);
	}
	
	/**
	 * get resource id
	 * @param context context
	 * @param name name
	 * @param type type
	 * @return int
	 */
	public static int getResourceId(Context context,String name,String type){
		// getIdentifier returns 0 when nothing matches, so callers must check for 0. Only this
		// app's package is searched, and the name carries no type or extension, for example
		// "ic_launcher".
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
