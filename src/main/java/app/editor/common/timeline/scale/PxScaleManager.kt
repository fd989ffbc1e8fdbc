package app.editor.common.timeline.scale

/**
 * The editor timeline's zoom: pxScale pixels per second of the work, shared by the material strip
 * and the audio, pip and subtitle tracks drawn over it. Observers hear every change.
 */
object PxScaleManager {
    const val DEFAULT_PX_SCALE = 100.0

    private val observers = LinkedHashSet<(Double) -> Unit>()
    private var minScale = 0.0

    @JvmStatic
    var pxScale: Double = DEFAULT_PX_SCALE
        set(value) {
            val scale = maxOf(value, minScale)
            if (scale != field) {
                field = scale
                observers.toList().forEach { it(scale) }
            }
        }

    /** The smallest zoom allowed from now on; a smaller current zoom is raised to it. */
    @JvmStatic
    fun setMinScale(scale: Double) {
        minScale = scale
        if (pxScale < scale) pxScale = scale
    }

    @JvmStatic
    fun observerPxScale(observer: (Double) -> Unit) {
        observers.add(observer)
    }

    @JvmStatic
    fun removePxScaleObserver(observer: (Double) -> Unit) {
        observers.remove(observer)
    }

    /** Back to the default zoom with no minimum, as each new editing session starts. */
    @JvmStatic
    fun resetScale() {
        minScale = 0.0
        pxScale = DEFAULT_PX_SCALE
    }
}
