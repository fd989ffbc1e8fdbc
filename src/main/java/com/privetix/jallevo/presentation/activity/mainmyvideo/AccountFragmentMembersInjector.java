/*
 * Gives an AccountFragment its ViewDialogBuilder when Dagger injects it. The value is written
 * through the shared BaseFragment2 injector, so the fragment receives its dialog builder the same
 * way its base fragment does.
 */
package com.privetix.jallevo.presentation.activity.mainmyvideo;

import com.privetix.jallevo.presentation.fragment.BaseFragment2_MembersInjector;

import dagger.MembersInjector;

import app.dialog.api.ViewDialogBuilder;

import javax.inject.Provider;

public final class AccountFragmentMembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<ViewDialogBuilder> alertBuilderProvider;

  public AccountFragmentMembersInjector(Provider<ViewDialogBuilder> alertBuilderProvider) {
    this.alertBuilderProvider = alertBuilderProvider;
  }

  public static MembersInjector<AccountFragment> create(
      Provider<ViewDialogBuilder> alertBuilderProvider) {
    return new AccountFragmentMembersInjector(alertBuilderProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    // get is called on every injectMembers call rather than once in the constructor, so the
    // provider's own scoping decides whether fragments share one builder.
    BaseFragment2_MembersInjector.injectAlertBuilder(instance, alertBuilderProvider.get());
  }
}
