package com.jallevo.mediaoperation.db

import android.content.Context
import android.util.TypedValue
import org.json.JSONObject

/**
 * A subtitle's text and look, stored in [SubtitleNode.info] as JSON: its template
 * ([subtitleData]: colours, shadow, font size in pixels, animation), the font's name, centre as a
 * fraction of the canvas, box size (scene) in pixels, scale, and the font size as a fraction of the
 * canvas height ([fontScale], set when the edit is done).
 */
class SubtitleInfo(var subtitleData: SubtitleData = SubtitleData(), var text: String = "", var typeface: String = "") {
    var centerX: Double = 0.5
    var centerY: Double = 0.5
    var sceneWidth: Int = 0
    var sceneHeight: Int = 0
    var scale: Double = 1.0
    var fontScale: Double = 0.0

    val textColor: Int get() = subtitleData.textColor
    val shadowColor: Int get() = subtitleData.shadowColor
    val fontSize: Float get() = subtitleData.fontSize

    /** The font size in sp. */
    fun getFontSize(context: Context): Float = subtitleData.fontSize / context.resources.displayMetrics.scaledDensity

    fun setFontSize(context: Context, sp: Float) {
        subtitleData.fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)
    }

    fun toJson(): JSONObject = JSONObject()
            .put("text", text)
            .put("typeface", typeface)
            .put("subtitleData", subtitleData.toJson())
            .put("centerX", centerX)
            .put("centerY", centerY)
            .put("sceneWidth", sceneWidth)
            .put("sceneHeight", sceneHeight)
            .put("scale", scale)
            .put("fontScale", fontScale)

    /** Takes every value from [o] (a fresh copy of the template, so nodes never share one). */
    fun parse(o: JSONObject) {
        text = o.optString("text")
        typeface = o.optString("typeface")
        subtitleData = SubtitleData.parse(o.optJSONObject("subtitleData"))
        centerX = o.optDouble("centerX", 0.5)
        centerY = o.optDouble("centerY", 0.5)
        sceneWidth = o.optInt("sceneWidth")
        sceneHeight = o.optInt("sceneHeight")
        scale = o.optDouble("scale", 1.0)
        fontScale = o.optDouble("fontScale", 0.0)
    }

    companion object {
        fun parse(json: String): SubtitleInfo = SubtitleInfo().apply { parse(if (json.isBlank()) JSONObject() else JSONObject(json)) }
    }
}
