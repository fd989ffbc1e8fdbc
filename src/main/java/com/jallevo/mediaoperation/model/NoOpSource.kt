package com.jallevo.mediaoperation.model

import com.jallevo.mediaoperation.db.MaterialTable
import io.reactivex.ObservableSource
import io.reactivex.Observer

/**
 * 空操作 Source
 */
object NoOpSource : ObservableSource<MaterialTable> {
    /**
     * Emits nothing and never completes, so a stream resumed here never reaches its completion
     * action.
     */
    override fun subscribe(observer: Observer<in MaterialTable>) {
        // no-op
    }
}
