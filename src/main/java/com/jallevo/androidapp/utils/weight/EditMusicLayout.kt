/*
 * Draws an audio track with a selectable time range between two draggable handles, plays that
 * range in a loop and marks the playback position. setData prepares a MediaPlayer and reads the
 * duration, and onSizeChanged sizes the channel. timeToX and xToTime map the millisecond bounds in
 * musicData to pixels on that channel and back. A touch on the track picks a handle or the middle,
 * drags move musicLeft or musicRight while playback is reset, and lifting the finger calls
 * startPlayback. That seeks to the range start and runs a 60 ms ticker that redraws the time and
 * progress icon, restarting playback once musicRight is reached.
 */
package com.jallevo.androidapp.utils.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Build
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.jallevo.androidapp.utils.utils.DensityUtils
import com.jallevo.androidapp.utils.utils.DurationFormatter
import generated.res.app.R2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

/**
 * 画面
 * 可动的滚动条
 * 可调节的音频音量
 *
 *
 * 功能
 * 控制播放：拖动角标调整播放区间，松手后开始播放
 * 角标
 * 游标
 * 调节音量
 */
class EditMusicLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {


    /**
     * 音频数据
     */
    var musicData: MusicInfo? = null

    //用于音频播放
    private var mediaPlayer: MediaPlayer? = null

    //音频的总时间
    private var duration = 0

    /**
     * 通道宽度
     */
    private var channelWidth: Int = 0

    /**
     * progresView (play or pause gone or visible)
     */
    private var progressVisible: Boolean = false

    /**
     * 当前播放时间
     */
    private var mCurrentTime = 0

    /**
     * 轨道的高度
     */
    private val trackHeight: Int


    /**
     * 轨道两个运动点的宽度
     */
    private val handleWidth: Int

    /**
     * 轨道渐变区域的宽度
     */
    private val shadeWidth: Int

    //轨道在y轴的位置
    private val trackTop: Int

    //播放时间字体大小
    private val timeTextSize: Int

    //通道的高度
    private val channelBorder: Int

    //播放指示器的高度
    private val progressIconHeight: Int

    //播放指示器的宽度
    private val progressIconWidth: Int

    /**
     * 音频选取区域的圆角
     */
    private val cornerRadius: Float

    /**
     * Converts the dp and sp constants to pixels. This block sits above the drawable properties
     * because Kotlin runs initializers in textual order, and their setBounds calls read
     * handleWidth, shadeWidth, trackHeight and the progress icon size.
     */
    init {
        handleWidth = DensityUtils.dip2px(HANDLE_WIDTH_DP, context)
        trackHeight = DensityUtils.dip2px(TRACK_HEIGHT_DP, context)
        shadeWidth = DensityUtils.dip2px(SHADE_WIDTH_DP, context)
        trackTop = DensityUtils.dip2px(TRACK_TOP_DP, context)
        timeTextSize = DensityUtils.sp2px(TIME_TEXT_SIZE_SP, context)
        channelBorder = DensityUtils.dip2px(CHANNEL_BORDER_DP, context)
        progressIconHeight = DensityUtils.dip2px(PROGRESS_ICON_HEIGHT_DP, context)
        progressIconWidth = DensityUtils.dip2px(PROGRESS_ICON_WIDTH_DP, context)
        cornerRadius = DensityUtils.dip2px(STROKE_WIDTH_DP, context).toFloat()
    }

    /**
     * 当前拖动的区域
     * -1 无拖动
     * 0 左侧角标
     * 1 右侧角标
     * 2 中间区域
     */
    private var dragHandle: Int = -1

    /**
     * Holds the single active position ticker, which is disposed before a new one is subscribed so
     * two tickers never drive the view at once.
     */
    private var playbackSubscription: Disposable? = null

    //拖动view进度
    private val progressObservable =
        Observable.interval(60, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // Reads 0 while no player exists, so the position stays at the channel start.
                mediaPlayer?.currentPosition ?: 0
            }
            .observeOn(AndroidSchedulers.mainThread())
            .takeUntil(Predicate<Int> { position ->
                val musicInfo = musicData
                // takeUntil passes this position downstream first, then completes the stream when
                // this returns true. Reaching musicRight calls startPlayback, which seeks back and
                // subscribes a fresh ticker, so the range plays in a loop.
                if (musicInfo != null &&
                    position >= musicInfo.musicRight
                ) {
                    startPlayback()
                    true
                } else {
                    false
                }
            })

    //左侧拖动按钮
    private val scrollLeftDrawable: Drawable = context.resources.getDrawable(
        R2.Drawables.icon_scroll_left
    ).also {
        // All handle and shade bounds are local to the origin that onDraw translates to, not view
        // coordinates. The left handle spans 0 to handleWidth and its shade sits just after it.
        it.setBounds(
            0,
            0,
            handleWidth,
            trackHeight
        )
    }

    //左侧拖动背景图片
    private val scrollLeftShadeDrawable: Drawable = context.resources.getDrawable(
        R2.Drawables.icon_scroll_left_shade
    ).also {
        it.setBounds(
            handleWidth,
            0,
            handleWidth + shadeWidth,
            trackHeight
        )
    }

    //右侧拖动按钮
    private val scrollRightDrawable: Drawable = context.resources.getDrawable(
        R2.Drawables.icon_scroll_right
    ).also {
        // The right shade spans 0 to shadeWidth and the handle follows it. After onDraw's second
        // translate, the shade ends exactly at musicRight's x and the handle starts there.
        it.setBounds(
            shadeWidth,
            0,
            shadeWidth + handleWidth,
            trackHeight
        )
    }

    //右侧拖动背景图片
    private val scrollRightShadeDrawable: Drawable =
        context.resources.getDrawable(
            R2.Drawables.icon_scroll_right_shade
        ).also {
            it.setBounds(
                0,
                0,
                shadeWidth,
                trackHeight
            )
        }

    //播放指示器
    private val progressIcon: Drawable = context.resources.getDrawable(
        R2.Drawables.icon_music_progress
    ).also {
        it.setBounds(
            0,
            0,
            progressIconWidth,
            progressIconHeight
        )
    }
    /**
     * Its bounds are set only in onSizeChanged, so before the first layout they are empty and
     * timeToX measures from x = 0.
     */
    private val channelDrawable: Drawable = context.resources.getDrawable(
        R2.Drawables.icon_music_channel
    )

    //选中区域的画笔
    private val fillPaint: Paint = Paint().apply {
        color = Color.parseColor("#486BFF")
        isAntiAlias = true
        style = Paint.Style.FILL
    }


    //播放时间画笔
    private val timePaint: TextPaint = TextPaint().apply {
        textSize = timeTextSize.toFloat()
        color = Color.parseColor("#666666")
        style = Paint.Style.FILL
        isAntiAlias = true
        // Centre alignment makes the x passed to drawText the text's midpoint.
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
    }

    /**
     * 当前时间
     */
    private var currentTime: String = ""


    /**
     * 手势拖动
     */
    private val gestureDetector: GestureDetector = GestureDetector(
        context,
        object : GestureDetector.SimpleOnGestureListener() {
            // Set anew on every down event and read by onScroll, so a drag only moves the range if
            // it began on the track.
            private var dragStarted: Boolean = false

            // Returning false lets the down event fall through to the base View handling, so
            // touches off the track are not treated as drags.
            override fun onDown(e: MotionEvent?): Boolean {
                e?.let {
                    dragStarted = hitTest(it)
                }
                return dragStarted
            }

            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent?,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                if (dragStarted && e2 != null && e1 != null) {
                    // distanceX is the previous x minus the current x, so negating it gives a
                    // positive value when the finger moves right.
                    dragHandle(e2, -distanceX)
                }
                // The base listener returns false, so move events still reach the rest of
                // onTouchEvent, where a hit on the track resets playback during the drag.
                return super.onScroll(e1, e2, distanceX, distanceY)
            }
        })

    /**
     * 重置播放时间view位置
     */
    private fun resetPlayback() {
        // Hides the progress icon. The player is paused and rewound to 0 only while it is playing.
        progressVisible = false
        try {
            if (mediaPlayer != null && mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
                // SEEK_CLOSEST from API 26 seeks to the exact position. The older int overload may
                // land on a nearby sync point.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mediaPlayer?.seekTo(0, MediaPlayer.SEEK_CLOSEST)
                } else {
                    mediaPlayer?.seekTo(0)
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * 播放音乐
     */
    private fun startPlayback() {
        // Without data or a player nothing is played and no ticker starts.
        val musicInfo = musicData ?: return
        if (mediaPlayer == null) return
        try {
            // Set before the seek so the icon shows from the first tick.
            progressVisible = true
            if (mediaPlayer != null && mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
            }
            var time = musicInfo.musicLeft.toInt()
            // After a right-handle drag on a range longer than 5 s, only its last 5 s play. For
            // example, left 2000 and right 12000 give a length of 10000, so playback starts at
            // 7000. dragHandle is cleared here, so the looping restart begins at musicLeft again.
            if (dragHandle == HANDLE_RIGHT && (musicInfo.musicRight - musicInfo.musicLeft).toInt()
                > MAX_CLIP_MS
            ) {
                dragHandle = -1
                time = musicInfo.musicRight.toInt() - MAX_CLIP_MS
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mediaPlayer?.seekTo(time.toLong(), MediaPlayer.SEEK_CLOSEST)
            } else {
                mediaPlayer?.seekTo(time)
            }
            mediaPlayer?.start()
            playbackSubscription?.dispose()
            // Each tick formats "position/duration" for the label and stores the raw position for
            // the progress icon.
            playbackSubscription = progressObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer {
                        setCurrentTime(
                            DurationFormatter.fromDuration(
                                it
                            ) + "/" + DurationFormatter.fromDuration(duration)
                        )
                        mCurrentTime = it
                        invalidate()
                    }
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun setCurrentTime(value: String) {
        currentTime = value
        invalidate()
    }

    /**
     * 委托点击播放
     */
    fun autoPlay() {
        // Public entry for starting playback without a touch.
        startPlayback()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The empty channel is drawn even when no music is set.
        channelDrawable.draw(canvas)
        val musicInfo = musicData ?: return

        // The rounded-rect overload with float coordinates exists only from API 21, so older
        // versions get square corners. The fill extends one handleWidth beyond each bound, so it
        // also covers both handles.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas?.drawRoundRect(
                timeToX(musicInfo.musicLeft) - handleWidth.toFloat(),
                trackTop.toFloat(),
                timeToX(musicInfo.musicRight) + handleWidth.toFloat(),
                trackTop + trackHeight.toFloat(),
                cornerRadius,
                cornerRadius,
                fillPaint
            )
        } else {
            canvas?.drawRect(
                timeToX(musicInfo.musicLeft) - handleWidth.toFloat(),
                trackTop.toFloat(),
                timeToX(musicInfo.musicRight) + handleWidth.toFloat(),
                trackTop + trackHeight.toFloat(),
                fillPaint
            )
        }

        canvas?.save()
        // Moves the origin to the left edge of the left handle, handleWidth before musicLeft's x.
        canvas?.translate(timeToX(musicInfo.musicLeft) - handleWidth.toFloat(), trackTop.toFloat())
        scrollLeftDrawable.draw(canvas)
        scrollLeftShadeDrawable.draw(canvas)
        // The origin was xL - handleWidth, so adding xR - xL + handleWidth - shadeWidth moves it
        // to xR - shadeWidth. The right shade then ends at xR and the right handle starts there.
        canvas?.translate(
            timeToX(musicInfo.musicRight) - timeToX(
                musicInfo.musicLeft
            ) + handleWidth.toFloat() - shadeWidth, 0f
        )
        scrollRightDrawable.draw(canvas)
        scrollRightShadeDrawable.draw(canvas)
        canvas?.restore()
        drawCurrentTime(canvas)
        //绘制播放动画
        if (progressVisible) {
            canvas?.save()
            val currentTime = timeToX(mCurrentTime.toDouble())
            // Centres the icon horizontally on the position. Vertically it is centred on the
            // track, with the taller icon's overhang split equally above and below.
            canvas?.translate(
                (currentTime - progressIcon.bounds.width() / 2),
                trackTop.toFloat() - (progressIconHeight - trackHeight) / 2
            )
            progressIcon.draw(canvas)
            canvas?.restore()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The channel is inset by one handleWidth on each side so both handles fit outside the
        // range. For example, a width of 1080 with no padding and 54 px handles gives a
        // channelWidth of 972 starting at x = 54. It is drawn channelBorder thick, centred in the
        // track.
        channelWidth = w - paddingLeft - paddingRight - handleWidth * 2
        channelDrawable.setBounds(
            paddingLeft + handleWidth,
            trackTop + (trackHeight - channelBorder) / 2,
            w - paddingRight - handleWidth,
            trackTop + (trackHeight + channelBorder) / 2
        )
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The detector consumes the down event on a hit. Later events it does not consume fall
        // through to the checks below.
        if (gestureDetector.onTouchEvent(event)) {
            return true
        }
        if (event?.action == MotionEvent.ACTION_UP) {
            // Lifting the finger starts playback of the current range. Other unconsumed events
            // that land on the track pause it and rewind it.
            startPlayback()
        } else if (event != null && hitTest(event)) {
            resetPlayback()
        }
        return super.onTouchEvent(event)
    }


    fun setData(musicData: MusicInfo) {
        try {
            this.musicData = musicData
            mCurrentTime = 0
            // Any previous player is released before a new one is created, so only one holds the
            // audio at a time.
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer()
            mediaPlayer?.setDataSource(musicData.path)
            mediaPlayer?.isLooping = true
            // prepare() is synchronous, so duration is valid on the next line. It blocks the
            // caller until the source is ready.
            mediaPlayer?.prepare()
            duration = mediaPlayer?.duration ?: 0 //获取音频时间
            // The label starts at the range start, not at 0.
            setCurrentTime(
                DurationFormatter.fromDuration(musicData.musicLeft.toInt()) + "/" + DurationFormatter.fromDuration(
                    duration
                )
            )
        } catch (e: IOException) {
            e.printStackTrace()
            // On a read failure the player and data are dropped, so the view draws only the empty
            // channel and ignores touches.
            mediaPlayer?.release()
            mediaPlayer = null
            this.musicData = null
            invalidate()
        }
    }

    /**
     * 设置音乐音量
     */
    fun setVolume(volume: Float): Unit? = try {
        // Applies the same scalar to both left and right channels.
        mediaPlayer?.setVolume(volume, volume)
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    }

    fun stop(): Unit? = try {
        // The expression type is Unit? because the try yields either setVolume's or
        // printStackTrace's result.
        if (mediaPlayer != null && mediaPlayer?.isPlaying == true) {
            mediaPlayer?.stop()
            mediaPlayer?.reset()
            mediaPlayer?.release()
            mediaPlayer = null
        }
        playbackSubscription?.dispose()
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    } finally {
        // Runs in every case, so after stop the player is null and startPlayback does nothing
        // until setData is called again.
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * 画出播放时间view
     */
    private fun drawCurrentTime(canvas: Canvas?) {
        val fontSize = Math.abs(timePaint.fontMetrics.top)

        // Centred horizontally. The baseline sits halfway between the view top and the track.
        canvas?.drawText(
            currentTime, measuredWidth.toFloat() / 2, trackTop / 2f, timePaint
        )

    }

    /**
     * 计算x的坐标
     */
    private fun timeToX(time: Double): Float {
        // Maps milliseconds linearly onto the channel. For example, with a duration of 60000,
        // channelWidth 1000 and channel left 100, 15000 ms gives 250 + 100 = 350. It depends on
        // setData having set the duration.
        return (time.toFloat() / duration * channelWidth) + channelDrawable.bounds.left
    }

    /**
     * 由x坐标反算出对应的时间
     */
    private fun xToTime(x: Float): Double {

        // The inverse of timeToX, clamped to 0 through duration so a finger past either channel
        // end pins to that end.
        return min(
            duration.toDouble(),
            max(
                0.0,
                ((x - channelDrawable.bounds.left) / channelWidth * duration).toDouble()
            )
        )
    }

    /**
     * 根据位移算出对应的时间
     */
    private fun pixelsToTime(pixels: Float): Double {
        // Converts a distance rather than a position, so there is no channel offset and no
        // clamping. Callers clamp the result.
        return ((pixels / channelWidth) * duration).toDouble()
    }

    /**
     * 测试是否点击区域
     */
    private fun hitTest(event: MotionEvent): Boolean {
        // The y test accepts only the track's rows. The checks run in order left handle, right
        // handle, middle, so at exactly musicLeft's x, where leftMargin is 0, the left handle
        // wins. The left handle area lies left of musicLeft and the right handle area right of
        // musicRight, each handleWidth wide. Each match records its region in dragHandle.
        val musicInfo = musicData ?: return false
        //判断是否在heigt的范围内
        if (!(event.y < trackTop
                || event.y > trackTop + trackHeight - 1)
        ) {
            //计算左侧控件x轴的距离
            val leftMargin = timeToX(musicInfo.musicLeft) - event.x

            // left
            if (!(leftMargin < 0
                    || leftMargin > handleWidth - 1)
            ) {
                dragHandle = HANDLE_LEFT
                return true
            }
            //计算右侧控件x轴的距离
            val rightMargin = event.x - timeToX(musicInfo.musicRight)

            // right
            if (!(rightMargin < 0
                    || rightMargin > handleWidth - 1)
            ) {
                dragHandle = HANDLE_RIGHT
                return true
            }
            val leftTemp = timeToX(musicInfo.musicLeft)
            val rightTemp = timeToX(musicInfo.musicRight)
            if (!(event.x < leftTemp
                    || event.x > rightTemp)
            ) {
                //middle
                dragHandle = HANDLE_MIDDLE
                return true
            }
        }
        return false
    }

    /**
     * 拖动指定区域
     */
    private fun dragHandle(event: MotionEvent, dx: Float) {
        // Bounds are changed in place on musicData, so whoever holds that object sees the new
        // range.
        val musicInfo = musicData ?: return
        when (dragHandle) {
            HANDLE_LEFT -> {
                // move left handle, update start time
                val left = max(0.0, xToTime(event.x))
                // Keeps the range at least MIN_CLIP_MS long. For example, with right at 8000 and
                // the finger at 7500, left becomes 7000.
                val right = min(left, musicInfo.musicRight - MIN_CLIP_MS)
                musicInfo.musicLeft = right
            }
            HANDLE_RIGHT -> {
                // move right handle, update end time
                val right = max(musicInfo.musicLeft + MIN_CLIP_MS, xToTime(event.x))
                musicInfo.musicRight = right
            }
            // Shifts the whole range by the drag distance while keeping its length. For example,
            // with a duration of 60000, a range of 55000 to 58000 and a +4000 shift, the start is
            // clamped to 57000 and the end becomes 60000.
            HANDLE_MIDDLE -> {
                // move clip, update both start & end time;
                var clipTime: Double =
                    musicInfo.musicLeft + pixelsToTime(dx)
                val clipLength: Double = musicInfo.musicRight - musicInfo.musicLeft
                clipTime = max(
                    0.0,
                    clipTime
                )
                clipTime = min(
                    duration - clipLength,
                    clipTime
                )
                musicInfo.musicLeft = clipTime
                musicInfo.musicRight = musicInfo.musicLeft + clipLength
            }
        }
        Log.i(
            "EditMusicLayout", "$musicData , left ${musicData?.musicLeft} right: ${musicData?.musicRight} "
        )
        invalidate()
    }


    companion object {
        private const val TRACK_HEIGHT_DP = 25f
        private const val TRACK_TOP_DP = 70f
        private const val TIME_TEXT_SIZE_SP = 13f
        private const val HANDLE_WIDTH_DP = 18f
        private const val SHADE_WIDTH_DP = 6f
        private const val CHANNEL_BORDER_DP = 4f
        private const val STROKE_WIDTH_DP = 4f
        /**
         * Region codes stored in dragHandle, with -1 meaning no region is selected.
         */
        private const val HANDLE_LEFT = 0
        private const val HANDLE_RIGHT = 1
        private const val HANDLE_MIDDLE = 2
        private const val PROGRESS_ICON_HEIGHT_DP = 39f
        private const val PROGRESS_ICON_WIDTH_DP = 6f

        //拖动右侧角标后，区间超过 5s 时从结束前 5s 开始播放
        private const val MAX_CLIP_MS = 5 * 1000

        //最小裁剪时间 1s
        private const val MIN_CLIP_MS = 1 * 1000
    }
}
