/*
 * Replays an animator each time it ends, waiting config.repeatDelay between plays instead of using
 * the built-in repeat. Replays are counted against repeatCount, where a negative value means
 * unlimited. In reverse mode, odd replays run backwards through a task posted to the main thread,
 * and even ones restart forwards using the delay as start delay. A cancel stops further replays
 * and empties any pending reverse task.
 */
package com.qq.e.dl.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.qq.e.dl.model.AnimationConfig;
import com.qq.e.dl.util.MainThreadHandler;

/**
 * 重复播放监听
 *
 */
class RepeatingAnimatorListener extends AnimatorListenerAdapter {

    private boolean cancelled = false;
    private int playCount = 0;
    private final AnimationConfig config;

    RepeatingAnimatorListener(AnimationConfig config) {
        this.config = config;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
        if (reverseTask != null) {
            // The task may already be posted; clearing its animator makes it do nothing when it
            // runs.
            reverseTask.animator = null;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        int repeatCount = config.repeatCount;
        // With repeatCount 2, the first two ends replay and the third stops, giving three plays in
        // all.
        if (cancelled || (repeatCount >= 0 && playCount >= repeatCount)) {
            return;
        }
        playCount++;
        if (config.isReverse() && playCount % 2 == 1) {
            if (reverseTask == null) {
                reverseTask = new ReverseTask();
            }
            reverseTask.animator = animation;
            MainThreadHandler.getInstance().postDelayed(reverseTask, config.repeatDelay);
        } else {
            animation.setStartDelay(config.repeatDelay);
            animation.start();
        }
    }

    private ReverseTask reverseTask;

    private static class ReverseTask implements Runnable {

        Animator animator;

        @Override
        public void run() {
            if (animator instanceof ValueAnimator) {
                ((ValueAnimator) animator).reverse();
            }
        }
    }
}
