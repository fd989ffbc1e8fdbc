/*
 * Builds a row of four equal-width price tabs for a pre-pay screen and keeps one of them selected.
 * The selection also shows the matching child of the binding's clSelectGroundTip group and hides
 * the one for the old selection, so that group must have a child at every tab index. Clicking a
 * tab changes the selection and then informs the registered listener. Prices are pushed into
 * individual tabs by index, from left to right.
 */
package com.privetix.jallevo.pay;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.privetix.jallevo.binding.ActivityPrePay3Binding;
import com.privetix.jallevo.presentation.component.PayTabItem;

import app.core.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class PrePayTab extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "PaiPrePayTab";

    /**
     * Starts at 0 before initTabs runs, so the first selected(2) call deselects tab 0 and hides
     * tip 0 while selecting tab 2.
     */
    private int selectedIndex;
    private List<PayTabItem> tabs = new ArrayList<>();
    private OnTabSelectedListener callback;

    private ActivityPrePay3Binding binding;

    public PrePayTab(Context context, ActivityPrePay3Binding binding) {
        super(context);

        this.binding = binding;

        initTabs();
    }

    private void initTabs() {
        for (int i = 0; i < 4; i++) {
            PayTabItem tv = new PayTabItem(getContext(), i);
            // A width of 0 with weight 1 gives the four tabs equal shares of the row's width.
            LinearLayout.LayoutParams p = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            p.weight = 1;
            addView(tv, p);
            tabs.add(tv);

            tv.setOnClickListener(this);
        }

        // Tab 2 is the default selection; this must come after all four tabs are added, because
        // selected() looks tabs up by index.
        selected(2);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof PayTabItem) {
            int index = ((PayTabItem) v).getIndex();
            selected(index);

            // The listener fires only for user clicks; calling selected() directly never reaches
            // it.
            if (null != callback)
                callback.selected(index);
        }
    }

    public void selected(int index) {
        // Re-selecting the current tab does nothing, so the tip views and tab states are only
        // touched on a real change.
        if (selectedIndex == index)
            return;

        int lastIndex = selectedIndex;
        selectedIndex = index;

        // Indices are not range-checked here: a value outside 0..3, or a tip group with fewer
        // children, throws.
        tabs.get(lastIndex).selected(false);
        tabs.get(selectedIndex).selected(true);
        binding.clSelectGroundTip.getChildAt(lastIndex).setVisibility(View.INVISIBLE);
        binding.clSelectGroundTip.getChildAt(selectedIndex).setVisibility(View.VISIBLE);
    }

    public void setCallback(OnTabSelectedListener callback) {
        this.callback = callback;
    }

    /**
     * 按照由左往右的顺序
     * @param index 标签索引
     * @param price 更新的价格
     */
    public void updatePrice(int index, String price) {
        // With four tabs, index 4 or more is dropped without logging and without touching any tab.
        if (index > tabs.size() - 1) {
            return;
        }
        tabs.get(index).updatePrice(price);
        Logger2.d(TAG, "index: " + index + "  price: " + price);
    }

    public interface OnTabSelectedListener {
        void selected(int index);
    }
}
