package app.lib.image.loader;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageLoader_Factory implements Factory<ImageLoader> {
  private final Provider<Application> applicationProvider;

  public ImageLoader_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ImageLoader get() {
    return new ImageLoader(applicationProvider.get());
  }

  public static Factory<ImageLoader> create(Provider<Application> applicationProvider) {
    return new ImageLoader_Factory(applicationProvider);
  }
}
