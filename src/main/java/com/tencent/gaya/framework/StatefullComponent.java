/*
 * Base class for components that keep their SDK context: creation and context changes store the
 * SDKContext and its Android Context, and subclasses react through onCreated and onDestroyed
 * because the lifecycle overrides are final. Destruction unregisters the component from the stored
 * context first.
 */
package com.tencent.gaya.framework;

import android.content.Context;

import com.tencent.gaya.foundation.internal.da;

public abstract class StatefullComponent extends da {

    protected SDKContext mBizContext;
    protected Context mContext;

    @Override
    public final void onBizContextChange(BizContext bizContext) {
        super.onBizContextChange(bizContext);
        // A context that is not an SDKContext leaves both fields as they were.
        if (bizContext instanceof SDKContext) {
            mBizContext = ((SDKContext) bizContext);
            mContext = mBizContext.getContext();
        }
    }

    @Override
    public final void onCreate(BizContext bizContext) {
        super.onCreate(bizContext);
        if (bizContext instanceof SDKContext) {
            mBizContext = ((SDKContext) bizContext);
            mContext = mBizContext.getContext();
            // Runs only for an SDKContext; any other context skips the hook.
            onCreated(mBizContext);
        }
    }

    protected void onCreated(SDKContext bizContext) {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when creation never received an SDKContext; onDestroyed still runs.
        if (mBizContext != null) {
            mBizContext.unregisterComponent(this);
        }
        onDestroyed();
    }

    protected void onDestroyed() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
