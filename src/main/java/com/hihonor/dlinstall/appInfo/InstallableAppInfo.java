/*
 * Serializable result of asking for installable content, carrying either an app description or an
 * error code and message. The no-argument constructor leaves errorCode at -1 with no message, and
 * the two-argument constructor fills only the error fields and leaves appInfo null. Setters can
 * change any field afterwards, and toString joins all three, printing "null" when no app is set.
 */
package com.hihonor.dlinstall.appInfo;

import androidx.annotation.NonNull;

import com.hihonor.dlinstall.clone.AppInfo;

import java.io.Serializable;

/**
 * 闪传可安装内容信息
 */
public class InstallableAppInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 5510308748340311918L;

    /**
     * Defaults to -1 whenever an instance is built without an explicit code.
     */
    private int errorCode = -1;

    private String errorMessage;

    private AppInfo appInfo;

    public InstallableAppInfo() {
    }

    public InstallableAppInfo(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * 获取安装的app信息
     *
     * @return 安装的app信息
     */
    public AppInfo getAppInfo() {
        return appInfo;
    }

    /**
     * 获取错误码
     *
     * @return 错误码
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * 获取错误信息
     *
     * @return 错误信息
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * 设置app信息
     *
     * @param appInfo 安装的app的信息
     */
    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    /**
     * 设置错误码
     *
     * @param errorCode 错误码
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * 设置错误信息
     *
     * @param errorMessage 错误信息
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @NonNull
    @Override
    public String toString() {
        return "errorCode:" + errorCode + ",errorMessage:" + errorMessage + ",appInfo:" + (appInfo != null ? appInfo.toString() : "null");
    }
}
