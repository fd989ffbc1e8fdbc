/*
 * A ViewHolder that adds nothing to the item view it wraps.
 */
package androidapp.jallevo.com.workmodel.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

class FootViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
