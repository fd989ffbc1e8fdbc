/*
 * Shows the clip's materials on a thumbnail strip and lets the user pick a time range for export.
 * Material and playback-time updates flow from ClipViewModel into the MaterialThumbLayout. The
 * strip's slide callbacks flow back to the view model to seek and to store the trimmed start and
 * end. Views are looked up on each use with requireView, so every step needs the inflated view,
 * which is why setup runs in onActivityCreated.
 */
package androidapp.jallevo.com.workmodel.fragment.function

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidapp.jallevo.com.workmodel.R
import androidapp.jallevo.com.workmodel.modle.ClipViewModel

import com.jallevo.androidapp.utils.utils.DurationFormatter
import com.jallevo.androidapp.utils.weight.MaterialThumbLayout
import com.jallevo.mediaoperation.dagger.work.WorkBaseFragment

class AudioExportFragment : WorkBaseFragment<ClipViewModel>() {
    private fun initModel() {
        viewModel.getMaterialsObserver()?.observe(this, Observer { materials ->
            materials?.let {
                // Each material starts where the trimmed length of the previous ones ends
                var offset = 0L
                // For two materials trimmed to 0–3000 and 1000–4000, the offsets become 0 and
                // 3000.
                materials.forEach { it.offset = offset;offset += it.getRightTime() - it.getLeftTime() }
                requireView().findViewById<MaterialThumbLayout>(R.id.material_thumb_layout)
                    .apply {
                        setData(
                            materials,
                            viewModel.getLeftTime(),
                            viewModel.getRightTime()
                        )
                    }
            }
        })
        viewModel.getTimeChangeObserver().observe(this, Observer {
            it?.let {
                // The observed time is divided by 1000 before the strip seeks to it.
                requireView().findViewById<MaterialThumbLayout>(R.id.material_thumb_layout)
                    .seek(it / 1000)
            }
        })
    }

    private fun initView() {
        requireView().findViewById<MaterialThumbLayout>(R.id.material_thumb_layout).apply {
            // The first callback follows the drag, seeking playback and showing the strip's
            // current total. The second runs when a slide ends; it applies and saves the new start
            // and end, and shows their difference as the selected length.
            slideListener({ time ->
                viewModel.seek(time)
                requireView().findViewById<TextView>(R.id.tv_time_line)
                    .apply { text = DurationFormatter.fromDuration(requireView().findViewById<MaterialThumbLayout>(R.id.material_thumb_layout).getCurrentTotal().toInt()) }
            }, { start, end, type ->
                viewModel.finishSlide(start, end, type)
                viewModel.saveWorkTrimTime(start, end)
                requireView().findViewById<TextView>(R.id.tv_time_line)
                    .apply { text = DurationFormatter.fromDuration((end - start).toInt()) }
            })
        }
    }

    override fun getViewModelClass(): Class<ClipViewModel> =
        ClipViewModel::class.java

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView runs first, so the slide listener is attached before the observers start
        // pushing data into the strip.
        initView()
        initModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_audio_export, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The lower bound stays fixed at 2000, while the upper bound is the work's total time,
        // read again on each resume.
        requireView().findViewById<MaterialThumbLayout>(R.id.material_thumb_layout)
            .setMinOrMaxTime(2000, viewModel.getTotalTime().toLong())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
