package com.privetix.jallevo.presentation.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.privetix.jallevo.binding.TabPrePayBinding;

/**
 * One tab of the VIP store's PrePayTab: the duration it sells, its price and a mark while it is
 * the selected one.
 */
public class PayTabItem extends FrameLayout {
    private static final String[] DURATIONS = {"1个月", "3个月", "6个月", "12个月"};

    private final int index;
    private final TabPrePayBinding binding;

    public PayTabItem(Context context, int index) {
        super(context);
        this.index = index;
        binding = TabPrePayBinding.inflate(LayoutInflater.from(context), this, true);
        binding.tvDiscounts.setText(DURATIONS[index]);
        selected(false);
    }

    public int getIndex() {
        return index;
    }

    public void selected(boolean selected) {
        setSelected(selected);
        binding.ivTabPrePayMark.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    public void updatePrice(String price) {
        binding.tvTabPrePayPrice.setText(price);
    }
}
