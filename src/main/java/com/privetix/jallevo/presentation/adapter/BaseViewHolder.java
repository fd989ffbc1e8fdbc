package com.privetix.jallevo.presentation.adapter;

import android.view.View;

/**
 * The holder of one row of an EntityListAdapter, kept in the row view's tag. The constructor
 * hands the row's view to bindViews, where a subclass looks up its views once.
 */
public abstract class BaseViewHolder {
    public BaseViewHolder(View itemView) {
        bindViews(itemView);
    }

    protected abstract void bindViews(View view);
}
