package com.jallevo.permissionutils

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat

/**
 * Runtime permission request:
 * `PermissionRequest.with(activity).permission(a, b).onGranted { }.onDenied { denied -> }.request()`.
 *
 * When every permission is already granted, onGranted runs at once with the whole list. Otherwise
 * the missing ones are asked for through a headless fragment added to the activity, which gets the
 * system's answer in its onRequestPermissionsResult: onGranted (all permissions) when everything
 * was granted, else onDenied with the permissions still refused.
 */
object PermissionRequest {
    /** Request code of the headless fragment's request (fragments may use only the low 16 bits). */
    const val REQUEST_CODE = 0x5051
    private const val FRAGMENT_TAG = "com.jallevo.permissionutils.PermissionRequest"

    fun with(activity: Activity): Request = Request(activity)

    class Request internal constructor(private val activity: Activity) {
        private var permissions: List<String> = emptyList()
        private var granted: ((List<String>) -> Unit)? = null
        private var denied: ((List<String>) -> Unit)? = null

        fun permission(vararg permissions: String): Request {
            this.permissions = permissions.toList()
            return this
        }

        fun onGranted(action: (List<String>) -> Unit): Request {
            granted = action
            return this
        }

        fun onDenied(action: (List<String>) -> Unit): Request {
            denied = action
            return this
        }

        fun request() {
            val missing = permissions.filter {
                ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
            }
            if (missing.isEmpty()) {
                granted?.invoke(permissions)
                return
            }
            if (activity is FragmentActivity) {
                val fragment = SupportRequestFragment()
                fragment.request = this
                fragment.missing = missing.toTypedArray()
                activity.supportFragmentManager.beginTransaction()
                    .add(fragment, FRAGMENT_TAG)
                    .commitNowAllowingStateLoss()
            } else {
                val fragment = PlatformRequestFragment()
                fragment.request = this
                fragment.missing = missing.toTypedArray()
                @Suppress("DEPRECATION")
                activity.fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss()
            }
        }

        internal fun onResult(permissions: Array<out String>, grantResults: IntArray) {
            val refused = permissions.filterIndexed { i, _ ->
                i >= grantResults.size || grantResults[i] != PackageManager.PERMISSION_GRANTED
            }
            if (refused.isEmpty() && permissions.isNotEmpty()) {
                granted?.invoke(this.permissions)
            } else {
                denied?.invoke(if (refused.isEmpty()) this.permissions else refused)
            }
        }
    }

    /** Asks for the missing permissions once attached and removes itself after the answer. */
    class SupportRequestFragment : android.support.v4.app.Fragment() {
        internal var request: Request? = null
        internal var missing: Array<String> = emptyArray()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (request == null) {
                // Re-created after a process restart: the callbacks are gone.
                fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
                return
            }
            requestPermissions(missing, REQUEST_CODE)
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
            val r = request
            request = null
            r?.onResult(permissions, grantResults)
        }
    }

    /** The same for activities that are not support FragmentActivities. */
    @Suppress("DEPRECATION")
    class PlatformRequestFragment : android.app.Fragment() {
        internal var request: Request? = null
        internal var missing: Array<String> = emptyArray()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (request == null) {
                fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
                return
            }
            requestPermissions(missing, REQUEST_CODE)
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
            val r = request
            request = null
            r?.onResult(permissions, grantResults)
        }
    }
}
