package com.jallevo.androidapp.utils.weight.material

/**
 * 素材参数
 */
interface MaterialItem {
    /**
     * 素材路径
     */
    fun getMaterialPath(): String

    /**
     * 是否图片
     */
    fun isPhoto(): Boolean

    /**
     * 左侧区域时间
     */
    fun getLeftTime(): Long

    /**
     * 右侧区域时间
     */
    fun getRightTime(): Long

    /**
     * 视频帧偏移
     */
    var offset: Long
}
