package com.jallevo.mediaoperation.db

import org.json.JSONObject

/**
 * A subtitle template (the look a new subtitle starts from, see SubtitleAnimationRepository):
 * colours, whether the text has a shadow, font size in pixels and the name of the animation its
 * drawer plays ("" for none).
 */
class SubtitleData(
        var name: String = "",
        var textColor: Int = -1,
        var hasStroke: Boolean = false,
        var shadowColor: Int = -0x1000000,
        var fontSize: Float = 48f,
        var animation: String = ""
) {
    fun toJson(): JSONObject = JSONObject()
            .put("name", name)
            .put("textColor", textColor)
            .put("hasStroke", hasStroke)
            .put("shadowColor", shadowColor)
            .put("fontSize", fontSize.toDouble())
            .put("animation", animation)

    companion object {
        fun parse(o: JSONObject?): SubtitleData = SubtitleData().apply {
            if (o == null) return@apply
            name = o.optString("name")
            textColor = o.optInt("textColor", -1)
            hasStroke = o.optBoolean("hasStroke")
            shadowColor = o.optInt("shadowColor", -0x1000000)
            fontSize = o.optDouble("fontSize", 48.0).toFloat()
            animation = o.optString("animation")
        }
    }
}
