/*
 * Gives the FunctionShareActivity graph a ViewModel map holding only FunctionShareViewModel, plus
 * the BaseViewModelFactory binding. This map never sees the editing or export ViewModels, which
 * live in sibling activity graphs.
 */
package androidapp.jallevo.com.workmodel.di

import androidapp.jallevo.com.workmodel.modle.FunctionShareViewModel
import android.arch.lifecycle.ViewModel
import app.di.annotations.ViewModelKey
import com.jallevo.mediaoperation.dagger.work.BaseViewModelFactory
import com.jallevo.mediaoperation.dagger.work.MapViewModelFactory
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class FunctionShareViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(FunctionShareViewModel::class)
    abstract fun bindFunctionShareViewModel(viewModel: FunctionShareViewModel): ViewModel


    @Binds
    abstract fun bindViewModelFactory(factory: MapViewModelFactory):BaseViewModelFactory
}
