/*
 * Recording screen that ties a timeline recycler view, a countdown, record, audition and undo
 * buttons and a volume popup to RecordViewModel. onActivityCreated wires the views first, then
 * subscribes to the view model's LiveData, then registers the view model as a lifecycle observer.
 * A recording runs from a record click, through setStartTime and the RECORD_AUDIO request, to a
 * delayed countdown whose end calls startRecord. A second click or playback ending stops it. The
 * buttons' isActivated flags hold the recording and audition state that the observers and click
 * handlers read.
 */
package androidapp.jallevo.com.workmodel.fragment.function

import android.Manifest
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidapp.jallevo.com.workmodel.R
import androidapp.jallevo.com.workmodel.adapter.MaterialAdapter
import androidapp.jallevo.com.workmodel.modle.RecordViewModel
import com.jallevo.androidapp.utils.utils.ScreenUtil
import com.jallevo.mediaoperation.dagger.work.WorkBaseFragment
import com.jallevo.mediaoperation.db.MaterialNode
import com.jallevo.permissionutils.PermissionRequest
import kotlinx.android.synthetic.main.fragment_record.*

class RecordFragment : WorkBaseFragment<RecordViewModel>() {
    // context!! needs an attached fragment; first access is in initView via mAdapter.
    private val adapterLazy: Lazy<MaterialAdapter> = lazy { MaterialAdapter(context!!) }

    // The popup is built by the factory on first use and reused afterwards.
    private val volumePopupLazy = lazy(VolumePopupFactory(this))

    // Screen height used by showVolumePopup to turn the anchor's top into a bottom offset.
    private val sceneHeightLazy: Lazy<Int> = lazy {
        ScreenUtil.getSystemHeight(context!!)
    }

    override fun getViewModelClass(): Class<RecordViewModel> = RecordViewModel::class.java

    // Must run after initView, because the observers touch views right away.
    fun initModel() {
        viewModel.materialsObserver?.observe(this, ::updateAdapter)
        viewModel.timeLines.observe(this, ::updateTimeLine)

        // A null value is ignored; true disables undo and audition, since there is nothing to undo
        // or play.
        viewModel.isEmptyObserver?.observe(this, Observer {
            it?.apply {
                iv_audio_undo.isEnabled = !this
                iv_audio_audition.isEnabled = !this
            }
        })

        viewModel.isShowPlayIcon(true)

        // Only an explicit false ends a recording or audition; stopAudition(false) skips
        // stopAuditionRecord because playback has already stopped.
        viewModel.playObserver.observe(this, Observer {
            if (it == false && iv_function_record.isActivated) {
                stopRecording()
            }
            if (it == false && iv_audio_audition.isActivated) {
                iv_audio_audition.isActivated = false
                stopAudition(false)
            }
        })
    }


    private fun updateAdapter(list: List<MaterialNode>?) {
        list?.apply {
            mAdapter.updateData(this)
            // The total time is scaled by 1000 and truncated, so 12.5 becomes 12500.
            material_recycler_view.setTotalTime((viewModel.getTotalTime() * 1000).toLong())
            viewModel.setMinScale()
            viewModel.seekToLastRecord()
        }
    }

    private fun updateTimeLine(it: Long?) {
        if (it != null) {
            // Recording is blocked at the timeline's end and while an audition is running.
            iv_function_record.isEnabled = !viewModel.isAtLast(it) && !iv_audio_audition.isActivated
            material_recycler_view.scrollByTime(it)
            material_recycler_view.invalidateItemDecorations()
        } else {
            material_recycler_view.scrollByTime(0)
        }
    }


    private fun calTimeOffset(position: Int): Double {
        return viewModel.calTimeOffsetByPosition(position)
    }

    private fun seekTime(time: Long) {
        material_recycler_view.invalidateItemDecorations()
        viewModel.seek(time)
    }

    fun initView() {
        material_recycler_view.apply {
            adapter = mAdapter
            // Lets the recycler map a position to a time offset through the view model.
            setGetTimeOffsetDistance(::calTimeOffset)
            setShowTransition(false)
            setOnScrollToSeek(::seekTime)
            // Index 0 inserts this decoration ahead of any others.
            addItemDecoration(viewModel.itemDecoration, 0)
        }

        tv_count_down.setOnCountDownEndListener(::countFinish)

        iv_adjust_volume.setOnClickListener { showVolumePopup(it) }

        iv_function_record.setOnClickListener(::recordClickListener)
        iv_audio_audition.setOnClickListener(::auditionClickListener)

        iv_audio_undo.setOnClickListener { undoRecord() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initModel()
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_record, container, false)

    // Undoes the addObserver call made in onActivityCreated.
    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(viewModel)
    }

    private fun auditionClickListener(it: View){
        // Toggle first, so the branch below acts on the new state.
        it.isActivated = !it.isActivated
        if(!it.isActivated) stopAudition() else startAudition()
    }

    private fun recordClickListener(it: View){
        // Activated means a countdown or recording is in progress.
        if (it.isActivated) {
            stopRecording()
        } else {
            // Called before the permission request, so it runs even if permission is then denied.
            viewModel.setStartTime()
            activity?.also { activity ->
                PermissionRequest.with(activity).permission(Manifest.permission.RECORD_AUDIO).onDenied(PermissionDeniedDialog(activity))
                        .onGranted {
                            // start the countdown shortly after the click
                            iv_function_record.postDelayed({ beginCountDown() }, 500)
                        }.request()
            }
        }
    }

    private fun showVolumePopup(anchorView: View) {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        // With BOTTOM gravity the y offset is measured from the screen bottom: a height of 1920
        // and an anchor top of 1700 give 220, which puts the popup's bottom at the anchor's top.
        volumePopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, sceneHeight - location[1])
        val seekBar = volumePopup.contentView.findViewById<SeekBar>(R.id.seek_bar_theme_music)
        // A bar position is the inverse of the audio weight: 0.3 with a max of 100 gives 70.
        seekBar.progress = ((1 - viewModel.getAudioCurrentWeight()) * seekBar.max).toInt()
        // Playback is paused while the popup is open; VolumeDismissListener resumes it only if the
        // weights change.
        viewModel.pause()
    }

    private fun startAudition() {
        iv_function_record.isEnabled = false
        iv_audio_undo.isEnabled = false
        view_shader.visibility = View.VISIBLE
        iv_adjust_volume.isEnabled = false
        viewModel.isShowPlayIcon(false)
        viewModel.auditionRecord()
    }

    private fun stopAudition(needPause: Boolean = true) {
        iv_function_record.isEnabled = true
        iv_audio_undo.isEnabled = true
        view_shader.visibility = View.GONE
        iv_adjust_volume.isEnabled = true
        viewModel.isShowPlayIcon(true)
        if(needPause) viewModel.stopAuditionRecord()
    }

    private fun countFinish() {
        tv_count_down?.visibility = View.GONE
        // The countdown may end after stopRecording cleared the flag or after the views are gone;
        // in either case recording does not start.
        if (iv_function_record?.isActivated != true) return
        viewModel.startRecord()
    }

    private fun beginCountDown() {
        tv_count_down?.visibility = View.VISIBLE

        view_shader.visibility = View.VISIBLE
        iv_adjust_volume.isEnabled = false
        iv_audio_audition.isEnabled = false
        iv_audio_undo.isEnabled = false
        // Set before the countdown starts, because countFinish checks this flag.
        iv_function_record.isActivated = true
        material_recycler_view.isEnabled = false
        viewModel.isShowPlayIcon(false)
        viewModel.isShowEditIcon(false)
        tv_count_down?.startCountDown()
    }

    private fun stopRecording() {
        tv_count_down?.visibility = View.GONE
        view_shader.visibility = View.GONE
        iv_adjust_volume.isEnabled = true
        // Stop in the view model before clearing the activated flag that the playObserver tests.
        viewModel.stopRecord()
        iv_function_record.isActivated = false
        iv_audio_undo.isEnabled = true
        iv_audio_audition.isEnabled = true
        material_recycler_view.isEnabled = true
        viewModel.isShowPlayIcon(true)
        viewModel.isShowEditIcon(true)
    }

    private fun undoRecord() {
        viewModel.removeRecord()
    }

    // These delegates rely on the Lazy fields above, which are initialized first because they are
    // declared earlier.
    private val mAdapter by adapterLazy

    private val sceneHeight by sceneHeightLazy

    private val volumePopup by volumePopupLazy
}
