/*
 * Shows a list of sound effects passed in through the fragment arguments, lets the user download,
 * play or pick them, and returns the chosen file path to the hosting activity. Each Audio carries
 * a downloadState: 0 means not downloaded, 1 means downloading, 2 means downloaded. initModel sets
 * that state from whether the file exists under savePath, then hands the list to AudioAdapter.
 * Download results and LiveData progress updates find their row by url and refresh that single
 * item. Playback goes through the shared MediaPlayerManager instance, which is released when the
 * view is destroyed.
 */
package androidapp.jallevo.com.workmodel.fragment.function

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
import androidapp.jallevo.com.workmodel.R
import androidapp.jallevo.com.workmodel.adapter.AudioAdapter
import app.base.helper.file.directory.AppDirectory
import app.core.base.util.ToastUtil
import com.jallevo.androidapp.utils.utils.MediaPlayerManager
import com.jallevo.mediaoperation.dagger.BaseFragment
import com.jallevo.mediaoperation.model.SoundEffectItemViewModel
import com.jallevo.mediaoperation.utils.net.Audio
import com.jallevo.mediaoperation.utils.net.AudiodownloadProgress
import com.jallevo.mediaoperation.utils.net.SoundEffectUtil
import java.io.File

class SoundEffectItemFragment : BaseFragment<SoundEffectItemViewModel>() {

    override fun getViewModelClass(): Class<SoundEffectItemViewModel> {
        return SoundEffectItemViewModel::class.java
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_music_on_line, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView must run before initModel, because it is the first access to the lazy
        // audioAdapter and attaches it to the RecyclerView after requireView() has a view to
        // return.
        initView()
        initModel()
    }


    /**
     * 保存音频文件的路径
     */
    val savePath = AppDirectory.getSaveRootPath().absolutePath + File.separator + "audio"

    private val audioUtil: SoundEffectUtil by lazy {
        SoundEffectUtil(context)
    }

    /**
     * 开始下载
     * @param name 下载文件名
     * @param url 下载地址
     */
    private fun startDownload(name: String, url: String) {

        // The file is saved as name plus ".mp3", the same path that initModel and the play and add
        // listeners build.
        audioUtil.downloadAudio(
            "$name.mp3",
            url
        ) {

            if (it) {

                // The row is found by url rather than by position; if no item matches, index is -1
                // and getOrNull skips the update.
                val index = viewModel.soundEffectList.indexOfFirst { item -> item.url == url }
                viewModel.soundEffectList.getOrNull(index)?.let { item ->
                    item.downloadState = 2
                    audioAdapter.notifyItemChanged(index)
                }

            } else {
                // 重置
                val index = viewModel.soundEffectList.indexOfFirst { item -> item.url == url }
                viewModel.soundEffectList.getOrNull(index)?.let { item ->
                    item.downloadState = 0
                    audioAdapter.notifyItemChanged(index)
                }
            }

        }
    }

    /**
     * 初始化监听数据
     */
    fun initModel() {
        viewModel.id = arguments!!.getInt("id", 0)
        // The list is only filled when it is empty, so a view model that already holds items does
        // not get them added a second time.
        if (viewModel.soundEffectList.isEmpty()) {
            viewModel.soundEffectList.addAll(arguments!!.getParcelableArrayList<Audio>("list"))
        }
        // mapIndexed is used only for its side effect of setting each item's downloadState; the
        // mapped result is dropped.
        viewModel.soundEffectList.mapIndexed { i, audio ->

            if (File(savePath + File.separator + audio.name + ".mp3").exists()) {
                audio.downloadState = 2
            } else {
                audio.downloadState = 0
            }
        }

        // The sort is ascending by downloadState, so not-downloaded items come first: for example
        // states [2, 0, 2] become [0, 2, 2].
        when (viewModel.soundEffectList.size) {
            // 按下载状态从小到大排序

            0, 1 -> {
            }
            else -> viewModel.soundEffectList.sortWith(compareBy<Audio> { it.downloadState })
        }


        audioAdapter.setData(viewModel.soundEffectList)
        audioAdapter.notifyDataSetChanged()

        // The observer is bound to this fragment's lifecycle, and updates that arrive as null are
        // ignored.
        audioUtil.progressObserver.observe(this, Observer<AudiodownloadProgress> {
            if (it == null) {
                return@Observer
            }
            val index = viewModel.soundEffectList.indexOfFirst { audio -> audio.url == it.url }

            viewModel.soundEffectList.getOrNull(index)?.let { audio ->
                audio.downloadProgress = it.progress
                audioAdapter.notifyItemChanged(index)
            }

        })

    }

    fun initView() {
        requireView().findViewById<FrameLayout>(R.id.fl_content).visibility = View.GONE
        val rcy = requireView().findViewById<RecyclerView>(R.id.rl_online_music)
        rcy.adapter = audioAdapter
    }

    private val audioAdapter: AudioAdapter by lazy {
        // context!! means the adapter must first be created while the fragment is attached.
        AudioAdapter(context!!).apply {
            // 添加音乐
            onAddMusicListener = { audio ->
                activity?.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(
                        "audio_result",
                        "$savePath${File.separator}${audio.name}.mp3"
                    )
                )
                activity?.finish()
            }
            // 点击下载音乐
            onDownloadMusicListener = { position, _, audio ->
                // 下载中
                viewModel.soundEffectList.getOrNull(position)?.downloadState = 1

                notifyItemChanged(position)
                startDownload(audio.name, audio.url)
            }
            // 点击暂停音乐
            onPauseMusicListener = {
                mMediaPlayerManager.pause()
            }
            // 点击播放音乐
            onPlayMusicListener = { _, _, audio ->

                if (audio.downloadState != 2) {
                    // An item that is not marked as downloaded is played straight from its url
                    // instead of from a local file.
                    mMediaPlayerManager.play(context, audio.url)
                } else {
                    val path = "$savePath${File.separator}${audio.name}.mp3"
                    if (File(path).exists()) {
                        mMediaPlayerManager.play(context, path)
                    } else {
                        ToastUtil.error(context, "无法播放")
                    }
                }
                mMediaPlayerManager.mOnCompletionListener = onCompletionListener

            }
        }
    }


    private val mMediaPlayerManager: MediaPlayerManager by lazy {
        MediaPlayerManager.INSTATNCE
    }

    /**
     * 播放完成的监听
     */
    private val onCompletionListener: (MediaPlayer) -> Unit = { audioAdapter.changePlayState(false) }


    /**
     * Builds a new fragment rather than configuring this one, and stores the "id" and "list" keys
     * that initModel reads back.
     */
    fun newInstance(id: Int, list: ArrayList<Audio>): SoundEffectItemFragment =
        SoundEffectItemFragment().apply {
            val bundle = Bundle()
            bundle.putInt("id", id)
            bundle.putParcelableArrayList("list", list)
            arguments = bundle
        }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the shared player, which also stops any sound this screen started playing.
        mMediaPlayerManager.release()
    }
}
