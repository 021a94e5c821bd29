// Stand-in for the support ViewPager: shows one page at a time; each page is a container with a generated id.
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    private FrameLayout[] pages = new FrameLayout[0];
    private boolean[] instantiated = new boolean[0];
    private int current;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        removeAllViews();
        this.adapter = adapter;
        current = 0;
        int count = adapter.getCount();
        pages = new FrameLayout[count];
        instantiated = new boolean[count];
        for (int i = 0; i < count; i++) {
            FrameLayout page = new FrameLayout(getContext());
            page.setId(View.generateViewId());
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pages[i] = page;
        }
        showCurrent();
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored and an out-of-range item is dropped here, whereas the support
     * ViewPager clamps it into range.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (item < 0 || item >= pages.length) {
            return;
        }
        boolean changed = item != current;
        current = item;
        showCurrent();
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    private void showCurrent() {
        for (int i = 0; i < pages.length; i++) {
            pages[i].setVisibility(i == current ? VISIBLE : GONE);
        }
        // Pages are built only when first shown and never destroyed here, whereas the support
        // ViewPager also prepares neighbouring pages.
        if (current < pages.length && !instantiated[current]) {
            instantiated[current] = true;
            adapter.instantiateItem(pages[current], current);
        }
    }
}
