/*
 * Frame-layout adapter that turns layout info into FrameLayout params carrying size and gravity,
 * and adds child views to the wrapped frame view.
 */
package com.qq.e.dl.i.view.frame;

import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.dl.node.DLNode;
import com.qq.e.dl.node.LayoutInfo;
import com.qq.e.dl.node.SizeLayoutParams;
import com.qq.e.dl.i.view.ViewWrapper;

class FrameAdapter extends ViewWrapper<FrameLayoutView> {

    public FrameAdapter(DLNode node, FrameLayoutView view) {
        super(node, view);
    }

    @Override
    protected FrameLayout.LayoutParams createLayoutParams(LayoutInfo layoutInfo) {
        // Size is copied from params built from the layout info; gravity is set separately because
        // that copy does not carry it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(new SizeLayoutParams(layoutInfo));
        params.gravity = layoutInfo.getGravity();
        return params;
    }

    @Override
    protected void addChild(DLNode child) {
        View childView = child.getView();
        // The child's params are built from its layout info when it is attached.
        view.addView(childView, createLayoutParams(child.getLayoutInfo()));
    }

}
