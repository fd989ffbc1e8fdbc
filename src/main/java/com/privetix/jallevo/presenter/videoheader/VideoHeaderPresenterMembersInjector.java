package com.privetix.jallevo.presenter.videoheader;

import app.core.framework.module.network.HttpClient2;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector of VideoHeaderPresenter: the asynchronous HTTP client.
 */
public final class VideoHeaderPresenterMembersInjector implements MembersInjector<VideoHeaderPresenter> {
  private final Provider<HttpClient2> mClientProvider;

  public VideoHeaderPresenterMembersInjector(Provider<HttpClient2> mClientProvider) {
    this.mClientProvider = mClientProvider;
  }

  public static MembersInjector<VideoHeaderPresenter> create(Provider<HttpClient2> mClientProvider) {
    return new VideoHeaderPresenterMembersInjector(mClientProvider);
  }

  @Override
  public void injectMembers(VideoHeaderPresenter instance) {
    injectMClient(instance, mClientProvider.get());
  }

  public static void injectMClient(VideoHeaderPresenter instance, HttpClient2 mClient) {
    instance.mClient = mClient;
  }
}
