package unnamed

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/** Facts about installed packages. */
object DeviceUtils {
    // The version code of the package, or 0 when it isn't installed
    fun getVersionCode(context: Context, packageName: String): Long = try {
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(packageName, 0))
    } catch (e: Exception) {
        0L
    }
}
