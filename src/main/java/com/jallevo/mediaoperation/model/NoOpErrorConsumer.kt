/*
 * Error consumer that ignores every stream error passed to it.
 */
package com.jallevo.mediaoperation.model

import io.reactivex.functions.Consumer

/**
 * 空操作 ErrorConsumer
 */
object NoOpErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // no-op
    }

}
