/*
 * Annotation kept at runtime, so reflection can read an optional name on fields or methods. The
 * name is empty by default.
 */
package cn.ellenor.adsdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.FIELD, ElementType.METHOD})
public @interface ExposedName {
    String value() default "";
}
