package com.jallevo.mediaoperation.utils.net

/** A category of the online sound effects and its sounds. */
class SoundEffect(val id: Int = 0, val name: String = "", val sort: Int = 0, val lists: ArrayList<Audio> = ArrayList())
