package com.jallevo.androidapp.utils.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat

/**
 * Storage permission of the editor's material screens.
 */
object PermissionUtils {
    const val REQUEST_WRITE_STORAGE = 0x101

    /** True while the system permission prompt could still be shown by the last check. */
    private var accessPurview = false

    /**
     * True when the app may write external storage. Otherwise it asks the system for the
     * permission when the system can still ask the user (getAccessPurview() then tells so).
     */
    @JvmStatic
    fun checkWriteStorege(activity: Activity): Boolean {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            accessPurview = true
            return true
        }
        val prefs = activity.getSharedPreferences("permission", Context.MODE_PRIVATE)
        val askedBefore = prefs.getBoolean("asked_write_storage", false)
        // Before the first request, and after one denial, the system prompt is still shown; after
        // "never ask again" it is not, and only the settings screen can grant it.
        accessPurview = !askedBefore || ActivityCompat.shouldShowRequestPermissionRationale(
            activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (accessPurview) {
            prefs.edit().putBoolean("asked_write_storage", true).apply()
            ActivityCompat.requestPermissions(activity,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                REQUEST_WRITE_STORAGE)
        }
        return false
    }

    @JvmStatic
    fun getAccessPurview(): Boolean = accessPurview

    /** Opens the app's page in the system settings, where permissions are granted. */
    @JvmStatic
    fun openPermissionUI(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** True when every permission of the result was granted. */
    @JvmStatic
    fun onRequestPermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean {
        return permissions.isNotEmpty() && grantResults.size == permissions.size &&
                grantResults.all { it == PackageManager.PERMISSION_GRANTED }
    }
}
