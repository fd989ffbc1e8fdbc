/*
 * Lists music found on the device and lets the user preview or pick a track. onActivityCreated
 * runs initView before initModel, so the adapter and its play, pause and add callbacks are wired
 * before the view model's musicList LiveData can deliver data. Playback goes through the shared
 * MediaPlayerManager, whose completion callback resets the adapter's play state, and onPause
 * releases the player. Choosing a track puts it in the result intent under MUSIC_RESULT and
 * finishes the host activity.
 */
package androidapp.jallevo.com.workmodel.fragment.addmusic

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidapp.jallevo.com.workmodel.R
import com.jallevo.androidapp.utils.utils.MediaPlayerManager
import com.jallevo.androidapp.utils.utils.MusicScanner
import com.jallevo.mediaoperation.dagger.BaseFragment
import com.jallevo.mediaoperation.model.SearchMusicViewModel
import kotlinx.android.synthetic.main.fragment_music_local.*

/**
 * 本地音乐
 */
class MusicLocalFragment : BaseFragment<SearchMusicViewModel>() {

    // Lazy, so context!! is read only on first use, after the fragment is attached.
    private val mAdapter by lazy { MusicLocalAdapter(context!!) }

    private val mMediaPlayerManager by lazy { MediaPlayerManager.INSTATNCE }//音乐播放器

    private val completionListener: (MediaPlayer) -> Unit =
        { mAdapter.changePlayState(false) }


    // A null list leaves fl_content visible and the adapter unchanged; any non-null list, even an
    // empty one, hides fl_content and replaces the adapter data with a mutable copy.
    private fun updateData(t: List<MusicScanner.MusicDetail>?) {
        t?.let {
            fl_content.visibility = View.GONE
            mAdapter.setData(t.toMutableList())
        }
    }

    private fun initModel() {
        //获取音乐
        fl_content.visibility = View.VISIBLE
        viewModel.getMusicList(context!!)
        val musicList = viewModel.musicList
        // Observed with the fragment as lifecycle owner, so updates arrive only while the fragment
        // is active.
        musicList.observe(this, Observer(this::updateData))
    }

    private fun initView() {

        val recyclerView = rl_local_music
        recyclerView.adapter = mAdapter

        //点击播放
        mAdapter.onPlayMusicListener = { _: Int, _: View, detail: MusicScanner.MusicDetail ->
            mMediaPlayerManager.play(context!!, detail.path)
            //可以监听音乐播放完毕的状态
            mMediaPlayerManager.mOnCompletionListener = completionListener
        }

        //停止播放
        mAdapter.onPauseMusicListener = {
            mMediaPlayerManager.pause()
            Unit
        }

        //添加
        mAdapter.onAddMusicListener = { detail: MusicScanner.MusicDetail ->
            val intent = Intent().apply {
                putExtra(MUSIC_RESULT, detail)
            }
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }
    }

    companion object {

        const val MUSIC_RESULT = "music_result"

        @JvmStatic
        fun newInstance(): MusicLocalFragment {
            return MusicLocalFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun getViewModelClass(): Class<SearchMusicViewModel> = SearchMusicViewModel::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_music_local, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initModel()
    }

    override fun onPause() {
        super.onPause()
        // Releasing here stops playback whenever the fragment leaves the foreground; the adapter's
        // play state is reset alongside so its icons match the stopped player.
        mMediaPlayerManager.release()
        mAdapter.changePlayState(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
