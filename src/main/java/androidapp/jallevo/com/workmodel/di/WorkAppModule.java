package androidapp.jallevo.com.workmodel.di;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.jallevo.mediaoperation.bean.http.material.MaterialBean;
import com.jallevo.mediaoperation.dagger.ViewModelFactory;
import com.jallevo.mediaoperation.db.MaterialTable;
import com.jallevo.mediaoperation.db.Work;
import com.jallevo.mediaoperation.model.AddMaterialViewModel;
import com.jallevo.mediaoperation.model.MaterialListViewModel;
import com.jallevo.mediaoperation.model.MaterialModle;
import com.jallevo.mediaoperation.model.PhotoListViewModel;

import javax.inject.Named;
import javax.inject.Singleton;

import app.di.annotations.ViewModelKey;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import io.objectbox.Box;
import io.objectbox.BoxStore;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * App-wide bindings of the editor: the ObjectBox boxes of the one store, and the view models of
 * the screens outside the work graph, made by the app-level ViewModelFactory.
 */
@Module
public abstract class WorkAppModule {

    @Provides
    @Singleton
    static Box<Work> provideWorkBox(BoxStore boxStore) {
        return boxStore.boxFor(Work.class);
    }

    @Provides
    @Singleton
    static Box<MaterialTable> provideMaterialTableBox(BoxStore boxStore) {
        return boxStore.boxFor(MaterialTable.class);
    }

    @Provides
    @Singleton
    static Box<MaterialBean> provideMaterialBeanBox(BoxStore boxStore) {
        return boxStore.boxFor(MaterialBean.class);
    }

    @Binds
    abstract ViewModelProvider.Factory bindViewModelFactory(ViewModelFactory factory);

    @Binds
    @IntoMap
    @ViewModelKey(AddMaterialViewModel.class)
    abstract ViewModel bindAddMaterialViewModel(AddMaterialViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(MaterialListViewModel.class)
    abstract ViewModel bindMaterialListViewModel(MaterialListViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(PhotoListViewModel.class)
    abstract ViewModel bindPhotoListViewModel(PhotoListViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(MaterialModle.class)
    abstract ViewModel bindMaterialModle(MaterialModle viewModel);

    /** The material server (picture packs and the downloads of every material). */
    @Provides
    @Singleton
    @Named("material")
    static Retrofit provideRetrofit() {
        return new Retrofit.Builder().baseUrl("http://material.example/")
                .addConverterFactory(GsonConverterFactory.create()).build();
    }

    /** The online music server ("goplay"). */
    @Provides
    @Singleton
    @Named("music")
    static Retrofit provideSecondRetrofit() {
        return new Retrofit.Builder().baseUrl("http://goplay.example/")
                .addConverterFactory(GsonConverterFactory.create()).build();
    }
}
