/*
 * Plain holder that MaterialAdapter uses to wrap each MaterialView item.
 */
package androidapp.jallevo.com.workmodel.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

class MaterialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
