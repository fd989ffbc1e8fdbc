/*
 * Plain holder for content items; VideoMergeAdapter finds their views by id.
 */
package androidapp.jallevo.com.workmodel.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

class VideoMergeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
