/*
 * Builds separate scaleX and scaleY animators from params laid out as [fromX, toX, fromY, toY].
 * Each missing or unreadable value defaults to 1, and an axis whose from and to match gets a null
 * entry. For example, params [0.5, 1] scale X only, because both of Y's values default to 1.
 */
package com.qq.e.dl.animation;

import android.animation.ObjectAnimator;

import com.qq.e.dl.model.AnimationConfig;

import org.json.JSONArray;

class ScaleAnimatorBuilder implements AnimatorBuilder {

    @Override
    public ObjectAnimator[] build(AnimationConfig config) {
        if (config == null || config.params.length() < 2) {
            return null;
        }
        ObjectAnimator scaleAnimatorX = createAnimator("scaleX", config.params);
        ObjectAnimator scaleAnimatorY = createAnimator("scaleY", config.params);
        return new ObjectAnimator[]{scaleAnimatorX, scaleAnimatorY};
    }

    private ObjectAnimator createAnimator(String propertyName, JSONArray params) {
        int startIndex;
        if ("scaleX".equals(propertyName)) {
            // The start index is the axis number times two, so X reads entries 0 and 1 and Y reads
            // entries 2 and 3.
            startIndex = 0 * 2;
        } else if ("scaleY".equals(propertyName)) {
            startIndex = 1 * 2;
        } else {
            return null;
        }
        double scaleFrom = params.optDouble(startIndex, 1);
        double scaleTo = params.optDouble(startIndex + 1, 1);
        if (scaleFrom == scaleTo) {
            return null;
        }
        ObjectAnimator objectAnimator = new ObjectAnimator();
        objectAnimator.setFloatValues((float) scaleFrom, (float) scaleTo);
        objectAnimator.setPropertyName(propertyName);
        return objectAnimator;
    }
}
