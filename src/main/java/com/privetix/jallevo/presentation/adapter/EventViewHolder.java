/*
 * View holder that gets bus events through onEventMainThread once EventBusListAdapter registers
 * it.
 */
package com.privetix.jallevo.presentation.adapter;

import android.view.View;

public abstract class EventViewHolder extends BaseViewHolder{

    public EventViewHolder(View itemView) {
        super(itemView);
    }

    public abstract <T> void onEventMainThread(T event);
}
