package com.jallevo.mediaoperation.bean.http.material

/** One item of a material pack: its picture, and for an animated one the GIF. */
data class Data(var img: String = "", var gifUrl: String? = null)
