/*
 * Describes selectable transition effects: each instance pairs a display title and an integer type
 * index with three drawable resource ids and a mutable selection flag. The companion builds the
 * presets once from IconResources and gathers all ten into TRANSITION_TYPES. The first of these is
 * the private none preset, which callers reach through NONE. Every user shares these same preset
 * objects, so a change to isSelected on one preset is visible to all of them.
 */
package app.editor.constants

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import app.R.IconResources

/**
 * The parameters are plain constructor arguments, not properties, so the init block assigns every
 * property.
 */
class TransitionType(title: String, type: Int, resource: Int, normalIcon: Int, selectedIcon: Int, isSelected: Boolean = false) {

     val title: String

    // 动画的索引类型
    val type: Int

    // 动画的类型资源图片
    val resource: Int

    // 动画预览图
    val normalIcon: Int

    // 动画预览图
    val selectedIcon: Int

    //初始化是未选择的
    var isSelected: Boolean = false

     /**
      * Each zero check keeps the argument as it is: 0 stays 0 and, for example, 5 stays 5, so the
      * stored ids always equal the values passed in.
      */
     init {
        var resolvedResource = 0
        if (resource != 0) {
            resolvedResource = resource
        }
        this.resource = resolvedResource
        var resolvedNormal = 0
        if (normalIcon != 0) {
            resolvedNormal = normalIcon
        }
        this.normalIcon = resolvedNormal
        this.selectedIcon = if (selectedIcon == 0) 0 else selectedIcon
        this.title = title
        this.type = type
        // isSelected is first set to false by its declaration initializer, which runs before this
        // block in textual order, and is then overwritten with the argument here.
        this.isSelected = isSelected

    }

    /**
     * Finds a resource id by name and resource type in the app's own package with
     * Resources.getIdentifier, which returns 0 when nothing matches. The lookup is logged at error
     * level before the id is returned.
     */
    private fun resolveResourceId(applicationContext: Context, path: String, className: String): Int {
        @SuppressLint("DiscouragedApi")
        val identifier = applicationContext.resources.getIdentifier(
            path,
            className, applicationContext.packageName
        )
        Log.e("SubtitleHelpersss", "className => $className, application : ${applicationContext.applicationContext.packageName}")
        return identifier
    }

/**
 * Companion initializers run top to bottom, so TRANSITION_TYPES must stay below every preset. If
 * it were moved above them, it would capture entries that are not yet built.
 */
companion object {
    /**
     * @类型：无
     */
    private val NONE_TYPE: TransitionType = TransitionType(
        "无",
        -1,
        IconResources.icon_none,
        IconResources.icon_path_none_normal,
        IconResources.icon_path_none_selected,
        false
    )
    /**
     * @类型：从左往右
     */
    val LEFT_RIGHT: TransitionType = TransitionType(
        "从左往右",
        4,
        IconResources.icon_left_right,
        IconResources.icon_path_left_right_normal,
        IconResources.icon_path_left_right_selected,
        false
    )

    /**
     * @类型：旋转风车
     */
    val WINDMILL: TransitionType = TransitionType(
        "旋转风车",
        11,
        IconResources.icon_windmill,
        IconResources.icon_path_windmill_normal,
        IconResources.icon_path_windmill_selected,
        false
    )

    /**
     * @类型：圈出
     */
    val IRIS: TransitionType = TransitionType(
        "圈出",
        10,
        IconResources.icon_lightning,
        IconResources.icon_path_lightning_normal,
        IconResources.icon_path_lightning_selected,
        false
    )

    /**
     * @类型：圆点水波
     */
    val CIRCULAR: TransitionType = TransitionType(
        "圆点水波",
        0,
        IconResources.icon_circular,
        IconResources.icon_path_circular_normal,
        IconResources.icon_path_circular_selected,
        false
    )

    /**
     * @类型：左右展开
     */
    val DOORS: TransitionType = TransitionType(
        "左右展开",
        9,
        IconResources.icon_barn_doors,
        IconResources.icon_path_barn_doors_normal,
        IconResources.icon_path_barn_doors_selected,
        false
    )

    /**
     * @类型：马赛克
     */
    val MOSAIC: TransitionType = TransitionType(
        "马赛克",
        17,
        IconResources.icon_mosaic,
        IconResources.icon_path_mosaic_normal,
        IconResources.icon_path_mosaic_selected,
        false
    )

    /**
     * @类型：闪黑
     */
    val BLACK: TransitionType = TransitionType(
        "闪黑",
        5,
        IconResources.icon_flash_black,
        IconResources.icon_path_flash_black_normal,
        IconResources.icon_path_flash_black_selected,
        false
    )

    /**
     * @类型：闪白
     */
    val WHITE: TransitionType = TransitionType(
        "闪白",
        8,
        IconResources.icon_flash_white,
        IconResources.icon_path_flash_white_normal,
        IconResources.icon_path_flash_white_selected,
        false
    )

    /**
     * @类型：交叉淡化
     */
    val CROSS_FADE: TransitionType = TransitionType(
        "交叉淡化",
        13,
        IconResources.icon_crossfade,
        IconResources.icon_path_crossfade_normal,
        IconResources.icon_path_crossfade_selected,
        false
    )

    /*
     * @动画的集合
     */
    val TRANSITION_TYPES: Array<TransitionType> =
        arrayOf(
            NONE_TYPE,
            LEFT_RIGHT,
            WINDMILL,
            IRIS,
            CIRCULAR,
            DOORS,
            MOSAIC,
            BLACK,
            WHITE,
            CROSS_FADE
        )

    /**
     * Returns the private none preset (type -1), which is the same instance as index 0 of
     * TRANSITION_TYPES.
     */
    val NONE: TransitionType
        get() = NONE_TYPE
}

}
