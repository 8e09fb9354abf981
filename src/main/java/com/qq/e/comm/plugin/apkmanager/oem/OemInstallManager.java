/*
 * Lets an APK be installed on OPPO and vivo devices by launching a vendor file-manager or
 * installer activity chosen from a JSON rule set. The singleton builds that rule set once, from
 * the "fmicfg" setting or an embedded Base64 default, and only when the "fmiebl" setting is 1.
 * copyToInstallDir places the APK in a sibling folder named "安装" plus the app name; installApk
 * must run after it, because it refuses to launch unless that folder and file exist.
 * tryLaunchIntents walks the vendor's entries, checking the SDK range ("aar") and component
 * versions ("dr") before trying each intent in "itnt"; install() passes no path and so only probes
 * whether some intent resolves.
 */
package com.qq.e.comm.plugin.apkmanager.oem;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.qq.e.comm.plugin.core.SdkManager;
import com.qq.e.comm.plugin.report.EventReporter;
import com.qq.e.comm.plugin.report.ReportParams;
import com.qq.e.comm.plugin.text.CharsetConstants;
import com.qq.e.comm.plugin.util.DeviceUtil;
import com.qq.e.comm.plugin.util.FileUtil;
import com.qq.e.comm.plugin.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据配置，通过Intent打开OPPO、vivo的系统组件进行本地安装。
 */
public class OemInstallManager {
    public static final String LOG_TAG = "a";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile OemInstallManager instance;

    /**
     * Fixed at construction; when false the config is never parsed and both installApk and install
     * return false immediately.
     */
    private final boolean enabled;
    private final Context context;
    /**
     * Stays null when disabled or when parsing fails; tryLaunchIntents then returns false.
     */
    private JSONObject config = null;

    private OemInstallManager(Context context) {
        // Holding the application context keeps the singleton from retaining whatever Activity was
        // passed in.
        this.context = context.getApplicationContext();
        enabled = SdkManager.getInstance().getSettings().getInteger("fmiebl", 1) == 1;
        if (enabled) {
            String configJsonStr = SdkManager.getInstance().getSettings().getString("fmicfg", "");
            // An empty or missing setting falls back to the built-in default rule set.
            if (TextUtils.isEmpty(configJsonStr)) {
                byte[] data = Base64.decode(
                        "ewogICJvcHBvIjogWwogICAgewogICAgICAiaXRudCI6IFsKICAgICAgICB7CiAgICAgICAgICAiYWN0IjogIm9wcG8uaW50ZW50LmFjdGlvbi5PUEVOX0ZJTEVNQU5BR0VSIiwKICAgICAgICAgICJwZWsiOiAiQ3VycmVudERpciIsCiAgICAgICAgICAiZXh0IjogewogICAgICAgICAgICAiQ3VycmVudE1vZGUiOiAxLAogICAgICAgICAgICAiZmlyc3RfcG9zaXRpb24iOiAxLAogICAgICAgICAgICAiY29tLmlxb28uc2VjdXJlIjogdHJ1ZQogICAgICAgICAgfQogICAgICAgIH0sCiAgICAgICAgewogICAgICAgICAgImFjdCI6ICJvcHBvLmZpbGVtYW5hZ2VyLmludGVudC5hY3Rpb24uQlJPV1NFUl9GSUxFIiwKICAgICAgICAgICJwZWsiOiAiQ3VycmVudERpciIsCiAgICAgICAgICAiZXh0IjogewogICAgICAgICAgICAiQ3VycmVudE1vZGUiOiAxCiAgICAgICAgICB9CiAgICAgICAgfQogICAgICBdLAogICAgICAiZHIiOiBbCiAgICAgICAgewogICAgICAgICAgInBuIjogImNvbS5vcHBvLmZpbGVtYW5hZ2VyLGNvbS5jb2xvcm9zLmZpbGVtYW5hZ2VyIiwKICAgICAgICAgICJ2YSI6IFsKICAgICAgICAgICAgIjMxMF8zLjEuMCIsCiAgICAgICAgICAgICIzNDAwXzMuNC4wIiwKICAgICAgICAgICAgIjM2MDFfMy42LjEiLAogICAgICAgICAgICAiMzMwXzMuMy4wIiwKICAgICAgICAgICAgIjM2MDZfMy42LjYiLAogICAgICAgICAgICAiMzYwNV8zLjYuNSIKICAgICAgICAgIF0KICAgICAgICB9LAogICAgICAgIHsKICAgICAgICAgICJwbiI6ICJjb20uYW5kcm9pZC5wYWNrYWdlaW5zdGFsbGVyIiwKICAgICAgICAgICJ2YSI6IFsKICAgICAgICAgICAgIjE0MF8zLjAuMjI2OCIsCiAgICAgICAgICAgICIxNDBfMy4wLjIzNjgiCiAgICAgICAgICBdCiAgICAgICAgfQogICAgICBdCiAgICB9LAogICAgewogICAgICAiaXRudCI6IFsKICAgICAgICB7CiAgICAgICAgICAiYWN0IjogIm9wcG8uaW50ZW50LmFjdGlvbi5PUEVOX0ZJTEVNQU5BR0VSIiwKICAgICAgICAgICJwZWsiOiAiQ3VycmVudERpciIsCiAgICAgICAgICAiZXh0IjogewogICAgICAgICAgICAiQ3VycmVudE1vZGUiOiAxLAogICAgICAgICAgICAiZmlyc3RfcG9zaXRpb24iOiAxLAogICAgICAgICAgICAiY29tLmlxb28uc2VjdXJlIjogdHJ1ZQogICAgICAgICAgfQogICAgICAgIH0KICAgICAgXSwKICAgICAgImFhciI6WyIxNS0yNCJdLAogICAgICAiZHIiOiBbCiAgICAgICAgewogICAgICAgICAgInBuIjoiY29tLm9wcG8uZmlsZW1hbmFnZXIsY29tLmNvbG9yb3MuZmlsZW1hbmFnZXIiLAogICAgICAgICAgImF2ciI6IFsiNzAwMjAxNi04MDEwMDAwIl0sCiAgICAgICAgICAidmEiOltdCiAgICAgICAgfQogICAgICBdCiAgICB9CiAgXSwKICAidml2byI6IFt7CiAgICAgICJpdG50IjogWwogICAgICAgIHsKICAgICAgICAgICJhY3QiOiAiY29tLmFuZHJvaWQuZmlsZW1hbmFnZXIuRklMRV9PUEVOIiwKICAgICAgICAgICJwZWsiOiAiQ3VycmVudERpciIsCiAgICAgICAgICAiZXh0IjogewogICAgICAgICAgICAiRmlsZVBhdGhUb0JlT3BlbkFmdGVyU2NhbiI6ICJ7ZmlsZVBhdGh9IiwKICAgICAgICAgICAgIk9wZW5QYXJlbnRBbmRMb2NhdGlvbkRlc3RGaWxlIjogdHJ1ZSwKICAgICAgICAgICAgImNvbS5pcW9vLnNlY3VyZSI6IHRydWUKICAgICAgICAgIH0sCiAgICAgICAgICAiZmxncyI6MjY4NDM1NDU2CiAgICAgICAgfSwKICAgICAgICB7CiAgICAgICAgICAiYWN0IjogImNvbS5hbmRyb2lkLmZpbGVtYW5hZ2VyLk9QRU5fRk9MREVSIiwKICAgICAgICAgICJwZWsiOiAiQ3VycmVudERpciIsCiAgICAgICAgICAiZXh0IjogewogICAgICAgICAgICAiY29tLmFuZHJvaWQuZmlsZW1hbmFnZXIuT1BFTl9GT0xERVIiOiAie2ZpbGVQYXRofSIsCiAgICAgICAgICAgICJjb20uaXFvby5zZWN1cmUiOiB0cnVlCiAgICAgICAgICB9LAogICAgICAgICAgImZsZ3MiOjI2ODQzNTQ1NgogICAgICAgIH0KICAgICAgXSwKICAgICAgImRyIjogWwogICAgICAgICAgewogICAgICAgICAgICAicG4iOiAiY29tLmFuZHJvaWQuZmlsZW1hbmFnZXIiLAogICAgICAgICAgICAidmEiOiBbCiAgICAgICAgICAgICAgIjIyXzMuMCIsCiAgICAgICAgICAgICAgIjIzXzMuMCIsCiAgICAgICAgICAgICAgIjIzXzIuNSIsCiAgICAgICAgICAgICAgIjI1XzMuMiIsCiAgICAgICAgICAgICAgIjI1XzMuMSIsCiAgICAgICAgICAgICAgIjQwMzBfNC4wLjMuMCIsCiAgICAgICAgICAgICAgIjUxNDBfNS4xLjQuMCIsCiAgICAgICAgICAgICAgIjUzMDFfNS4zLjAuMSIsCiAgICAgICAgICAgICAgIjUyMTFfNS4yLjEuMSIsCiAgICAgICAgICAgICAgIjU1MTJfNS41LjEuMiIsCiAgICAgICAgICAgICAgIjU0MDFfNS40LjAuMSIsCiAgICAgICAgICAgICAgIjUyMDVfNS4yLjAuNSIsCiAgICAgICAgICAgICAgIjUyMDNfNS4yLjAuMyIsCiAgICAgICAgICAgICAgIjUzMDJfNS4zLjAuMiIsCiAgICAgICAgICAgICAgIjUzMTJfNS4zLjEuMiIsCiAgICAgICAgICAgICAgIjUxMDJfNS4xLjAuMiIsCiAgICAgICAgICAgICAgIjUyMDRfNS4yLjAuNCIsCiAgICAgICAgICAgICAgIjUzMTRfNS4zLjEuNCIsCiAgICAgICAgICAgICAgIjUzMTNfNS4zLjEuMyIsCiAgICAgICAgICAgICAgIjUwMDVfNS4wLjAuNSIsCiAgICAgICAgICAgICAgIjUxMTJfNS4xLjEuMiIsCiAgICAgICAgICAgICAgIjU0MDBfNS40LjAuMCIsCiAgICAgICAgICAgICAgIjUwMDJfNS4wLjAuMiIsCiAgICAgICAgICAgICAgIjUxMzBfNS4xLjMuMCIsCiAgICAgICAgICAgICAgIjQyMTBfNC4yLjEuMCIsCiAgICAgICAgICAgICAgIjUxMTFfNS4xLjEuMSIsCiAgICAgICAgICAgICAgIjUzMTFfNS4zLjEuMSIsCiAgICAgICAgICAgICAgIjQyMDBfNC4yLjAuMCIKICAgICAgICAgICAgXSwKICAgICAgICAgICAgInZlcnNpb25fYmxvY2siOiBbXQogICAgICAgICAgfSwKICAgICAgICAgIHsKICAgICAgICAgICAgInBuIjogImNvbS5hbmRyb2lkLnBhY2thZ2VpbnN0YWxsZXIiLAogICAgICAgICAgICAidmEiOiBbCiAgICAgICAgICAgICAgIjVfMi41LjQuMiIsCiAgICAgICAgICAgICAgIjVfMi41LjQuMyIsCiAgICAgICAgICAgICAgIjVfMy4wLjYuMSIsCiAgICAgICAgICAgICAgIjVfMy4wLjYuMiIsCiAgICAgICAgICAgICAgIjVfMy4wLjguMSIsCiAgICAgICAgICAgICAgIjVfMy4wLjguMCIsCiAgICAgICAgICAgICAgIjVfMy4wLjcuMCIsCiAgICAgICAgICAgICAgIjVfMy4wLjkuMCIsCiAgICAgICAgICAgICAgIjVfNC4wLjcuMCIsCiAgICAgICAgICAgICAgIjVfNC4wLjYuMCIsCiAgICAgICAgICAgICAgIjVfNC4wLjEwLjAiLAogICAgICAgICAgICAgICI1XzUuMC41LjAiLAogICAgICAgICAgICAgICI1XzQuMC41LjMiLAogICAgICAgICAgICAgICI1XzMuMC43LjEiLAogICAgICAgICAgICAgICI1XzQuMC41LjUiLAogICAgICAgICAgICAgICI1XzUuMC42LjEiLAogICAgICAgICAgICAgICI1XzUuMC42LjIiLAogICAgICAgICAgICAgICIyOF81LjAuNi41IiwKICAgICAgICAgICAgICAiMjdfNC4wLjEwLjMiLAogICAgICAgICAgICAgICIyNl80LjAuMTAuMyIsCiAgICAgICAgICAgICAgIjUwNjdfNS4wLjYuNyIsCiAgICAgICAgICAgICAgIjUwNjZfNS4wLjYuNiIsCiAgICAgICAgICAgICAgIjUwNjhfNS4wLjYuOCIsCiAgICAgICAgICAgICAgIjVfMi41LjQuMCIsCiAgICAgICAgICAgICAgIjI3XzQuMC4xMC40IiwKICAgICAgICAgICAgICAiNV8zLjAuNi4wIiwKICAgICAgICAgICAgICAiNV8yLjUuMy4wIiwKICAgICAgICAgICAgICAiNV80LjAuNS40IiwKICAgICAgICAgICAgICAiNV8zLjAuMy4zIiwKICAgICAgICAgICAgICAiNV8zLjAuMi43IiwKICAgICAgICAgICAgICAiNV8zLjAuNS4wIiwKICAgICAgICAgICAgICAiNV80LjAuNS4wIgogICAgICAgICAgICBdCiAgICAgICAgICB9CiAgICAgICAgXQogICAgfQogIF0KfQ=="
                        ,
                        Base64.DEFAULT
                );
                if (data != null) {
                    configJsonStr = new String(data, CharsetConstants.DEFAULT_CHARSET);
                }
            }
            // A parse failure leaves config null; logError discards the message, so the failure is
            // silent.
            try {
                config = new JSONObject(configJsonStr);
            } catch (JSONException e) {
                logError(e.getMessage());
            }
        }
    }

    /**
     * Only the first call's context is used; later calls ignore their argument.
     */
    public static OemInstallManager getInstance(Context context) {
        if (instance == null) {
            synchronized (OemInstallManager.class) {
                if (instance == null) {
                    instance = new OemInstallManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Example: sourceApkFile /d/x.apk with appName "Foo" expects /d/安装Foo/Foo.apk; if either is
     * missing nothing is launched and false is returned. A non-empty path makes tryStartIntent
     * actually start the activity.
     */
    public boolean installApk(File sourceApkFile, String appName) {
        if (!enabled || sourceApkFile == null || TextUtils.isEmpty(appName)) {
            return false;
        }
        File installDir = new File(sourceApkFile.getParentFile(), "安装" + appName);
        File apkFile = new File(installDir.getAbsolutePath(), appName + ".apk");
        return installDir.exists() && apkFile.exists() && tryLaunchIntents(config, installDir.getAbsolutePath());
    }

    /**
     * With a null path tryStartIntent only checks whether an intent resolves, so this reports
     * availability without launching anything.
     */
    public boolean install() {
        if (!enabled) {
            return false;
        }
        return tryLaunchIntents(config, null);
    }

    /**
     * Entries for the vendor are tried in order. Any entry missing "dr" or "itnt" ends the whole
     * search with false; an entry failing a version check, or whose intents all fail, moves on to
     * the next entry.
     */
    private boolean tryLaunchIntents(JSONObject config, String filePath) {
        // Returns false when the config was never loaded.
        if (config == null) {
            logError("未能获取配置");
            return false;
        }
        // Only OPPO or vivo devices get a vendor key; any other device returns false below.
        String vendor = null;
        if (DeviceUtil.isOppo()) {
            vendor = "oppo";
        } else if (DeviceUtil.isVivo()) {
            vendor = "vivo";
        }
        JSONArray configs = vendor == null ? null : config.optJSONArray(vendor);
        if (configs == null || configs.length() == 0) {
            logError("未能获取该机型配置");
            return false;
        }
        try {
            // A non-object entry makes getJSONObject throw; the catch below logs it and the method
            // returns false without trying later entries.
            for (int i = 0, c = configs.length(); i < c; i++) {
                JSONArray drConfigs = configs.getJSONObject(i).optJSONArray("dr");
                if (drConfigs == null || drConfigs.length() == 0) {
                    logError("未能获取系统组件配置");
                    return false;
                }
                // The "dr" presence check runs before the version checks, so a malformed entry
                // stops the search even on an unsupported SDK.
                if (!isSystemVersionSupported(configs.getJSONObject(i))) {
                    logError("不支持的系统版本");
                    continue;
                }
                if (!isComponentVersionSupported(drConfigs)) {
                    logError("不支持的系统组件版本");
                    continue;
                }
                JSONArray intentConfigs = configs.getJSONObject(i).optJSONArray("itnt");
                if (intentConfigs == null || intentConfigs.length() == 0) {
                    logError("未能获取intent配置");
                    return false;
                }
                // The first intent that tryStartIntent accepts ends the search with true; if all
                // fail, the next entry is tried.
                for (int j = 0, len = intentConfigs.length(); j < len; j++) {
                    if (tryStartIntent(intentConfigs.optJSONObject(j), filePath)) {
                        return true;
                    }
                }

            }
        } catch (Exception e) {
            LogUtil.log(LOG_TAG, e.getMessage());
        }
        return false;
    }

    /**
     * Copies sourceFile into the install folder that installApk later checks; a null sourceFile
     * throws at getParent. The mkdirs result is not checked, so a failure there surfaces as a
     * write exception that is only logged.
     */
    public void copyToInstallDir(File sourceFile, String appName) {
        long startTime = System.currentTimeMillis();
        File installDir = new File(sourceFile.getParent(), "安装" + appName);
        if (!installDir.exists()) {
            installDir.mkdirs();
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(sourceFile);
            FileUtil.writeToFile(
                    fis,
                    new File(installDir.getAbsolutePath(), appName + ".apk")
            );
        } catch (Exception e) {
            LogUtil.log(LOG_TAG, e.getMessage());
        } finally {
            // The input stream is closed even when the copy fails; close errors are ignored.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {

                }
            }
        }
        LogUtil.log(LOG_TAG, "createInstallDir cost : " + (System.currentTimeMillis() - startTime));
    }

    @SuppressWarnings("all")
    private boolean isSystemVersionSupported(JSONObject config) {
        // A missing "aar" array accepts every SDK level; otherwise the current level must fall
        // inside one of its ranges.
        int sdkInt = Build.VERSION.SDK_INT;
        JSONArray versions = config.optJSONArray("aar");
        return versions == null ? true : isSdkInRange(versions, sdkInt);
    }

    /**
     * Every non-null entry must match for true; null entries are skipped and an empty array
     * returns true. Within an entry, "pn" lists comma-separated packages, and the entry matches if
     * any installed one passes its version rule.
     */
    private boolean isComponentVersionSupported(JSONArray arr) {
        for (int i = 0, c = arr.length(); i < c; i++) {
            JSONObject verInfo = arr.optJSONObject(i);
            if (verInfo == null) {
                continue;
            }
            String pns = verInfo.optString("pn");
            if (pns == null) {
                return false;
            }
            String[] pnArr = pns.split(",");
            boolean match = false;
            //根据packagename列表来获取版本信息
            for (String pn : pnArr) {
                AppInfoLoader.AppInfo appInfo = AppInfoLoader.getAppInfo(pn);
                if (appInfo != null) {
                    String verName = appInfo.getVersionName();
                    // Builds the "code_name" key compared against "va"; versionCode 12 with
                    // versionName "1.2" gives "12_1.2".
                    String versionCode = appInfo.getVersionCode() + "_" + verName;
                    // Reporting happens for every installed package found, whether or not its
                    // version matches.
                    reportPackage(appInfo);
                    LogUtil.log(LOG_TAG, "当前手机系统组件 : " + pn + " -> " + versionCode);
                    JSONArray avr = verInfo.optJSONArray("avr");
                    JSONArray va = verInfo.optJSONArray("va");
                    // "avr" takes precedence: when present, the numeric version code is
                    // range-checked and "va" is ignored. With neither array, match stays false.
                    if (avr != null) {
                        match = isSdkInRange(avr, appInfo.getVersionCode());
                    } else if (va != null) {
                        match = containsVersion(va, versionCode);
                    }
                }
                if (match) {
                    break;
                }
            }
            if (!match) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否在指定范围内
     *
     * @param versions 版本号范围
     * @param curSdk   当前版本号
     */
    private boolean isSdkInRange(JSONArray versions, int curSdk) {
        try {
            for (int i = 0, c = versions.length(); i < c; i++) {
                String sdkStr = versions.optString(i);
                if (!TextUtils.isEmpty(sdkStr)) {
                    String[] sdks = sdkStr.split("-");
                    if (sdks.length == 2) {
                        int sdkMin = Integer.parseInt(sdks[0]);
                        int sdkMax = Integer.parseInt(sdks[1]);

                        if (curSdk >= sdkMin && curSdk <= sdkMax) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.log(LOG_TAG, e.getMessage());
        }
        return false;
    }

    /**
     * config中是否包含verionCode
     */
    private boolean containsVersion(JSONArray config, String versionCode) {
        if (config != null) {
            for (int i = 0, c = config.length(); i < c; i++) {
                if (versionCode.equalsIgnoreCase(config.optString(i).trim())) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * 尝试打开安装文件浏览器进行本地安装
     */
    private boolean tryStartIntent(JSONObject param, String filePath) {
        // A null intent from IntentBuilder means false. An empty path only checks resolvability;
        // otherwise the activity is started, and any Throwable, such as a missing activity, yields
        // false so the caller tries the next intent.
        if (param == null || context == null) {
            return false;
        }
        Intent intent = (new IntentBuilder(filePath, param)).build();
        if (intent != null) {
            try {
                if (TextUtils.isEmpty(filePath)) {
                    //需要进行检查
                    return intent.resolveActivity(context.getPackageManager()) == null ? false : true;
                } else {
                    context.startActivity(intent);
                }
                return true;
            } catch (Throwable e) {
            }
        }
        return false;
    }


    /**
     * Package names already reported in this process, so each package is reported at most once.
     */
    private static final List<String> reportedPackages = new ArrayList<String>();

    private static void reportPackage(AppInfoLoader.AppInfo appInfo) {
        if (appInfo != null && !TextUtils.isEmpty(appInfo.getPackageName()) && !reportedPackages.contains(appInfo.getPackageName())) {
            ReportParams params = new ReportParams();
            params.put("pkgName", appInfo.getPackageName());
            params.put("versionCode", appInfo.getVersionCode());
            params.put("versionName", appInfo.getVersionName());
            // Sent once per package; the name is recorded only after the report call returns.
            EventReporter.report(9120020, null, 0, params);
            reportedPackages.add(appInfo.getPackageName());
        }
    }

    /**
     * Messages passed here are discarded.
     */
    private void logError(String msg) {
        // 错误信息不做处理
    }
}
