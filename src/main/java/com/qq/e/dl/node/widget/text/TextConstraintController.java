/*
 * Copies each positive min or max width and height from the node's LayoutInfo onto the text view,
 * then runs the base constraint handling.
 */
package com.qq.e.dl.node.widget.text;

import com.qq.e.dl.node.DLNode;
import com.qq.e.dl.node.LayoutInfo;
import com.qq.e.dl.i.view.ViewWrapper;

class TextConstraintController extends ViewWrapper<SpannableTextView> {
    TextConstraintController(DLNode node, SpannableTextView view) {
        super(node, view);
    }

    @Override
    public void applyConstraints() {
        LayoutInfo li = node.getLayoutInfo();
        // Values of zero or below count as unset and are skipped. For example, maxWidth 0 leaves
        // whatever max width the view already had.
        if (li.hasConstraints()) {
            int v;
            if ((v = li.getMaxWidth()) > 0) {
                view.setMaxWidth(v);
            }
            if ((v = li.getMinWidth()) > 0) {
                view.setMinWidth(v);
            }
            if ((v = li.getMinHeight()) > 0) {
                view.setMinHeight(v);
            }
            if ((v = li.getMaxHeight()) > 0) {
                view.setMaxHeight(v);
            }
        }
        super.applyConstraints();
    }
}
