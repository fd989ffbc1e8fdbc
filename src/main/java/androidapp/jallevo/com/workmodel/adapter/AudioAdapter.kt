/*
 * Lists audio entries as rows with a name, a duration, and play, add and download buttons. The
 * buttons report through the nullable listener properties, so nothing happens until a caller sets
 * them. mCurrentPosition records the single row whose play button shows as activated, with -1
 * meaning none. Clicks update that state and redraw the row that was playing before. Callers
 * replace rows with setData and, after outside playback changes, call changePlayState to resync.
 */
package androidapp.jallevo.com.workmodel.adapter

import android.content.Context
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidapp.jallevo.com.workmodel.R
import com.jallevo.mediaoperation.utils.net.Audio

class AudioAdapter(val context: Context, val data: MutableList<Audio> = mutableListOf()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * 添加到轨道
     */
    var onAddMusicListener: ((e: Audio) -> Unit)? = null

    /**
     * 播放
     */
    var onPlayMusicListener: ((position: Int, view: View, audio: Audio) -> Unit)? = null

    /**
     * 暂停
     */
    var onPauseMusicListener: ((Audio) -> Unit)? = null
    /**
     * Receives the row position, the clicked download button and the entry, like the play
     * listener.
     */
    var onDownloadMusicListener: ((Int, View, Audio) -> Unit)? = null

    /**
     * 刷新界面数据
     */
    fun setData(list: MutableList<Audio>) {
        // Copies the entries into this adapter's own list and redraws every row.
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * 当前正在播放的位置
     */
    var mCurrentPosition: Int = -1

    /**
     * Holds only the row view; every child view is looked up again by id on each bind.
     */
    inner class AudioViewHolder(item: View) : RecyclerView.ViewHolder(item)

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val audio = data[position]

        val tvName = holder.itemView.findViewById<TextView>(R.id.tv_music_title)
        tvName.text = audio.name
        val tvDuration = holder.itemView.findViewById<TextView>(R.id.tv_music_time)
        tvDuration.text = audio.duration
        // downloadState picks the row's controls: 2 shows the add button, 1 shows the progress bar
        // with downloadProgress, and any other value shows the download button.
        if (audio.downloadState == 2) {
            holder.itemView.findViewById<ImageView>(R.id.iv_music_add).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.iv_music_download).visibility = View.GONE
            holder.itemView.findViewById<ProgressBar>(R.id.pb_download_loading).visibility = View.GONE
        } else if (audio.downloadState == 1) {
            holder.itemView.findViewById<ImageView>(R.id.iv_music_add).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.iv_music_download).visibility = View.GONE
            holder.itemView.findViewById<ProgressBar>(R.id.pb_download_loading).visibility = View.VISIBLE
            holder.itemView.findViewById<ProgressBar>(R.id.pb_download_loading).progress = audio.downloadProgress
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_music_add).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.iv_music_download).visibility = View.VISIBLE
            holder.itemView.findViewById<ProgressBar>(R.id.pb_download_loading).visibility = View.GONE
        }

        holder.itemView.findViewById<ImageView>(R.id.iv_music_add).setOnClickListener {
            onAddMusicListener?.invoke(audio)
        }
        // Only the row equal to mCurrentPosition is drawn as playing, so a recycled row never
        // keeps another row's state.
        holder.itemView.findViewById<ImageView>(R.id.iv_music_play).isActivated =
                mCurrentPosition == position
        holder.itemView.findViewById<ImageView>(R.id.iv_music_play).setOnClickListener { view ->
            if (view.isActivated) {
                mCurrentPosition = -1
                onPauseMusicListener?.invoke(audio)
                view.isActivated = !view.isActivated
            } else {
                // Example: row 3 is playing and row 5 is tapped. Row 3 is queued for redraw and
                // mCurrentPosition becomes 5, so row 3 is rebound as not playing. Row 5's button
                // is toggled directly because it is not rebound.
                updatePlayingPosition(position, view)
                onPlayMusicListener?.invoke(position, view, audio)
                view.isActivated = !view.isActivated
            }
        }
        holder.itemView.findViewById<ImageView>(R.id.iv_music_download).setOnClickListener { view ->
            onDownloadMusicListener?.invoke(position, view, audio)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
                LayoutInflater.from(context).inflate(R.layout.item_theme_music_local, parent, false)
        return AudioViewHolder(itemView)
    }


    /**
     * 添加分隔线
     */
    fun setDivider(mRecyclerView: RecyclerView) {
        // The RecyclerView must already have a LinearLayoutManager; otherwise the cast throws. The
        // divider then follows that manager's orientation.
        val mLayoutManager = mRecyclerView.layoutManager as LinearLayoutManager
        val itemDecoration = DividerItemDecoration(context, mLayoutManager.orientation)
        mRecyclerView.addItemDecoration(itemDecoration)
    }

    /**
     * @param position 播放位置
     * @param view     播放按钮
     */
    private fun updatePlayingPosition(position: Int, view: View) {
        notifyItemChanged(mCurrentPosition, view)
        mCurrentPosition = position
    }

    /**
     * 播放状态改变
     */
    fun changePlayState(isPlaying: Boolean) {
        // Stopping playback clears the highlighted row, while true keeps it; either way every row
        // is rebound to match.
        if (!isPlaying) {
            mCurrentPosition = -1
        }
        notifyDataSetChanged()
    }
}
