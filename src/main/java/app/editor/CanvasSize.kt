/*
 * Immutable width and height pair; equal values compare equal as data.
 */
package app.editor

data class CanvasSize(val width: Int, val height: Int)
