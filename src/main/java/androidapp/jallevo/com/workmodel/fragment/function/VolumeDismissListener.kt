/*
 * When the volume popup closes, turns the bar into a video weight of progress/max and an audio
 * weight of the remainder, so 70 of 100 gives 0.7 and 0.3. It applies both and resumes playback
 * only if the audio weight changed.
 */
package androidapp.jallevo.com.workmodel.fragment.function

import android.widget.PopupWindow
import android.widget.SeekBar

class VolumeDismissListener(private val bar: SeekBar, private val factory: VolumePopupFactory) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        val audioWeight = 1 - bar.progress / bar.max.toFloat()
        if (audioWeight != factory.fragment.viewModel.getAudioCurrentWeight()) {
            factory.fragment.viewModel.apply {
                setVideoWeight(bar.progress / bar.max.toFloat())
                setAudioWeight(audioWeight)
                play()
            }
        }
    }
}
