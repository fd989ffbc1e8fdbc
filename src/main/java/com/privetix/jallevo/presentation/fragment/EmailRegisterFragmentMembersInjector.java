package com.privetix.jallevo.presentation.fragment;

import android.content.Context;

import dagger.MembersInjector;

import app.dialog.api.ViewDialogBuilder;

import javax.inject.Provider;

/**
 * Dagger members injector of EmailRegisterFragment: the base alert builder and the package
 * context its toasts and agreement links use.
 */
public final class EmailRegisterFragmentMembersInjector implements MembersInjector<EmailRegisterFragment> {
  private final Provider<ViewDialogBuilder> alertBuilderProvider;

  private final Provider<Context> contextProvider;

  public EmailRegisterFragmentMembersInjector(Provider<ViewDialogBuilder> alertBuilderProvider,
      Provider<Context> contextProvider) {
    this.alertBuilderProvider = alertBuilderProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<EmailRegisterFragment> create(
      Provider<ViewDialogBuilder> alertBuilderProvider, Provider<Context> contextProvider) {
    return new EmailRegisterFragmentMembersInjector(alertBuilderProvider, contextProvider);
  }

  @Override
  public void injectMembers(EmailRegisterFragment instance) {
    BaseFragment2_MembersInjector.injectAlertBuilder(instance, alertBuilderProvider.get());
    injectPackageContext(instance, contextProvider.get());
  }

  public static void injectPackageContext(EmailRegisterFragment instance, Context context) {
    instance.context = context;
  }
}
