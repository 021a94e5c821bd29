// Stand-in for zcolin's ZBanner: an image carousel; one image shown at a time, turning every delay while playing.
package com.zcolin.gui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZBanner extends FrameLayout {
    /** Banner click listener (obfuscated name). */
    public interface b_2 {
        void a(View view, int position);
    }

    /** Banner click listener (readable name). */
    public interface OnBannerClickListener extends b_2 {
        void onBannerClick(View view, int position);

        @Override
        default void a(View view, int position) {
            onBannerClick(view, position);
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ImageView> pages = new ArrayList<>();
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (playing && !pages.isEmpty()) {
                show((current + 1) % pages.size());
                handler.postDelayed(this, delay);
            }
        }
    };
    private b_2 clickListener;
    private long delay = 3000;
    private int current;
    private boolean initialized;
    private boolean playing;

    public ZBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Banner style and indicator position: the stand-in draws no indicator. */
    public ZBanner b(int style) {
        return this;
    }

    public ZBanner setBannerStyle(int style) {
        return b(style);
    }

    /**
     * This stub ignores the position, so setIndicatorPosition changes nothing here and no
     * indicator is drawn, unlike zcolin's ZBanner, which places its page indicator at the given
     * position.
     */
    public ZBanner a(int position) {
        return this;
    }

    public ZBanner setIndicatorPosition(int position) {
        return a(position);
    }

    public ZBanner a(long ms) {
        delay = ms;
        return this;
    }

    public ZBanner setDelayTime(long ms) {
        return a(ms);
    }

    public ZBanner a(b_2 listener) {
        clickListener = listener;
        return this;
    }

    public ZBanner setOnBannerClickListener(OnBannerClickListener listener) {
        return a(listener);
    }

    /** Sets the image URLs (each loaded once). */
    public ZBanner a(String[] images) {
        a(images == null ? null : Arrays.asList(images));
        return this;
    }

    public ZBanner setImages(String[] images) {
        return a(images);
    }

    /** Re-sets the images; entries that are not URL strings show no picture. */
    public void a(List<?> images) {
        removeAllViews();
        pages.clear();
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                final int position = i;
                ImageView view = new ImageView(getContext());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Object image = images.get(i);
                if (image instanceof String) {
                    com.zcolin.frame.imageloader.ImageLoaderUtils.displayImage(getContext(), (String) image, view);
                }
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.a(v, position);
                        }
                    }
                });
                pages.add(view);
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        show(0);
    }

    public void updateImages(List<?> images) {
        a(images);
    }

    /** Starts turning the images. */
    public ZBanner a() {
        initialized = true;
        handler.removeCallbacks(turn);
        playing = true;
        handler.postDelayed(turn, delay);
        return this;
    }

    public ZBanner start() {
        return a();
    }

    public void b() {
        playing = false;
        handler.removeCallbacks(turn);
    }

    public void stop() {
        b();
    }

    public boolean c() {
        return playing;
    }

    public boolean isPlaying() {
        return c();
    }

    public boolean d() {
        return initialized;
    }

    public boolean isInitialized() {
        return d();
    }

    private void show(int position) {
        current = position;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == position ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        b();
        super.onDetachedFromWindow();
    }
}
