package com.jallevo.mediaoperation.model

import com.jallevo.mediaoperation.db.MaterialTable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

/**
 * 空操作 Source
 */
object NoOpSource : ObservableSource<MaterialTable> {
    /**
     * Emits nothing and completes at once, so a stream resumed here still reaches its completion
     * action.
     */
    override fun subscribe(observer: Observer<in MaterialTable>) {
        observer.onSubscribe(Disposables.disposed())
        observer.onComplete()
    }
}
