/*
 * Builds translationX and translationY animators from params laid out as [fromX, toX, fromY, toY],
 * with each entry converted by IntValueParser. An axis whose two parsed values are equal yields a
 * null entry, which AnimationPlayer.create drops.
 */
package com.qq.e.dl.animation;

import android.animation.ObjectAnimator;

import com.qq.e.dl.model.AnimationConfig;
import com.qq.e.dl.parse.IntValueParser;

import org.json.JSONArray;

class TranslationAnimatorBuilder implements AnimatorBuilder {

    @Override
    public ObjectAnimator[] build(AnimationConfig config) {
        if (config == null || config.params.length() < 2) {
            return null;
        }
        ObjectAnimator animatorX = createAnimator("translationX", config.params);
        ObjectAnimator animatorY = createAnimator("translationY", config.params);
        return new ObjectAnimator[]{animatorX, animatorY};
    }

    private ObjectAnimator createAnimator(String propertyName, JSONArray params) {
        int index;
        if ("translationX".equals(propertyName)) {
            index = 0;
        } else if ("translationY".equals(propertyName)) {
            index = 1;
        } else {
            return null;
        }
        index *= 2;
        // The post-increment reads "from" at index 2 × axis and leaves the index on the matching
        // "to" entry. For example, Y reads entries 2 and 3.
        int fromValue = new IntValueParser(params.opt(index++)).parse();
        int toValue = new IntValueParser(params.opt(index)).parse();
        if (toValue == fromValue) {
            return null;
        }
        ObjectAnimator animator = new ObjectAnimator();
        animator.setFloatValues(fromValue, toValue);
        animator.setPropertyName(propertyName);
        return animator;
    }
}
