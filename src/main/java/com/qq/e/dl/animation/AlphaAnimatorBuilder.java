/*
 * Builds a single alpha animator from the first two config params. The config is rejected when
 * either value falls outside 0 to 1.
 */
package com.qq.e.dl.animation;

import android.animation.ObjectAnimator;

import com.qq.e.dl.model.AnimationConfig;

class AlphaAnimatorBuilder implements AnimatorBuilder {

    @Override
    public ObjectAnimator[] build(AnimationConfig config) {
        if (config == null || config.params.length() < 2) {
            return null;
        }
        // An entry that cannot be read as a number becomes -1, which the range check then rejects.
        // For example, params [0.2, "x"] yields null.
        float alphaFrom = (float) config.params.optDouble(0, -1);
        if (alphaFrom > 1.0f || alphaFrom < 0) {
            return null;
        }
        float alphaTo = (float) config.params.optDouble(1, -1);
        if (alphaTo > 1.0f || alphaTo < 0) {
            return null;
        }
        ObjectAnimator animator = new ObjectAnimator();
        animator.setPropertyName("alpha");
        animator.setFloatValues(alphaFrom, alphaTo);
        return new ObjectAnimator[]{animator};
    }
}
