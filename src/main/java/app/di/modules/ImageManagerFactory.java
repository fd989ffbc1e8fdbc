/*
 * Factory that turns an ImageLoader from its Provider into the ImageManager binding by passing it
 * through ServiceProvidersModule. Nothing is cached here, so repeated get calls yield one instance
 * only if the supplied Provider or an outer wrapper caches.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.lib.image.loader.ImageLoader;
import app.lib.image.manager.ImageManager;

import javax.inject.Provider;

public final class ImageManagerFactory implements Factory<ImageManager> {
  private final ServiceProvidersModule module;
  /**
   * Despite the field's name, this supplies the ImageLoader implementation.
   */
  private final Provider<ImageLoader> imageManagerProvider;
  
  public ImageManagerFactory(ServiceProvidersModule module, Provider<ImageLoader> imageManagerProvider) {
    this.module = module;
    this.imageManagerProvider = imageManagerProvider;
  }
  
  public static Factory<ImageManager> create(ServiceProvidersModule module, Provider<ImageLoader> imageManagerProvider) {
    return new ImageManagerFactory(module, imageManagerProvider);
  }

  @Override
  public ImageManager get() {
    // Calls provideImageManger, spelled as it stands; a fresh ImageLoader is taken per call and
    // null throws NullPointerException.
    return Preconditions.checkNotNull(module.provideImageManger(imageManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
