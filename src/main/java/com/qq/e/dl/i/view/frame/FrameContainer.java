/*
 * Container node backed by a FrameLayoutView. The constructor creates the view, points it back at
 * this node, registers the attach listener and installs a FrameAdapter. The nested factory makes a
 * new container on each call.
 */
package com.qq.e.dl.i.view.frame;

import android.view.View;

import com.qq.e.dl.DLContext;
import com.qq.e.dl.node.DLNode;

public class FrameContainer extends FrameNode {


    private final FrameLayoutView frameView;

    public FrameContainer(DLContext context) {
        super(context);
        frameView = new FrameLayoutView(context.getContext());
        frameView.setNode(this);
        frameView.addOnAttachStateChangeListener(attachListener);
        // addChild and createLayoutParams go through the adapter, so it must exist before any
        // child is added.
        adapter = new FrameAdapter(this, frameView);
    }

    @Override
    public View getView() {
        return frameView;
    }

    public static class FrameContainerFactory implements NodeFactory {

        @Override
        public DLNode create(DLContext context) {
            return new FrameContainer(context);
        }

    }
}
