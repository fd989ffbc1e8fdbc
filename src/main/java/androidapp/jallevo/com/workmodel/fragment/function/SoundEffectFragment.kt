/*
 * Runs a sound-effect editing screen inside a work editor, where a timeline recycler lists the
 * work's materials and follows the view model's playback time. onActivityCreated wires the views
 * before subscribing to view-model LiveData, so each observer finds the adapter and listeners
 * already attached. Tapping an audio item drawn by the timeline decoration hides the main panel
 * and opens an editor panel for that audio. Cancel, confirm and delete each stop the editor and
 * restore the main panel. New audio comes back from a picker activity as a file path, which is
 * handed to the view model.
 */
package androidapp.jallevo.com.workmodel.fragment.function

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidapp.jallevo.com.workmodel.R
import androidapp.jallevo.com.workmodel.activity.SoundEffectActivity
import androidapp.jallevo.com.workmodel.adapter.MaterialAdapter
import androidapp.jallevo.com.workmodel.modle.SoundEffectViewModel
import androidapp.jallevo.com.workmodel.weight.AudioItemDecoration

import com.jallevo.androidapp.utils.weight.NoTitleDialog
import com.jallevo.mediaoperation.dagger.work.WorkBaseFragment
import com.jallevo.mediaoperation.db.MaterialNode
import com.jallevo.mediaoperation.db.audio.MusicNode

import kotlinx.android.synthetic.main.fragment_sound_effect.*

import javax.inject.Inject

class SoundEffectFragment : WorkBaseFragment<SoundEffectViewModel>() {

    override fun getViewModelClass() = SoundEffectViewModel::class.java!!

    @Inject lateinit var audioItemDecoration: AudioItemDecoration

    /**
     * Built on first access, which happens in initView; context!! throws if the fragment is not
     * attached at that point.
     */
    private val mAdapter: MaterialAdapter by lazy {
        MaterialAdapter(context!!)
    }

    private val volumeListener = VolumeChangeListener()

    fun initModel() {
        // Video weight starts at half, while the audio weight changes only when the volume seek
        // bar is released.
        viewModel.setVideoWeight(0.5f)
        viewModel.timeLines.observe(this, Observer(::updateTimeLine))

        viewModel.materialsObserver.observe(this, Observer(::updateAdapter))


        // The decoration reports clicked audio items as a MusicNode, and a null value is ignored.
        audioItemDecoration.audioClickObserver.observe(this, Observer(::click))


    }

    private fun updateAdapter(list: List<MaterialNode>?) {
        list?.run {
            mAdapter.updateData(this)
            // totalTime is scaled by 1000 before truncation, so 12.5 becomes 12500.
            material_recycler_view.setTotalTime((viewModel.totalTime * 1000).toLong())
            viewModel.refreshTime()
        }
    }

    private fun click(musicNode: MusicNode?) {
        musicNode?.let {
            // Main playback is paused and its play icon hidden before the editor loads the node
            // and starts playing it.
            viewModel.pause()
            viewModel.isShowPlayIcon(false)
            linear_parent.visibility = View.GONE
            rl_sound_effect.visibility = View.VISIBLE
            edit_sound_effect.setData(it)
            edit_sound_effect.autoPlay()
            // Shows the text after the last slash, so "/a/b/boom.mp3" becomes "boom.mp3"; a path
            // with no slash is shown whole.
            tv_audio_name.text = it.filePath.substringAfterLast("/")
        }
    }

    fun initView() {
        material_recycler_view.setAdapter(mAdapter)
        material_recycler_view.setGetTimeOffsetDistance(::calTimeOffset)
        material_recycler_view.setShowTransition(false)
        material_recycler_view.setSeekTimeOffset(::seekTime)



        btn_add_sound_effect.setOnClickListener {
            // The request code lets onActivityResult recognise this picker's reply.
            startActivityForResult(Intent(activity!!, SoundEffectActivity::class.java), audioRequestCode)
        }

        audioItemDecoration.attachRecyclerView(material_recycler_view)


        iv_cancel.setOnClickListener {
            edit_sound_effect.stop()
            viewModel.isShowPlayIcon(true)
            // Cancel clears the selection without calling updateAudio, so edits made in the panel
            // are dropped.
            viewModel.audioRepository.clearAudioSelectedState()
            linear_parent.visibility = View.VISIBLE
            rl_sound_effect.visibility = View.GONE
        }
        iv_checked.setOnClickListener {
            edit_sound_effect.stop()
            viewModel.isShowPlayIcon(true)
            val musicInfo = edit_sound_effect.musicData
            // Confirm pushes the editor's music data to the view model only when the editor holds
            // any.
            musicInfo?.run {
                viewModel.updateAudio(this)
            }
            linear_parent.visibility = View.VISIBLE
            rl_sound_effect.visibility = View.GONE
        }
        sound_effect_delete.setOnClickListener(DeleteClickListener())
        sound_effect_seekbar.setOnSeekBarChangeListener(volumeListener)
        // Because the listener is attached first, this programmatic change still updates the label
        // to "50%", but no weight is sent until the user stops dragging.
        sound_effect_seekbar.progress = 50
    }

    override fun onResume() {
        super.onResume()
        // Paired with removeObserver in onPause, so the decoration observes only while the
        // fragment is resumed.
        audioItemDecoration.initObserver()
    }

    override fun onPause() {
        super.onPause()
        edit_sound_effect.stop()
        audioItemDecoration.removeObserver()
    }

    //处理时间变化
    private fun updateTimeLine(time: Long?) {
        time?.run {
            viewModel.getCurrentMaterial(this)?.run {
                // The scroll position is measured from the current material's offset. For example,
                // time 7000 with timeOffset 5000 scrolls 2000 into that material.
                material_recycler_view.scrollByTime(this.materialIndex, time - timeOffset)
                material_recycler_view.updateCurrentTime(time)
            }
            material_recycler_view.invalidateItemDecorations()

            val isCanAddSubtitle = viewModel.isCanAddSubtitle()
            // Enabled state and colour change only when the value differs: white when adding is
            // allowed, grey when it is not.
            if (btn_add_sound_effect.isEnabled != isCanAddSubtitle) {
                btn_add_sound_effect.isEnabled = isCanAddSubtitle
                tv_add_sound_effect.isEnabled = isCanAddSubtitle
                if (isCanAddSubtitle) {
                    tv_add_sound_effect.setTextColor(Color.parseColor("#ffffff"))
                } else {
                    tv_add_sound_effect.setTextColor(Color.parseColor("#DBDBDB"))
                }
            }
        } ?: let {
            // A null time scrolls the timeline back to the start.
            material_recycler_view.scrollByTime(0)
        }


    }

    private fun calTimeOffset(position: Int): Double {
        // Passed to the recycler as the callback for each position's time offset.
        return viewModel.calTimeOffsetByPosition(position)
    }

    private fun seekTime(position: Int, time: Long) {
        // Called by the recycler when the user seeks, with a material position and a time.
        viewModel.seek(position,time)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sound_effect, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == audioRequestCode && resultCode == Activity.RESULT_OK) {
            data?.run {
                // The extra key has to match the one the picker activity writes.
                val path = getStringExtra("audio_result")
                viewModel.addMusic(path)
            }
        }
    }


    companion object {
        private val audioRequestCode = 2
    }


    private inner class DeleteClickListener :View.OnClickListener{
        override fun onClick(v: View?) {
            // Asks for confirmation first. On OK it deletes through the view model, resets the
            // editor like cancel does, and then calls updateWork.
            val noTitleDialog = NoTitleDialog.NoTitleDialogBuilder(context!!)
                .setMessage(R.string.delete_audio)
                .setPositiveButton("确定") { dialog, _ ->
                    viewModel.deleteAudio()
                    edit_sound_effect.stop()
                    viewModel.isShowPlayIcon(true)
                    viewModel.audioRepository.clearAudioSelectedState()
                    viewModel.audioRepository.updateWork()
                    linear_parent.visibility = View.VISIBLE
                    rl_sound_effect.visibility = View.GONE
                    dialog.dismiss()
                }
                .setNegativeButton("取消") { dialog, _ ->
                    dialog.dismiss()
                }
                .build()
            noTitleDialog.show()
        }

    }
    private inner  class VolumeChangeListener :SeekBar.OnSeekBarChangeListener{
    @SuppressLint("SetTextI18n")
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // The label shows progress as a percentage, and it turns activated only at zero.
        sound_effect_current_time.text = "${progress}%"
        sound_effect_current_time.isActivated = progress == 0
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar?.run {
            // Weight is progress divided by max, so 30 of 100 gives 0.3. The same value goes to
            // the view model and to the editor preview.
            viewModel.setAudioWeight(sound_effect_seekbar.progress.toFloat() / sound_effect_seekbar.max)
            edit_sound_effect.setVolume(sound_effect_seekbar.progress.toFloat() / sound_effect_seekbar.max)
        }
    }

}
}
