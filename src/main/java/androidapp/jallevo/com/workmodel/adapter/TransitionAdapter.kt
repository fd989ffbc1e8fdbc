package androidapp.jallevo.com.workmodel.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidapp.jallevo.com.workmodel.R

import app.editor.constants.TransitionType

/** The transition choices: each one's icon and title, the chosen one marked; a tap reports its position. */
class TransitionAdapter(private val context: Context) : RecyclerView.Adapter<TransitionAdapter.Holder>() {

    private val data = ArrayList<TransitionType>()
    private var onSelected: ((Int) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun setOnSelectedListener(listener: (Int) -> Unit) {
        onSelected = listener
    }

    fun updateData(list: List<TransitionType>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_transition_type, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val type = data[position]
        holder.itemView.findViewById<ImageView>(R.id.iv_transition_icon).setImageResource(type.resource)
        holder.itemView.findViewById<TextView>(R.id.tv_transition_title).text = type.title
        holder.itemView.isSelected = type.isSelected
        holder.itemView.setOnClickListener { onSelected?.invoke(holder.adapterPosition) }
    }
}
