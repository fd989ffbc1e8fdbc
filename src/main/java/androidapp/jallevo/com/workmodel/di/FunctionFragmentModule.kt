/*
 * Declares one injector subcomponent for each of 19 fragments used in the function editing flow.
 * Because this module is listed in the FunctionActivity injector, every one of these subcomponents
 * is a child of that activity's FeatureScope graph and inherits its bindings, including the
 * editing ViewModel map and BaseViewModelFactory. None of the fragments gets modules or a scope of
 * its own, so any FeatureScope binding they use is the single instance held by the activity graph.
 */
package androidapp.jallevo.com.workmodel.di

import androidapp.jallevo.com.workmodel.fragment.function.AudioExportFragment
import androidapp.jallevo.com.workmodel.fragment.function.BackgroundMusicFragment
import androidapp.jallevo.com.workmodel.fragment.function.ClipCanvasFragment
import androidapp.jallevo.com.workmodel.fragment.function.ClipFragment
import androidapp.jallevo.com.workmodel.fragment.function.CompressFragment
import androidapp.jallevo.com.workmodel.fragment.function.EditMusicFragment
import androidapp.jallevo.com.workmodel.fragment.function.EditPipFragment
import androidapp.jallevo.com.workmodel.fragment.function.EditSubtitleFragment
import androidapp.jallevo.com.workmodel.fragment.function.GifFragment
import androidapp.jallevo.com.workmodel.fragment.function.MirrorFragment
import androidapp.jallevo.com.workmodel.fragment.function.PipFragment
import androidapp.jallevo.com.workmodel.fragment.function.RecordFragment
import androidapp.jallevo.com.workmodel.fragment.function.ReverseFragment
import androidapp.jallevo.com.workmodel.fragment.function.RotateFragment
import androidapp.jallevo.com.workmodel.fragment.function.SoundEffectFragment
import androidapp.jallevo.com.workmodel.fragment.function.SpeedFragment
import androidapp.jallevo.com.workmodel.fragment.function.SubtitleFragment
import androidapp.jallevo.com.workmodel.fragment.function.TransitionFragment
import androidapp.jallevo.com.workmodel.fragment.function.VideoMergeFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class FunctionFragmentModule {

    /**
     * Without an entry here, injecting a new fragment through dagger-android fails at runtime,
     * because no injector factory is registered for its class.
     */
    @ContributesAndroidInjector
    abstract fun bindClipFragment(): ClipFragment

    @ContributesAndroidInjector
    abstract fun bindClipCanvasFragment(): ClipCanvasFragment

    @ContributesAndroidInjector
    abstract fun bindGifFragment(): GifFragment

    @ContributesAndroidInjector
    abstract fun bindRotateFragment(): RotateFragment

    @ContributesAndroidInjector
    abstract fun bindMirrorFragment(): MirrorFragment

    @ContributesAndroidInjector
    abstract fun bindReverseFragment(): ReverseFragment

    @ContributesAndroidInjector
    abstract fun bindPipFragment(): PipFragment

    @ContributesAndroidInjector
    abstract fun bindEditPipFragment(): EditPipFragment

    @ContributesAndroidInjector
    abstract fun bindSpeedFragment(): SpeedFragment

    @ContributesAndroidInjector
    abstract fun bindCompressFragment(): CompressFragment

    /**
     * SoundEffectFragment is injected here under FunctionActivity. This is separate from
     * SoundEffectItemFragment, whose injector hangs under SoundEffectActivity instead.
     */
    @ContributesAndroidInjector
    abstract fun bindSoundEffectFragment(): SoundEffectFragment

    @ContributesAndroidInjector
    abstract fun bindBackgroundMusicFragment(): BackgroundMusicFragment

    @ContributesAndroidInjector
    abstract fun bindSubtitleFragment(): SubtitleFragment

    @ContributesAndroidInjector
    abstract fun bindEditMusicFragment(): EditMusicFragment

    @ContributesAndroidInjector
    abstract fun bindEditSubtitleFragment(): EditSubtitleFragment

    @ContributesAndroidInjector
    abstract fun bindRecordFragment(): RecordFragment

    @ContributesAndroidInjector
    abstract fun bindTransitionFragment(): TransitionFragment


    @ContributesAndroidInjector
    abstract fun bindVideoMergeFragment(): VideoMergeFragment


    /**
     * Unlike the fragments above, AudioExportFragment has no like-named key in
     * EditViewModelsModule. It still inherits every binding of the FunctionActivity graph.
     */
    @ContributesAndroidInjector
    abstract fun bindAudioExportFragment(): AudioExportFragment
}
