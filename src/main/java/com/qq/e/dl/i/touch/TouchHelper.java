/*
 * Routes a node's view input to its bound actions. bindActions sorts actions by type: it installs
 * this object as the view's click or touch listener, or registers it with the event manager for
 * interaction events. On each touch, the touch action is dispatched first, with the raw event and
 * the view put into its params. Only when that dispatch returns false does slide tracking run.
 * Slide tracking records the down point and whether the finger stayed inside the view, then fires
 * the click action or the slide action on release; interaction events come back through onEvent.
 */
package com.qq.e.dl.i.touch;

import android.graphics.PointF;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.qq.e.comm.plugin.util.GDTLog;
import com.qq.e.dl.DLEventManager;
import com.qq.e.dl.node.DLNode;

import org.json.JSONException;

public class TouchHelper implements View.OnTouchListener, View.OnClickListener, DLEventManager.DLEventListener {

    private final DLNode node;
    private final DLNode.ActionDispatcher dispatcher;

    private DLEvent clickAction;
    private DLEvent slideAction;
    private DLEvent touchAction;

    /**
     * Starts true and is reset to true on every down and up, so a gesture counts as a click until
     * a move leaves the view bounds.
     */
    private boolean inView = true;
    /**
     * Screen coordinates of the current gesture's down event; null after an up.
     */
    private PointF downPoint;

    private SlideChecker slideChecker;

    public TouchHelper(DLNode node, DLNode.ActionDispatcher dispatcher) {
        this.node = node;
        this.dispatcher = dispatcher;
    }

    public void bindActions(SparseArray<DLEvent> actions) {
        View view = node.getView();
        if (view == null) {
            return;
        }
        // A later action of the same type replaces an earlier one, and types 3 and 4 share this
        // one touch listener so both can be bound together.
        for (int i = 0, size = actions.size(); i < size; i++) {
            DLEvent action = actions.valueAt(i);
            switch (action.type) {
                case 1:
                    // 点击
                    clickAction = action;
                    view.setOnClickListener(this);
                    view.setFocusable(false);
                    break;
                case 3:
                    // 触摸
                    touchAction = action;
                    view.setOnTouchListener(this);
                    break;
                case 4:
                    // 滑动
                    slideAction = action;
                    view.setOnTouchListener(this);
                    break;
                case 5:
                    // 交互
                    DLEventManager eventManager = node.getDLContext().getEventManager();
                    // If there is no event manager or interaction is disabled, nothing is
                    // registered and onEvent never fires for this node.
                    if (eventManager != null && node.isInteractionEnabled()) {
                        eventManager.registerInteraction(node, action, this);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        dispatcher.dispatch(node, clickAction);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Short-circuits: when the touch action reports the event as handled, slide tracking does
        // not see that event at all.
        return dispatchEvent(view, event) || handleTouch(view, event);
    }

    private boolean dispatchEvent(View view, MotionEvent event) {
        if (touchAction == null) {
            return false;
        }
        try {
            // The same params object is overwritten on every event; a put failure is only logged
            // and the action is still dispatched.
            touchAction.params.put("motionEvent", event);
            touchAction.params.put("view", view);
        } catch (JSONException e) {
            GDTLog.error("DLEventHelper", "put params err", e);
        }
        boolean handled = dispatcher.dispatch(node, touchAction);
        return handled;
    }

    private boolean handleTouch(View view, MotionEvent event) {
        if (slideAction == null) {
            return false;
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A cancelled gesture gets no ACTION_UP, so each new one starts inside.
                inView = true;
                downPoint = toRawPoint(event);
                break;
            case MotionEvent.ACTION_UP:
                // A release that never left the view clicks even after a long drag inside it; with
                // no click action bound, the slide check runs instead.
                if (inView && clickAction != null) {
                    dispatcher.dispatch(node, clickAction);
                } else if (getSlideChecker().isSlide(downPoint, toRawPoint(event))) {
                    dispatcher.dispatch(node, slideAction);
                }
                inView = true;
                downPoint = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (inView) {
                    float x = event.getX();
                    float y = event.getY();
                    // Bounds are local and inclusive: on a 100x50 view, (100,50) is inside but
                    // (101,10) is not, and once false it stays false until the next down.
                    inView = x >= 0 && y >= 0 && x <= view.getWidth() && y <= view.getHeight();
                }
                break;
            default:
                break;
        }
        // Every event is consumed while a slide action exists, so the view keeps receiving MOVE
        // and UP for the gesture.
        return true;
    }

    private PointF toRawPoint(MotionEvent event) {
        return new PointF(event.getRawX(), event.getRawY());
    }


    /**
     * Built once, from the slide action, on first use; it is reached only from handleTouch, where
     * slideAction is non-null.
     */
    private SlideChecker getSlideChecker() {
        if (slideChecker == null) {
            slideChecker = new SlideChecker(slideAction);
        }
        return slideChecker;
    }

    @Override
    public boolean onEvent(DLNode node, DLEvent event) {
        return dispatcher.dispatch(node, event);
    }
}
