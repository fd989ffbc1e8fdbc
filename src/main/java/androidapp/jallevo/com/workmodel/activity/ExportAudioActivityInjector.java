/*
 * Keeps the provider for an ExportAudioActivity's factory and reads it only when injectMembers
 * runs.
 */
package androidapp.jallevo.com.workmodel.activity;

import android.arch.lifecycle.ViewModelProvider;

import com.jallevo.mediaoperation.dagger.NormalActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets only the factory, a plain ViewModelProvider.Factory, through
 * NormalActivityMembersInjector. It calls get() once per injectMembers.
 */
public final class ExportAudioActivityInjector implements MembersInjector<ExportAudioActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ExportAudioActivityInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Returns a new injector each time, typed as MembersInjector<ExportAudioActivity>. The provider
   * is not called here.
   */
  public static MembersInjector<ExportAudioActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ExportAudioActivityInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ExportAudioActivity instance) {
    // Nothing else on the activity is touched; a failure in get() leaves the factory field
    // unchanged.
    NormalActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
