/*
 * Backs a list widget with a list of entities and leaves item layout, holder creation and binding
 * to subclasses. getView reuses a recycled row when its tag holds a holder; otherwise it inflates
 * the layout from getLayoutId and stores the holder from createViewHolder in the tag. In both
 * cases bindViewHolder then fills the holder for that position. The add and delete methods change
 * the list without notifying, while setDataList swaps the list and posts a refresh to the UI
 * thread.
 */
package com.privetix.jallevo.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.core.base.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class EntityListAdapter<Entity, ViewHolder extends BaseViewHolder> extends BaseAdapter {

    private Context context;
    private List<Entity> dataList;
    private boolean multiType = false;

    public EntityListAdapter(Context context) {
        this.context = context;
        this.dataList = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself, not a copy, so changes made through either reference are
     * seen by the adapter.
     */
    public EntityListAdapter(Context context, List<Entity> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Like addItemAt and deleteItem, this does not refresh the view, so call notifyDataSetChanged
     * or notifyDataSetChangedOnUiThread afterwards.
     */
    public void addItem(Entity item) {
        dataList.add(item);
    }

    public void addItemAt(int index, Entity item) {
        dataList.add(index, item);
    }

    public boolean deleteItem(Entity item){
        return dataList.remove(item);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        // A list set to null through setDataList counts as empty.
        return null != getDataList() ? getDataList().size() : 0;
    }

    public List<Entity> getDataList() {
        return dataList;
    }

    public void setDataList(List<Entity> dataList) {
        this.dataList = dataList;
        this.notifyDataSetChangedOnUiThread();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end yield null, and bindViewHolder then receives null as the
        // entity.
        if (getDataList() != null && getDataList().size() > 0 && position < getDataList().size()) {
            return getDataList().get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder tag = null;
        if (view != null) {
            tag = (ViewHolder) view.getTag();
        }
        if (view == null || tag == null) {
            int layoutId = getLayoutId(position);
            // Inflating without a parent means the XML layout_ attributes of the row root are not
            // applied.
            view = LayoutInflater.from(getContext()).inflate(layoutId, null, false);
            tag = createViewHolder(view, position);
            view.setTag(tag);
        }
        bindViewHolder(tag, (Entity)getItem(position), position);
        return view;
    }

    protected abstract int getLayoutId(int position);

    protected abstract ViewHolder createViewHolder(View convertView, int position);

    protected abstract void bindViewHolder(ViewHolder holder, Entity entity, int position);

    public void setTypeCount(boolean multiType) {
    }

    /**
     * Posts notifyDataSetChanged() to the UI thread.
     */
    public void notifyDataSetChangedOnUiThread() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

}
