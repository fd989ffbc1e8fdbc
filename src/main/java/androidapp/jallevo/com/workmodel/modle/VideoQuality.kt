package androidapp.jallevo.com.workmodel.modle

/**
 * GIF quality of an export: [size] is the GIF's width in px (the height follows the video's
 * ratio), [fr] its frame rate.
 */
enum class VideoQuality(val size: Int, val fr: Int) {
    LOW(240, 8),
    MEDIUM(360, 10),
    HIGH(480, 15)
}
