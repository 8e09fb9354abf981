/*
 * Base for nodes that hold other nodes. It keeps children in insertion order and forwards the
 * dispatcher, drawing and data binding to each child. addChild links the child to this parent and
 * hands it to the adapter, which places the child's view inside this container's view. Child
 * layout params also come from the adapter, so each container kind supplies its own params type.
 */
package com.qq.e.dl.i.view;

import android.graphics.Canvas;
import android.view.ViewGroup;

import com.qq.e.dl.DLContext;
import com.qq.e.dl.node.DLNode;
import com.qq.e.dl.node.LayoutInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 支持容纳子节点的容器节点
 */
public abstract class ContainerNode<T extends NodeBase> extends DLNode<T> {

    private final List<DLNode> children = new ArrayList<>();

    public ContainerNode(DLContext context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setActionDispatcher(DLNode.ActionDispatcher dispatcher) {
        super.setActionDispatcher(dispatcher);
        // Children present at this call get the dispatcher; addChild does not pass it to children
        // added afterwards.
        for (DLNode child : children) {
            child.setActionDispatcher(dispatcher);
        }
    }

    @Override
    public void drawContent(Canvas canvas) {
        super.drawContent(canvas);
        for (DLNode child : children) {
            child.draw(canvas);
        }
    }

    @Override
    public void updateState(int state) {
        // A container with no view skips state updates entirely.
        if (getView() != null) {
            super.updateState(state);
        }
    }

    public DLNode getChild(int index) {
        // Out-of-range indexes give null instead of throwing, e.g. index 3 with three children.
        return index >= 0 && index < children.size() ? children.get(index) : null;
    }

    @Override
    protected void applyStyle() {
        super.applyStyle();
        // A ViewGroup skips onDraw by default, so a style that needs drawing must clear that flag.
        if (viewStyle != null && viewStyle.needsDraw() && getView() != null) {
            getView().setWillNotDraw(false);
        }
    }

    public final int getChildCount() {
        return children.size();
    }

    @Override
    public void bindData(JSONObject root) {
        // Children are bound before the container itself.
        for (DLNode child : this.children) {
            child.bindData(root);
        }
        super.bindData(root);
    }

    public void addChild(DLNode child) {
        if (child != null) {
            // Nothing stops duplicates: adding the same child twice lists it twice.
            children.add(child);
            child.setParent(this);
            adapter.attachNode(child);
        }
    }

    protected ViewGroup.LayoutParams createLayoutParams(LayoutInfo layoutInfo) {
        return adapter.createLayoutParams(layoutInfo);
    }
}
