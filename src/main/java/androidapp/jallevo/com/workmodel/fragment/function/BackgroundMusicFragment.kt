/*
 * Lets the user add a background music track to the work, play it, scrub through it and balance it
 * against the video's own sound. BackgroundMusicViewModel owns playback and the mix. The fragment
 * forwards seek bar and click events to it, and redraws the labels, the play icon and the timeline
 * from its LiveData. Setup runs in onActivityCreated, views first and observers second, and music
 * picked in AddMusicActivity comes back through onActivityResult.
 */
package androidapp.jallevo.com.workmodel.fragment.function

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidapp.jallevo.com.workmodel.R
import androidapp.jallevo.com.workmodel.activity.AddMusicActivity
import androidapp.jallevo.com.workmodel.modle.BackgroundMusicViewModel

import com.jallevo.androidapp.utils.utils.MusicScanner
import com.jallevo.mediaoperation.bean.http.material.MaterialBean
import com.jallevo.mediaoperation.dagger.work.WorkBaseFragment
import com.jallevo.mediaoperation.utils.navigation

class BackgroundMusicFragment : WorkBaseFragment<BackgroundMusicViewModel>() {
    // Splits the volume between the video sound and the background music
    private val musicVolumeListener = object : SeekBar.OnSeekBarChangeListener {
        @SuppressLint("SetTextI18n")
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            requireView().findViewById<TextView>(R.id.tv_music_volume).text = "$progress%"
            requireView().findViewById<TextView>(R.id.tv_music_volume).isActivated = progress == 0
            seekBar?.let {
                requireView().findViewById<TextView>(R.id.tv_music_bgm_volume).text = "${it.max - progress}%"
                requireView().findViewById<TextView>(R.id.tv_music_bgm_volume).isActivated = progress == it.max
            }
        }

        // Playback pauses for the drag and resumes in onStopTrackingTouch, so the weights change
        // only once the thumb is released.
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            viewModel.pause()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            seekBar?.let {
                // The video weight is progress over max and the BGM weight is the remainder, so
                // the two add up to 1; progress 50 of 100 gives 0.5 each.
                viewModel.setVideoWeight(requireView().findViewById<SeekBar>(R.id.seek_bar_theme_music).progress / requireView().findViewById<SeekBar>(R.id.seek_bar_theme_music).max.toFloat())
                viewModel.setBGMWeight(1- requireView().findViewById<SeekBar>(R.id.seek_bar_theme_music).progress / requireView().findViewById<SeekBar>(R.id.seek_bar_theme_music).max.toFloat())
            }
            viewModel.play()
        }
    }
    private val timelineSeekListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Only user drags seek. timeChange sets this bar's progress in code, and without this
            // check each playback tick would trigger another seek.
            if (fromUser) {
                seekBar?.let {
                    // Seeks by fraction of the timeline: progress 50 with the max of 200 set in
                    // initView seeks to 0.25.
                    viewModel.seek(progress / seekBar.max.toFloat())
                }
            }

        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            viewModel.pause()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            viewModel.play()
        }

    }

    private fun playStateChange(playing: Boolean?) {
        playing?.let {
            // The activated state marks playing, and the play button's click handler reads it to
            // choose between pause and play.
            requireView().findViewById<ImageView>(R.id.theme_play).isActivated = it
        }
    }

    private fun initModel() {
        viewModel.isShowPlayIcon(false)
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // requireView inside them does not run without a view.
        viewModel.getTimeChangeObserver().observe(viewLifecycleOwner, Observer(this::timeChange))
        viewModel.getPlayObserver().observe(viewLifecycleOwner, Observer(this::playStateChange))
        viewModel.getMusicObserver()?.observe(viewLifecycleOwner, Observer {
            // the work (and its length) is loaded after initView
            requireView().findViewById<TextView>(R.id.theme_total_time).text = "/${viewModel.showTotalTime()}"
            it?.let {
                // Only the first music entry is shown, by the file name after the last slash of
                // its path; an empty list leaves the name unchanged.
                it.firstOrNull()?.also {
                    requireView().findViewById<TextView>(R.id.tv_music_name).text = it.filePath.substringAfterLast("/")
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        requireView().findViewById<TextView>(R.id.theme_total_time).text = "/${viewModel.showTotalTime()}"
        requireView().findViewById<LinearLayout>(R.id.btn_music_add).setOnClickListener {
            // The same request code is checked again in onActivityResult.
            startActivityForResult(Intent(activity, AddMusicActivity::class.java), addMusicRequestCode)
        }
        requireView().findViewById<ImageView>(R.id.theme_play).setOnClickListener {
            if (it.isActivated) {
                viewModel.pause()
            } else {
                viewModel.play()
            }
        }
        requireView().findViewById<TextView>(R.id.tv_music_name).setOnClickListener {
            viewModel.pause()
            // Skips navigation when the edit screen is already the current destination.
            if (navigation().currentDestination?.id != R.id.editMusicFragment)
                navigation().navigate(BackgroundMusicFragmentDirections.actionBackgroundMusicFragmentToEditMusicFragment())
        }

        // The listener is attached before progress is set to 50, so that change fills both
        // percentage labels. The left label's activation is then set explicitly.
        requireView().findViewById<SeekBar>(R.id.seek_bar_theme_music).setOnSeekBarChangeListener(musicVolumeListener)
        requireView().findViewById<SeekBar>(R.id.seek_bar_theme_music).progress = 50
        requireView().findViewById<TextView>(R.id.tv_music_volume).isActivated =  requireView().findViewById<SeekBar>(R.id.seek_bar_theme_music).progress == 0

        // A max of 200 gives the timeline 200 steps, used both for seeking and for showing
        // playback time.
        requireView().findViewById<SeekBar>(R.id.theme_seekbar).max = 200
        requireView().findViewById<SeekBar>(R.id.theme_seekbar).setOnSeekBarChangeListener(timelineSeekListener)


    }

    override fun getViewModelClass(): Class<BackgroundMusicViewModel> =
        BackgroundMusicViewModel::class.java

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_background_music, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == addMusicRequestCode && resultCode == Activity.RESULT_OK) {
            data?.let {
                // The music_path extra decides which parcelable type music_result holds: a
                // MaterialBean when it equals goplay, otherwise a scanned MusicDetail.
                if (it.getStringExtra("music_path") == "goplay") {
                    val result = it.getParcelableExtra<MaterialBean>("music_result")
                    viewModel.addMusic(result)
                } else {
                    val result = it.getParcelableExtra<MusicScanner.MusicDetail>("music_result")
                    viewModel.addMusic(result)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The add-music panel is hidden once the work has background music, and this is checked
        // again on each resume.
        requireView().findViewById<FrameLayout>(R.id.rl_music_add).visibility = if (viewModel.isHasBGM()) View.GONE else View.VISIBLE
    }

    private fun timeChange(time: Long?) {
        time?.let {
            // A time whose progress fraction is 0.4 moves the thumb to 80 of 200.
            requireView().findViewById<SeekBar>(R.id.theme_seekbar).progress = (viewModel.getTimeProgress(it) * requireView().findViewById<SeekBar>(R.id.theme_seekbar).max).toInt()
            requireView().findViewById<TextView>(R.id.theme_current_time).text = viewModel.getShowTime(it)
            // The total label is filled here only if it is still empty, so a total already set by
            // initView or the music observer is not rewritten on every tick.
            if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.theme_total_time).text))
                requireView().findViewById<TextView>(R.id.theme_total_time).text = "/${viewModel.showTotalTime()}"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private var addMusicRequestCode = 1
    }
}
