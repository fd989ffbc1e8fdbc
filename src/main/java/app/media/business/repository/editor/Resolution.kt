package app.media.business.repository.editor

/**
 * Resolution of an exported video: [height] is the short side in px.
 */
enum class Resolution(val height: Int) {
    SD480P(480),
    HD720P(720),
    FD1080P(1080)
}
