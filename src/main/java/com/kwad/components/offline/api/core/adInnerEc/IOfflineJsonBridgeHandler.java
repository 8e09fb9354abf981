package com.kwad.components.offline.api.core.adInnerEc;

import androidx.annotation.NonNull;

/**
 * 离线化js桥接处理接口
 */
public interface IOfflineJsonBridgeHandler {

    /**
     * The key identifies this handler among the registered handlers and must not be null.
     */
    @NonNull
    String getKey();

    /**
     * 处理 call
     *
     * @param param    param
     * @param function function
     */
    void handleJsCall(String param, @NonNull IOfflineJsonCallbackFunction function);


    /**
     * 销毁
     */
    void onDestroy();
}
