/*
 * Common factory type injected into activities and fragments to build ViewModels.
 */
package com.jallevo.mediaoperation.dagger.work

import android.arch.lifecycle.ViewModelProvider

abstract class BaseViewModelFactory : ViewModelProvider.Factory
