/*
 * Stand-in for the Flubber animation library, which no registry here serves: a small working
 * replacement with only the members this app calls, animating the view with Android's animators.
 */
package com.appolica.flubber;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * Builds, but does not start, one animator for the chosen preset and duration: slides move in from
 * 300 dp away, shake swings through fixed pixel offsets, and any other preset scales up from zero.
 */
public class Flubber {

    public enum AnimationPreset {
        SLIDE_DOWN, SLIDE_LEFT, SHAKE, ZOOM_IN
    }

    public static Builder with() {
        return new Builder();
    }

    public static class Builder {
        private AnimationPreset preset;
        private long duration;

        public Builder animation(AnimationPreset preset) {
            this.preset = preset;
            return this;
        }

        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Animator createFor(View view) {
            float distance = 300 * view.getResources().getDisplayMetrics().density;
            ObjectAnimator animator;
            switch (preset) {
                case SLIDE_DOWN:
                    animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -distance, 0);
                    break;
                case SLIDE_LEFT:
                    animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, distance, 0);
                    break;
                case SHAKE:
                    animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, 25, -25, 25, -25, 15, -15, 6, -6, 0);
                    break;
                default:
                    animator = ObjectAnimator.ofPropertyValuesHolder(view,
                            PropertyValuesHolder.ofFloat(View.SCALE_X, 0, 1),
                            PropertyValuesHolder.ofFloat(View.SCALE_Y, 0, 1));
                    break;
            }
            animator.setDuration(duration);
            return animator;
        }
    }
}
