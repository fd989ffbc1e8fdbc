/*
 * Registers injectors for the video and photo list fragments as children of the
 * AddMaterialActivity graph. That graph installs no ViewModel module, so these fragments see only
 * bindings inherited from above.
 */
package androidapp.jallevo.com.workmodel.di

import androidapp.jallevo.com.workmodel.fragment.listvideo.PhotoListFragment
import androidapp.jallevo.com.workmodel.fragment.listvideo.VideoListFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ListFragmentInjectorModule {
    @ContributesAndroidInjector()
    abstract fun bindVideoListFragment(): VideoListFragment

    @ContributesAndroidInjector
    abstract fun bindPhotoListFragment(): PhotoListFragment
}
