package app.editor

/**
 * Names what a change affects; WorkWithType defaults to REFRESH_ALL.
 */
enum class RefreshType {
    REFRESH_ALL,
    REFRESH_CANVAS,
    REFRESH_MATERIAL,
    REFRESH_SUBTITLE,
    REFRESH_PIP,
    REFRESH_AUDIO,
}
