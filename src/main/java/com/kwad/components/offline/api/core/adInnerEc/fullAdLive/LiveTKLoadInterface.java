package com.kwad.components.offline.api.core.adInnerEc.fullAdLive;

import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.MainThread;

import com.kwad.components.offline.api.core.adInnerEc.IOfflineJsonBridgeHandler;

import java.util.List;

/**
 * 加载直播间TK回调
 */
@Keep
public interface LiveTKLoadInterface {

    /**
     * 获取TK 区域
     *
     * @return 返回 FrameLayout
     */
    FrameLayout getTKContainer();

    /**
     * TK 区域创建
     */
    void onITKViewCreate();

    /**
     * TK初始化成功
     */
    @MainThread
    void onTkLoadSuccess();

    /**
     * TK 初始化失败
     *
     * @param error 错误信息
     */
    void onTkLoadFailed(String error);

    /**
     * 设置处理器
     *
     * @return 返回 List<IOfflineJsonBridgeHandler> 对象
     */
    List<IOfflineJsonBridgeHandler> onRegisterHandles();

    /**
     * onCloseTKDialogClick
     */
    void onCloseTKDialogClick();
}
