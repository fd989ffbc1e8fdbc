package com.jallevo.androidapp.utils.utils

/**
 * Runs a block only when both values are present.
 */
object NullableUtils {
    @JvmStatic
    fun <A, B> ifNotNull(a: A?, b: B?, block: (A, B) -> Unit) {
        if (a != null && b != null) block(a, b)
    }

    @JvmStatic
    fun <A, B, R> ifNotNullToResult(a: A?, b: B?, block: (A, B) -> R): R? {
        return if (a != null && b != null) block(a, b) else null
    }
}
