/*
 * Registers the SoundEffectItemFragment injector under the SoundEffectActivity graph, with no
 * modules or scope of its own.
 */
package androidapp.jallevo.com.workmodel.di

import androidapp.jallevo.com.workmodel.fragment.function.SoundEffectItemFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract  class SoundEffectFragmentModule2{

    @ContributesAndroidInjector
    abstract fun bindSoundEffectItemFragment(): SoundEffectItemFragment

}
