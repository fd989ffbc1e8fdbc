package app.editor.constants

/**
 * Node attribute key constants.
 */
@SuppressWarnings("unused")
object NodeAttributes {
    /**
     * Audio weight.
     */
    const val NODE_ATTRIBUTE_AUDIO_WEIGHT: String = "audio_weight"

    /**
     * Blend attribute.
     */
    const val NODE_ATTRIBUTE_BLEND: String = "blend"

    /**
     * Clip attribute.
     */
    const val NODE_ATTRIBUTE_CLIP = "clip"

    /**
     * Destination id.
     */
    const val NODE_ATTRIBUTE_DEST_ID: String = "dest_id"

    /**
     * End of the dubbing.
     */
    const val NODE_ATTRIBUTE_DUB_END: String = "dub_end"

    /**
     * Specify whether the dubbing is looped
     */
    const val NODE_ATTRIBUTE_DUB_LOOP: String = "loop"

    /**
     * The name of the dub clip.
     */
    const val NODE_ATTRIBUTE_DUB_NAME = "dub_name"

    /**
     * Pitch of the dubbing.
     */
    const val NODE_ATTRIBUTE_DUB_PITCH = "dub_pitch"

    /**
     * Start of the dubbing.
     */
    const val NODE_ATTRIBUTE_DUB_START: String = "dub_start"

    /**
     * Weight of the dubbing.
     */
    const val NODE_ATTRIBUTE_DUB_WEIGHT: String = "dub_weight"

    /**
     * Duration.
     */
    const val NODE_ATTRIBUTE_DURATION = "duration"

    /**
     * End time.
     */
    const val NODE_ATTRIBUTE_END = "end"

    /**
     * Whether the node is hidden.
     */
    const val NODE_ATTRIBUTE_HIDE: String = "hide"

    /**
     * Represents whether the node is in PIP.
     */
    const val NODE_ATTRIBUTE_IS_PIP: String = "is_pip"

    /**
     * Orientation.
     */
    const val NODE_ATTRIBUTE_ORIENTATION: String = "orientation"

    /**
     * Audio output.
     */
    const val NODE_ATTRIBUTE_OUTPUT_AUDIO: String = "output_audio"

    /**
     * Path.
     */
    const val NODE_ATTRIBUTE_PATH = "path"

    /**
     * Position of the node.
     */
    const val NODE_ATTRIBUTE_POSITION = "position"

    /**
     * Refresh attribute.
     */
    const val NODE_ATTRIBUTE_REFRESH: String = "refresh"

    /**
     * Rotation of the node.
     */
    const val NODE_ATTRIBUTE_ROTATION: String = "rotation"

    /**
     * Speed.
     */
    const val NODE_ATTRIBUTE_SPEED: String = "speed"

    /**
     * Source duration.
     */
    const val NODE_ATTRIBUTE_SRC_DURATION: String = "src_duration"

    /**
     * Source id.
     */
    const val NODE_ATTRIBUTE_SRC_ID: String = "src_id"

    /**
     * Source start.
     */
    const val NODE_ATTRIBUTE_SRC_START: String = "src_start"

    /**
     * Start time.
     */
    const val NODE_ATTRIBUTE_START = "start"

    /**
     * Time offset.
     */
    const val NODE_ATTRIBUTE_TIME_OFFSET: String = "time_offset"

    /**
     * Type.
     */
    const val NODE_ATTRIBUTE_TYPE: String = "type"

    /**
     * Start offset of the video.
     */
    const val NODE_ATTRIBUTE_VIDEO_START_OFF: String = "video_start_off"

    /**
     * Static attribute.
     */
    const val NODE_STATIC: String = "static"

    /**
     * Color-only flag.
     */
    const val NODE_COLOR_ONLY: String = "color_only"

    /**
     * Resolution.
     */
    const val NODE_RESOLUTION: String = "resolution"

    /**
     * Color attribute.
     */
    const val NODE_USE_COLOR: String = "color"

    /**
     * Blur degree.
     */
    const val NODE_BLUR: String = "degree"
}
