package com.jallevo.androidapp.utils.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow

/**
 * 基于 [PopupWindow] 封装的模糊背景弹窗，
 * 带有一个模糊化背景。
 *
 * 本类提供以下便捷 API：
 *
 * blurBackgroundByBitmap(bitmap): 基于提供的 [Bitmap] 改变背景
 *
 * blurBackground(activity): 基于 [Activity] 截屏模糊化背景
 *
 * clickView(viewId, function): 该弹窗注册 View 点击事件
 *
 * show(rootView): 添加弹窗
 *
 *
 * Usage:
 *
 * view: BlurPopupWindow infateView = LayoutInflater.inflate(layout, null)
 *
 * view: View rootView = activity.window.decorView
 *
 * activity: Activity context
 *
 * popup: BlurPopupWindow popupWindow = BlurPopupWindow(infateView)
 *
 * popup.show(rootView) // 添加弹窗效果
 *
 * // 模糊化 activity 背景
 *
 * popup.blurBackground(activity)
 *
 * // 注册事件
 *
 * popup.clickView(infateView.id) {
 *
 * }
 *
 * @param contentView 用于显示内容的 [View]
 * @param width 弹窗的宽度
 * @param height 弹窗的高度
 * @param focusable 是否可聚焦
 */
class BlurPopupWindow(
  contentView: View,
  width: Int = ScreenUtil.getSystemWidth(contentView.context),
  height: Int = ScreenUtil.getSystemHeight(contentView.context),
  focusable: Boolean = true) :
    PopupWindow(
      // Build layout in which to place the content view
      FrameLayout(contentView.context).apply {
        isFocusable = true
        isFocusableInTouchMode = true
        layoutParams = FrameLayout.LayoutParams(
          android.view.ViewGroup.LayoutParams
            .MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT)
        addView(contentView)
      }, width, height, focusable) {
  private val context: Context = contentView.context

  init {
    // With clipping off, the window may extend past the screen bounds, so a full-size popup can
    // cover the system bar area.
    this.isClippingEnabled = false
  }

  /**
   * 对给定的 [Bitmap] 进行模糊处理，并返回模糊处理后的 [Bitmap]
   */
  private fun blurBitmap(
    context: Context,
    photo: Bitmap,
    radius: Float,
    scale: Float
  ): Bitmap { // Scale down
    // The image is scaled down before blurring. At 1/8, a 1080x1920 capture becomes 135x240, so
    // the blur is cheap and looks wider once the drawable is stretched back to full size.
    val width = Math.round(photo.width * scale)
    val height = Math.round(photo.height * scale)
    val smallBitmap = Bitmap.createScaledBitmap(photo, width, height, false)
    // Blur it using renderscript
    val rs = RenderScript.create(context)
    val input = Allocation.createFromBitmap(rs, smallBitmap)
    // The output shares the input's type, so copyTo writes the result back into smallBitmap with
    // matching size and format.
    val output = Allocation.createTyped(rs, input.type)
    val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
    script.setInput(input)
    script.setRadius(radius)
    script.forEach(output)
    output.copyTo(smallBitmap)
    // The RenderScript context is created and destroyed on every call.
    rs.destroy()
    return smallBitmap
  }

  /**
   * 基于提供的 [Bitmap] 设置弹窗的背景
   * @param bitmap 用于模糊处理的 [Bitmap] 需要来自于原始 View 的截屏
   */
  fun blurBackGroundByBitmap(bitmap: Bitmap) {
    // Here contentView is the popup's FrameLayout wrapper, so the blur sits behind the inflated
    // content view.
    val scale = 1f / 8f
    val radius = 10f
    val smallBitmap = blurBitmap(context, bitmap, radius, scale)
    // Set blurred bitmap as popup window background
    contentView.background = BitmapDrawable(context.resources, smallBitmap)
  }

  /**
   * 基于 [Activity] 截屏进行背景模糊
   * @param activity 设置弹窗背景的 Activity
   */
  fun blurBackground(activity: Activity) {
    val scale = 1f / 8f
    val radius = 10f
    val decorViewBitmap = captureDecorView(activity)
    val smallBitmap = blurBitmap(context, decorViewBitmap, radius, scale)
    // Set blurred bitmap as popup window background
    setBackgroundDrawable(BitmapDrawable(context.resources, smallBitmap))
  }

  /**
   * 为弹窗内的 View 提供注册事件的方法
   * @param viewId 需要注册事件的 [ViewId]
   * @param function 点击事件的处理
   */
  fun <T : View> clickView(viewId: Int, function: (View) -> Unit) {
    // The lookup searches the wrapper, which also finds ids inside the inflated content view.
    getView<T>(viewId).setOnClickListener(ClickViewListener(function))
  }

  fun <T : View> getView(id: Int): T {
    return contentView.findViewById<T>(id)
  }

  fun show(view: View) {
    // Set just before showAtLocation so they apply to this showing. They override the focusable
    // value given to the constructor.
    this.isFocusable = false
    this.isOutsideTouchable = false
    // NO_GRAVITY at 0,0 anchors the popup to the top-left of the window that holds view.
    this.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0)
  }

  /**
   * Capture screenshot bitmap of the Activity's entire decor view (including system UI)
   */
  private fun captureDecorView(activity: Activity): Bitmap {
    val window = activity.window
    val decorView = window.decorView
    // The drawing cache is built from the decor view, so the capture covers the whole window
    // including the system bar area.
    decorView.isDrawingCacheEnabled = true
    decorView.buildDrawingCache() // Create bitmap screenshot
    val bitmap: Bitmap = Bitmap.createBitmap(decorView.drawingCache)
    decorView.destroyDrawingCache()
    return bitmap
  }
}
