package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.image.impl.ImageManager;
import app.image.api.IImageManager;

import javax.inject.Provider;

public final class ImageManagerFactory implements Factory<IImageManager> {
  private final ServiceProvidersModule module;
  private final Provider<ImageManager> imageManagerProvider;
  
  public ImageManagerFactory(ServiceProvidersModule module, Provider<ImageManager> imageManagerProvider) {
    this.module = module;
    this.imageManagerProvider = imageManagerProvider;
  }
  
  public static Factory<IImageManager> create(ServiceProvidersModule module, Provider<ImageManager> imageManagerProvider) {
    return new ImageManagerFactory(module, imageManagerProvider);
  }

  @Override
  public IImageManager get() {
    // Calls provideImageManger, spelled as it stands; a fresh ImageManager is taken per call and
    // null throws NullPointerException.
    return Preconditions.checkNotNull(module.provideImageManger(imageManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
