/*
 * Dagger injector for MyMaterialV3Fragment. It fetches a ViewModelProvider.Factory from the stored
 * provider on each injectMembers call and gives it to BaseFragmentMembersInjector. The provider's
 * scoping decides whether that factory is shared.
 */
package androidapp.jallevo.com.workmodel.fragment.listvideo;

import android.arch.lifecycle.ViewModelProvider;

import com.jallevo.mediaoperation.dagger.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyMaterialV3FragmentMembersInjector implements MembersInjector<MyMaterialV3Fragment> {
  /**
   * Resolved lazily, once per injected fragment.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MyMaterialV3FragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MyMaterialV3Fragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MyMaterialV3FragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MyMaterialV3Fragment instance) {
    BaseFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
