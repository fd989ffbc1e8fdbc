/*
 * Holds one inflated material row, whose children are looked up at bind time.
 */
package androidapp.jallevo.com.workmodel.fragment.function

import android.support.v7.widget.RecyclerView
import android.view.View

class MaterialTransitionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
