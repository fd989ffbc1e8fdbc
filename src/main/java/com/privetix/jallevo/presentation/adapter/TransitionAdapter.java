/*
 * Feeds a horizontal gallery with transition items and tracks one selected index, shown through
 * the icon's selected state and the name's activated state. Tapping an icon selects that row and
 * redraws all rows before the position is reported to the gallery's listener. Taps do nothing
 * until setSelectable(true) is called, and setNoChoose clears the selection.
 */
package com.privetix.jallevo.presentation.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privetix.jallevo.R;
import com.privetix.jallevo.presentation.editorv2.component.HorizontalItemGallery;
import com.privetix.paidashicore.bean.TransitionBean;

import java.util.List;

public class TransitionAdapter extends HorizontalItemGallery.ItemAdapter<TransitionAdapter.TransItemHolder> {
    private static final String TAG = "TransitionAdapter";

    private Context context;
    private List<TransitionBean> transitions;
    private HorizontalItemGallery.OnItemSelectListener onSelectListener;
    /**
     * -1 means no transition is selected, so no row draws as selected.
     */
    private int selectedIndex = -1;
    /**
     * Starts false, so taps are ignored until the gallery enables selection.
     */
    private boolean selectable = false;
    private boolean selectOnClick = true;

    public TransitionAdapter(List<TransitionBean> transitions, Context context) {
        this.transitions = transitions;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return transitions == null ? 0 : transitions.size();
    }

    @Override
    public void onBindViewHolder(TransItemHolder holder, final int position) {

        TransitionBean transition = transitions.get(position);
        holder.icon.setImageDrawable(ContextCompat.getDrawable(context, transition.icon));
        // Both branches set the states explicitly because a recycled holder keeps the states of
        // the row it showed before.
        if (position == selectedIndex) {
            holder.icon.setSelected(true);
            holder.nameText.setActivated(true);
        } else {
            holder.icon.setSelected(false);
            holder.nameText.setActivated(false);
        }
        holder.nameText.setText(transition.transName);

        // select runs before the listener, so the listener already sees the new getSelectedIndex.
        // Tapping the already selected row still reports it, but without a redraw.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectable == false) {
                    return;
                }

                if (selectOnClick) {
                    select(position);
                }

                if (null != onSelectListener) {
                    onSelectListener.onSelectItem(position);
                }
            }
        });
    }

    @Override
    public TransItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_transition_gallery, parent, false);
        return new TransItemHolder(itemView);
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Redraws only when the index changes, and refreshes the whole list so the previously selected
     * row loses its highlight.
     */
    private void select(int index) {
        if (selectedIndex != index) {
            selectedIndex = index;
            notifyDataSetChanged();
        }
    }

    /**
     * Refreshes even when nothing was selected.
     */
    public void setNoChoose() {
        selectedIndex = -1;
        notifyDataSetChanged();
    }

    @Override
    public void setOnSelect(HorizontalItemGallery.OnItemSelectListener listener) {
        onSelectListener = listener;
    }

    @Override
    public void setSelect(int index) {
        // Not guarded by selectable, so code can select a row while taps are disabled.
        select(index);
    }

    @Override
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public class TransItemHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView nameText;

        public TransItemHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.img_item);
            nameText = (TextView) itemView.findViewById(R.id.txt_name);
        }
    }
}
