/*
 * Maps a config's interpolatorType to a TimeInterpolator. Codes 25 to 27 give elastic ease in, out
 * and in-out; 28 to 30 give bounce ease in, out and in-out; 31 gives a PathInterpolator built from
 * interpolatorParams; 32 gives a sine curve. getInterpolator folds codes 1 to 24 into 31 and falls
 * back to a LinearInterpolator for codes without a provider. Providers sit in a static map and
 * build a new interpolator on each call; the path provider may return null.
 */
package com.qq.e.dl.animation;

import android.animation.TimeInterpolator;
import android.os.Build;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import com.qq.e.dl.model.AnimationConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

class InterpolatorFactory {

    /**
     * params is the config's interpolatorParams; only the path and sine providers read it.
     */
    private interface InterpolatorProvider {

        TimeInterpolator create(JSONArray params);

    }

    private static final Map<Integer, InterpolatorProvider> INTERPOLATOR_FACTORIES = new HashMap<>();

    static {
        INTERPOLATOR_FACTORIES.put(25,
                new ElasticInterpolatorProvider(ElasticInterpolatorProvider.EASE_IN));
        INTERPOLATOR_FACTORIES.put(26,
                new ElasticInterpolatorProvider(ElasticInterpolatorProvider.EASE_OUT));
        INTERPOLATOR_FACTORIES.put(27,
                new ElasticInterpolatorProvider(ElasticInterpolatorProvider.EASE_IN_OUT));
        INTERPOLATOR_FACTORIES.put(28,
                new BounceInterpolatorProvider(BounceInterpolatorProvider.EASE_IN));
        INTERPOLATOR_FACTORIES.put(29,
                new BounceInterpolatorProvider(BounceInterpolatorProvider.EASE_OUT));
        INTERPOLATOR_FACTORIES.put(30,
                new BounceInterpolatorProvider(BounceInterpolatorProvider.EASE_IN_OUT));
        INTERPOLATOR_FACTORIES.put(31,
                new PathInterpolatorProvider());
        INTERPOLATOR_FACTORIES.put(32,
                new SineInterpolatorProvider());
    }

    static TimeInterpolator getInterpolator(AnimationConfig config) {
        int type = config.interpolatorType;
        // types below 25 are treated as bezier curves
        if (type > 0 && type < 25) {
            // For example, type 7 is handled like 31, so it needs at least two control values in
            // interpolatorParams.
            type = 31;
        }
        InterpolatorProvider t = INTERPOLATOR_FACTORIES.get(type);
        // Type 0, negative codes and codes above 32 reach here and play linearly.
        if (t == null) {
            return new LinearInterpolator();
        }
        return t.create(config.interpolatorParams);
    }

    private static class ElasticInterpolatorProvider implements InterpolatorProvider {

        private static final int EASE_IN = 1;
        private static final int EASE_OUT = 0;
        private static final int EASE_IN_OUT = 2;

        private final int type;

        ElasticInterpolatorProvider(int type) {
            this.type = type;
        }

        @Override
        public TimeInterpolator create(JSONArray params) {
            TimeInterpolator t = null;
            switch (type) {
                case EASE_IN:
                    t = new TimeInterpolator() {
                        @Override
                        public float getInterpolation(float input) {
                            // With p = 1, the exponent runs from -10 to 0, so oscillation grows
                            // toward the end. For example, input 0.5 gives exponent -5, and
                            // sin(π/6) · -(1/32) = -0.015625.
                            return easeInElastic(input, 3f, 1);
                        }
                    };
                    break;
                case EASE_OUT:
                    t = new TimeInterpolator() {
                        @Override
                        public float getInterpolation(float input) {
                            // This mirrors ease-in: input 0.5 gives exponent 5 and 0.5 · 1/32 + 1
                            // = 1.015625, settling at 1.
                            return easeOutElastic(input, 3f, 1);
                        }
                    };
                    break;
                case EASE_IN_OUT:
                    t = new TimeInterpolator() {
                        @Override
                        public float getInterpolation(float input) {
                            // Each half is computed over the full curve and halved, the second
                            // lifted by 0.5, so the output crosses 0.5 near the midpoint.
                            return input < 0.5 ? easeInElastic(input, 4.5f, 2) / 2 :
                                    easeOutElastic(input, 4.5f, 2) / 2 + 0.5f;
                        }
                    };
                    break;
            }
            return t;
        }


        /**
         * Inputs 0 and 1 are returned exactly so the curve starts and ends on its endpoints, where
         * the formula alone would not land exactly.
         */
        private float easeInElastic(float input, float a, int p) {
            if (input == 0f || input == 1f) {
                return input;
            }
            double exponent = (p * input - 1f) * 10f;
            return (float) (Math.sin((exponent - (a * 0.25d)) * (2d * Math.PI) / a)
                    * -Math.pow(2d, exponent));
        }

        /**
         * With p = 2 in the in-out case, the exponent spans 0 to 10 over inputs 0.5 to 1; input 1
         * is caught above and returns 1, which maps to 1 after halving and lifting.
         */
        private float easeOutElastic(float input, float a, int p) {
            if (input == 0f || input == 1f) {
                return input;
            }
            double exponent = (p * input + 1f - p) * 10f;
            return (float) (Math.sin((exponent - (a * 0.25d)) * (2d * Math.PI) / a)
                    * Math.pow(2d, -exponent) + 1d);
        }

    }

    private static class BounceInterpolatorProvider implements InterpolatorProvider {

        private static final int EASE_IN = 1;
        private static final int EASE_OUT = 0;
        private static final int EASE_IN_OUT = 2;

        private final int type;

        BounceInterpolatorProvider(int type) {
            this.type = type;
        }

        @Override
        public TimeInterpolator create(JSONArray params) {
            TimeInterpolator t = null;
            switch (type) {
                // Ease-out uses the platform bounce as is. Ease-in mirrors it in time and value as
                // 1 - f(1 - x). For example, input 0.25 in the in-out case gives (1 - f(0.5)) / 2.
                case EASE_OUT:
                    t = new BounceInterpolator() {
                        @Override
                        public float getInterpolation(float input) {
                            return super.getInterpolation(input);
                        }
                    };
                    break;
                case EASE_IN:
                    t = new BounceInterpolator() {
                        @Override
                        public float getInterpolation(float input) {
                            return 1f - super.getInterpolation(1f - input);
                        }
                    };
                    break;
                case EASE_IN_OUT:
                    t = new BounceInterpolator() {
                        @Override
                        public float getInterpolation(float input) {
                            return input < 0.5 ? (1f - super.getInterpolation(1f - 2f * input)) / 2f
                                    : (super.getInterpolation(2f * input - 1f) + 1f) / 2f;
                        }
                    };
                    break;
                // The static map only registers the three named modes, so this fallback is not
                // reached through it.
                default:
                    t = new BounceInterpolator();
                    break;
            }
            return t;
        }

    }

    private static class PathInterpolatorProvider implements InterpolatorProvider {

        @Override
        public TimeInterpolator create(JSONArray params) {
            // PathInterpolator exists only from API 21. Older devices, missing params and fewer
            // than two values all return null.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return null;
            }
            if (params == null) {
                return null;
            }
            int len = params.length();
            if (len < 2) {
                return null;
            }
            // Four or more values give a cubic curve with control points (x1, y1) and (x2, y2).
            // Two or three give a quadratic curve with a single control point, and a third value
            // is ignored.
            if (len > 3) {
                return new PathInterpolator((float) params.optDouble(0), (float) params.optDouble(1),
                        (float) params.optDouble(2), (float) params.optDouble(3));
            }
            return new PathInterpolator((float) params.optDouble(0), (float) params.optDouble(1));
        }
    }

    private static class SineInterpolatorProvider implements InterpolatorProvider {

        @Override
        public TimeInterpolator create(JSONArray params) {
            double start = 0, end = 1;
            // Custom start and end are read only when params holds three or more entries;
            // otherwise the curve spans 0 to 1.
            if (params != null && params.length() > 2) {
                start = params.optDouble(0, 0);
                end = params.optDouble(1, 1);
            }
            final double offset = start;
            final double scale = end - start;
            return new TimeInterpolator() {
                @Override
                public float getInterpolation(float input) {
                    // With the defaults, the output rises from 0 to 1 at input 0.5 (sin π/2) and
                    // falls back to 0 at input 1, so the property goes out and returns.
                    return (float) Math.sin((offset + input * scale) * Math.PI);
                }
            };
        }
    }
}
