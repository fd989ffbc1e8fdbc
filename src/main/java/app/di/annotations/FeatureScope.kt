/*
 * Defines a documented javax.inject scope annotation that is kept at runtime.
 */
package app.di.annotations

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class FeatureScope
