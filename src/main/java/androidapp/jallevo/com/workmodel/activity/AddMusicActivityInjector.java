/*
 * Gives an AddMusicActivity its fragment injector, the only member this class sets. The provider
 * from the constructor or create is stored unread until injectMembers runs.
 */
package androidapp.jallevo.com.workmodel.activity;

import android.support.v4.app.Fragment;

import com.jallevo.mediaoperation.dagger.HasFragmentActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AddMusicActivityInjector implements MembersInjector<AddMusicActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public AddMusicActivityInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<AddMusicActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new AddMusicActivityInjector(fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(AddMusicActivity instance) {
    // get() is called once per injectMembers call, so injecting the same activity twice asks the
    // provider twice.
    HasFragmentActivityMembersInjector.injectDispatchingAndroidInjector(instance, fragmentInjectorProvider.get());
  }
}
