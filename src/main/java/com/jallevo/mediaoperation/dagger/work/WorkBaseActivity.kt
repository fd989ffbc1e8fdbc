/*
 * Activity base that injects itself and then gets its activity-scoped ViewModel, of the class the
 * subclass names, through the injected factory.
 */
package com.jallevo.mediaoperation.dagger.work

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import dagger.android.AndroidInjection
import javax.inject.Inject

abstract class WorkBaseActivity<T : ViewModel> : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: BaseViewModelFactory

    lateinit var viewModel: T

    abstract fun getViewModelClass(): Class<T>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting before super.onCreate sets the factory before any restored fragments run.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(getViewModelClass())
    }
}
