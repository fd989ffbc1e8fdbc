package com.privetix.jallevo.inject;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * <p>dagger2 的作用域注解。</p>
 */
@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface FeatureScope {
}
