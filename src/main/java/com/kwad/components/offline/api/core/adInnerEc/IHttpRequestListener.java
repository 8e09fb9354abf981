package com.kwad.components.offline.api.core.adInnerEc;

import androidx.annotation.WorkerThread;

/**
 * Callbacks for one HTTP request. Every method is annotated to run on a worker thread, so UI work
 * must be posted elsewhere.
 */
public interface IHttpRequestListener {
    /**
     * 当开始请求
     */
    @WorkerThread
    void onStartRequest();

    /**
     * 当请求成功
     *
     * @param responseData 响应数据
     */
    @WorkerThread
    void onSuccess(final String responseData);

    /**
     * 当请求错误
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    @WorkerThread
    void onError(final int errorCode, final String errorMsg);
}
