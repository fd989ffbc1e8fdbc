/*
 * Keeps the popup's two labels in step with the seek bar. The music label shows the raw progress
 * and the background-music label shows max minus progress, so 70 of 100 reads 70% and 30%.
 */
package androidapp.jallevo.com.workmodel.fragment.function

import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import androidapp.jallevo.com.workmodel.R

class VolumeSeekListener(private val window: PopupWindow) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
        window.contentView.findViewById<TextView>(R.id.tv_music_volume).text = "$progress%"
        bar?.let {
            window.contentView.findViewById<TextView>(R.id.tv_music_bgm_volume).text = "${it.max - it.progress}%"
        }
    }

    /**
     * Tracking start and stop need no handling; labels update on each progress change.
     */
    override fun onStartTrackingTouch(bar: SeekBar?) {}

    override fun onStopTrackingTouch(bar: SeekBar?) {}
}
