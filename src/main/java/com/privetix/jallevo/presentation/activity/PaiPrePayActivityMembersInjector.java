/*
 * Fills a PaiPrePayActivity from four Providers. injectMembers sets the alert builder through
 * BaseActivityInjector, then the HTTP client, request parameter factory and account through
 * PrePayActivityInjector's static setters. Finally it writes the account again into this screen's
 * own field. Because the account provider is queried twice, the two account fields hold the same
 * VipAccount only if the provider returns one shared instance.
 */
package com.privetix.jallevo.presentation.activity;

import com.privetix.jallevo.presentation.activity.base.BaseActivityInjector;

import dagger.MembersInjector;

import account.model.VipAccount;
import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.params.RequestParamsFactory;
import app.dialog.api.ViewDialogBuilder;

import javax.inject.Provider;

public final class PaiPrePayActivityMembersInjector implements MembersInjector<PaiPrePayActivity> {
  private final Provider<ViewDialogBuilder> alertBuilderProvider;

  private final Provider<HttpClient2> clientProvider;

  private final Provider<RequestParamsFactory> requestParamsFactoryProvider;

  private final Provider<VipAccount> mAccountProvider;

  /**
   * The account provider comes last in both the constructor and create.
   */
  public PaiPrePayActivityMembersInjector(
      Provider<ViewDialogBuilder> alertBuilderProvider,
      Provider<HttpClient2> clientProvider,
      Provider<RequestParamsFactory> requestParamsFactoryProvider,
      Provider<VipAccount> mAccountProvider) {
    this.alertBuilderProvider = alertBuilderProvider;
    this.clientProvider = clientProvider;
    this.requestParamsFactoryProvider = requestParamsFactoryProvider;
    this.mAccountProvider = mAccountProvider;
  }

  public static MembersInjector<PaiPrePayActivity> create(
      Provider<ViewDialogBuilder> alertBuilderProvider,
      Provider<HttpClient2> clientProvider,
      Provider<RequestParamsFactory> requestParamsFactoryProvider,
      Provider<VipAccount> mAccountProvider) {
    return new PaiPrePayActivityMembersInjector(
        alertBuilderProvider, clientProvider, requestParamsFactoryProvider, mAccountProvider);
  }

  @Override
  public void injectMembers(PaiPrePayActivity instance) {
    // The base alert builder is set first, then the fields PrePayActivityInjector sets, then this
    // class's own field.
    BaseActivityInjector.injectAlertBuilder(instance, alertBuilderProvider.get());
    PrePayActivityInjector.injectHttpClient(instance, clientProvider.get());
    PrePayActivityInjector.injectRequestParamsFactory(instance, requestParamsFactoryProvider.get());
    PrePayActivityInjector.injectMAccount(instance, mAccountProvider.get());
    // This get() is separate from the one on the line above. The provider's binding decides
    // whether userProfile and the account passed to PrePayActivityInjector are the same object.
    injectMAccount(instance, mAccountProvider.get());
  }

  /**
   * Direct write to the screen's own account, userProfile, so the field must stay non-private.
   */
  public static void injectMAccount(PaiPrePayActivity instance, VipAccount mAccount) {
    instance.userProfile = mAccount;
  }
}
