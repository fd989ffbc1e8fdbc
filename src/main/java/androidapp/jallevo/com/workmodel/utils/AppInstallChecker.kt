package androidapp.jallevo.com.workmodel.utils

import android.content.Context
import android.content.pm.PackageManager

/**
 * Tells whether an app is installed on the device.
 */
class AppInstallChecker(private val context: Context) {

    fun isInstall(packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
