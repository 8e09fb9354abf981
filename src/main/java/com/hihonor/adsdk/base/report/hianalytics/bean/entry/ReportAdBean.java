/*
 * Mutable holder for three string identifiers of an ad report entry: ad ID, per-request ID and ad
 * unit ID; each stays null until its setter runs.
 */
package com.hihonor.adsdk.base.report.hianalytics.bean.entry;

import androidx.annotation.Keep;

@Keep
public class ReportAdBean {

    /**
     * 广告ID
     */
    private String adId;

    /**
     * 广告请求单个请求id
     */
    private String adRequestId;

    private String adUnitId;

    public String getAdId() {
        return adId;
    }

    public String getAdRequestId() {
        return adRequestId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdRequestId(String adRequestId) {
        this.adRequestId = adRequestId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
