package cm.lib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the CM base library's install helper.
 */
public final class UtilsInstall {

    private UtilsInstall() {
    }

    /**
     * Milliseconds since the package's first install, from the package manager.
     */
    public static long getInstalledTime(Context context) {
        try {
            long firstInstall = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            return System.currentTimeMillis() - firstInstall;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
