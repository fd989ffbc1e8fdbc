package androidapp.jallevo.com.workmodel.di;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import androidapp.jallevo.com.workmodel.WorkApplication;
import androidapp.jallevo.com.workmodel.WorkApplicationInjector;
import androidapp.jallevo.com.workmodel.activity.AddMaterialActivity;
import androidapp.jallevo.com.workmodel.activity.AddMaterialActivityInjector;
import androidapp.jallevo.com.workmodel.activity.AddMusicActivity;
import androidapp.jallevo.com.workmodel.activity.AddMusicActivityInjector;
import androidapp.jallevo.com.workmodel.fragment.addmusic.MusicGoplayFragment;
import androidapp.jallevo.com.workmodel.fragment.addmusic.MusicGoplayFragmentMembersInjector;
import androidapp.jallevo.com.workmodel.fragment.addmusic.MusicLocalFragment;
import androidapp.jallevo.com.workmodel.fragment.addmusic.MusicLocalFragmentMembersInjector;
import androidapp.jallevo.com.workmodel.fragment.function.BackgroundMusicFragment;
import androidapp.jallevo.com.workmodel.fragment.function.BackgroundMusicFragmentMembersInjector;
import androidapp.jallevo.com.workmodel.fragment.function.RecordFragment;
import androidapp.jallevo.com.workmodel.fragment.function.RecordFragmentMembersInjector;
import androidapp.jallevo.com.workmodel.modle.RecordViewModel;
import androidapp.jallevo.com.workmodel.modle.RecordViewModelFactory;
import androidapp.jallevo.com.workmodel.fragment.function.EditMusicFragment;
import androidapp.jallevo.com.workmodel.fragment.function.EditMusicFragmentMembersInjector;
import androidapp.jallevo.com.workmodel.modle.BackgroundMusicViewModel;
import androidapp.jallevo.com.workmodel.modle.BackgroundMusicViewModelFactory;
import androidapp.jallevo.com.workmodel.modle.EditMusicViewModel;
import androidapp.jallevo.com.workmodel.modle.EditMusicViewModelFactory;
import app.repository.di.HttpRepository;
import androidapp.jallevo.com.workmodel.activity.SoundEffectActivity;
import androidapp.jallevo.com.workmodel.activity.SoundEffectActivityInjector;
import androidapp.jallevo.com.workmodel.fragment.function.SoundEffectFragment;
import androidapp.jallevo.com.workmodel.fragment.function.SoundEffectFragmentMembersInjector;
import androidapp.jallevo.com.workmodel.fragment.function.SoundEffectItemFragment;
import androidapp.jallevo.com.workmodel.fragment.function.SoundEffectItemFragmentMembersInjector;
import androidapp.jallevo.com.workmodel.modle.SoundEffectViewModel;
import androidapp.jallevo.com.workmodel.modle.SoundEffectViewModelFactory;
import androidapp.jallevo.com.workmodel.weight.AudioItemDecoration;
import com.jallevo.mediaoperation.model.SoundEffectItemViewModel;
import com.jallevo.mediaoperation.model.SoundViewModel;
import app.repository.di.HttpRepositoryFactory;
import com.jallevo.mediaoperation.model.SearchMusicViewModel;
import androidapp.jallevo.com.workmodel.fragment.function.EditPipFragment;
import androidapp.jallevo.com.workmodel.fragment.function.EditPipFragmentMembersInjector;
import androidapp.jallevo.com.workmodel.fragment.function.PipFragment;
import androidapp.jallevo.com.workmodel.fragment.function.PipFragmentMembersInjector;
import androidapp.jallevo.com.workmodel.modle.EditPipViewModel;
import androidapp.jallevo.com.workmodel.modle.EditPipViewModelFactory;
import androidapp.jallevo.com.workmodel.weight.PipItemDecoration;
import androidapp.jallevo.com.workmodel.fragment.function.EditSubtitleFragment;
import androidapp.jallevo.com.workmodel.fragment.function.EditSubtitleFragmentMembersInjector;
import androidapp.jallevo.com.workmodel.fragment.function.SubtitleFragment;
import androidapp.jallevo.com.workmodel.fragment.function.SubtitleFragmentMembersInjector;
import androidapp.jallevo.com.workmodel.modle.EditSubtitleViewModel;
import androidapp.jallevo.com.workmodel.modle.EditSubtitleViewModelFactory;
import androidapp.jallevo.com.workmodel.modle.SubtitleViewModel;
import androidapp.jallevo.com.workmodel.modle.SubtitleViewModelFactory;
import androidapp.jallevo.com.workmodel.weight.SubtitleItemDecoration;
import app.repository.di.SubtitleAnimationRepositoryFactory;
import androidapp.jallevo.com.workmodel.activity.ExportActivity;
import androidapp.jallevo.com.workmodel.activity.ExportActivityInjector;
import androidapp.jallevo.com.workmodel.activity.ExportAudioActivity;
import androidapp.jallevo.com.workmodel.activity.ExportAudioActivityInjector;
import androidapp.jallevo.com.workmodel.activity.FunctionShareActivity;
import androidapp.jallevo.com.workmodel.activity.FunctionShareActivityInjector;
import androidapp.jallevo.com.workmodel.activity.FunctionActivity;
import androidapp.jallevo.com.workmodel.activity.FunctionActivityInjector;
import androidapp.jallevo.com.workmodel.fragment.listvideo.PhotoListFragment;
import androidapp.jallevo.com.workmodel.fragment.listvideo.PhotoListFragmentMembersInjector;
import androidapp.jallevo.com.workmodel.fragment.listvideo.VideoListFragment;
import androidapp.jallevo.com.workmodel.fragment.listvideo.VideoListFragmentMembersInjector;
import androidapp.jallevo.com.workmodel.fragment.function.ClipFragment;
import androidapp.jallevo.com.workmodel.fragment.function.ClipFragmentMembersInjector;
import androidapp.jallevo.com.workmodel.fragment.function.GifFragment;
import androidapp.jallevo.com.workmodel.fragment.function.GifFragmentMembersInjector;
import androidapp.jallevo.com.workmodel.fragment.function.CompressFragment;
import androidapp.jallevo.com.workmodel.fragment.function.CompressFragmentMembersInjector;
import androidapp.jallevo.com.workmodel.fragment.function.AudioExportFragment;
import androidapp.jallevo.com.workmodel.fragment.function.AudioExportFragmentMembersInjector;
import androidapp.jallevo.com.workmodel.modle.GifViewModel;
import androidapp.jallevo.com.workmodel.modle.GifViewModelFactory;
import androidapp.jallevo.com.workmodel.modle.CompressViewModel;
import androidapp.jallevo.com.workmodel.modle.CompressViewModelFactory;
import androidapp.jallevo.com.workmodel.fragment.function.ClipCanvasFragment;
import androidapp.jallevo.com.workmodel.fragment.function.ClipCanvasFragmentMembersInjector;
import androidapp.jallevo.com.workmodel.fragment.function.VideoMergeFragment;
import androidapp.jallevo.com.workmodel.fragment.function.VideoMergeFragmentMembersInjector;
import androidapp.jallevo.com.workmodel.modle.VideoMergeViewModel;
import androidapp.jallevo.com.workmodel.modle.VideoMergeViewModelFactory;
import androidapp.jallevo.com.workmodel.fragment.function.TransitionFragment;
import androidapp.jallevo.com.workmodel.fragment.function.TransitionFragmentMembersInjector;
import androidapp.jallevo.com.workmodel.modle.TransitionViewModel;
import androidapp.jallevo.com.workmodel.modle.TransitionViewModelFactory;
import app.editor.TransitionRepositoryFactory;
import androidapp.jallevo.com.workmodel.fragment.function.ReverseFragment;
import androidapp.jallevo.com.workmodel.fragment.function.ReverseFragmentMembersInjector;
import androidapp.jallevo.com.workmodel.modle.ReverseViewModel;
import androidapp.jallevo.com.workmodel.modle.ReverseViewModelFactory;
import androidapp.jallevo.com.workmodel.fragment.function.SpeedFragment;
import androidapp.jallevo.com.workmodel.fragment.function.SpeedFragmentMembersInjector;
import androidapp.jallevo.com.workmodel.modle.SpeedViewModel;
import androidapp.jallevo.com.workmodel.modle.SpeedViewModelFactory;
import androidapp.jallevo.com.workmodel.fragment.function.MirrorFragment;
import androidapp.jallevo.com.workmodel.fragment.function.MirrorFragmentMembersInjector;
import androidapp.jallevo.com.workmodel.modle.MirrorViewModel;
import androidapp.jallevo.com.workmodel.modle.MirrorViewModelFactory;
import androidapp.jallevo.com.workmodel.fragment.function.RotateFragment;
import androidapp.jallevo.com.workmodel.fragment.function.RotateFragmentMembersInjector;
import androidapp.jallevo.com.workmodel.modle.RotateViewModel;
import androidapp.jallevo.com.workmodel.modle.RotateViewModelFactory;
import androidapp.jallevo.com.workmodel.modle.ClipViewModel;
import androidapp.jallevo.com.workmodel.modle.ExportViewModel;
import androidapp.jallevo.com.workmodel.modle.ExportViewModelFactory;
import androidapp.jallevo.com.workmodel.modle.FunctionShareViewModel;
import androidapp.jallevo.com.workmodel.modle.ClipViewModelFactory;
import androidapp.jallevo.com.workmodel.modle.ClipCanvasViewModel;
import androidapp.jallevo.com.workmodel.modle.ClipCanvasViewModelFactory;
import androidapp.jallevo.com.workmodel.modle.PipViewModel;
import androidapp.jallevo.com.workmodel.modle.PipViewModelFactory;
import androidapp.jallevo.com.workmodel.modle.FunctionViewModel;
import androidapp.jallevo.com.workmodel.modle.FunctionViewModelFactory;
import com.jallevo.mediaoperation.model.AddMaterialViewModel;
import com.jallevo.mediaoperation.model.ExportAudioViewModel;
import com.jallevo.mediaoperation.model.MaterialListViewModel;
import com.jallevo.mediaoperation.model.PhotoListViewModel;
import com.jallevo.mediaoperation.model.MaterialModle;
import androidapp.jallevo.com.workmodel.view.PipOperation;
import androidapp.jallevo.com.workmodel.view.SubtitleViewModel2;

import app.editor.AudioExportRepositoryFactory;
import app.editor.AudioRepository;
import app.editor.AudioRepositoryFactory;
import app.editor.BaseRepository;
import app.editor.BaseRepositoryFactory;
import app.editor.EditorViewModel;
import app.editor.EditorViewModel2;
import app.editor.CompressExportRepositoryFactory;
import app.editor.ExportRepository;
import app.editor.ExportRepositoryFactory;
import app.editor.MaterialRepository;
import app.editor.MaterialRepositoryFactory;
import app.editor.PipRepository;
import app.editor.PipRepositoryFactory;
import app.editor.SubtitleEditor;
import app.editor.SubtitleRepositoryFactory;
import app.editor.WorkObserversFactory;
import app.editor.WorkRepositoryFactory;

import com.jallevo.androidapp.utils.utils.SaveTempUtils;
import com.jallevo.mediaoperation.bean.http.material.MaterialBean;
import com.jallevo.mediaoperation.dagger.AppExecutors;
import com.jallevo.mediaoperation.dagger.AppExecutorsFactory;
import com.jallevo.mediaoperation.dagger.SingletonViewModelFactoryFactory;
import com.jallevo.mediaoperation.dagger.ViewModelFactory;
import com.jallevo.mediaoperation.dagger.work.BaseViewModelFactory;
import com.jallevo.mediaoperation.dagger.work.MapViewModelFactory;
import com.jallevo.mediaoperation.db.MaterialTable;
import com.jallevo.mediaoperation.db.Work;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import com.privetix.jallevo.presentation.activity.mainmyvideo.MainMyVideoV3Activity;
import com.privetix.jallevo.presentation.activity.mainmyvideo.MainMyVideoV3ActivityMembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import io.objectbox.Box;
import io.objectbox.BoxStore;

/**
 * The editor's root component, written by hand in the shape of Dagger's generated code (no
 * annotation processor runs). Singletons: the app executors, the boxes, the app-level
 * ViewModelFactory. Each activity of ActivityInjectorModule, and each fragment of the modules it
 * installs, gets a subcomponent through the builder of its checked-in expansion (FunctionActivityModule,
 * ClipFragmentModule, …); FunctionActivity's is @FeatureScope, so its view models (EditViewModelsModule),
 * fragments (FunctionFragmentModule) and overlays share one work state.
 */
public final class DaggerWorkComponent implements WorkComponent {
  private final Application application;

  private final BoxStore boxStore;

  private Provider<Application> applicationProvider;

  private Provider<Box<Work>> workBoxProvider;

  private Provider<Box<MaterialTable>> materialTableBoxProvider;

  private Provider<Box<MaterialBean>> materialBeanBoxProvider;

  private Provider<AppExecutors> appExecutorsProvider;

  private Provider<SaveTempUtils> saveTempUtilsProvider;

  private Provider<HttpRepository> httpRepositoryProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> appViewModelMapProvider;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  private DaggerWorkComponent(Builder builder) {
    this.application = builder.application;
    this.boxStore = builder.boxStore;
    initialize(builder);
  }

  public static WorkComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationProvider = InstanceFactory.create(builder.application);
    this.workBoxProvider = DoubleCheck.provider(() -> WorkAppModule.provideWorkBox(boxStore));
    this.materialTableBoxProvider = DoubleCheck.provider(() -> WorkAppModule.provideMaterialTableBox(boxStore));
    this.materialBeanBoxProvider = DoubleCheck.provider(() -> WorkAppModule.provideMaterialBeanBox(boxStore));
    // AppExecutorsFactory builds a new one on every get; the app shares one.
    this.appExecutorsProvider = DoubleCheck.provider(AppExecutorsFactory.create());
    this.saveTempUtilsProvider = SaveTempUtils::new;
    this.httpRepositoryProvider = DoubleCheck.provider(HttpRepositoryFactory.create(
        DoubleCheck.provider(WorkAppModule::provideRetrofit), DoubleCheck.provider(WorkAppModule::provideSecondRetrofit),
        applicationProvider, appExecutorsProvider, materialBeanBoxProvider));
    this.appViewModelMapProvider = () -> {
      Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new LinkedHashMap<>();
      map.put(AddMaterialViewModel.class, () -> new AddMaterialViewModel(application, materialTableBoxProvider.get()));
      map.put(MaterialListViewModel.class, () -> new MaterialListViewModel(application, materialTableBoxProvider.get()));
      map.put(PhotoListViewModel.class, () -> new PhotoListViewModel(application, materialTableBoxProvider.get()));
      map.put(MaterialModle.class, () -> new MaterialModle(application, materialTableBoxProvider.get()));
      map.put(ExportAudioViewModel.class, () -> new ExportAudioViewModel(application,
          AudioExportRepositoryFactory.newAudioExportRepository(application, workBoxProvider.get()),
          appExecutorsProvider.get()));
      map.put(SearchMusicViewModel.class, () -> new SearchMusicViewModel(application, appExecutorsProvider.get(),
          materialBeanBoxProvider.get(), httpRepositoryProvider.get()));
      map.put(SoundViewModel.class, () -> new SoundViewModel(application, appExecutorsProvider.get()));
      map.put(SoundEffectItemViewModel.class, () -> new SoundEffectItemViewModel(application, appExecutorsProvider.get(),
          materialBeanBoxProvider.get(), httpRepositoryProvider.get()));
      return Collections.unmodifiableMap(map);
    };
    this.viewModelFactoryProvider = DoubleCheck.provider(SingletonViewModelFactoryFactory.create(appViewModelMapProvider));
  }

  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOfActivity() {
    Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> map = new LinkedHashMap<>();
    // ActivityInjectorModule's activities, each through its subcomponent's builder.
    map.put(FunctionActivity.class, FunctionActivitySubcomponentBuilder::new);
    map.put(ExportActivity.class, ExportActivitySubcomponentBuilder::new);
    map.put(ExportAudioActivity.class, ExportAudioActivitySubcomponentBuilder::new);
    map.put(AddMaterialActivity.class, AddMaterialActivitySubcomponentBuilder::new);
    map.put(SoundEffectActivity.class, SoundEffectActivitySubcomponentBuilder::new);
    map.put(AddMusicActivity.class, AddMusicActivitySubcomponentBuilder::new);
    map.put(FunctionShareActivity.class, FunctionShareActivitySubcomponentBuilder::new);
    // The works list (dashboard's "edit video"): its tabs take no injection, so its fragment injector is empty.
    map.put(MainMyVideoV3Activity.class, () -> (AndroidInjector.Factory<MainMyVideoV3Activity>) seed -> instance ->
        MainMyVideoV3ActivityMembersInjector.create(() -> DispatchingAndroidInjector_Factory.<android.support.v4.app.Fragment>newDispatchingAndroidInjector(
            Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap())).injectMembers(instance));
    return map;
  }

  @Override
  public DispatchingAndroidInjector<Activity> activityInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections.emptyMap(), Collections.emptyMap(),
        getMapOfClassOfAndProviderOfFactoryOfActivity(), Collections.emptyMap());
  }

  @Override
  public DispatchingAndroidInjector<Service> serviceInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
  }

  @Override
  public void inject(WorkApplication application) {
    WorkApplicationInjector.injectDispatchingAndroidInjector(application, activityInjector());
    WorkApplicationInjector.injectServiceInjector(application, serviceInjector());
  }

  private static final class Builder implements WorkComponent.Builder {
    private Application application;

    private BoxStore boxStore;

    @Override
    public WorkComponent.Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public WorkComponent.Builder boxStore(BoxStore boxStore) {
      this.boxStore = Preconditions.checkNotNull(boxStore);
      return this;
    }

    @Override
    public WorkComponent build() {
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      if (boxStore == null) {
        throw new IllegalStateException(BoxStore.class.getCanonicalName() + " must be set");
      }
      return new DaggerWorkComponent(this);
    }
  }

  private final class AddMaterialActivitySubcomponentBuilder
      extends AddMaterialActivityModule.AddMaterialActivitySubcomponent.AddMaterialActivitySubcomponentBuilder {
    private AddMaterialActivity seedInstance;

    @Override
    public void seedInstance(AddMaterialActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AddMaterialActivityModule.AddMaterialActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AddMaterialActivity.class.getCanonicalName() + " must be set");
      }
      return new AddMaterialActivitySubcomponentImpl();
    }
  }

  private final class AddMaterialActivitySubcomponentImpl
      implements AddMaterialActivityModule.AddMaterialActivitySubcomponent {
    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> map = new LinkedHashMap<>();
      map.put(VideoListFragment.class, VideoListFragmentSubcomponentBuilder::new);
      map.put(PhotoListFragment.class, PhotoListFragmentSubcomponentBuilder::new);
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          Collections.emptyMap(), Collections.emptyMap(), map, Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(AddMaterialActivity arg0) {
      AddMaterialActivityInjector.create(this::getDispatchingAndroidInjectorOfFragment,
          (Provider) viewModelFactoryProvider).injectMembers(arg0);
    }

    private final class VideoListFragmentSubcomponentBuilder
        extends VideoListFragmentModule.VideoListFragmentSubcomponent.VideoListFragmentSubcomponentBuilder {
      private VideoListFragment seedInstance;

      @Override
      public void seedInstance(VideoListFragment arg0) {
        this.seedInstance = Preconditions.checkNotNull(arg0);
      }

      @SuppressWarnings("unchecked")
      @Override
      public VideoListFragmentModule.VideoListFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(VideoListFragment.class.getCanonicalName() + " must be set");
        }
        return instance -> VideoListFragmentMembersInjector.create((Provider) viewModelFactoryProvider).injectMembers(instance);
      }
    }

    private final class PhotoListFragmentSubcomponentBuilder
        extends PhotoListFragmentModule.PhotoListFragmentSubcomponent.PhotoListFragmentSubcomponentBuilder {
      private PhotoListFragment seedInstance;

      @Override
      public void seedInstance(PhotoListFragment arg0) {
        this.seedInstance = Preconditions.checkNotNull(arg0);
      }

      @SuppressWarnings("unchecked")
      @Override
      public PhotoListFragmentModule.PhotoListFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(PhotoListFragment.class.getCanonicalName() + " must be set");
        }
        return instance -> PhotoListFragmentMembersInjector.create((Provider) viewModelFactoryProvider).injectMembers(instance);
      }
    }
  }

  private final class AddMusicActivitySubcomponentBuilder
      extends AddMusicActivityModule.AddMusicActivitySubcomponent.AddMusicActivitySubcomponentBuilder {
    private AddMusicActivity seedInstance;

    @Override
    public void seedInstance(AddMusicActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AddMusicActivityModule.AddMusicActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AddMusicActivity.class.getCanonicalName() + " must be set");
      }
      return new AddMusicActivitySubcomponentImpl();
    }
  }

  /** The music picker (MusicFragmentModule): its two tabs take the app-level view-model factory. */
  private final class AddMusicActivitySubcomponentImpl implements AddMusicActivityModule.AddMusicActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> map = new LinkedHashMap<>();
      map.put(MusicGoplayFragment.class, MusicGoplayFragmentSubcomponentBuilder::new);
      map.put(MusicLocalFragment.class, MusicLocalFragmentSubcomponentBuilder::new);
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          Collections.emptyMap(), Collections.emptyMap(), map, Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(AddMusicActivity arg0) {
      AddMusicActivityInjector.create(this::getDispatchingAndroidInjectorOfFragment).injectMembers(arg0);
    }

    private final class MusicGoplayFragmentSubcomponentBuilder
        extends MusicGoplayFragmentModule.MusicGoplayFragmentSubcomponent.MusicGoplayFragmentSubcomponentBuilder {
      private MusicGoplayFragment seedInstance;

      @Override
      public void seedInstance(MusicGoplayFragment arg0) {
        this.seedInstance = Preconditions.checkNotNull(arg0);
      }

      @Override
      public MusicGoplayFragmentModule.MusicGoplayFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(MusicGoplayFragment.class.getCanonicalName() + " must be set");
        }
        return instance -> MusicGoplayFragmentMembersInjector.create((Provider) viewModelFactoryProvider).injectMembers(instance);
      }
    }

    private final class MusicLocalFragmentSubcomponentBuilder
        extends MusicLocalFragmentModule.MusicLocalFragmentSubcomponent.MusicLocalFragmentSubcomponentBuilder {
      private MusicLocalFragment seedInstance;

      @Override
      public void seedInstance(MusicLocalFragment arg0) {
        this.seedInstance = Preconditions.checkNotNull(arg0);
      }

      @Override
      public MusicLocalFragmentModule.MusicLocalFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(MusicLocalFragment.class.getCanonicalName() + " must be set");
        }
        return instance -> MusicLocalFragmentMembersInjector.create((Provider) viewModelFactoryProvider).injectMembers(instance);
      }
    }
  }

  private final class SoundEffectActivitySubcomponentBuilder
      extends SoundEffectActivityModule.SoundEffectActivitySubcomponent.SoundEffectActivitySubcomponentBuilder {
    private SoundEffectActivity seedInstance;

    @Override
    public void seedInstance(SoundEffectActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public SoundEffectActivityModule.SoundEffectActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SoundEffectActivity.class.getCanonicalName() + " must be set");
      }
      return new SoundEffectActivitySubcomponentImpl();
    }
  }

  /** The sound-effect picker (SoundEffectFragmentModule2): one tab a category. */
  private final class SoundEffectActivitySubcomponentImpl implements SoundEffectActivityModule.SoundEffectActivitySubcomponent {
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> map = new LinkedHashMap<>();
      map.put(SoundEffectItemFragment.class, SoundEffectItemFragmentSubcomponentBuilder::new);
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          Collections.emptyMap(), Collections.emptyMap(), map, Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(SoundEffectActivity arg0) {
      SoundEffectActivityInjector.create(this::getDispatchingAndroidInjectorOfFragment,
          (Provider) viewModelFactoryProvider).injectMembers(arg0);
    }

    private final class SoundEffectItemFragmentSubcomponentBuilder
        extends SoundEffectItemFragmentModule.SoundEffectItemFragmentSubcomponent.SoundEffectItemFragmentSubcomponentBuilder {
      private SoundEffectItemFragment seedInstance;

      @Override
      public void seedInstance(SoundEffectItemFragment arg0) {
        this.seedInstance = Preconditions.checkNotNull(arg0);
      }

      @Override
      public SoundEffectItemFragmentModule.SoundEffectItemFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(SoundEffectItemFragment.class.getCanonicalName() + " must be set");
        }
        return instance -> SoundEffectItemFragmentMembersInjector.create((Provider) viewModelFactoryProvider).injectMembers(instance);
      }
    }
  }

  private final class FunctionActivitySubcomponentBuilder
      extends FunctionActivityModule.FunctionActivitySubcomponent.FunctionActivitySubcomponentBuilder {
    private FunctionActivity seedInstance;

    @Override
    public void seedInstance(FunctionActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public FunctionActivityModule.FunctionActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FunctionActivity.class.getCanonicalName() + " must be set");
      }
      return new FunctionActivitySubcomponentImpl();
    }
  }

  /**
   * One per FunctionActivity: the @FeatureScope bindings (work observers, repositories, the
   * MapViewModelFactory) are held here, so the activity, its fragments and overlays share them.
   * Its modules: EditViewModelsModule (the view-model map) and FunctionFragmentModule (one
   * subcomponent a fragment, each adding nothing to this one).
   */
  private final class FunctionActivitySubcomponentImpl implements FunctionActivityModule.FunctionActivitySubcomponent {
    private final Provider<EditorViewModel> workObserversProvider;

    private final Provider<BaseRepository> baseRepositoryProvider;

    private final Provider<MaterialRepository> materialRepositoryProvider;

    private final Provider<AudioRepository> audioRepositoryProvider;

    private final Provider<PipRepository> pipRepositoryProvider;

    private final Provider<SubtitleEditor> subtitleEditorProvider;

    private final Provider<EditorViewModel2> editorViewModel2Provider;

    private final Provider<MapViewModelFactory> mapViewModelFactoryProvider;

    private final Provider<BaseViewModelFactory> bindViewModelFactoryProvider;

    private FunctionActivitySubcomponentImpl() {
      this.workObserversProvider = DoubleCheck.provider(WorkObserversFactory.create());
      this.baseRepositoryProvider = DoubleCheck.provider(BaseRepositoryFactory.create(
          workBoxProvider, workObserversProvider, DaggerWorkComponent.this.applicationProvider,
          DaggerWorkComponent.this.appExecutorsProvider));
      this.materialRepositoryProvider = DoubleCheck.provider(MaterialRepositoryFactory.create(
          baseRepositoryProvider, DaggerWorkComponent.this.applicationProvider));
      this.audioRepositoryProvider = DoubleCheck.provider(AudioRepositoryFactory.create(
          baseRepositoryProvider, workObserversProvider));
      this.pipRepositoryProvider = DoubleCheck.provider(PipRepositoryFactory.create(
          baseRepositoryProvider, workObserversProvider, saveTempUtilsProvider));
      this.subtitleEditorProvider = DoubleCheck.provider(SubtitleRepositoryFactory.create(
          baseRepositoryProvider, DaggerWorkComponent.this.applicationProvider, workObserversProvider));
      this.editorViewModel2Provider = DoubleCheck.provider(WorkRepositoryFactory.create(
          materialRepositoryProvider, pipRepositoryProvider, audioRepositoryProvider,
          baseRepositoryProvider, DaggerWorkComponent.this.appExecutorsProvider, workObserversProvider));
      this.mapViewModelFactoryProvider = DoubleCheck.provider(
          () -> new MapViewModelFactory(getMapOfClassOfAndProviderOfViewModel()));
      this.bindViewModelFactoryProvider = (Provider) mapViewModelFactoryProvider;
    }

    private final Provider<Application> applicationProvider = DaggerWorkComponent.this.applicationProvider;

    /** EditViewModelsModule's map, through the checked-in view-model factories. */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new LinkedHashMap<>();
      map.put(ClipViewModel.class, (Provider) ClipViewModelFactory.create(applicationProvider, baseRepositoryProvider, workObserversProvider));
      map.put(ClipCanvasViewModel.class, (Provider) ClipCanvasViewModelFactory.create(applicationProvider, baseRepositoryProvider, materialRepositoryProvider, editorViewModel2Provider, DaggerWorkComponent.this.appExecutorsProvider, DaggerWorkComponent.this.materialTableBoxProvider));
      map.put(PipViewModel.class, (Provider) PipViewModelFactory.create(applicationProvider, baseRepositoryProvider, pipRepositoryProvider, workObserversProvider));
      map.put(GifViewModel.class, (Provider) GifViewModelFactory.create(applicationProvider, baseRepositoryProvider));
      map.put(CompressViewModel.class, (Provider) CompressViewModelFactory.create(applicationProvider, materialRepositoryProvider, workObserversProvider));
      map.put(VideoMergeViewModel.class, (Provider) VideoMergeViewModelFactory.create(applicationProvider, materialRepositoryProvider, baseRepositoryProvider, editorViewModel2Provider, DaggerWorkComponent.this.appExecutorsProvider, DaggerWorkComponent.this.materialTableBoxProvider));
      map.put(ReverseViewModel.class, (Provider) ReverseViewModelFactory.create(applicationProvider, editorViewModel2Provider, baseRepositoryProvider, materialRepositoryProvider, workObserversProvider, DaggerWorkComponent.this.appExecutorsProvider, DaggerWorkComponent.this.materialTableBoxProvider));
      map.put(SpeedViewModel.class, (Provider) SpeedViewModelFactory.create(applicationProvider, baseRepositoryProvider, materialRepositoryProvider, DaggerWorkComponent.this.appExecutorsProvider, DaggerWorkComponent.this.materialTableBoxProvider));
      map.put(MirrorViewModel.class, (Provider) MirrorViewModelFactory.create(applicationProvider, materialRepositoryProvider, baseRepositoryProvider));
      map.put(RotateViewModel.class, (Provider) RotateViewModelFactory.create(applicationProvider, baseRepositoryProvider, materialRepositoryProvider));
      map.put(TransitionViewModel.class, (Provider) TransitionViewModelFactory.create(applicationProvider, materialRepositoryProvider, DoubleCheck.provider(TransitionRepositoryFactory.create(baseRepositoryProvider)), baseRepositoryProvider, DaggerWorkComponent.this.appExecutorsProvider, DaggerWorkComponent.this.materialTableBoxProvider));
      map.put(BackgroundMusicViewModel.class, (Provider) BackgroundMusicViewModelFactory.create(applicationProvider, baseRepositoryProvider, workObserversProvider));
      map.put(RecordViewModel.class, (Provider) RecordViewModelFactory.create(applicationProvider, baseRepositoryProvider));
      map.put(EditMusicViewModel.class, (Provider) EditMusicViewModelFactory.create(applicationProvider, baseRepositoryProvider, workObserversProvider));
      map.put(SoundEffectViewModel.class, (Provider) SoundEffectViewModelFactory.create(applicationProvider, audioRepositoryProvider, baseRepositoryProvider, DaggerWorkComponent.this.appExecutorsProvider));
      map.put(SubtitleViewModel.class, (Provider) SubtitleViewModelFactory.create(applicationProvider, subtitleEditorProvider, baseRepositoryProvider, workObserversProvider));
      map.put(EditSubtitleViewModel.class, (Provider) EditSubtitleViewModelFactory.create(applicationProvider, subtitleEditorProvider,
          SubtitleAnimationRepositoryFactory.create(applicationProvider), workObserversProvider, baseRepositoryProvider));
      map.put(EditPipViewModel.class, (Provider) EditPipViewModelFactory.create(applicationProvider, DaggerWorkComponent.this.appExecutorsProvider, pipRepositoryProvider, baseRepositoryProvider, httpRepositoryProvider, DaggerWorkComponent.this.materialBeanBoxProvider));
      map.put(FunctionViewModel.class, (Provider) FunctionViewModelFactory.create(applicationProvider, editorViewModel2Provider, baseRepositoryProvider, DaggerWorkComponent.this.appExecutorsProvider, DaggerWorkComponent.this.materialTableBoxProvider));
      return Collections.unmodifiableMap(map);
    }

    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> map = new LinkedHashMap<>();
      // FunctionFragmentModule's fragments.
      map.put(ClipFragment.class, ClipFragmentSubcomponentBuilder::new);
      map.put(ClipCanvasFragment.class, ClipCanvasFragmentSubcomponentBuilder::new);
      map.put(GifFragment.class, GifFragmentSubcomponentBuilder::new);
      map.put(RotateFragment.class, RotateFragmentSubcomponentBuilder::new);
      map.put(MirrorFragment.class, MirrorFragmentSubcomponentBuilder::new);
      map.put(ReverseFragment.class, ReverseFragmentSubcomponentBuilder::new);
      map.put(PipFragment.class, PipFragmentSubcomponentBuilder::new);
      map.put(EditPipFragment.class, EditPipFragmentSubcomponentBuilder::new);
      map.put(SpeedFragment.class, SpeedFragmentSubcomponentBuilder::new);
      map.put(CompressFragment.class, CompressFragmentSubcomponentBuilder::new);
      map.put(SoundEffectFragment.class, SoundEffectFragmentSubcomponentBuilder::new);
      map.put(BackgroundMusicFragment.class, BackgroundMusicFragmentSubcomponentBuilder::new);
      map.put(SubtitleFragment.class, SubtitleFragmentSubcomponentBuilder::new);
      map.put(EditMusicFragment.class, EditMusicFragmentSubcomponentBuilder::new);
      map.put(EditSubtitleFragment.class, EditSubtitleFragmentSubcomponentBuilder::new);
      map.put(RecordFragment.class, RecordFragmentSubcomponentBuilder::new);
      map.put(TransitionFragment.class, TransitionFragmentSubcomponentBuilder::new);
      map.put(VideoMergeFragment.class, VideoMergeFragmentSubcomponentBuilder::new);
      map.put(AudioExportFragment.class, AudioExportFragmentSubcomponentBuilder::new);
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          Collections.emptyMap(), Collections.emptyMap(), map, Collections.emptyMap());
    }

    @Override
    public void inject(FunctionActivity arg0) {
      FunctionActivityInjector.create(bindViewModelFactoryProvider, this::getDispatchingAndroidInjectorOfFragment,
          () -> new SubtitleViewModel2(applicationProvider.get(), subtitleEditorProvider.get(), workObserversProvider.get()),
          () -> new PipOperation(applicationProvider.get(), pipRepositoryProvider.get(), workObserversProvider.get()))
          .injectMembers(arg0);
    }

    private final class ClipFragmentSubcomponentBuilder
        extends ClipFragmentModule.ClipFragmentSubcomponent.ClipFragmentSubcomponentBuilder {
      private ClipFragment seedInstance;

      @Override
      public void seedInstance(ClipFragment arg0) {
        this.seedInstance = Preconditions.checkNotNull(arg0);
      }

      @Override
      public ClipFragmentModule.ClipFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ClipFragment.class.getCanonicalName() + " must be set");
        }
        return instance -> ClipFragmentMembersInjector.create(bindViewModelFactoryProvider).injectMembers(instance);
      }
    }

    private final class ClipCanvasFragmentSubcomponentBuilder
        extends ClipCanvasFragmentModule.ClipCanvasFragmentSubcomponent.ClipCanvasFragmentSubcomponentBuilder {
      private ClipCanvasFragment seedInstance;

      @Override
      public void seedInstance(ClipCanvasFragment arg0) {
        this.seedInstance = Preconditions.checkNotNull(arg0);
      }

      @Override
      public ClipCanvasFragmentModule.ClipCanvasFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ClipCanvasFragment.class.getCanonicalName() + " must be set");
        }
        return instance -> ClipCanvasFragmentMembersInjector.create(bindViewModelFactoryProvider).injectMembers(instance);
      }
    }

    private final class GifFragmentSubcomponentBuilder
        extends GifFragmentModule.GifFragmentSubcomponent.GifFragmentSubcomponentBuilder {
      private GifFragment seedInstance;

      @Override
      public void seedInstance(GifFragment arg0) {
        this.seedInstance = Preconditions.checkNotNull(arg0);
      }

      @Override
      public GifFragmentModule.GifFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(GifFragment.class.getCanonicalName() + " must be set");
        }
        return instance -> GifFragmentMembersInjector.create(bindViewModelFactoryProvider).injectMembers(instance);
      }
    }

    private final class RotateFragmentSubcomponentBuilder
        extends RotateFragmentModule.RotateFragmentSubcomponent.RotateFragmentSubcomponentBuilder {
      private RotateFragment seedInstance;

      @Override
      public void seedInstance(RotateFragment arg0) {
        this.seedInstance = Preconditions.checkNotNull(arg0);
      }

      @Override
      public RotateFragmentModule.RotateFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(RotateFragment.class.getCanonicalName() + " must be set");
        }
        return instance -> RotateFragmentMembersInjector.create(bindViewModelFactoryProvider).injectMembers(instance);
      }
    }

    private final class MirrorFragmentSubcomponentBuilder
        extends MirrorFragmentModule.MirrorFragmentSubcomponent.MirrorFragmentSubcomponentBuilder {
      private MirrorFragment seedInstance;

      @Override
      public void seedInstance(MirrorFragment arg0) {
        this.seedInstance = Preconditions.checkNotNull(arg0);
      }

      @Override
      public MirrorFragmentModule.MirrorFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(MirrorFragment.class.getCanonicalName() + " must be set");
        }
        return instance -> MirrorFragmentMembersInjector.create(bindViewModelFactoryProvider).injectMembers(instance);
      }
    }

    private final class ReverseFragmentSubcomponentBuilder
        extends ReverseFragmentModule.ReverseFragmentSubcomponent.ReverseFragmentSubcomponentBuilder {
      private ReverseFragment seedInstance;

      @Override
      public void seedInstance(ReverseFragment arg0) {
        this.seedInstance = Preconditions.checkNotNull(arg0);
      }

      @Override
      public ReverseFragmentModule.ReverseFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ReverseFragment.class.getCanonicalName() + " must be set");
        }
        return instance -> ReverseFragmentMembersInjector.create(bindViewModelFactoryProvider).injectMembers(instance);
      }
    }

    private final class PipFragmentSubcomponentBuilder
        extends PipFragmentModule.PipFragmentSubcomponent.PipFragmentSubcomponentBuilder {
      private PipFragment seedInstance;

      @Override
      public void seedInstance(PipFragment arg0) {
        this.seedInstance = Preconditions.checkNotNull(arg0);
      }

      @Override
      public PipFragmentModule.PipFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(PipFragment.class.getCanonicalName() + " must be set");
        }
        return instance -> PipFragmentMembersInjector.create(bindViewModelFactoryProvider, () -> new PipItemDecoration(
            applicationProvider.get(), pipRepositoryProvider.get(), workObserversProvider.get())).injectMembers(instance);
      }
    }

    private final class EditPipFragmentSubcomponentBuilder
        extends EditPipFragmentModule.EditPipFragmentSubcomponent.EditPipFragmentSubcomponentBuilder {
      private EditPipFragment seedInstance;

      @Override
      public void seedInstance(EditPipFragment arg0) {
        this.seedInstance = Preconditions.checkNotNull(arg0);
      }

      @Override
      public EditPipFragmentModule.EditPipFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(EditPipFragment.class.getCanonicalName() + " must be set");
        }
        return instance -> EditPipFragmentMembersInjector.create(bindViewModelFactoryProvider).injectMembers(instance);
      }
    }

    private final class SpeedFragmentSubcomponentBuilder
        extends SpeedFragmentModule.SpeedFragmentSubcomponent.SpeedFragmentSubcomponentBuilder {
      private SpeedFragment seedInstance;

      @Override
      public void seedInstance(SpeedFragment arg0) {
        this.seedInstance = Preconditions.checkNotNull(arg0);
      }

      @Override
      public SpeedFragmentModule.SpeedFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(SpeedFragment.class.getCanonicalName() + " must be set");
        }
        return instance -> SpeedFragmentMembersInjector.create(bindViewModelFactoryProvider).injectMembers(instance);
      }
    }

    private final class CompressFragmentSubcomponentBuilder
        extends CompressFragmentModule.CompressFragmentSubcomponent.CompressFragmentSubcomponentBuilder {
      private CompressFragment seedInstance;

      @Override
      public void seedInstance(CompressFragment arg0) {
        this.seedInstance = Preconditions.checkNotNull(arg0);
      }

      @Override
      public CompressFragmentModule.CompressFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(CompressFragment.class.getCanonicalName() + " must be set");
        }
        return instance -> CompressFragmentMembersInjector.create(bindViewModelFactoryProvider).injectMembers(instance);
      }
    }

    private final class SoundEffectFragmentSubcomponentBuilder
        extends SoundEffectFragmentModule.SoundEffectFragmentSubcomponent.SoundEffectFragmentSubcomponentBuilder {
      private SoundEffectFragment seedInstance;

      @Override
      public void seedInstance(SoundEffectFragment arg0) {
        this.seedInstance = Preconditions.checkNotNull(arg0);
      }

      @Override
      public SoundEffectFragmentModule.SoundEffectFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(SoundEffectFragment.class.getCanonicalName() + " must be set");
        }
        return instance -> SoundEffectFragmentMembersInjector.create(bindViewModelFactoryProvider, () -> new AudioItemDecoration(
            applicationProvider.get(), audioRepositoryProvider.get(), workObserversProvider.get())).injectMembers(instance);
      }
    }

    private final class BackgroundMusicFragmentSubcomponentBuilder
        extends BackgroundMusicFragmentModule.BackgroundMusicFragmentSubcomponent.BackgroundMusicFragmentSubcomponentBuilder {
      private BackgroundMusicFragment seedInstance;

      @Override
      public void seedInstance(BackgroundMusicFragment arg0) {
        this.seedInstance = Preconditions.checkNotNull(arg0);
      }

      @Override
      public BackgroundMusicFragmentModule.BackgroundMusicFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(BackgroundMusicFragment.class.getCanonicalName() + " must be set");
        }
        return instance -> BackgroundMusicFragmentMembersInjector.create(bindViewModelFactoryProvider).injectMembers(instance);
      }
    }

    private final class SubtitleFragmentSubcomponentBuilder
        extends SubtitleFragmentModule.SubtitleFragmentSubcomponent.SubtitleFragmentSubcomponentBuilder {
      private SubtitleFragment seedInstance;

      @Override
      public void seedInstance(SubtitleFragment arg0) {
        this.seedInstance = Preconditions.checkNotNull(arg0);
      }

      @Override
      public SubtitleFragmentModule.SubtitleFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(SubtitleFragment.class.getCanonicalName() + " must be set");
        }
        return instance -> SubtitleFragmentMembersInjector.create(bindViewModelFactoryProvider, () -> new SubtitleItemDecoration(
            applicationProvider.get(), subtitleEditorProvider.get(), workObserversProvider.get())).injectMembers(instance);
      }
    }

    private final class EditMusicFragmentSubcomponentBuilder
        extends EditMusicFragmentModule.EditMusicFragmentSubcomponent.EditMusicFragmentSubcomponentBuilder {
      private EditMusicFragment seedInstance;

      @Override
      public void seedInstance(EditMusicFragment arg0) {
        this.seedInstance = Preconditions.checkNotNull(arg0);
      }

      @Override
      public EditMusicFragmentModule.EditMusicFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(EditMusicFragment.class.getCanonicalName() + " must be set");
        }
        return instance -> EditMusicFragmentMembersInjector.create(bindViewModelFactoryProvider).injectMembers(instance);
      }
    }

    private final class EditSubtitleFragmentSubcomponentBuilder
        extends EditSubtitleFragmentModule.EditSubtitleFragmentSubcomponent.EditSubtitleFragmentSubcomponentBuilder {
      private EditSubtitleFragment seedInstance;

      @Override
      public void seedInstance(EditSubtitleFragment arg0) {
        this.seedInstance = Preconditions.checkNotNull(arg0);
      }

      @Override
      public EditSubtitleFragmentModule.EditSubtitleFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(EditSubtitleFragment.class.getCanonicalName() + " must be set");
        }
        return instance -> EditSubtitleFragmentMembersInjector.create(bindViewModelFactoryProvider).injectMembers(instance);
      }
    }

    private final class RecordFragmentSubcomponentBuilder
        extends RecordFragmentModule.RecordFragmentSubcomponent.RecordFragmentSubcomponentBuilder {
      private RecordFragment seedInstance;

      @Override
      public void seedInstance(RecordFragment arg0) {
        this.seedInstance = Preconditions.checkNotNull(arg0);
      }

      @Override
      public RecordFragmentModule.RecordFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(RecordFragment.class.getCanonicalName() + " must be set");
        }
        return instance -> RecordFragmentMembersInjector.create(bindViewModelFactoryProvider).injectMembers(instance);
      }
    }

    private final class TransitionFragmentSubcomponentBuilder
        extends TransitionFragmentModule.TransitionFragmentSubcomponent.TransitionFragmentSubcomponentBuilder {
      private TransitionFragment seedInstance;

      @Override
      public void seedInstance(TransitionFragment arg0) {
        this.seedInstance = Preconditions.checkNotNull(arg0);
      }

      @Override
      public TransitionFragmentModule.TransitionFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(TransitionFragment.class.getCanonicalName() + " must be set");
        }
        return instance -> TransitionFragmentMembersInjector.create(bindViewModelFactoryProvider).injectMembers(instance);
      }
    }

    private final class VideoMergeFragmentSubcomponentBuilder
        extends VideoMergeFragmentModule.VideoMergeFragmentSubcomponent.VideoMergeFragmentSubcomponentBuilder {
      private VideoMergeFragment seedInstance;

      @Override
      public void seedInstance(VideoMergeFragment arg0) {
        this.seedInstance = Preconditions.checkNotNull(arg0);
      }

      @Override
      public VideoMergeFragmentModule.VideoMergeFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(VideoMergeFragment.class.getCanonicalName() + " must be set");
        }
        return instance -> VideoMergeFragmentMembersInjector.create(bindViewModelFactoryProvider).injectMembers(instance);
      }
    }

    private final class AudioExportFragmentSubcomponentBuilder
        extends AudioExportFragmentModule.AudioExportFragmentSubcomponent.AudioExportFragmentSubcomponentBuilder {
      private AudioExportFragment seedInstance;

      @Override
      public void seedInstance(AudioExportFragment arg0) {
        this.seedInstance = Preconditions.checkNotNull(arg0);
      }

      @Override
      public AudioExportFragmentModule.AudioExportFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(AudioExportFragment.class.getCanonicalName() + " must be set");
        }
        return instance -> AudioExportFragmentMembersInjector.create(bindViewModelFactoryProvider).injectMembers(instance);
      }
    }
  }

  private final class ExportAudioActivitySubcomponentBuilder
      extends ExportAudioActivityModule.ExportAudioActivitySubcomponent.ExportAudioActivitySubcomponentBuilder {
    private ExportAudioActivity seedInstance;

    @Override
    public void seedInstance(ExportAudioActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @SuppressWarnings("unchecked")
    @Override
    public ExportAudioActivityModule.ExportAudioActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ExportAudioActivity.class.getCanonicalName() + " must be set");
      }
      return instance -> ExportAudioActivityInjector.create((Provider) viewModelFactoryProvider).injectMembers(instance);
    }
  }

  private final class ExportActivitySubcomponentBuilder
      extends ExportActivityModule.ExportActivitySubcomponent.ExportActivitySubcomponentBuilder {
    private ExportActivity seedInstance;

    @Override
    public void seedInstance(ExportActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public ExportActivityModule.ExportActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ExportActivity.class.getCanonicalName() + " must be set");
      }
      return new ExportActivitySubcomponentImpl();
    }
  }

  /**
   * One per ExportActivity (@FeatureScope): a fresh work state that the export reloads by WorkId,
   * with ExportViewModelModule's map (ExportViewModel only).
   */
  private final class ExportActivitySubcomponentImpl implements ExportActivityModule.ExportActivitySubcomponent {
    private final Provider<BaseViewModelFactory> bindViewModelFactoryProvider;

    @SuppressWarnings("unchecked")
    private ExportActivitySubcomponentImpl() {
      Provider<EditorViewModel> workObserversProvider = DoubleCheck.provider(WorkObserversFactory.create());
      Provider<BaseRepository> baseRepositoryProvider = DoubleCheck.provider(BaseRepositoryFactory.create(
          workBoxProvider, workObserversProvider, applicationProvider, appExecutorsProvider));
      Provider<MaterialRepository> materialRepositoryProvider = DoubleCheck.provider(MaterialRepositoryFactory.create(
          baseRepositoryProvider, applicationProvider));
      Provider<AudioRepository> audioRepositoryProvider = DoubleCheck.provider(AudioRepositoryFactory.create(
          baseRepositoryProvider, workObserversProvider));
      Provider<PipRepository> pipRepositoryProvider = DoubleCheck.provider(PipRepositoryFactory.create(
          baseRepositoryProvider, workObserversProvider, saveTempUtilsProvider));
      Provider<ExportRepository> exportRepositoryProvider = DoubleCheck.provider(ExportRepositoryFactory.create(
          applicationProvider, appExecutorsProvider, baseRepositoryProvider, workObserversProvider,
          materialRepositoryProvider, pipRepositoryProvider, audioRepositoryProvider));
      Provider<app.editor.VideoCompressor> videoCompressorProvider = DoubleCheck.provider(
          CompressExportRepositoryFactory.create(applicationProvider, workBoxProvider));
      Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new LinkedHashMap<>();
      map.put(ExportViewModel.class, (Provider) ExportViewModelFactory.create(applicationProvider,
          exportRepositoryProvider, baseRepositoryProvider, appExecutorsProvider, videoCompressorProvider));
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels = Collections.unmodifiableMap(map);
      this.bindViewModelFactoryProvider = (Provider) DoubleCheck.provider(() -> new MapViewModelFactory(viewModels));
    }

    @Override
    public void inject(ExportActivity arg0) {
      ExportActivityInjector.create(bindViewModelFactoryProvider).injectMembers(arg0);
    }
  }

  private final class FunctionShareActivitySubcomponentBuilder
      extends FunctionShareActivityModule.FunctionShareActivitySubcomponent.FunctionShareActivitySubcomponentBuilder {
    private FunctionShareActivity seedInstance;

    @Override
    public void seedInstance(FunctionShareActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    /** @FeatureScope: one MapViewModelFactory (FunctionShareViewModelModule's map) per activity. */
    @SuppressWarnings("unchecked")
    @Override
    public FunctionShareActivityModule.FunctionShareActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FunctionShareActivity.class.getCanonicalName() + " must be set");
      }
      Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new LinkedHashMap<>();
      map.put(FunctionShareViewModel.class, () -> new FunctionShareViewModel(application));
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels = Collections.unmodifiableMap(map);
      Provider<BaseViewModelFactory> factory = (Provider) DoubleCheck.provider(() -> new MapViewModelFactory(viewModels));
      return instance -> FunctionShareActivityInjector.create(factory).injectMembers(instance);
    }
  }
}
