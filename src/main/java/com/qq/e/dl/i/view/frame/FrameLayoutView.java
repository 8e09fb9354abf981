/*
 * FrameLayout owned by a node. The node's draw hook can paint before and after the layout's own
 * drawing, and background color requests are handed to the node.
 */
package com.qq.e.dl.i.view.frame;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import com.qq.e.dl.node.DLNode;
import com.qq.e.dl.node.NodeHolder;
import com.qq.e.dl.node.style.DrawHook;

class FrameLayoutView extends FrameLayout implements NodeHolder {

    private DLNode node;

    public FrameLayoutView(Context context) {
        super(context);
    }

    @Override
    public void setNode(DLNode node) {
        this.node = node;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The hook is looked up on every draw, and the size is read only when a hook exists;
        // without a hook, drawing is just the layout's own.
        DrawHook hook = node == null ? null : node.getDrawHook();
        int w = 0, h = 0;
        if (hook != null) {
            w = getWidth();
            h = getHeight();
            hook.beforeDraw(canvas, w, h);
        }
        super.onDraw(canvas);
        if (hook != null) {
            hook.afterDraw(canvas, w, h);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // 背景色交由节点处理
        node.setBackgroundColor(color);
    }

}
