/*
 * Node base for linear containers. On top of the common attributes it handles key "51" for
 * orientation and "14" for gravity, passing both to its adapter.
 */
package com.qq.e.dl.i.view.linear;

import com.qq.e.dl.DLContext;
import com.qq.e.dl.data.DLContentData;
import com.qq.e.dl.data.DLUtils;
import com.qq.e.dl.i.view.ContainerNode;

class LinearNode extends ContainerNode<LinearAdapter> {


    protected LinearNode(DLContext context) {
        super(context);
    }

    @Override
    protected boolean setAttribute(String key, DLContentData lsr) {
        boolean ret = super.setAttribute(key, lsr);
        // The parent class gets each key first, so these cases run only for keys it did not
        // handle; unknown keys still return false.
        if (!ret) {
            switch (key) {
                case "51":
                    // 方向
                    adapter.setOrientation(lsr.getInt());
                    ret = true;
                    break;
                case "14":
                    // 对齐方式
                    adapter.setGravity(DLUtils.parseGravity(lsr));
                    ret = true;
                    break;
                default:
                    break;
            }
        }
        return ret;
    }
}
