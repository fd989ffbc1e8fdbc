/*
 * Lists online music materials from SearchMusicViewModel in a RecyclerView and lets the user
 * preview, download or pick a track. onActivityCreated attaches the adapter first. initModel then
 * shows the fl_content frame, subscribes to the music list, download progress and download outcome
 * LiveData, and requests the list through getMusicList_2. When a list arrives, updateAdapter hides
 * fl_content and hands the sorted items to the adapter. Playback goes through the shared
 * MediaPlayerManager instance, whose completion callback resets the adapter's play state, and
 * picking a track returns it to the calling activity as a result.
 */
package androidapp.jallevo.com.workmodel.fragment.addmusic

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidapp.jallevo.com.workmodel.ResourceIds
import com.jallevo.androidapp.utils.utils.MediaPlayerManager
import com.jallevo.androidapp.utils.utils.ToastHelper
import com.jallevo.mediaoperation.bean.http.material.MaterialBean
import com.jallevo.mediaoperation.dagger.BaseFragment
import com.jallevo.mediaoperation.model.SearchMusicViewModel
import java.io.File

class MusicGoplayFragment : BaseFragment<SearchMusicViewModel>() {

    private val musicList = ArrayList<MaterialBean>()
    private val mMediaPlayerManager: MediaPlayerManager by lazy { MediaPlayerManager.INSTATNCE }
    /**
     * Installed on the player each time a row starts playing, so when a track ends the adapter
     * clears its active row and rebinds every item.
     */
    private val onCompletionListener: (MediaPlayer) -> Unit = {
        musicAdapter.changePlayState(false)
    }
    /**
     * Built lazily because it needs a non-null context, which exists only once the fragment is
     * attached; the first access is in initView.
     */
    private val musicAdapter: MusicGoplayAdapter by lazy {
        MusicGoplayAdapter(context!!, musicList).apply {
            onAddMusicListener = {

                val intent = Intent().putExtra(
                    "music_path",
                    "goplay"
                ).putExtra("music_result", it)
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            }

            onDownloadMusicListener = { _, _, it ->

                viewModel.currentDownloadUrl = it.downloadUrl
                viewModel.downloadMusic(it.id)

            }
            onPauseMusicListener = {
                mMediaPlayerManager.pause()
            }
            onPlayMusicListener = { _, _, it ->

                if (it.downloadState != 2) {
                    mMediaPlayerManager.play(context, it.playUrl)
                } else {

                    val path = "${it.saveData}/${it.name}.mp3"
                    if (File(path).exists()) {
                        mMediaPlayerManager.play(context, path)
                    }
                }

                mMediaPlayerManager.mOnCompletionListener = onCompletionListener
            }
        }
    }

    private fun updateAdapter(dataNew: List<MaterialBean>?) {

        if (dataNew != null) {
            // Hides the frame that initModel made visible; a null list leaves it showing.
            val findViewById = requireView().findViewById<FrameLayout>(ResourceIds.ViewIds.fl_content)
            findViewById.visibility = View.GONE
            musicAdapter.setData(viewModel.sortBy(dataNew.toMutableList()))
        }
    }

    override fun getViewModelClass(): Class<SearchMusicViewModel> {
        return SearchMusicViewModel::class.java
    }

    private fun reserved() {
    }

    fun initModel() {

        val findViewById = requireView().findViewById<FrameLayout>(ResourceIds.ViewIds.fl_content)
        findViewById.visibility = View.VISIBLE
        // Observers are registered before getMusicList_2 runs, so the list it produces reaches
        // updateAdapter.
        viewModel.musicObserver.observe(this, Observer(this::updateAdapter))

        viewModel.getMusicList_2()

        viewModel.downloadProgress.observe(this, Observer {

            it?.forEach {

                // Only the end points of a download redraw a row, so progress values 0, 45, 100
                // rebind it twice.
                if (it.progress == 0 || it.progress == 100) {

                    refreshDownloadItem(it.url)
                }
            }
        })
        viewModel.downloadSuccess.observe(this, Observer<Boolean> {

            // Comparing with false skips null values, so only an explicit false shows the failure
            // toast.
            if (it == false){


                ToastHelper.errorToast(activity!!, ResourceIds.StringIds.download_failed)
            }
        })
    }

    fun initView() {

        requireView().findViewById<RecyclerView>(ResourceIds.ViewIds.rl_online_music).apply {
            adapter = musicAdapter
        }
    }

    /**
     * Both helpers call requireView(), which works here because onCreateView has already returned
     * the inflated layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initModel()
    }

    override fun onPause() {
        super.onPause()
        // The local music page releases the shared player on pause, so no row stays playing.
        musicAdapter.changePlayState(false)
    }

    private fun refreshDownloadItem(url: String) {
        // Matches rows by downloadUrl; with no match nothing is refreshed, and with duplicate URLs
        // only the first row is redrawn.
        val targetItem: MaterialBean? = musicAdapter.data.firstOrNull { it.downloadUrl == url }
        targetItem?.apply {
            val index = musicAdapter.data.indexOf(this)
            musicAdapter.notifyItemChanged(index)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(ResourceIds.LayoutIds.fragment_music_on_line, container, false)
    }

    companion object {
        @JvmStatic
        fun newInstance()=
            MusicGoplayFragment().apply {
                arguments = Bundle()
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
