/*
 * Hosts a single DLNode tree inside a ViewGroup, passing measure, layout and draw calls to that
 * node and sizing itself to whatever the node measures. setComponent installs the node and records
 * which view counts as the root. It also ties the release of the engine's event manager to that
 * view leaving its window. bindData passes JSON to the node and records how long binding took,
 * while setEventListener routes the node's dispatched touch events to one listener. setComponent
 * must run before the first setEventListener call, because the dispatcher is installed only when
 * content already exists at that moment.
 */
package com.qq.e.dl.node.root;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.dl.DLContext;
import com.qq.e.dl.DLEventManager;
import com.qq.e.dl.perf.PerfLogger;
import com.qq.e.dl.node.DLNode;
import com.qq.e.dl.node.EventListener;
import com.qq.e.dl.node.SizeLayoutParams;
import com.qq.e.dl.node.touch.TouchEvent;
import com.qq.e.dl.i.view.ContainerNode;

import org.json.JSONObject;

/**
 * 容器类，渲染组件树
 */
public class RootContainer extends ViewGroup implements RootHost {
    private final DLContext engine;
    /**
     * Stays null until setComponent receives a node that either has its own view or is a
     * ContainerNode.
     */
    private View rootView;
    protected DLNode content;

    public RootContainer(DLContext engine) {
        super(engine.getContext());
        this.engine = engine;
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (content != null) {
            content.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Layout is handed to the node using this container's own bounds; the container places
        // nothing itself.
        if (content != null) {
            content.layout(changed, left, top, right, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call sets a default measured size first, and when content exists that size is
        // replaced by the node's, so the container wraps exactly what the node reports.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (content != null) {
            content.measure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(content.getMeasuredWidth(), content.getMeasuredHeight());
        }
    }

    @Override
    public DLContext getHost() {
        return engine;
    }

    public void setComponent(DLNode node) {
        // A null node is ignored, so an existing component is never cleared through this method.
        if (node == null) {
            return;
        }
        content = node;

        final View contentView = node.getView();
        if (contentView != null) {
            rootView = contentView;

            SizeLayoutParams layoutParams = new SizeLayoutParams(node.getLayoutInfo());
            contentView.setLayoutParams(layoutParams);
            // When the content view detaches, the engine's event manager is released; attaching
            // the view again does nothing.
            contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    DLEventManager eventManager = engine.getEventManager();
                    if (eventManager != null) {
                        eventManager.release();
                    }
                }
            });
        } else if (node instanceof ContainerNode) { // 容器节点没有自己的视图时，以本布局作为根视图
            rootView = this;
        }
    }

    @Override
    public void bindData(JSONObject data) {
        if (content != null) {
            // Wall-clock milliseconds around the bind only, so the recorded time covers the node's
            // own binding work.
            long st = System.currentTimeMillis();
            content.bindData(data);
            PerfLogger.record(System.currentTimeMillis() - st);
        }
    }

    private EventListener eventListener;

    @Override
    public void setEventListener(EventListener listener) {
        // The dispatcher is installed once, on the first non-null listener. Later calls only
        // replace the field, and because dispatchEvent reads the field at dispatch time, the new
        // listener takes effect. Passing null makes dispatch return false.
        if (listener != null && eventListener == null) {
            if (content != null) {
                content.setActionDispatcher(new DLNode.ActionDispatcher() {
                    @Override
                    public boolean dispatch(DLNode node, TouchEvent event) {
                        return dispatchEvent(event);
                    }
                });
            }
        }
        eventListener = listener;
    }

    /**
     * Returns false when there is no listener or the event is null, and otherwise returns the
     * listener's result.
     */
    private boolean dispatchEvent(TouchEvent event) {
        return eventListener != null && event != null && eventListener.onEvent(event);
    }
}
