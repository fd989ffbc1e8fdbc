/*
 * Dialog on the video-merge-delete layout; its builder copies title, message and both buttons, and
 * the default theme 0 selects the common base style.
 */
package com.jallevo.androidapp.utils.weight

import android.content.Context
import android.support.annotation.StyleRes
import com.jallevo.androidapp.R

class VideoMergeDialog(context: Context, @StyleRes themeResId: Int = 0, override val layoutResId: Int = R.layout.layout_dialog_video_merge_delete)
    : BaseDialog(context, themeResId) {

    class VideoMergeDialogBuilder(context: Context, @StyleRes themeResId: Int = 0) :
        BaseDialogBuilder<VideoMergeDialog>(context, themeResId) {

        override fun build(): VideoMergeDialog {
            val dialog = VideoMergeDialog(context, themeResId)
            dialog.setTitle(titleText)
            dialog.setMessage(messageText)
            dialog.setNegativeButton(negativeText, negativeListener)
            // The order of these setters does not matter, because they only store values that
            // onCreate reads later.
            dialog.setPositiveButton(positiveText, positiveListener)
            return dialog
        }

    }

}
