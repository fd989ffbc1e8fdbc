/*
 * Registers injectors for two music fragments as children of the AddMusicActivity graph. Neither
 * subcomponent installs modules or a scope, so both take only bindings inherited from above.
 */
package androidapp.jallevo.com.workmodel.di

import androidapp.jallevo.com.workmodel.fragment.addmusic.MusicGoplayFragment
import androidapp.jallevo.com.workmodel.fragment.addmusic.MusicLocalFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class MusicFragmentModule {
    /**
     * 添加子fragment
     */
    @ContributesAndroidInjector
    abstract fun bindMusicGoplayFragment(): MusicGoplayFragment

    @ContributesAndroidInjector
    abstract fun bindMusicLocalFragment(): MusicLocalFragment
}
