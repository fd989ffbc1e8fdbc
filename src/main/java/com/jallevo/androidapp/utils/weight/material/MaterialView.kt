/*
 * Shows one timeline thumbnail for a media clip: setFrameDetail stores a duration, which onMeasure
 * turns into the width, and a path-offset key, then takes the frame from FrameCache or loads it
 * with Glide and caches it. draw paints a rounded, tiled background across the view. In a layer
 * the size of the background bitmap, it then draws a rounded mask and the preview frame with
 * SRC_IN, so the frame shows only inside the mask. Last it draws the reverse icon when isReverse
 * is set. isHeader and isLast remove the edge inset at the left and right ends.
 */
package com.jallevo.androidapp.utils.weight.material

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.os.Build
import android.support.v4.content.res.ResourcesCompat
import android.util.AttributeSet
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.jallevo.androidapp.utils.utils.RotateTransformation
import media.editor.base.R2
import app.editor.common.timeline.scale.PxScaleManager

/**
 * 素材视图
 */
class MaterialView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {
    //头
    var isHeader = false
    //尾
    var isLast = false

    //背景资源
    private val shaderBitmap = BitmapFactory.decodeResource(context.resources, R2.Drawables.ic_preview)

    //倒放图标资源
    private val iconBitmap = (ResourcesCompat.getDrawable(context.resources, R2.Drawables.icon_reverse_track, null) as BitmapDrawable).bitmap

    //预览帧
    private var previewDrawable: BitmapDrawable? = null

    //素材路径及帧时间
    private var path: String = ""

    /**
     * The background tiles horizontally, and its edge pixels stretch vertically past the bitmap
     * height.
     */
    private val repeatShader: BitmapShader by lazy {
        BitmapShader(shaderBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
    }
    /**
     * The same paint fills both rounded rects and is passed to saveLayer.
     */
    private val shaderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        shader = repeatShader
        isAntiAlias = true
    }
    private val iconPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply { isFilterBitmap = true; isDither = true }
    }

    /**
     * 无效边框 2dp
     */
    private val edgeInset = dip2px(2f).toFloat()

    /**
     * 圆角 4dp
     */
    private val cornerRadius = dip2px(4f).toFloat()

    /**
     * 图标相对背景的偏移量
     */
    private val iconOffset = dip2px(1f).toFloat()

    /**
     * Zero means onMeasure takes the width from the spec; otherwise the width is duration / 1000 *
     * pxScale, e.g. 2500 with pxScale 100 gives 250 px.
     */
    private var duration: Double = 0.0

    private val glideManager = Glide.with(context)

    private val requestOptions by lazy { RequestOptions.frameOf(0L).set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST) }

    //是否倒放
    var isReverse = false

    /**
     * dp和pixel转换
     * @param dipValue dp值
     * @return 像素值
     */
    fun dip2px(dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to nearest, e.g. 2dp at density 2.75 gives 5.5 + 0.5
        // = 6 px.
        return (dipValue * scale + 0.5f).toInt()
    }

    override fun draw(canvas: Canvas?) {
        // The rounded background is painted over whatever the ImageView itself drew.
        super.draw(canvas)
        canvas?.let { canvas ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Only the first clip keeps its left edge and only the last its right edge, so
                // neighbouring views leave an edgeInset gap on inner sides.
                val left = if (isHeader) 0f else edgeInset
                val right = measuredWidth - if (isLast) 0f else edgeInset
                canvas.drawRoundRect(left, 0f, right, measuredHeight.toFloat(), cornerRadius, cornerRadius, shaderPaint)
            } else {
                canvas.drawRoundRect(
                    RectF(
                        if (isHeader) 0f else edgeInset, 0f, measuredWidth - if (isLast) 0f else edgeInset, measuredHeight.toFloat()
                    ), cornerRadius, cornerRadius, shaderPaint
                )
            }
            // Whatever is drawn until restoreToCount goes into an offscreen layer clipped to the
            // background bitmap's size.
            val saved = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.saveLayer(0f, 0f, shaderBitmap.width.toFloat(), shaderBitmap.height.toFloat(), shaderPaint)
            } else {
                canvas.saveLayer(0f, 0f, shaderBitmap.width.toFloat(), shaderBitmap.height.toFloat(), shaderPaint, Canvas.ALL_SAVE_FLAG)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val left = if (isHeader) 0f else edgeInset
                // The mask ends at bitmap width plus two radii or at the inset right edge,
                // whichever is smaller, e.g. width 100 and radius 8 give 116 unless the view is
                // narrower.
                val right = minOf(shaderBitmap.width + 2 * cornerRadius, measuredWidth - if (isLast) 0f else edgeInset)
                canvas.drawRoundRect(left, 0f, right, measuredHeight.toFloat(), cornerRadius, cornerRadius, shaderPaint)
            } else {
                canvas.drawRoundRect(
                    RectF(
                        if (isHeader) 0f else edgeInset, 0f, minOf(
                            shaderBitmap.width + 2 * cornerRadius, measuredWidth - if (isLast) 0f else edgeInset
                        ), measuredHeight.toFloat()
                    ), cornerRadius, cornerRadius, shaderPaint
                )
            }
            try {
                // SRC_IN keeps preview pixels only where the mask was drawn, giving the frame
                // rounded corners; the xfermode is reset afterwards because the same drawable can
                // be shared through FrameCache.
                previewDrawable?.paint?.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                // The frame covers one background-bitmap area starting at the left inset, matching
                // the size Glide was asked to decode.
                previewDrawable?.setBounds(if (isHeader) 0 else edgeInset.toInt(), 0, shaderBitmap.width, shaderBitmap.height)
                previewDrawable?.draw(canvas)
                previewDrawable?.paint?.xfermode = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
            canvas.restoreToCount(saved)
            // The icon is drawn after the layer is restored, so the mask does not clip it.
            if (isReverse) {
                canvas.drawBitmap(iconBitmap, iconOffset, iconOffset, iconPaint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A zero duration takes the spec size whatever its mode.
        val width = if (duration == 0.0) {
            MeasureSpec.getSize(widthMeasureSpec)
        } else {
            (duration / 1000 * PxScaleManager.pxScale).toInt()
        }
        // The height is always the background bitmap's height, ignoring the height spec.
        setMeasuredDimension(width, shaderBitmap.height)
    }

    /**
     * 设置时长
     */
    fun setDuration(duration: Double) {
        this.duration = duration
        // The width depends on duration, so a new layout pass is needed.
        requestLayout()
    }

    /**
     * 设置帧信息
     * @param materialPath 素材路径
     * @param modification 旋转角度
     * @param offset 帧时间
     * @param isPhoto 是否图片
     */
    fun setFrameDetail(materialPath: String, duration: Double, offset: Long, modification: Float, isPhoto: Boolean = false) {
        this.duration = duration
        requestLayout()
        // The latest requested key; load callbacks compare against it to drop results for earlier
        // requests.
        path = "$materialPath-$offset"
        // On a cache hit the frame is set at once; a cached drawable that is not a BitmapDrawable
        // leaves no preview.
        FrameCache.getFrame("$materialPath-$offset")?.let {
            if (previewDrawable != it) {
                previewDrawable = it as? BitmapDrawable
            }
            invalidate()
        } ?: run {
            (if (isPhoto) loadPhotoFrame(materialPath, modification) else loadVideoFrame(materialPath, modification, offset)).into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // Caching happens even for stale results so later requests for the same key
                    // hit the cache; saveFrame ignores a key already present.
                    FrameCache.saveFrame("$materialPath-$offset", resource)
                    // The view may have been given another key while loading, so an older result
                    // must not replace the current frame.
                    if (path != "$materialPath-$offset") return
                    previewDrawable = resource as? BitmapDrawable
                    invalidate()
                }
            })
        }
    }


    /**
     * A null clears the thumb. This does not invalidate; the new thumb shows on the next draw.
     */
    fun setThumb(drawable: Drawable?) {
        // Any drawable that is not a BitmapDrawable clears the preview too.
        previewDrawable = drawable as? BitmapDrawable
    }

    /**
     * 加载视频帧
     */
    private fun loadVideoFrame(path: String, modification: Float, offset: Long): RequestBuilder<Drawable> {
        // Glide reads offset as the frame time in microseconds, OPTION_CLOSEST picks the frame
        // nearest that time, and the result is rotated then center-cropped to the background
        // bitmap's size.
        return glideManager.load(path).apply(
            RequestOptions.frameOf(offset).set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST).override(shaderBitmap.width, shaderBitmap.height)
                .transforms(RotateTransformation(modification), CenterCrop())
        )

    }

    /**
     * 加载图片帧
     */
    private fun loadPhotoFrame(path: String, modification: Float): RequestBuilder<Drawable> {
        // Photos are decoded at the background bitmap's size, then rotated and center-cropped like
        // video frames.
        return glideManager.load(path).apply(
            RequestOptions().override(shaderBitmap.width, shaderBitmap.height).centerCrop().transforms(RotateTransformation(modification), CenterCrop())
        )

    }

}
