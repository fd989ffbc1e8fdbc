/*
 * Wraps a lambda as a lifecycle Observer that forwards every changed value, null included,
 * unchanged.
 */
package androidapp.jallevo.com.workmodel.fragment.function

import android.arch.lifecycle.Observer

internal class ObserverFunctionA(private val function: (t: Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function(t)
    }
}
