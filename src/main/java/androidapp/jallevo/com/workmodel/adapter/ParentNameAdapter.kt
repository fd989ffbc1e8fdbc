/*
 * Lists name strings, each shortened to fit the screen width, and reports taps with the bound
 * position and name. notifyData swaps in the non-null names, and onBindViewHolder runs
 * ellipsizeText before setting each label.
 */
package androidapp.jallevo.com.workmodel.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidapp.jallevo.com.workmodel.ResourceIds
import com.jallevo.androidapp.utils.utils.ScreenUtil

class ParentNameAdapter(
        private val context: Context, val data: java.util.ArrayList<String> = java.util.ArrayList(),
        val onClick: ((index: Int, url: String) -> Unit)? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount() = data.size


    /**
     * Keeps the last two characters behind "..." and drops characters from the end of the head one
     * at a time until head plus tail fit the screen width, not the view's width. For example, if
     * "abcdefgh" is too wide, the tail is "...gh" and the head shrinks from "abcdef". Text that
     * fits, or whose tail alone is too wide, comes back unchanged.
     */
    private fun ellipsizeText(txt: String, view: TextView): String {
        val txtWidth = view.paint.measureText(txt)
        val systemWidth = ScreenUtil.getSystemWidth(context).toFloat()
        if (systemWidth >= txtWidth) return txt
        var showTxt = txt.substring(0, txt.length - 2)
        val endTxt = "..." + txt.substring(txt.length - 2)
        var showTxtWidth = view.paint.measureText(showTxt)
        val endTxtWidth = view.paint.measureText(endTxt)
        if (endTxtWidth > systemWidth) return txt
        // Ends at the latest when the head is empty, since the tail was already checked to fit.
        while (systemWidth - showTxtWidth < endTxtWidth) {
            showTxt = showTxt.substring(0, showTxt.length - 1)
            showTxtWidth = view.paint.measureText(showTxt)
        }
        return "$showTxt$endTxt"
    }

    /**
     * An empty list changes nothing and skips the refresh. Called with no argument, it refreshes
     * the current names.
     */
    fun notifyData(list: List<String?> = data) {
        if (list.isNotEmpty()) {
            val names = list.filterNotNull()
            data.clear()
            data.addAll(names)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val forderName = data[position]
        holder.itemView.findViewById<TextView>(
            ResourceIds.ViewIds.tv_material_parent
        ).text =
            ellipsizeText(
                forderName,
                holder.itemView.findViewById(ResourceIds.ViewIds.tv_material_parent)
            )

        holder.itemView.setOnClickListener {
            // The position passed is the one captured at bind time.
            onClick?.invoke(position, forderName )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ParentNameListHolder(
            LayoutInflater.from(context).inflate(
            ResourceIds.LayoutIds.item_material_parent, parent, false
            )
        )
    }

    inner class ParentNameListHolder(item: View) :
        RecyclerView.ViewHolder(item)

}
