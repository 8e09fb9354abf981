/*
 * Launches an ad deep link through a KsdpComponents instance fetched from ComponentManager and
 * reports progress and outcome to a DownloadListener. handleDeepLink validates its input, logs
 * whether any activity can resolve the link, records the package and derives a link type from the
 * URL scheme. It then hands a KsdpLaunchRequest to routeToKsdp with a listener that maps launch
 * callbacks onto the DownloadListener and the dialog records. The component sits in one static
 * field that, within this class, only isKsdpEnabled refreshes through checkInit, so routing
 * quietly does nothing while that field is null.
 */
package com.kwad.components.core.dpdialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.kwad.components.core.dialog.record.DpDialogRecordManager;
import com.kwad.components.core.dpdialog.helper.DpDialogHelper;
import com.kwad.components.core.offline.compo.ksdp.KsdpComponents;
import com.kwad.components.core.page.InstallPermissionProxyActivity;
import com.kwad.sdk.api.proxy.app.BaseFragmentActivity;
import com.kwad.sdk.components.ComponentManager;
import com.kwad.sdk.core.download.launch.listener.DownloadListener;
import com.kwad.sdk.core.log.KsLogger;
import com.kwad.sdk.core.response.helper.AdTemplateCheckHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ComponentProxyRegistry;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.DeepLinkSchemeService;

import java.util.List;

public final class KsdpWrapper {
    private static KsdpComponents ksdpComponents;

    /**
     * For example, errorType "EXECUTION_ERROR_X" makes isLaunchAppError true, while "OTHER" or
     * null leaves it false.
     */
    public static class KsdpException extends RuntimeException {
        private String launchErrorPrefix = "EXECUTION_ERROR_";
        private boolean launchAppError = false;

        private String errorType;

        public KsdpException(String errorMessage, String errorType) {
            super(errorMessage);
            this.errorType = errorType;
            if (errorType != null && errorType.startsWith(this.launchErrorPrefix)) {
                this.launchAppError = true;
            }
        }

        public String getErrorType() {
            return this.errorType;
        }

        public boolean isLaunchAppError() {
            return this.launchAppError;
        }
    }

    /**
     * When ksdpComponents is null nothing is routed and the listener is never called, so the
     * caller gets neither a success nor a failure callback.
     */
    private static void routeToKsdp(final Context context,
                                    String url,
                                    String packageName,
                                    int deepLinkType,
                                    AdTemplate adTemplate,
                                    KsdpLaunchListener launchListener) {
        final KsdpLaunchRequest ksdpRequest = new KsdpLaunchRequest(adTemplate, url, packageName, deepLinkType);
        ksdpRequest.setLaunchListener(launchListener);
        if (ksdpComponents != null) {
            ksdpComponents.goRoute(context, ksdpRequest);
        }
    }

    public static boolean isKsdpEnabled(AdTemplate adTemplate) {
        // Unsupported ads return false before the component is looked up at all.
        if (!AdTemplateCheckHelper.isKsdpSupported(AdTemplateHelper.getAdInfo(adTemplate))) {
            return false;
        }
        checkInit();
        KsLogger.d("KsdpWrapper", "enableKSDP ksdpComponents is: " + ksdpComponents);
        return ksdpComponents != null && ksdpComponents.isEnabled();
    }

    private static boolean canResolveIntent(Context context, String url, String packageName) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        // The resolved list is only used for a log line in handleDeepLink; an empty list gives
        // false.
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 32);
        KsLogger.w("KsdpWrapper", "checkTargetIntent resolveInfos is: " + resolveInfos.size());
        return !resolveInfos.isEmpty();
    }

    public static void checkInit() {
        ksdpComponents = ComponentManager.get(KsdpComponents.class);
        KsLogger.d("KsdpWrapper", "ksdpComponents is: " + ksdpComponents);
    }

    public static void registerProxies() {
        try {
            // Any Throwable from registering the proxy is logged and swallowed so the caller
            // carries on.
            ComponentProxyRegistry.putComponentProxy(BaseFragmentActivity.RequestInstallPermissionActivity.class,
                    InstallPermissionProxyActivity.class);
        } catch (Throwable e) {
            KsLogger.printStackTraceOnly(e);
        }
    }

    /**
     * Returns 0 for invalid input, 1 once the request is handed to routing and -1 if setup throws;
     * 1 does not mean the app opened, which is reported later through the listener.
     */
    public static int handleDeepLink(Context context, String url,
                                     String packageName,
                                     final DownloadListener downloadListener,
                                     final String recordId,
                                     final AdTemplate adTemplate) {
        // An empty or null url reports prepare-fail code 3, and a null context with a usable url
        // reports 4; with url "" and a null context the result is 3, because the url check comes
        // first.
        if (url == null || url.isEmpty() || context == null) {
            if (downloadListener != null) {
                if (url == null || url.isEmpty()) {
                    downloadListener.onPrepareFail(3);
                } else {
                    downloadListener.onPrepareFail(4);
                }
            }
            return 0;
        }
        try {
            // The resolve check is only logged, so a link with no handling activity still goes on
            // to routing.
            KsLogger.w("KsdpWrapper", "handleDeepLink checkTargetIntent: " + canResolveIntent(context, url, packageName));
            DpDialogHelper.recordPackage(packageName);
            if (downloadListener != null) {
                downloadListener.onPreStart();
            }
            Uri uri = Uri.parse(url);
            DeepLinkSchemeService deepLinkSchemeService = ServiceProvider.get(DeepLinkSchemeService.class);
            // Without a scheme service the link type is -1; a URL with no scheme gives a null
            // scheme, which is passed to the service as is.
            int linkTypeFromSchemeName = deepLinkSchemeService != null ? deepLinkSchemeService.getSchemeType(uri.getScheme()) : -1;
            if (downloadListener != null) {
                downloadListener.onStart();
            }
            routeToKsdp(context, url, packageName, linkTypeFromSchemeName, adTemplate, new KsdpLaunchListener() {

                @Override
                public final void onStartDPCheck() {
                    KsLogger.w("KsdpWrapper", "handleDeepLink KsdpLaunchListener onStartDPCheck ");
                    DownloadListener listener = downloadListener;
                    if (listener != null) {
                        listener.onStartDPCheck();
                    }
                }

                @Override
                public final void onLaunchFail(int errorNo, String errorMessage) {
                    KsLogger.w("KsdpWrapper", "handleDeepLink KsdpLaunchListener onLaunchFail: " + errorNo + ", errorType: " + errorMessage);
                    // Flags the ad template as having failed on this launch path, so adTemplate
                    // must not be null when this callback runs.
                    adTemplate.ksdpHadFail = true;
                    if (downloadListener != null) {
                        // errorMessage becomes the exception's errorType; for example, errorNo 5
                        // gives the message "ksdp_onLaunchFail_5".
                        downloadListener.onError(new KsdpException("ksdp_onLaunchFail_" + errorNo, errorMessage));
                    }
                    DpDialogRecordManager.DpDialogRecord dpDialogRecord = null;
                    // A dialog record is looked up only when a recordId was given, and it is
                    // marked failed and saved before recordFailure runs.
                    if (recordId != null) {
                        dpDialogRecord = DpDialogRecordManager.getRecord(recordId);
                    }
                    if (dpDialogRecord != null) {
                        dpDialogRecord.setLaunchFailed(true);
                        DpDialogRecordManager.saveRecord(dpDialogRecord);
                        dpDialogRecord.recordFailure();
                    }
                }

                @Override
                public final void onDirectLaunch() {
                    KsLogger.w("KsdpWrapper", "handleDeepLink KsdpLaunchListener onDirectLaunch ");
                    DownloadListener listener = downloadListener;
                    if (listener != null) {
                        // Success code 1 marks a direct launch, and code 2 below marks a launch
                        // through the dialog.
                        listener.onSuccess(1);
                    }
                }

                @Override
                public final void onDialogLaunch() {
                    KsLogger.w("KsdpWrapper", "handleDeepLink KsdpLaunchListener onDialogLaunch ");
                    DownloadListener listener = downloadListener;
                    if (listener != null) {
                        listener.onSuccess(2);
                    }
                }
            });
            return 1;
        } catch (Throwable th) {
            // A throwable from any setup step, including the listener's own callbacks, is passed
            // to onError and turns the result into -1.
            if (downloadListener != null) {
                downloadListener.onError(th);
            }
            return -1;
        }
    }
}
