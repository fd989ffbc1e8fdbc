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
import com.jallevo.mediaoperation.dagger.AppComponent;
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

import dagger.MembersInjector;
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
 * ViewModelFactory. Each activity of ActivityInjectorModule gets a subcomponent; FunctionActivity's
 * is @FeatureScope, so its view models, fragments and overlays share one work state.
 */
public final class DaggerWorkComponent implements WorkComponent {
  private final Application application;

  private final BoxStore boxStore;

  private Provider<Application> applicationProvider;

  private Provider<Box<Work>> workBoxProvider;

  private Provider<Box<MaterialTable>> materialTableBoxProvider;

  private Provider<Box<MaterialBean>> materialBeanBoxProvider;

  private Provider<AppComponent> appExecutorsProvider;

  private Provider<SaveTempUtils> saveTempUtilsProvider;

  private Provider<HttpRepository> httpRepositoryProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> appViewModelMapProvider;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  private Provider<AndroidInjector.Builder<FunctionActivity>> functionActivitySubcomponentBuilderProvider;

  private Provider<AddMaterialActivityModule.AddMaterialActivitySubcomponent.AddMaterialActivitySubcomponentBuilder>
      addMaterialActivitySubcomponentBuilderProvider;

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
    this.functionActivitySubcomponentBuilderProvider = FunctionActivitySubcomponentBuilder::new;
    this.addMaterialActivitySubcomponentBuilderProvider = AddMaterialActivitySubcomponentBuilder::new;
  }

  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOfActivity() {
    Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> map = new LinkedHashMap<>();
    map.put(FunctionActivity.class, (Provider) functionActivitySubcomponentBuilderProvider);
    map.put(AddMaterialActivity.class, (Provider) addMaterialActivitySubcomponentBuilderProvider);
    map.put(ExportActivity.class, (Provider) (Provider<ExportActivityModule.ExportActivitySubcomponent.ExportActivitySubcomponentBuilder>) ExportActivitySubcomponentBuilder::new);
    map.put(ExportAudioActivity.class, (Provider) (Provider<ExportAudioActivityModule.ExportAudioActivitySubcomponent.ExportAudioActivitySubcomponentBuilder>) ExportAudioActivitySubcomponentBuilder::new);
    map.put(FunctionShareActivity.class, (Provider) (Provider<FunctionShareActivityModule.FunctionShareActivitySubcomponent.FunctionShareActivitySubcomponentBuilder>) FunctionShareActivitySubcomponentBuilder::new);
    // The music picker: its two tabs take the app-level view-model factory.
    map.put(AddMusicActivity.class, () -> (AndroidInjector.Factory<AddMusicActivity>) seed -> instance -> {
      Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragments = new LinkedHashMap<>();
      fragments.put(MusicGoplayFragment.class, () -> (AndroidInjector.Factory<MusicGoplayFragment>) f -> i ->
          MusicGoplayFragmentMembersInjector.create((Provider) viewModelFactoryProvider).injectMembers(i));
      fragments.put(MusicLocalFragment.class, () -> (AndroidInjector.Factory<MusicLocalFragment>) f -> i ->
          MusicLocalFragmentMembersInjector.create((Provider) viewModelFactoryProvider).injectMembers(i));
      AddMusicActivityInjector.create(() -> DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          Collections.emptyMap(), Collections.emptyMap(), fragments, Collections.emptyMap())).injectMembers(instance);
    });
    // The sound-effect picker: one tab a category.
    map.put(SoundEffectActivity.class, () -> (AndroidInjector.Factory<SoundEffectActivity>) seed -> instance -> {
      Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragments = new LinkedHashMap<>();
      fragments.put(SoundEffectItemFragment.class, () -> (AndroidInjector.Factory<SoundEffectItemFragment>) f -> i ->
          SoundEffectItemFragmentMembersInjector.create((Provider) viewModelFactoryProvider).injectMembers(i));
      SoundEffectActivityInjector.create(() -> DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          Collections.emptyMap(), Collections.emptyMap(), fragments, Collections.emptyMap()),
          (Provider) viewModelFactoryProvider).injectMembers(instance);
    });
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
    private final Provider<VideoListFragmentModule.VideoListFragmentSubcomponent.VideoListFragmentSubcomponentBuilder>
        videoListFragmentSubcomponentBuilderProvider = VideoListFragmentSubcomponentBuilder::new;

    private final Provider<PhotoListFragmentModule.PhotoListFragmentSubcomponent.PhotoListFragmentSubcomponentBuilder>
        photoListFragmentSubcomponentBuilderProvider = PhotoListFragmentSubcomponentBuilder::new;

    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> map = new LinkedHashMap<>();
      map.put(VideoListFragment.class, (Provider) videoListFragmentSubcomponentBuilderProvider);
      map.put(PhotoListFragment.class, (Provider) photoListFragmentSubcomponentBuilderProvider);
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

  /**
   * FunctionActivityModule.FunctionActivitySubcomponent's builder. The checked-in interface is not
   * named here: its modules (FunctionFragmentModule, EditViewModelsModule) name fragments and
   * view models still missing, so it does not build yet; this is the same subcomponent.
   */
  private final class FunctionActivitySubcomponentBuilder extends AndroidInjector.Builder<FunctionActivity> {
    private FunctionActivity seedInstance;

    @Override
    public void seedInstance(FunctionActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AndroidInjector<FunctionActivity> build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FunctionActivity.class.getCanonicalName() + " must be set");
      }
      return new FunctionActivitySubcomponentImpl();
    }
  }

  /**
   * One per FunctionActivity: the @FeatureScope bindings (work observers, repositories, the
   * MapViewModelFactory) are held here, so the activity, its fragments and overlays share them.
   */
  private final class FunctionActivitySubcomponentImpl implements AndroidInjector<FunctionActivity> {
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
      map.put(ClipFragment.class, (Provider) (Provider<ClipFragmentModule.ClipFragmentSubcomponent.ClipFragmentSubcomponentBuilder>) ClipFragmentSubcomponentBuilder::new);
      map.put(GifFragment.class, (Provider) (Provider<GifFragmentModule.GifFragmentSubcomponent.GifFragmentSubcomponentBuilder>) GifFragmentSubcomponentBuilder::new);
      map.put(CompressFragment.class, (Provider) (Provider<CompressFragmentModule.CompressFragmentSubcomponent.CompressFragmentSubcomponentBuilder>) CompressFragmentSubcomponentBuilder::new);
      map.put(AudioExportFragment.class, (Provider) (Provider<AudioExportFragmentModule.AudioExportFragmentSubcomponent.AudioExportFragmentSubcomponentBuilder>) AudioExportFragmentSubcomponentBuilder::new);
      map.put(ClipCanvasFragment.class, fragmentInjector(ClipCanvasFragmentMembersInjector.create(bindViewModelFactoryProvider)));
      map.put(VideoMergeFragment.class, fragmentInjector(VideoMergeFragmentMembersInjector.create(bindViewModelFactoryProvider)));
      map.put(ReverseFragment.class, fragmentInjector(ReverseFragmentMembersInjector.create(bindViewModelFactoryProvider)));
      map.put(SpeedFragment.class, fragmentInjector(SpeedFragmentMembersInjector.create(bindViewModelFactoryProvider)));
      map.put(MirrorFragment.class, fragmentInjector(MirrorFragmentMembersInjector.create(bindViewModelFactoryProvider)));
      map.put(RotateFragment.class, fragmentInjector(RotateFragmentMembersInjector.create(bindViewModelFactoryProvider)));
      map.put(TransitionFragment.class, fragmentInjector(TransitionFragmentMembersInjector.create(bindViewModelFactoryProvider)));
      map.put(BackgroundMusicFragment.class, () -> (AndroidInjector.Factory<BackgroundMusicFragment>) seed -> instance ->
          BackgroundMusicFragmentMembersInjector.create(bindViewModelFactoryProvider).injectMembers(instance));
      map.put(RecordFragment.class, () -> (AndroidInjector.Factory<RecordFragment>) seed -> instance ->
          RecordFragmentMembersInjector.create(bindViewModelFactoryProvider).injectMembers(instance));
      map.put(EditMusicFragment.class, () -> (AndroidInjector.Factory<EditMusicFragment>) seed -> instance ->
          EditMusicFragmentMembersInjector.create(bindViewModelFactoryProvider).injectMembers(instance));
      map.put(SoundEffectFragment.class, () -> (AndroidInjector.Factory<SoundEffectFragment>) seed -> instance ->
          SoundEffectFragmentMembersInjector.create(bindViewModelFactoryProvider, () -> new AudioItemDecoration(
              applicationProvider.get(), audioRepositoryProvider.get(), workObserversProvider.get())).injectMembers(instance));
      map.put(PipFragment.class, () -> (AndroidInjector.Factory<PipFragment>) seed -> instance ->
          PipFragmentMembersInjector.create(bindViewModelFactoryProvider, () -> new PipItemDecoration(
              applicationProvider.get(), pipRepositoryProvider.get(), workObserversProvider.get())).injectMembers(instance));
      map.put(SubtitleFragment.class, () -> (AndroidInjector.Factory<SubtitleFragment>) seed -> instance ->
          SubtitleFragmentMembersInjector.create(bindViewModelFactoryProvider, () -> new SubtitleItemDecoration(
              applicationProvider.get(), subtitleEditorProvider.get(), workObserversProvider.get())).injectMembers(instance));
      map.put(EditSubtitleFragment.class, () -> (AndroidInjector.Factory<EditSubtitleFragment>) seed -> instance ->
          EditSubtitleFragmentMembersInjector.create(bindViewModelFactoryProvider).injectMembers(instance));
      map.put(EditPipFragment.class, () -> (AndroidInjector.Factory<EditPipFragment>) seed -> instance ->
          EditPipFragmentMembersInjector.create(bindViewModelFactoryProvider).injectMembers(instance));
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          Collections.emptyMap(), Collections.emptyMap(), map, Collections.emptyMap());
    }

    /** A tool fragment's subcomponent (its module adds nothing): hands it the feature's view-model factory. */
    private <T extends Fragment> Provider<AndroidInjector.Factory<? extends Fragment>> fragmentInjector(MembersInjector<T> injector) {
      return () -> (AndroidInjector.Factory<T>) seed -> injector::injectMembers;
    }

    @Override
    public void inject(FunctionActivity arg0) {
      FunctionActivityInjector.create(bindViewModelFactoryProvider, this::getDispatchingAndroidInjectorOfFragment,
          () -> new SubtitleViewModel2(applicationProvider.get(), subtitleEditorProvider.get(), workObserversProvider.get()),
          () -> new PipOperation(applicationProvider.get(), pipRepositoryProvider.get(), workObserversProvider.get()))
          .injectMembers(arg0);
    }

    private final class ClipFragmentSubcomponentBuilder extends ClipFragmentModule.ClipFragmentSubcomponent.ClipFragmentSubcomponentBuilder {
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

    private final class GifFragmentSubcomponentBuilder extends GifFragmentModule.GifFragmentSubcomponent.GifFragmentSubcomponentBuilder {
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

    private final class CompressFragmentSubcomponentBuilder extends CompressFragmentModule.CompressFragmentSubcomponent.CompressFragmentSubcomponentBuilder {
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

    private final class AudioExportFragmentSubcomponentBuilder extends AudioExportFragmentModule.AudioExportFragmentSubcomponent.AudioExportFragmentSubcomponentBuilder {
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
