/*
 * Wraps a concrete View for a node. Size queries return measured dimensions, and measure and
 * layout pass straight to the view. applyLayout copies the node's changed padding and size info
 * onto the view.
 */
package com.qq.e.dl.i.view;

import android.view.View;
import android.view.ViewGroup;

import com.qq.e.dl.node.DLNode;
import com.qq.e.dl.node.LayoutInfo;
import com.qq.e.dl.node.PaddingInfo;

public class ViewWrapper<T extends View> extends NodeBase {

    protected final T view;

    public ViewWrapper(DLNode node, T view) {
        super(node);
        this.view = view;
    }

    @Override
    public int getHeight() {
        // Meaningful only after measure has run.
        return view.getMeasuredHeight();
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        view.layout(l, t, r, b);
    }

    @Override
    public void applyLayout() {
        DLNode node = this.node;
        PaddingInfo info = node.getPadding();
        // Clearing the flag means padding is pushed once per change, not on every layout pass.
        if (info.isChanged()) {
            view.setPadding(info.getLeft(), info.getTop(), info.getRight(), info.getBottom());
            info.clearChanged();
        }
        ContainerNode parentNode = node.getParentNode();
        // Padding is still applied here, but size info stays marked changed, so a later call
        // applies it once the view has params and a parent.
        if (parentNode == null || view.getLayoutParams() == null) {
            return;
        }
        LayoutInfo sizeInfo = node.getLayoutInfo();
        if (sizeInfo.isChanged()) {
            // The parent builds the params so their type matches the parent's layout class.
            ViewGroup.LayoutParams params = parentNode.createLayoutParams(sizeInfo);
            view.setLayoutParams(params);
            sizeInfo.clearChanged();
        }
    }

    @Override
    public int getWidth() {
        return view.getMeasuredWidth();
    }

    @Override
    public void measure(int w, int h) {
        view.measure(w, h);
    }

}
