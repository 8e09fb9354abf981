/*
 * Container node backed by a LinearLayoutView. The constructor creates the view, points it back at
 * this node, registers the attach listener and installs a LinearAdapter. The nested factory makes
 * a new container on each call.
 */
package com.qq.e.dl.i.view.linear;

import android.view.View;

import com.qq.e.dl.DLContext;
import com.qq.e.dl.node.DLNode;

public class LinearContainer extends LinearNode {

    private final LinearLayoutView linearView;

    public LinearContainer(DLContext context) {
        super(context);
        linearView = new LinearLayoutView(context.getContext());
        linearView.setNode(this);
        linearView.addOnAttachStateChangeListener(attachListener);
        // addChild and createLayoutParams go through the adapter, so it must exist before any
        // child is added.
        adapter = new LinearAdapter(this, linearView);
    }

    @Override
    public View getView() {
        return linearView;
    }

    public static class LinearContainerFactory implements NodeFactory {

        @Override
        public DLNode create(DLContext context) {
            return new LinearContainer(context);
        }

    }
}
