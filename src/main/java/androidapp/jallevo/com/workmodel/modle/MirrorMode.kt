package androidapp.jallevo.com.workmodel.modle

/** The mirror tool's choices: the clip alone, or split into 2, 4 or 9 copies. */
enum class MirrorMode {
    RECOVER, MIRROR_2, MIRROR_4, MIRROR_9
}
