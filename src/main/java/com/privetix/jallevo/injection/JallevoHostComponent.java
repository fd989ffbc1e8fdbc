package com.privetix.jallevo.injection;

import com.privetix.jallevo.api.HostApiManager;

import dagger.Component;

/**
 * Graph of the host bridge: the addon bindings HostApiManager needs, over the addon graph.
 * PaiApplication builds it once and hands it out through getJallevoHostComponent().
 */
@Component(dependencies = JallevoAddonComponent.class)
public interface JallevoHostComponent {

    void inject(HostApiManager hostApiManager);
}
