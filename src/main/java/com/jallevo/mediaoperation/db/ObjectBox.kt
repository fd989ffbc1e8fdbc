package com.jallevo.mediaoperation.db

import android.content.Context
import io.objectbox.BoxStore

/**
 * The editor's one ObjectBox store, opened by the Application before anything asks for a box.
 */
object ObjectBox {
    private var store: BoxStore? = null

    @JvmStatic
    @Synchronized
    fun init(context: Context): BoxStore {
        store?.takeUnless { it.isClosed }?.let { return it }
        return MyObjectBox.builder().androidContext(context.applicationContext).build().also { store = it }
    }

    @JvmStatic
    val boxStore: BoxStore
        @Synchronized get() = store ?: throw IllegalStateException("ObjectBox.init(context) not called")
}
