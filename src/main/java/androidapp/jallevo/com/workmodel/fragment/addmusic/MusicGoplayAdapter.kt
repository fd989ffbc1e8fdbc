/*
 * Shows a list of music items as rows, switching each row's play, add, download and progress
 * controls by the item's download state. Taps on those controls are passed to callback properties
 * that stay null until the owner sets them. mCurrentPosition is the shared state: it holds the one
 * row whose play icon is activated, or -1 for none. The owner calls setData to replace the items
 * and changePlayState to redraw after playback changes.
 */
package androidapp.jallevo.com.workmodel.fragment.addmusic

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
import android.widget.Toast

import androidapp.jallevo.com.workmodel.R
import com.jallevo.mediaoperation.bean.http.material.MaterialBean

/**
 * data defaults to a new list, and setData changes this same list in place instead of swapping it.
 */
class MusicGoplayAdapter(val context: Context, val data: ArrayList<MaterialBean> = ArrayList()) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onAddMusicListener: ((materialBean: MaterialBean) -> Unit)? = null
    var onPlayMusicListener: ((position: Int, view: View, materialBean: MaterialBean) -> Unit)? = null
    var onPauseMusicListener: ((materialBean: MaterialBean) -> Unit)? = null

    var onDownloadMusicListener: ((position: Int, view: View, materialBean: MaterialBean) -> Unit)? = null

    /**
     * Index of the row marked as playing, or -1; it is set in updateCurrentPosition and cleared on
     * pause or by changePlayState(false).
     */
    var mCurrentPosition = -1

    override fun getItemCount(): Int = data.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val materialBean = data[position]
        holder.itemView.findViewById<TextView>(R.id.tv_music_title).text = materialBean.name
        holder.itemView.findViewById<TextView>(R.id.tv_music_time).text = materialBean.strData
        // The play icon is hidden first, and only the downloaded state (2) below shows it again.
        holder.itemView.findViewById<ImageView>(R.id.iv_music_play)?.visibility = View.GONE
        // 2: downloaded, 1: downloading
        if (materialBean.downloadState == 2) {
            holder.itemView.findViewById<android.widget.ImageView>(R.id.iv_music_play).visibility = View.VISIBLE
            holder.itemView.findViewById<android.widget.ImageView>(R.id.iv_music_add).visibility = View.VISIBLE
            holder.itemView.findViewById<android.widget.ImageView>(R.id.iv_music_download).visibility = View.GONE
            holder.itemView.findViewById<android.widget.ProgressBar>(R.id.pb_download_loading).visibility = View.GONE
        } else if (materialBean.downloadState == 1) {
            holder.itemView.findViewById<android.widget.ImageView>(R.id.iv_music_play).visibility = View.GONE
            holder.itemView.findViewById<android.widget.ImageView>(R.id.iv_music_add).visibility = View.GONE
            holder.itemView.findViewById<android.widget.ImageView>(R.id.iv_music_download).visibility = View.GONE
            holder.itemView.findViewById<android.widget.ProgressBar>(R.id.pb_download_loading).visibility = View.VISIBLE

            // Progress is written only while downloading, so other states leave whatever value the
            // recycled bar last had.
            holder.itemView.findViewById<android.widget.ProgressBar>(R.id.pb_download_loading).progress = materialBean.downloadProgress

        } else {
            holder.itemView.findViewById<android.widget.ImageView>(R.id.iv_music_play).visibility = View.GONE
            holder.itemView.findViewById<android.widget.ImageView>(R.id.iv_music_add).visibility = View.GONE
            holder.itemView.findViewById<android.widget.ImageView>(R.id.iv_music_download).visibility = View.VISIBLE
            holder.itemView.findViewById<android.widget.ProgressBar>(R.id.pb_download_loading).visibility = View.GONE
        }

        holder.itemView.findViewById<ImageView>(R.id.iv_music_add).setOnClickListener {
            onAddMusicListener?.invoke(materialBean)
        }

        // This is recomputed on every bind so a recycled row does not keep the playing look of the
        // item it showed before.
        holder.itemView.findViewById<ImageView>(R.id.iv_music_play).isActivated = mCurrentPosition == position

        // An activated icon means pause: it clears the current row and deactivates. Otherwise it
        // plays if the item is downloaded or has a playUrl. If neither holds, only a toast is
        // shown and nothing changes.
        holder.itemView.findViewById<ImageView>(R.id.iv_music_play).setOnClickListener {
            val activated = it.isActivated
            if (activated) {
                onPauseMusicListener?.invoke(materialBean)
                mCurrentPosition = -1
                // The tapped view is toggled directly so its icon changes at once, without waiting
                // for a rebind.
                it.isActivated = !activated
            } else {
                if (materialBean.downloadState == 2) {
                    // Row 1 playing and row 4 tapped: row 1 is marked changed, mCurrentPosition
                    // becomes 4, and row 1's later rebind sees 4 != 1 and deactivates its icon.
                    updateCurrentPosition(position, it)
                    onPlayMusicListener?.invoke(position, it, materialBean)
                    it.isActivated = !activated
                } else if (materialBean.playUrl.isNotEmpty()) {// 在线播放
                    updateCurrentPosition(position, it)
                    onPlayMusicListener?.invoke(position, it, materialBean)
                    it.isActivated = !activated
                } else {
                    Toast.makeText(context, "暂无数据测试，别测了亲~", Toast.LENGTH_SHORT).show()
                }
            }
        }

        holder.itemView.findViewById<ImageView>(R.id.iv_music_download).setOnClickListener {
            onDownloadMusicListener?.invoke(position, it, materialBean)
        }
    }

    /**
     * No onBindViewHolder overload takes the payload, so the view passed here leads to a full
     * rebind of the old row.
     */
    private fun updateCurrentPosition(position: Int, view: View) {
        notifyItemChanged(mCurrentPosition, view)
        mCurrentPosition = position
    }


    /**
     * false clears the playing row, while true keeps it; either way every row rebinds so all icons
     * match mCurrentPosition.
     */
    fun changePlayState(isPlaying: Boolean) {

        if (!isPlaying) {
            mCurrentPosition = -1
        }
        notifyDataSetChanged()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_theme_music_local, parent, false)
        return MusicGoplayViewHolder(view)
    }

    fun setData(tempData: List<MaterialBean>) {
        data.clear()
        data.addAll(tempData)
        notifyDataSetChanged()

    }

    fun setDivider(recyclerView: RecyclerView) {
        // The cast needs a LinearLayoutManager, and any other layout manager throws a
        // ClassCastException. Each call adds one more decoration.
        val orientation = (recyclerView.layoutManager as LinearLayoutManager).orientation
        recyclerView.addItemDecoration(
                DividerItemDecoration(context,
                        orientation))
    }


    /**
     * The holder has no fields, so onBindViewHolder looks up each view by id on every bind.
     */
    inner class MusicGoplayViewHolder(item: View) : RecyclerView.ViewHolder(item)

}
