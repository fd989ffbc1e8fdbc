package com.privetix.jallevo.presentation.editorv2.component;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A horizontal row of items (tones, transitions) of which one can be selected. Its adapter keeps
 * the selection and tells the listener which position was chosen.
 */
public class HorizontalItemGallery extends RecyclerView {

    public interface OnItemSelectListener {
        void onSelectItem(int position);
    }

    public abstract static class ItemAdapter<VH extends ViewHolder> extends Adapter<VH> {
        public abstract int getSelectedIndex();

        public abstract void setOnSelect(OnItemSelectListener listener);

        public abstract void setSelect(int index);

        public abstract void setSelectable(boolean selectable);
    }

    public HorizontalItemGallery(Context context) {
        this(context, null);
    }

    public HorizontalItemGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setItemAdapter(ItemAdapter<?> adapter, OnItemSelectListener listener) {
        adapter.setOnSelect(listener);
        setAdapter(adapter);
    }
}
