package app.repository.di

import android.app.Application
import android.graphics.Color
import android.util.TypedValue
import com.jallevo.mediaoperation.db.SubtitleData
import com.jallevo.mediaoperation.db.SubtitleDrawer

/** The subtitle templates of the animation page: a look and the animation its drawer plays. */
class SubtitleAnimationRepository(application: Application) {
    private val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24f, application.resources.displayMetrics)

    val textItems: List<SubtitleData> = listOf(
            SubtitleData("默认", Color.WHITE, false, Color.BLACK, size),
            SubtitleData("阴影", Color.YELLOW, true, Color.BLACK, size),
            SubtitleData("淡入", Color.WHITE, true, Color.DKGRAY, size, SubtitleDrawer.FADE_IN),
            SubtitleData("滑入", Color.CYAN, false, Color.BLACK, size, SubtitleDrawer.SLIDE_IN),
            SubtitleData("放大", Color.parseColor("#FF4081"), true, Color.WHITE, size, SubtitleDrawer.ZOOM_IN)
    )
}
