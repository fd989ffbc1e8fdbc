/*
 * Shows the view model's materials end to end on a thumb timeline and saves the visible window's
 * left and right times as the trim range. Dragging seeks the view model and updates the time
 * label, and ending a slide saves the new range. Time updates from the view model move the
 * timeline back. Each resume sets the upgrade entry and the window limits from the account's
 * vipStatus.
 */
package androidapp.jallevo.com.workmodel.fragment.function

import android.arch.lifecycle.Observer
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidapp.jallevo.com.workmodel.R
import androidapp.jallevo.com.workmodel.modle.GifViewModel

import com.privetix.paidashicore.publish.application.tasks.AccountManager
import com.jallevo.androidapp.utils.utils.DurationFormatter
import com.jallevo.androidapp.utils.weight.MaterialThumbLayout
import com.jallevo.mediaoperation.dagger.work.WorkBaseFragment

class GifFragment : WorkBaseFragment<GifViewModel>() {
    override fun getViewModelClass(): Class<GifViewModel> {
        return GifViewModel::class.java
    }

    /**
     * Model setup runs before view setup, and both need the view from onCreateView because they
     * look up children through requireView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initModel()
        initView()
    }

    private fun initModel() {
        // When materialObserver is null, no list is shown. For each list, offsets are recomputed
        // in place: spans of 3000 and 2000 give offsets 0 and 3000.
        viewModel.materialObserver?.observe(this, Observer {
            it?.let {
                // Lay the materials end to end on the timeline
                var offset = 0L
                for (item in it) {
                    item.offset = offset
                    offset += item.getRightTime() - item.getLeftTime()
                }
                requireView().findViewById<MaterialThumbLayout>(R.id.material_thumb_layout)
                        .setData(it, viewModel.getLeftTime(), viewModel.getRightTime())
                // the window shown is the range exported, also when the user does not drag
                viewModel.saveVideoWorkTrimTime(viewModel.getLeftTime(), viewModel.getRightTime())
            }
        })
        // Each non-null time is divided by 1000 before seeking, so 5000 seeks to 5.
        viewModel.timeChangeObserver.observe(this, Observer {
            it?.let { it ->
                requireView().findViewById<MaterialThumbLayout>(R.id.material_thumb_layout)
                        .seek(it / 1000)
            }
        })
    }

    private fun initView() {
        viewModel.isShowPlayIcon(false)
        // The first callback runs while dragging and shows the layout's current total. The second
        // runs when a slide ends, passes the bounds and side to the view model, and shows
        // rightTime minus leftTime.
        requireView().findViewById<MaterialThumbLayout>(R.id.material_thumb_layout)
                .slideListener({
                    viewModel.seek(it)
                    requireView().findViewById<TextView>(R.id.tv_time_line).text=DurationFormatter.fromDuration(requireView().findViewById<MaterialThumbLayout>(R.id.material_thumb_layout).getCurrentTotal().toInt())
                }, { leftTime, rightTime, side ->
                    viewModel.finishSlide(leftTime, rightTime, side)
                    // 保存trim时间
                    viewModel.saveVideoWorkTrimTime(leftTime, rightTime)
                    requireView().findViewById<TextView>(R.id.tv_time_line).text=DurationFormatter.fromDuration((rightTime-leftTime).toInt())
                })


        // Starts whatever activity handles ACTION_VIEW for this URI.
        requireView().findViewById<LinearLayout>(R.id.tv_jump_to_upgrade).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("gif://com.function.gif:8080/gif"))
            startActivity(intent)

        }
        requireView().findViewById<MaterialThumbLayout>(R.id.material_thumb_layout).setCanSlide(true)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_gif, container, false)
        return view
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * vipStatus is read on every resume, so a change takes effect at the next resume.
     */
    private val accountManager = AccountManager()

    override fun onResume() {
        super.onResume()
        // A vipStatus of 1 hides the upgrade entry, and any other value shows it.
        if (accountManager.account.vipStatus == 1) {
            requireView().findViewById<LinearLayout>(R.id.tv_jump_to_upgrade).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.tv_jump_to_upgrade).visibility = View.VISIBLE
        }
        // The window gets 1000 as its minimum and the view model's maximum for this status.
        // resetDuration then applies the same status to the view model.
        requireView().findViewById<MaterialThumbLayout>(R.id.material_thumb_layout).setMinOrMaxTime(1000L, viewModel.getMaxDuration(accountManager.account.vipStatus == 1))
        viewModel.resetDuration(accountManager.account.vipStatus == 1)
    }

}
