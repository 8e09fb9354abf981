/*
 * Links a node to its platform view, with no-op defaults for child placement and layout params
 * that concrete adapters override.
 */
package com.qq.e.dl.i.view;

import android.view.ViewGroup;

import com.qq.e.dl.node.DLNode;
import com.qq.e.dl.node.LayoutInfo;

public abstract class NodeBase implements NodeView {

    protected final DLNode node;

    public NodeBase(DLNode node) {
        this.node = node;
    }

    /**
     * A child with its own view is added directly. A container without a view is flattened: its
     * children are attached here, recursively. Null children and viewless leaves are skipped.
     */
    public void attachNode(DLNode child) {
        if (child != null) {
            if (child.getView() != null) {
                addChild(child);
            } else if (child instanceof ContainerNode) {
                int childCount = ((ContainerNode) child).getChildCount();
                for (int i = 0; i < childCount; i++) {
                    attachNode(((ContainerNode) child).getChild(i));
                }
            }
        }
    }

    protected ViewGroup.LayoutParams createLayoutParams(LayoutInfo layoutInfo) {
        return null;
    }

    protected void addChild(DLNode child) {
    }

}
