/*
 * Activity base like WorkBaseActivity that also acts as the fragment injector for its children.
 * Fragments that call AndroidSupportInjection.inject look for a HasSupportFragmentInjector host,
 * so fragments placed here get their fields from dispatchingAndroidInjector, which must be
 * injected before they attach.
 */
package com.jallevo.mediaoperation.dagger.work

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

abstract class WorkModelActivity<T : ViewModel> : AppCompatActivity(), HasSupportFragmentInjector {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so that both injected fields exist when restored fragments
        // ask for injection.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(getViewModelClass())
    }

    /**
     * Returns an [AndroidInjector] of [Fragment]s.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector

    @Inject
    lateinit var viewModelFactory: BaseViewModelFactory

    abstract fun getViewModelClass(): Class<T>

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    lateinit var viewModel: T
}
