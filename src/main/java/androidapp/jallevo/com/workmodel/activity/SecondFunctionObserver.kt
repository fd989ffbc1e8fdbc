/*
 * Turns a plain one-argument function into a lifecycle Observer, calling it with each new value it
 * receives.
 */
package androidapp.jallevo.com.workmodel.activity

import android.arch.lifecycle.Observer

internal class SecondFunctionObserver internal constructor(private val function: Function1<Any?, Unit>) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
