/*
 * Builds one background-color animator from two color strings in the config params.
 * Color.parseColor parses them, and ArgbEvaluator blends each channel, so the packed int is not
 * interpolated as a single number.
 */
package com.qq.e.dl.animation;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.text.TextUtils;

import com.qq.e.dl.model.AnimationConfig;
import com.qq.e.dl.util.DlLogger;

class ColorAnimatorBuilder implements AnimatorBuilder {

    @Override
    public ObjectAnimator[] build(AnimationConfig config) {
        if (config == null || config.params.length() < 2) {
            return null;
        }
        int fromColor;
        int toColor;
        try {
            String fromColorStr = config.params.optString(0);
            if (TextUtils.isEmpty(fromColorStr)) {
                return null;
            }
            fromColor = Color.parseColor(fromColorStr);
            String toColorStr = config.params.optString(1);
            if (TextUtils.isEmpty(toColorStr)) {
                return null;
            }
            toColor = Color.parseColor(toColorStr);
        } catch (IllegalArgumentException ignore) {
            DlLogger.log("DL-Animation-Builder", ignore.toString());
            return null;
        }
        ObjectAnimator animator = new ObjectAnimator();
        animator.setPropertyName("backgroundColor");
        animator.setIntValues(fromColor, toColor);
        animator.setEvaluator(new ArgbEvaluator());
        return new ObjectAnimator[]{animator};
    }

}
