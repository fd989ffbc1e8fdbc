package app.editor.constants

/**
 * Values are labels rather than numbers. CANVAS_ORIGINAL and CANVAS_5_8 lack the width:height
 * form, so anything that splits these on ':' must handle those two separately.
 */
object CanvasRatio {

    /**
     * Canvas with the original proportion
     */
    const val CANVAS_ORIGINAL = "原比例"

    /**
     * Canvas 1：1 proportion
     */
    const val CANVAS_1x1 = "1:1"

    /**
     * Canvas 16：9 proportion
     */
    const val CANVAS_16x9 = "16:9"

    /**
     * Canvas 9：16 proportion
     */
    const val CANVAS_9x16 = "9:16"

    /**
     * Canvas 4：3 proportion
     */
    const val CANVAS_4x3 = "4:3"

    /**
     * Canvas 3：4 proportion
     */
    const val CANVAS_3x4 = "3:4"

    /**
     * Canvas 2：1 proportion
     */
    const val CANVAS_2x1 = "2:1"

    /**
     * Canvas 1：2 proportion
     */
    const val CANVAS_1x2 = "1:2"

    /**
     * Canvas 3：2 proportion
     */
    const val CANVAS_3x2 = "3:2"

    /**
     * Canvas 2：3 proportion
     */
    const val CANVAS_2x3 = "2:3"

    /**
     * Canvas 4：5 proportion
     */
    const val CANVAS_4x5 = "4:5"

    /**
     * Canvas 5.8\" proportion
     */
    const val CANVAS_5_8 = "5.8\""

}
