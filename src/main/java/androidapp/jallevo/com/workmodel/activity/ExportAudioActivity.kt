/*
 * Drives an audio export of one work through ExportAudioViewModel: the work id comes from the
 * intent, a radio group picks MP3 or WAV, and a save button starts the export. The view model's
 * progress and success LiveData feed the circular progress bar and the panels that show saving or
 * failure. On success it opens FunctionShareActivity with the exported path. onCreate calls
 * initView before initModel, so the starting format is written to the view model before either
 * observer is registered.
 */
package androidapp.jallevo.com.workmodel.activity

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidapp.jallevo.com.workmodel.ResourceIds
import com.dinuscxj.progressbar.CircleProgressBar
import com.jallevo.androidapp.utils.weight.ExportProgressDialog as ExportDialog
import com.jallevo.mediaoperation.dagger.NormalActivity
import com.jallevo.mediaoperation.model.ExportAudioViewModel

class ExportAudioActivity : NormalActivity<ExportAudioViewModel>(){
    companion object{
        /**
         * 作品的id
         */
        const val WORK_ID="WorkId"
    }
    private val dialogBuilder by lazy {
        ExportDialog.Builder(this)
    }
    /**
     * A null value is ignored and values over 100 are capped, so 130 shows as 100.
     */
    private fun showProgress(progress:Int?){
        progress?.let {
            findViewById<CircleProgressBar>(ResourceIds.ViewIds.progress_save).progress= minOf(100,it)
        }
    }

    private fun initModel(){
        viewModel.progressObserver.observe(this, Observer { progress -> showProgress(progress) })
        viewModel.successObserver.observe(this, Observer { success -> isSuccess(success) })
    }

    private fun initView(){
        // Defaults to -1 when the extra is missing; in that case setWork is never called.
        val workId=intent.getLongExtra(WORK_ID,-1)
        if(workId!=-1L){
            viewModel.setWork(workId)
        }
        // Resets the panels and sets progress to 0, so the last run's failure or progress does not
        // stay on screen when a new export starts.
        findViewById<TextView>(ResourceIds.ViewIds.function_save_video).setOnClickListener {
            findViewById<RelativeLayout>(ResourceIds.ViewIds.rl_exporting).visibility = View.VISIBLE
            findViewById<LinearLayout>(ResourceIds.ViewIds.ll_failed).visibility = View.GONE
            findViewById<LinearLayout>(ResourceIds.ViewIds.ll_saving).visibility = View.VISIBLE
            findViewById<CircleProgressBar>(ResourceIds.ViewIds.progress_save).progress = 0

            viewModel.exportAudio()
        }
        findViewById<ImageView>(ResourceIds.ViewIds.function_back).setOnClickListener { onBackPressed() }
        // Registered before the check() call below, so that initial check also fires this listener
        // and writes the chosen format back into the view model.
        findViewById<RadioGroup>(ResourceIds.ViewIds.function_format).setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == ResourceIds.ViewIds.function_format_mp3) {
                viewModel.setMp3()
            } else if (checkedId == ResourceIds.ViewIds.function_format_wav) {
                viewModel.setWav()
            }
        }
        // Restores the view model's current format and falls back to MP3 when it reports neither.
        findViewById<RadioGroup>(ResourceIds.ViewIds.function_format).check(
            if(viewModel.isMp3()){
                ResourceIds.ViewIds.function_format_mp3
            }else if(viewModel.isWav()){
                ResourceIds.ViewIds.function_format_wav
            }else{
                ResourceIds.ViewIds.function_format_mp3
            }
        )
        // Only hides the overlay; the saving and failed panels are reset on the next save click.
        findViewById<TextView>(ResourceIds.ViewIds.tv_cancel).setOnClickListener{
            viewModel.cancelExport()
            findViewById<RelativeLayout>(ResourceIds.ViewIds.rl_exporting).visibility = View.GONE
        }
    }
    override fun getViewModelClass(): Class<ExportAudioViewModel> {
        return ExportAudioViewModel::class.java

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds.LayoutIds.activity_export_audio)
        initView()
        initModel()

    }
    /**
     * Only true counts as success; null and false both show the failure panel. The system file
     * refresh runs in both cases.
     */
    private fun isSuccess(success: Boolean?){
        if (success == true) {
            findViewById<RelativeLayout>(ResourceIds.ViewIds.rl_exporting).visibility = View.GONE
            findViewById<LinearLayout>(ResourceIds.ViewIds.ll_failed).visibility = View.GONE
            findViewById<LinearLayout>(ResourceIds.ViewIds.ll_saving).visibility = View.VISIBLE
            val intent = Intent(this, FunctionShareActivity::class.java)
            intent.putExtra("path", viewModel.getVoicePath())
            startActivity(intent)

        }else {
            findViewById<LinearLayout>(ResourceIds.ViewIds.ll_failed).visibility = View.VISIBLE
            findViewById<LinearLayout>(ResourceIds.ViewIds.ll_saving).visibility = View.GONE
        }
        viewModel.refreshFileToSystemDb()
    }
}
