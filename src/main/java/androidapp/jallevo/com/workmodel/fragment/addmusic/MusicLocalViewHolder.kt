/*
 * Holds a list row's title, time, play icon, add icon and download progress views, each null when
 * the row layout lacks that id. resetState drives the add icon and progress bar from a numeric
 * state, except for LOCAL rows, where it does nothing.
 */
package androidapp.jallevo.com.workmodel.fragment.addmusic

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidapp.jallevo.com.workmodel.R

class MusicLocalViewHolder(view: View, private val viewType: MusicLocalAdapter.MusicSource) : RecyclerView.ViewHolder(view) {

    private val titleView: TextView? = view.findViewById(R.id.tv_music_title)
    private val timeView: TextView? = view.findViewById(R.id.tv_music_time)
    private val playIcon: ImageView? = view.findViewById(R.id.iv_music_play)

    private val addIcon: ImageView? = view.findViewById(R.id.iv_music_add)
    private val progressBar: ProgressBar? = view.findViewById(R.id.pb_download_loading)

    val mTvMusicTitle: TextView?
        get() = titleView

    val mTvMusicTime: TextView?
        get() = timeView

    val mIvMusicPlay: ImageView?
        get() = playIcon

    val mIvMusicAdd: ImageView?
        get() = addIcon

    /**
     * Maps the state to visibility: 0 and 1 show the add icon unactivated and activated, 2 swaps
     * it for the progress bar, and 3 shows it with its activation left as it was; other values
     * change nothing. For example, 2 then 3 shows the progress bar, then restores the icon with
     * its earlier activation.
     */
    fun resetState(musicState: Int) {
        if (viewType == MusicLocalAdapter.MusicSource.LOCAL) {//本地音乐
            return
        }

        when (musicState) {
            0 -> {
                progressBar?.setVisibility(View.GONE)
                addIcon?.setVisibility(View.VISIBLE)
                addIcon?.setActivated(false)
            }

            1 -> {
                progressBar?.setVisibility(View.GONE)
                addIcon?.setVisibility(View.VISIBLE)
                addIcon?.setActivated(true)
            }

            2 -> {
                progressBar?.setVisibility(View.VISIBLE)
                addIcon?.setVisibility(View.GONE)
            }

            3 -> {
                progressBar?.setVisibility(View.GONE)
                addIcon?.setVisibility(View.VISIBLE)
            }
        }
    }
}
