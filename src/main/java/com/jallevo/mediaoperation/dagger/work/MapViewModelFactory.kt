/*
 * Builds ViewModels from a Dagger-supplied map of ViewModel classes to providers, with one factory
 * instance per feature scope.
 */
package com.jallevo.mediaoperation.dagger.work

import android.arch.lifecycle.ViewModel
import app.di.annotations.FeatureScope
import javax.inject.Inject
import javax.inject.Provider

@FeatureScope
class MapViewModelFactory @Inject constructor(private val providers: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) : BaseViewModelFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(c: Class<T>): T {
        // exact match first, otherwise the first registered class the requested one is assignable from
        val provider: Provider<ViewModel> = providers[c]
            ?: providers.entries.find { c.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("unknown model " + c)
        // Any exception from the provider is wrapped in a RuntimeException, and the cast to T is
        // unchecked, so the type is not verified here.
        try {
            return provider.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
