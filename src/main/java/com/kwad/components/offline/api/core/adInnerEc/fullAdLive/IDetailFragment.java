package com.kwad.components.offline.api.core.adInnerEc.fullAdLive;

import androidx.annotation.Keep;

import com.kwad.sdk.api.core.fragment.KsFragment;

/**
 * 直播详情接口
 */
@Keep
public interface IDetailFragment {

    /**
     * 获取 Fragment
     *
     * @return 返回 KsFragment 对象
     */
    KsFragment asKsFragment();

    /**
     * 物理返回键
     *
     * @return 是否消费返回事件: true 消费
     */
    boolean onBackPressed();
}
