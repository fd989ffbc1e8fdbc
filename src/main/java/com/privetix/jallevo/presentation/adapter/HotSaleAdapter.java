package com.privetix.jallevo.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privetix.jallevo.R;
import com.privetix.protocol.jallevo.data.HotPeople;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the hot-sale idol list: one nickname a row, the selected row marked.
 */
public class HotSaleAdapter extends BaseAdapter {
    private final Context context;
    private List<HotPeople> data;
    private int selectItem = -1;

    public HotSaleAdapter(Context context, List<HotPeople> data) {
        this.context = context;
        this.data = data != null ? data : new ArrayList<HotPeople>();
    }

    public void setData(List<HotPeople> data) {
        this.data = data != null ? data : new ArrayList<HotPeople>();
        notifyDataSetChanged();
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public HotPeople getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hot_people, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_hot_people_name);
        name.setText(getItem(position).getNickName());
        convertView.setBackgroundResource(position == selectItem ? R.color.hot_people_selected : android.R.color.transparent);
        return convertView;
    }
}
