/*
 * Fills a FunctionActivity with four values drawn from stored providers. The BaseViewModelFactory
 * and the fragment injector are set through static helpers in WorkFragmentActivityInjector. The
 * SubtitleViewModel2 and the PipOperation are set through this class's own static setters.
 * Providers are stored unread by the constructor or create, and get() is called on each only
 * inside injectMembers.
 */
package androidapp.jallevo.com.workmodel.activity;

import android.support.v4.app.Fragment;

import androidapp.jallevo.com.workmodel.view.PipOperation;
import androidapp.jallevo.com.workmodel.view.SubtitleViewModel2;

import com.jallevo.mediaoperation.dagger.work.BaseViewModelFactory;
import com.jallevo.mediaoperation.dagger.work.WorkFragmentActivityInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FunctionActivityInjector implements MembersInjector<FunctionActivity> {
  private final Provider<BaseViewModelFactory> viewModelFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<SubtitleViewModel2> subtitleRenderProvider;

  private final Provider<PipOperation> pipOperationProvider;

  public FunctionActivityInjector(Provider<BaseViewModelFactory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<SubtitleViewModel2> subtitleRenderProvider,
      Provider<PipOperation> pipOperationProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.subtitleRenderProvider = subtitleRenderProvider;
    this.pipOperationProvider = pipOperationProvider;
  }

  public static MembersInjector<FunctionActivity> create(
      Provider<BaseViewModelFactory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<SubtitleViewModel2> subtitleRenderProvider,
      Provider<PipOperation> pipOperationProvider) {
    return new FunctionActivityInjector(viewModelFactoryProvider, fragmentInjectorProvider,
        subtitleRenderProvider, pipOperationProvider);
  }

  /**
   * A direct field write that needs no provider, so code holding a PipOperation can set it without
   * injectMembers. Null is stored as given.
   */
  public static void injectPipOperation(FunctionActivity instance, PipOperation pipOperation) {
    instance.pipOperation = pipOperation;
  }

  /**
   * Like injectPipOperation, a direct write usable apart from injectMembers. The
   * SubtitleViewModel2 lands in the activity's subtitleRender field.
   */
  public static void injectSubtitleRender(FunctionActivity instance,
      SubtitleViewModel2 subtitleRender) {
    instance.subtitleRender = subtitleRender;
  }

  @Override
  public void injectMembers(FunctionActivity instance) {
    // The order is factory, fragment injector, subtitle model, then PipOperation. If any get()
    // throws, the fields after it keep whatever they held before this call.
    WorkFragmentActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    WorkFragmentActivityInjector.injectDispatchingAndroidInjector(instance, fragmentInjectorProvider.get());
    injectSubtitleRender(instance, subtitleRenderProvider.get());
    injectPipOperation(instance, pipOperationProvider.get());
  }
}
