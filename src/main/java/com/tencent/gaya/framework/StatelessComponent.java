/*
 * Base class for components that record the current SDKContext and Android Context on creation and
 * on context change, exposing onCreated and an SDKContext-typed onBizContextChange as hooks.
 */
package com.tencent.gaya.framework;

import android.content.Context;

import com.tencent.gaya.foundation.internal.db;

public abstract class StatelessComponent extends db {

    public SDKContext mSDKContext;
    protected Context mContext;

    @Override
    public final void onBizContextChange(BizContext bizContext) {
        super.onBizContextChange(bizContext);
        if (bizContext instanceof SDKContext) {
            mSDKContext = ((SDKContext) bizContext);
            mContext = mSDKContext.getContext();
            // The argument's static type is SDKContext, so this calls the protected overload
            // below, not itself.
            onBizContextChange(mSDKContext);
        }
    }

    @Override
    public final void onCreate(BizContext bizContext) {
        super.onCreate(bizContext);
        if (bizContext instanceof SDKContext) {
            mSDKContext = ((SDKContext) bizContext);
            mContext = mSDKContext.getContext();
            onCreated(mSDKContext);
        }
    }

    protected void onCreated(SDKContext bizContext) {
    }

    protected void onBizContextChange(SDKContext bizContext) {
    }

}
