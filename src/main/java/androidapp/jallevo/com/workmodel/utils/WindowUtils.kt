package androidapp.jallevo.com.workmodel.utils

import android.app.Activity
import android.view.View
import android.view.WindowManager

object WindowUtils {
    /**
     * Draws the screen under a translucent status bar and pads the given top view by the status
     * bar's height, so its content starts below the bar.
     */
    @JvmStatic
    fun setWiddowState(activity: Activity, view: View?) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        if (view == null) return
        val resources = activity.resources
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = if (id > 0) resources.getDimensionPixelSize(id) else 0
        view.setPadding(view.paddingLeft, view.paddingTop + statusBarHeight, view.paddingRight, view.paddingBottom)
    }
}
