/*
 * Looks up package information through the platform PackageManager. Two helpers scan the installed
 * applications for one of two hard-coded package names, a release name or the same name with a
 * .debug suffix, to report whether it is present and which version it has. Two others read the
 * calling app's own package name and version, and one shows a themed error dialog. Failures come
 * back as default values, the empty string or false, and are not thrown.
 */
package app.resources5;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

public class AppPackageUtil {

    /**
     * Returns the versionName of the first installed app, in list order, whose package matches
     * either name. It returns the empty string when nothing matches or when any exception is
     * thrown during the scan.
     */
    public static String getInstalledVersionName(Context _context) {
        String versionName = "";

        try {
            PackageManager manager = _context.getPackageManager();
            List<ApplicationInfo> packageInfoList = manager.getInstalledApplications(0);
            for (ApplicationInfo applicationInfo : packageInfoList) {
                String packageName = applicationInfo.packageName;
                if (packageName.equals("com.dranotia.print") || packageName.equals("com.dranotia.print.debug")) {
                    PackageInfo info = manager.getPackageInfo(packageName, 0);
                    versionName = info.versionName;
                    break;
                }
            }
        } catch (Exception ex) {
        }

        return versionName;
    }

    /**
     * Gets the calling app's own version by looking up its own package name. If the lookup throws
     * NameNotFoundException, the stack trace is printed and the empty string is returned.
     */
    public static String getPackageVersionName(Context _context) {
        String versionName = "";

        PackageManager manager = _context.getPackageManager();
        String packageName = getPackageName(_context);
        PackageInfo info;

        try {
            info = manager.getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public static boolean isAppInstalled(Context _context) {
        PackageManager packageManager = null;
        boolean found = false;

        // A null context skips the scan and yields false, and so does any exception thrown while
        // listing or comparing.
        if ((_context != null)) {
            try {
                packageManager = _context.getPackageManager();
                List<ApplicationInfo> apps = packageManager.getInstalledApplications(0);
                for (ApplicationInfo app : apps) {
                    if (app != null) {
                        String packageName = app.packageName;
                        if (packageName.equals("com.dranotia.print")
                                || packageName.equals("com.dranotia.print.debug")) {
                            found = true;
                            break;
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }

        return found;
    }

    /**
     * The OK button has no listener, so pressing it only dismisses the dialog.
     */
    public static void showNoBrowserDialog(FragmentActivity _activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_activity, Styles.AppTheme_Dialog);
        builder.setTitle(StringResources.CORE_error_general);
        builder.setMessage(StringResources.no_browser_enabled);
        builder.setPositiveButton(StringResources.CORE_ok, null);
        builder.create().show();
    }

    public static String getPackageName(Context _context) {
        String packageName = _context.getPackageName();

        return packageName;
    }
}
