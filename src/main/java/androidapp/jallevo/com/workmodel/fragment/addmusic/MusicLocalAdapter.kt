/*
 * Binds MusicScanner.MusicDetail items to rows of item_theme_music_local, reporting add, play and
 * pause taps through optional callbacks. mCurrentPosition marks the single playing row, or -1 for
 * none, and binding activates the play button only at that position. A tap on an active button
 * clears the position and fires the pause callback; otherwise the position moves and the play
 * callback fires. changePlayState and setData rebind every row, and musicSource is passed to each
 * view holder.
 */
package androidapp.jallevo.com.workmodel.fragment.addmusic

import android.content.Context
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidapp.jallevo.com.workmodel.ResourceIds
import com.jallevo.androidapp.utils.utils.DurationFormatter
import com.jallevo.androidapp.utils.utils.MusicScanner

class MusicLocalAdapter(
    context: Context,
    data: ArrayList<MusicScanner.MusicDetail> = ArrayList(),
    private val musicSource: MusicSource = MusicSource.LOCAL
) : RecyclerView.Adapter<MusicLocalViewHolder>() {

    val context: Context
    val data: ArrayList<MusicScanner.MusicDetail>

    var onAddMusicListener: ((MusicScanner.MusicDetail) -> Unit)? = null
    var onPlayMusicListener: ((Int, View, MusicScanner.MusicDetail) -> Unit)? = null
    var onPauseMusicListener: ((MusicScanner.MusicDetail) -> Unit)? = null
    /**
     * Index of the row whose play button is active; -1 means no row.
     */
    var mCurrentPosition = -1

    enum class MusicSource {
        REMOTE,
        LOCAL,
        DOWNLOAD
    }

    init {
        this.context = context
        this.data = data
    }

    private fun updatePlayingPosition(position: Int, mIvMusicPlay: View) {
        // refresh the previously playing item before switching to the new one
        notifyItemChanged(mCurrentPosition, mIvMusicPlay)

        mCurrentPosition = position
    }

    /**
     * A stop or a pause clears the playing row. Either way, every row is rebound so the play buttons
     * match.
     */
    fun changePlayState(playing: Boolean) {

        // A call with true keeps the current position and only rebinds.
        if (!playing) {
            mCurrentPosition = -1
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setData(dataNew: MutableList<MusicScanner.MusicDetail>) {
        data.clear()
        data.addAll(dataNew)
        notifyDataSetChanged()
    }

    fun setDivider(recyclerView: RecyclerView) {
        // Requires a LinearLayoutManager to be set already, and the divider follows its
        // orientation.
        val direction = (recyclerView.layoutManager as LinearLayoutManager).orientation

        recyclerView.addItemDecoration(DividerItemDecoration(context, direction))
    }

    override fun onBindViewHolder(holder: MusicLocalViewHolder, position: Int) {
        val musicDetail = data.get(position)

        // 音乐标题
        holder.mTvMusicTitle?.setText(musicDetail.title)
        // 音乐时间
        holder.mTvMusicTime?.setText(DurationFormatter.fromDuration((musicDetail.duration * 1000).toInt()))
        // 音乐添加
        holder.mIvMusicAdd?.setOnClickListener {
            onAddMusicListener?.invoke(musicDetail)
        }

        holder.mIvMusicPlay?.isActivated = mCurrentPosition == position
        holder.mIvMusicPlay?.setOnClickListener {
            // The view's own activation state decides between pause and play, and the state is
            // then flipped on the view directly instead of rebinding the row.
            val isActivated = it.isActivated
            if (isActivated) {
                mCurrentPosition = -1
                onPauseMusicListener?.invoke(musicDetail)
            } else {

                updatePlayingPosition(position, it)
                onPlayMusicListener?.invoke(position, it, musicDetail)
            }

            it.isActivated = !isActivated
        }

        holder.mIvMusicAdd?.setOnClickListener {
            onAddMusicListener?.invoke(musicDetail)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicLocalViewHolder {
        val inflate =
            LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.item_theme_music_local, parent, false)

        // Every holder receives the same musicSource, which is LOCAL unless the constructor was
        // given another value.
        return MusicLocalViewHolder(inflate, musicSource)
    }
}
