package app.editor.constants

import kotlin.annotation.AnnotationRetention

/**
 * Marker annotation that is kept in source only.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class SourceOnly // no args
