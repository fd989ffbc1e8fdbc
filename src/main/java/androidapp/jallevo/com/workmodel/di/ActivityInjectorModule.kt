/*
 * Declares one dagger-android injector subcomponent per activity, built only from the modules
 * listed for that activity plus whatever the parent component provides. Modules that themselves
 * contain fragment injectors, such as the one used by FunctionActivity, make those fragment
 * subcomponents children of the activity graph, so fragments inherit its bindings. Only the
 * FunctionActivity, ExportActivity and FunctionShareActivity graphs carry FeatureScope; the other
 * four are unscoped.
 */
package androidapp.jallevo.com.workmodel.di

import androidapp.jallevo.com.workmodel.activity.AddMaterialActivity
import androidapp.jallevo.com.workmodel.activity.AddMusicActivity
import androidapp.jallevo.com.workmodel.activity.ExportActivity
import androidapp.jallevo.com.workmodel.activity.ExportAudioActivity
import androidapp.jallevo.com.workmodel.activity.FunctionActivity
import androidapp.jallevo.com.workmodel.activity.FunctionShareActivity
import androidapp.jallevo.com.workmodel.activity.SoundEffectActivity
import app.di.annotations.FeatureScope
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ActivityInjectorModule {
    @ContributesAndroidInjector(modules = [
        EditViewModelsModule::class,
        FunctionFragmentModule::class
    ])
    /**
     * The scope goes onto the generated subcomponent, and a type annotated with FeatureScope can
     * be bound only inside a subcomponent that carries it. Removing this would break the build for
     * any such binding reached from this graph.
     */
    @FeatureScope
    abstract fun bindFunctionActivity(): FunctionActivity


    @ContributesAndroidInjector(modules = [
        ExportViewModelModule::class
    ])
    @FeatureScope
    abstract fun bindExportActivity(): ExportActivity

    /**
     * uninject ExportViewModel to the
     * ExportAudioActivity。
     */
    @ContributesAndroidInjector
    abstract fun bindExportAudioActivity(): ExportAudioActivity

    /**
     * 添加素材的activity
     * 倒入对应的Fragment
     */
    @ContributesAndroidInjector(modules = [
        ListFragmentInjectorModule::class
    ])
    abstract fun bindAddMaterialActivity(): AddMaterialActivity

    /**
     * 添加音效的activity
     * 倒入对应的Fragment
     */
    @ContributesAndroidInjector(modules = [
        SoundEffectFragmentModule2::class
    ])
    abstract fun bindSoundEffectActivity(): SoundEffectActivity

    @ContributesAndroidInjector(modules = [
        MusicFragmentModule::class
    ])
    abstract fun bindAddMusicActivity(): AddMusicActivity

    @ContributesAndroidInjector(modules = [
        FunctionShareViewModelModule::class
    ])
    @FeatureScope
    abstract fun bindFunctionShareActivity(): FunctionShareActivity
}
