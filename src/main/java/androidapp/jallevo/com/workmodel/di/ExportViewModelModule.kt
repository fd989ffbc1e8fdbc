/*
 * Provides the export graph's ViewModel map, holding only ExportViewModel, together with its
 * factory binding. The module is installed only in the ExportActivity injector, so
 * ExportAudioActivity, whose injector lists no modules, gets neither.
 */
package androidapp.jallevo.com.workmodel.di

import androidapp.jallevo.com.workmodel.modle.ExportViewModel
import android.arch.lifecycle.ViewModel
import app.di.annotations.ViewModelKey
import com.jallevo.mediaoperation.dagger.work.BaseViewModelFactory
import com.jallevo.mediaoperation.dagger.work.MapViewModelFactory
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ExportViewModelModule{

    @Binds
    @IntoMap
    @ViewModelKey(ExportViewModel::class)
    abstract fun bindEXportViewModel(exportViewModel: ExportViewModel): ViewModel

    @Binds
    abstract fun bindViewModelFactory(factory: MapViewModelFactory): BaseViewModelFactory



}
