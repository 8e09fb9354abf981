/*
 * Contract for a live page shown inside a fragment. It receives live-state change notices and
 * fragment presenter create, bind and unbind events, and it exposes live room info as JSON, reward
 * updates and an AdTemplateProvider. It also reports successive stages of starting the page and
 * loads TK content through bindTK, which reports back through the given LiveTKLoadInterface.
 */
package com.kwad.components.offline.api.core.adInnerEc.fullAdLive;

import androidx.annotation.Keep;

import com.kwad.components.offline.api.core.adInnerEc.AdTemplateProvider;
import com.kwad.components.offline.api.core.page.OfflineFragmentPageVisibleHelper;

import org.json.JSONObject;

@Keep
public interface ILivePage {

    /**
     * 通知直播切换状态
     *
     * @param change 通知直播状态变更
     */
    void onLiveLifeCycleChange(String change);

    /**
     * onFragmentPresenterCreate
     */
    void onFragmentPresenterCreate();

    /**
     * onFragmentPresenterBind
     */
    void onFragmentPresenterBind();

    /**
     * onFragmentPresenterUnbind
     */
    void onFragmentPresenterUnbind();

    /**
     * 获取页面可见状态帮助
     *
     * @return OfflineFragmentPageVisibleHelper
     */
    OfflineFragmentPageVisibleHelper getFragmentPageVisibleHelper();

    /**
     * 返回直播间信息
     *
     * @return 直播间信息
     */
    JSONObject getLiveInfoJson();

    /**
     * 更新直播间reward
     *
     * @param rewardData rewardData
     */
    void onUpdateLiveDetailReward(JSONObject rewardData);

    /**
     * getAdTemplateProvider
     *
     * @return AdTemplateProvider
     */
    AdTemplateProvider getAdTemplateProvider();

    /**
     * 在视图创建时上报
     */
    void reportStartLivePageOnViewCreate();

    /**
     * 在Fragment创建
     */
    void reportStartLivePageOnCreate();

    /**
     * 开始加载TK
     */
    void reportStartLivePageLoadTK();

    /**
     * 进入直播间
     */
    void reportEnterLivePageSuccess();

    /**
     * 启动TK失败
     */
    void onLiveLaunchFail();

    /**
     * 加载TK
     *
     * @param loadInterface 加载回调
     */
    void bindTK(LiveTKLoadInterface loadInterface);
}
