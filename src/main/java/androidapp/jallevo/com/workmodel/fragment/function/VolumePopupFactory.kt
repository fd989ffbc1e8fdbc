/*
 * Builds RecordFragment's volume popup as a full-width, wrap-height window that takes focus and
 * closes on an outside touch. It wires the seek bar to a label updater and to a dismiss listener.
 * The listener reaches the fragment's view model through the public fragment property.
 */
package androidapp.jallevo.com.workmodel.fragment.function

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.SeekBar
import androidapp.jallevo.com.workmodel.R

class VolumePopupFactory(val fragment: RecordFragment) : () -> PopupWindow {
    override fun invoke(): PopupWindow {
        val volume = PopupWindow(LayoutInflater.from(fragment.context).inflate(R.layout.popup_audio_volume, null, false),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent background lets outside-touch dismissal work on older Android versions.
        volume.setBackgroundDrawable(ColorDrawable(0))
        volume.isOutsideTouchable = true
        volume.isFocusable = true

        val popupContentView = volume.contentView

        val themeMusicSeekBar = popupContentView.findViewById<SeekBar>(R.id.seek_bar_theme_music)
        themeMusicSeekBar.setOnSeekBarChangeListener(VolumeSeekListener(volume))
        volume.setOnDismissListener(VolumeDismissListener(themeMusicSeekBar, this))
        return volume
    }
}
