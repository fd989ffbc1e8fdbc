/*
 * Lets the user preview a music clip and set it as background music. On setup the model's edit
 * icon is hidden and the first clip of its observed audio list is loaded into the edit_music view,
 * played and named on screen. Choosing music starts AddMusicActivity for a result, and the
 * returned parcelable goes to addMusic with its type chosen by the "music_path" extra. Cancel and
 * confirm both show the edit icon again and pop the back stack; confirm first passes the view's
 * musicData to updateBGM. Playback stops in onPause.
 */
package androidapp.jallevo.com.workmodel.fragment.function

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidapp.jallevo.com.workmodel.R
import androidapp.jallevo.com.workmodel.activity.AddMusicActivity
import androidapp.jallevo.com.workmodel.modle.EditMusicViewModel
import com.jallevo.androidapp.utils.utils.MusicScanner
import com.jallevo.mediaoperation.bean.http.material.MaterialBean
import com.jallevo.mediaoperation.dagger.work.WorkBaseFragment
import com.jallevo.mediaoperation.db.audio.AudioClip
import com.jallevo.mediaoperation.utils.navigation
import kotlinx.android.synthetic.main.fragment_edit_music.*

class EditMusicFragment : WorkBaseFragment<EditMusicViewModel>() {

    companion object {
        /**
         * Matches the reply from AddMusicActivity in onActivityResult.
         */
        private const val REQUEST_ADD_MUSIC = 1
    }

    override fun getViewModelClass(): Class<EditMusicViewModel> {
        return EditMusicViewModel::class.java
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with another request code, a cancelled result or no Intent are ignored.
        if (requestCode == REQUEST_ADD_MUSIC && resultCode == Activity.RESULT_OK && data != null) {
            // "goplay" marks a MaterialBean result; any other value, including a missing extra, is
            // read as a MusicScanner.MusicDetail under the same "music_result" key.
            if (data.getStringExtra("music_path") == "goplay") {
                val materialBean = data.getParcelableExtra<MaterialBean>("music_result")
                viewModel.addMusic(materialBean)
            } else {
                val musicData = data.getParcelableExtra<MusicScanner.MusicDetail>("music_result")
                viewModel.addMusic(musicData)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_music, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Stops the playback that autoPlay started when the screen leaves the foreground.
        edit_music.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initModel() {
        // Stays hidden while this screen is open; both exit buttons set it back to true before
        // popping.
        viewModel.isShowEditIcon(false)
        // The ?. call skips the subscription when musicObserver is null. Only the first clip is
        // used, and an empty list leaves the view unchanged.
        viewModel.musicObserver?.observe(this, object : Observer<List<AudioClip>> {
            override fun onChanged(data: List<AudioClip>?) {
                if (data != null) {
                    val audioClip = data.firstOrNull()
                    if (audioClip != null) {
                        edit_music.setData(audioClip)
                        edit_music.autoPlay()
                        // Shows only the part after the last slash: "music/song.mp3" shows
                        // "song.mp3".
                        tv_music_name.text = audioClip.filePath.substringAfterLast("/")
                    }
                }
            }
        })
    }

    private fun initView() {
        iv_cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                viewModel.isShowEditIcon(true)
                navigation().popBackStack()
            }
        })
        iv_checked.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val musicData = edit_music.musicData
                // With no musicData the background music is left as it was, but the screen still
                // closes.
                if (musicData != null) {
                    viewModel.updateBGM(musicData)
                }
                viewModel.isShowEditIcon(true)
                navigation().popBackStack()
            }
        })
        tv_select_music.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The request code lets onActivityResult tell this reply apart from others.
                startActivityForResult(Intent(activity, AddMusicActivity::class.java), REQUEST_ADD_MUSIC)
            }
        })
    }
}
