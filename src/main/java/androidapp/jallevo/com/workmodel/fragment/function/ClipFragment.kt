/*
 * Shows a strip of material thumbnails for trimming and keeps it and a time label in step with the
 * view model. When the material list updates, each material gets a running offset before the list
 * and the left and right bounds go to the strip. Playback-time updates move the strip's cursor.
 * Slide callbacks either seek or commit and save new trim bounds.
 */
package androidapp.jallevo.com.workmodel.fragment.function

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidapp.jallevo.com.workmodel.R
import androidapp.jallevo.com.workmodel.modle.ClipViewModel

import com.jallevo.androidapp.utils.utils.DurationFormatter
import com.jallevo.mediaoperation.dagger.work.WorkBaseFragment

import kotlinx.android.synthetic.main.fragment_clip.*

class ClipFragment : WorkBaseFragment<ClipViewModel>() {


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_clip, container, false)
    }

    override fun getViewModelClass(): Class<ClipViewModel> {
        return ClipViewModel::class.java
    }

    private fun initModel() {
        viewModel.getMaterialsObserver()?.observe(this, Observer {
            it?.let {
                // Each offset is the sum of the trimmed lengths before it. For lengths 3000 and
                // 5000 the offsets are 0 and 3000.
                var offset = 0L
                it.forEach {
                    it.offset = offset
                    offset += (it.getRightTime() - it.getLeftTime())
                }
                material_thumb_layout
                    .setData(
                        it,
                        viewModel.getLeftTime(),
                        viewModel.getRightTime()
                    )
            }

        })
        viewModel.getTimeChangeObserver().observe(this, Observer {
            it?.let {
                // Divides the time by 1000 before seeking. If the value is an integer type this
                // truncates, so 2500 becomes 2.
                material_thumb_layout.seek(it/1000)
            }
        })
    }



    override fun onResume() {
        super.onResume()
        material_thumb_layout.run {
            // Runs on every resume, with 2000 as the minimum and the view model's total time as
            // the maximum.
            setMinOrMaxTime(2000L,viewModel.getTotalTime().toLong())
        }
    }

    private fun initView() {
        material_thumb_layout.run {
            // The first callback fires while sliding: it seeks and shows the strip's current
            // total. The second gets left, right and s: it commits and saves the trim and shows
            // the length r minus l.
            slideListener({
                viewModel.seek(it)
                tv_time_line
                    .apply {
                        text =
                            DurationFormatter.fromDuration(material_thumb_layout.getCurrentTotal().toInt())
                    }
            },{l,r,s->

                viewModel.finishSlide(l,r,s)
                viewModel.saveWorkTrimTime(l,r)
                tv_time_line
                    .apply {
                        text =
                            DurationFormatter.fromDuration((r-l).toInt())
                    }
            })
        }
    }
}
