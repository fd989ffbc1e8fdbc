/*
 * Fills a map from ViewModel class to provider with one entry for each of 19 editing ViewModels,
 * and binds BaseViewModelFactory to MapViewModelFactory. The module is installed only in the
 * FunctionActivity injector, so the map exists in that graph and in the fragment injectors beneath
 * it. Each @Binds method makes Dagger supply the concrete class when a ViewModel is requested
 * under its key, so each of those classes needs a constructor Dagger can inject. Adding an editing
 * screen means adding one more method of this shape with a new key.
 */
package androidapp.jallevo.com.workmodel.di

import androidapp.jallevo.com.workmodel.modle.BackgroundMusicViewModel
import androidapp.jallevo.com.workmodel.modle.ClipCanvasViewModel
import androidapp.jallevo.com.workmodel.modle.ClipViewModel
import androidapp.jallevo.com.workmodel.modle.CompressViewModel
import androidapp.jallevo.com.workmodel.modle.EditMusicViewModel
import androidapp.jallevo.com.workmodel.modle.EditPipViewModel
import androidapp.jallevo.com.workmodel.modle.EditSubtitleViewModel
import androidapp.jallevo.com.workmodel.modle.FunctionViewModel
import androidapp.jallevo.com.workmodel.modle.GifViewModel
import androidapp.jallevo.com.workmodel.modle.MirrorViewModel
import androidapp.jallevo.com.workmodel.modle.PipViewModel
import androidapp.jallevo.com.workmodel.modle.RecordViewModel
import androidapp.jallevo.com.workmodel.modle.ReverseViewModel
import androidapp.jallevo.com.workmodel.modle.RotateViewModel
import androidapp.jallevo.com.workmodel.modle.SoundEffectViewModel
import androidapp.jallevo.com.workmodel.modle.SpeedViewModel
import androidapp.jallevo.com.workmodel.modle.SubtitleViewModel
import androidapp.jallevo.com.workmodel.modle.TransitionViewModel
import androidapp.jallevo.com.workmodel.modle.VideoMergeViewModel
import android.arch.lifecycle.ViewModel
import app.di.annotations.ViewModelKey
import com.jallevo.mediaoperation.dagger.work.BaseViewModelFactory
import com.jallevo.mediaoperation.dagger.work.MapViewModelFactory
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class EditViewModelsModule {

    /**
     * Dagger rejects the graph at compile time if two map entries in the same component share a
     * key. Each ViewModelKey class must therefore appear once here and in no other module
     * installed alongside this one.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ClipViewModel::class)
    abstract fun bindClipViewModel(clipViewModel: ClipViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ClipCanvasViewModel::class)
    abstract fun bindClipCanvasViewModel(clipCanvasViewModel: ClipCanvasViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(GifViewModel::class)
    abstract fun bindGifViewModel(gifViewModel: GifViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RotateViewModel::class)
    abstract fun bindRotateViewModel(rotateViewModel: RotateViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MirrorViewModel::class)
    abstract fun bindMirrorViewModel(mirrorViewModel: MirrorViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ReverseViewModel::class)
    abstract fun bindReverseViewModel(reverseViewModel: ReverseViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PipViewModel::class)
    abstract fun bindPipViewModel(pipViewModel: PipViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EditPipViewModel::class)
    abstract fun bindEditPipViewModel(editPipViewModel: EditPipViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SpeedViewModel::class)
    abstract fun bindSpeedViewModel(speedViewModel: SpeedViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CompressViewModel::class)
    abstract fun bindComrpessViewModel(compressViewModel: CompressViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SoundEffectViewModel::class)
    abstract fun bindSoundEffectViewModel(soundEffectViewModel: SoundEffectViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BackgroundMusicViewModel::class)
    abstract fun bindBackgroundMusicViewModel(backgroundMusicViewModel: BackgroundMusicViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SubtitleViewModel::class)
    abstract fun bindSubtitleViewModel(subtitleViewModel: SubtitleViewModel): ViewModel

    /**
     * FunctionViewModel has no like-named fragment in FunctionFragmentModule. Its entry is
     * reachable from the FunctionActivity graph and its child fragment graphs like every other
     * entry.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FunctionViewModel::class)
    abstract fun bindFunctionViewModel(functionViewModel: FunctionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EditMusicViewModel::class)
    abstract fun bindEditMusicViewModel(editMusicViewModel: EditMusicViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EditSubtitleViewModel::class)
    abstract fun bindEditSubtitleViewModel(editSubtitleViewModel: EditSubtitleViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RecordViewModel::class)
    abstract fun bindRecordViewModel(recordViewModel: RecordViewModel):ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TransitionViewModel::class)
    abstract fun bindTransitionViewModel(viewModel: TransitionViewModel):ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(VideoMergeViewModel::class)
    abstract fun bindVideoMergeViewModel(viewModel: VideoMergeViewModel):ViewModel

    @Binds
    abstract fun bindViewModelFactory(factory: MapViewModelFactory):BaseViewModelFactory
}
