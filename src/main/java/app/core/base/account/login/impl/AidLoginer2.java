package app.core.base.account.login.impl;

import javax.inject.Inject;

import app.core.framework.module.network.HttpClient2;

/**
 * The device-account login LoginerModule binds; the same as AidLoginer.
 */
public class AidLoginer2 extends AidLoginer {
    @Inject
    public AidLoginer2(HttpClient2 client) {
        super(client);
    }
}
