/*
 * Linear-layout adapter that builds LinearLayout params carrying size and gravity for children. It
 * adds child views and passes the node's gravity and orientation settings to the wrapped view.
 */
package com.qq.e.dl.i.view.linear;

import android.view.View;
import android.widget.LinearLayout;

import com.qq.e.dl.node.DLNode;
import com.qq.e.dl.node.LayoutInfo;
import com.qq.e.dl.node.SizeLayoutParams;
import com.qq.e.dl.i.view.ViewWrapper;

class LinearAdapter extends ViewWrapper<LinearLayoutView> {

    public LinearAdapter(DLNode node, LinearLayoutView view) {
        super(node, view);
    }

    @Override
    protected LinearLayout.LayoutParams createLayoutParams(LayoutInfo layoutInfo) {
        // Gravity is set separately after copying the size, as in the frame adapter.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new SizeLayoutParams(layoutInfo));
        params.gravity = layoutInfo.getGravity();
        return params;
    }

    @Override
    protected void addChild(DLNode child) {
        View childView = child.getView();
        // The child's params are built from its layout info when it is attached.
        view.addView(childView, createLayoutParams(child.getLayoutInfo()));
    }

    void setGravity(int gravity) {
        view.setGravity(gravity);
    }

    void setOrientation(int orientation) {
        // 1 表示纵向，其余为横向
        if (orientation == 1) {
            view.setOrientation(LinearLayout.VERTICAL);
        } else {
            // For example, 0 or 2 both land here.
            view.setOrientation(LinearLayout.HORIZONTAL);
        }
    }
}
