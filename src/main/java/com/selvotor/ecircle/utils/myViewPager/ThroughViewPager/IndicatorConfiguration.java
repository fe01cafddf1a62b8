/*
 * Holds fixed settings made only through Builder. Its defaults are a new LoaderImage, no tap
 * listener and Center_Bottom. InfiniteIndicator reads the package-private fields directly.
 */
package com.selvotor.ecircle.utils.myViewPager.ThroughViewPager;

import android.view.Gravity;

/**
 * What InfiniteIndicator.init needs: the picture loader, the tap listener and where the dots sit.
 */
public class IndicatorConfiguration {

    public enum IndicatorPosition {
        Center_Bottom(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        /**
         * InfiniteIndicator.init copies this into the indicator's FrameLayout params.
         */
        final int gravity;

        IndicatorPosition(int gravity) {
            this.gravity = gravity;
        }
    }

    final LoaderImage imageLoader;
    final OnPageClickListener onPageClickListener;
    final IndicatorPosition position;

    private IndicatorConfiguration(Builder builder) {
        imageLoader = builder.imageLoader;
        onPageClickListener = builder.onPageClickListener;
        position = builder.position;
    }

    public static class Builder {
        private LoaderImage imageLoader = new LoaderImage();
        /**
         * If this stays null, page taps do nothing, because InfiniteIndicator checks for null
         * before calling it.
         */
        private OnPageClickListener onPageClickListener;
        private IndicatorPosition position = IndicatorPosition.Center_Bottom;

        public Builder imageLoader(LoaderImage imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        public Builder onPageClickListener(OnPageClickListener onPageClickListener) {
            this.onPageClickListener = onPageClickListener;
            return this;
        }

        public Builder position(IndicatorPosition position) {
            this.position = position;
            return this;
        }

        public IndicatorConfiguration build() {
            return new IndicatorConfiguration(this);
        }
    }
}
