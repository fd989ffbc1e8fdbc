/*
 * Plain holder that only wraps an inflated item view.
 */
package androidapp.jallevo.com.workmodel.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

class VideoEditViewHolder(itemView:View): RecyclerView.ViewHolder(itemView)
