/*
 * Registers each view holder on the command bus the first time it is bound and remembers it. This
 * lets register and unregister switch every holder seen so far on and off as a group.
 */
package com.privetix.jallevo.presentation.adapter;

import android.content.Context;

import app.core.base.bus.CommandBus;

import java.util.ArrayList;
import java.util.List;

public abstract class EventBusListAdapter<E, V extends EventViewHolder> extends EntityListAdapter<E, V> {

    protected List<V> registeredViews = new ArrayList<>();

    public EventBusListAdapter(Context context) {
        super(context);
    }

    public EventBusListAdapter(Context context, List<E> list) {
        super(context, list);
    }

    public void register() {
        for (V registeredView : registeredViews) {
            if (!CommandBus.isRegistered(registeredView)) {
                CommandBus.register(registeredView);
            }
        }
    }

    public void unregister() {
        for (V registeredView : registeredViews) {
            CommandBus.unregister(registeredView);
        }
    }

    /**
     * Subclasses that override this must call super, or their holders never reach the bus. The
     * contains check stops a holder that was unregistered and then bound again from being listed
     * twice.
     */
    @Override
    protected void bindViewHolder(V holder, E entity, int position) {
        if (!CommandBus.isRegistered(holder)) {
            CommandBus.register(holder);
            if (!registeredViews.contains(holder)) {
                registeredViews.add(holder);
            }
        }
    }
}
