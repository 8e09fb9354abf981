/*
 * Builds one rotation animator whose start and end angles are the first two params read as
 * integers. Fractional degrees are truncated, and unreadable entries become 0.
 */
package com.qq.e.dl.animation;

import android.animation.ObjectAnimator;

import com.qq.e.dl.model.AnimationConfig;

class RotationAnimatorBuilder implements AnimatorBuilder {

    @Override
    public ObjectAnimator[] build(AnimationConfig config) {
        if (config == null
                || config.params.length() < 2) {
            return null;
        }
        ObjectAnimator animator = new ObjectAnimator();
        animator.setPropertyName("rotation");
        int rotationFrom = config.params.optInt(0);
        int rotationTo = config.params.optInt(1);
        animator.setFloatValues(rotationFrom, rotationTo);
        return new ObjectAnimator[]{animator};
    }
}
