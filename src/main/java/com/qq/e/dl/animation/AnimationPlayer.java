/*
 * Turns an array of animation configs into one AnimatorSet that plays all built animators together
 * on a given view, and exposes start and cancel on it. For each config, createAnimators picks a
 * builder by type, then applies timing, interpolator and repeat settings to what it returns.
 * Configs that name a target, have an unknown type or build nothing are skipped. create returns
 * null when nothing was built, so callers must check before calling start.
 */
package com.qq.e.dl.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.dl.model.AnimationConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnimationPlayer {

    /**
     * Type codes 1 to 5 map to the alpha, color, scale, rotation and translation builders. The
     * static block fills the map once, and afterwards it is only read.
     */
    private static final Map<Integer, AnimatorBuilder> builders = new HashMap<>(5);

    static {
        builders.put(1, new AlphaAnimatorBuilder());
        builders.put(2, new ColorAnimatorBuilder());
        builders.put(3, new ScaleAnimatorBuilder());
        builders.put(4, new RotationAnimatorBuilder());
        builders.put(5, new TranslationAnimatorBuilder());
    }

    private final AnimatorSet animatorSet;

    private AnimationPlayer(AnimatorSet animatorSet) {
        this.animatorSet = animatorSet;
    }

    /**
     * Once the set has started, cancelling the set cancels its children. Otherwise each child is
     * handled alone: started ones are cancelled, and unstarted ones have onAnimationCancel sent
     * straight to their listeners. This lets a RepeatingAnimatorListener waiting between plays
     * mark itself cancelled and drop a pending reverse.
     */
    public void cancel() {
        if (animatorSet != null) {
            if (animatorSet.isStarted()) {
                animatorSet.cancel();
                return;
            }
            ArrayList<Animator> animators = animatorSet.getChildAnimations();
            if (animators != null && animators.size() > 0) {
                for (Animator animator : animators) {
                    if (animator.isStarted()) {
                        animator.cancel();
                    } else {
                        ArrayList<Animator.AnimatorListener> listeners = animator.getListeners();
                        if (listeners != null && listeners.size() > 0) {
                            for (Animator.AnimatorListener listener : listeners) {
                                listener.onAnimationCancel(animator);
                            }
                        }
                    }
                }
            }
        }
    }

    public void start() {
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    public static AnimationPlayer create(AnimationConfig[] configs, View view) {
        if (configs == null || configs.length <= 0 || view == null) {
            return null;
        }
        // The capacity allows two per config because the scale and translation builders return one
        // animator per axis.
        List<Animator> animatorList = new ArrayList<>(configs.length * 2);
        for (AnimationConfig config : configs) {
            ObjectAnimator[] animators = createAnimators(config);
            if (animators != null && animators.length > 0) {
                for (ObjectAnimator animator : animators) {
                    // The scale and translation builders put null in place of an axis whose from
                    // and to values are equal.
                    if (animator != null) {
                        animatorList.add(animator);
                    }
                }
            }
        }
        if (animatorList.size() >= 1) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animatorList);
            // The builders leave animators without a target, so setting it on the set points every
            // child at this view.
            animatorSet.setTarget(view);
            return new AnimationPlayer(animatorSet);
        }
        return null;
    }

    private static ObjectAnimator[] createAnimators(AnimationConfig config) {
        if (config == null) {
            return null;
        }
        // Only configs with an empty target animate the view passed to create; any config naming a
        // target is skipped here.
        if (!TextUtils.isEmpty(config.target)) {
            return null;
        }
        AnimatorBuilder builder = builders.get(config.type);
        if (builder == null) {
            return null;
        }
        final ObjectAnimator[] animators = builder.build(config);
        if (animators == null || animators.length == 0) {
            return null;
        }
        for (ObjectAnimator animator : animators) {
            if (animator == null) {
                continue;
            }
            animator.setStartDelay(config.startDelay);
            animator.setDuration(config.duration);
            animator.setInterpolator(InterpolatorFactory.getInterpolator(config));
            // With a repeat delay, the listener replays the animator after each end, so the
            // built-in repeat count and mode stay at their defaults. Without a delay, a negative
            // repeatCount such as -1 becomes INFINITE.
            if (config.repeatDelay > 0) {
                animator.addListener(new RepeatingAnimatorListener(config));
            } else {
                if (config.repeatCount < 0) {
                    animator.setRepeatCount(ObjectAnimator.INFINITE);
                } else {
                    animator.setRepeatCount(config.repeatCount);
                }
                if (config.isReverse()) {
                    animator.setRepeatMode(ObjectAnimator.REVERSE);
                }
            }
        }
        return animators;
    }

}
