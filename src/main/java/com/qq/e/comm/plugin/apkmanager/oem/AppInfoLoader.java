/*
 * Looks up an installed package through the application context's PackageManager and reduces it to
 * a small value object holding the package name, version name and version code. getAppInfo fetches
 * the PackageInfo with no extra flags and passes it to buildAppInfo, which reads the label, icon,
 * source path and system flag from ApplicationInfo as constructor arguments; AppInfo stores only
 * the three version-related values.
 */
package com.qq.e.comm.plugin.apkmanager.oem;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.qq.e.comm.plugin.core.SdkManager;
import com.qq.e.comm.plugin.util.LogUtil;

public class AppInfoLoader {

    private static final String LOG_TAG = "c";

    /**
     * Immutable holder; the label, icon, APK path and system flag given to the constructor are
     * accepted but not kept.
     */
    final static class AppInfo {
        private final String packageName;
        private final String versionName;
        private final int versionCode;

        public AppInfo(String pn, String an, Drawable icon, String apkPath, String verName, int verCode, boolean isSys) {
            packageName = pn;
            versionName = verName;
            versionCode = verCode;
        }

        public String getPackageName() {
            return packageName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

    }


    /**
     * Returns null when the PackageManager is null or the package is not installed
     * (NameNotFoundException is logged and swallowed); other runtime exceptions propagate to the
     * caller.
     */
    public static AppInfo getAppInfo(String packageName) {
        AppInfo appInfo = null;
        try {
            PackageManager pm = SdkManager.getInstance().getAppContext().getPackageManager();
            if (pm != null) {
                PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                appInfo = buildAppInfo(pm, packageInfo);
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.log(LOG_TAG, e.getMessage());
        }
        return appInfo;
    }


    @SuppressWarnings("all")
    private static AppInfo buildAppInfo(PackageManager pm, PackageInfo info) {
        // A null PackageInfo yields null, matching the not-installed result of getAppInfo.
        if (info == null) {
            return null;
        }
        ApplicationInfo ai = info.applicationInfo;
        return new AppInfo(
                info.packageName,
                ai.loadLabel(pm).toString(),
                ai.loadIcon(pm),
                ai.sourceDir,
                info.versionName,
                info.versionCode,
                (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }
}
