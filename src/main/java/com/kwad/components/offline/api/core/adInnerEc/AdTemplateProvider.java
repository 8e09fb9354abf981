package com.kwad.components.offline.api.core.adInnerEc;

import androidx.annotation.Keep;

/**
 * Ad Template provider.
 */
@Keep
public interface AdTemplateProvider {

    /**
     * getLiveStreamId
     *
     * @return streamId
     */
    String getLiveStreamId();

    /**
     * 设置最新直播间streamId
     *
     * @param streamId streamId
     */
    void updateLiveStreamIdStr(String streamId);

    /**
     * 获取author id.
     */
    long getAuthorId();
}
