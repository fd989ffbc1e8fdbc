/*
 * Fragment base that injects itself once its activity is created and then gets a fragment-scoped
 * ViewModel through the injected factory; the injected fields and viewModel are unset before
 * onActivityCreated.
 */
package com.jallevo.mediaoperation.dagger.work

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

abstract class WorkBaseFragment<T : ViewModel> : Fragment() {

    @Inject
    lateinit var viewModelFactory: BaseViewModelFactory

    lateinit var viewModel: T

    abstract fun getViewModelClass(): Class<T>

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onActivityCreated(savedInstanceState)
        // With this fragment as the owner, the ViewModel is kept apart from the activity's and is
        // reused across configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(getViewModelClass())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** The fragment's view (androidx fragments have requireView(); support 28 does not). */
    fun requireView(): android.view.View = view
        ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")
}
