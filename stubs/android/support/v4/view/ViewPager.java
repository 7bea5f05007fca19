/*
 * Keeps the pages it holds in a list and fills them in again around the current page on each
 * change; its listeners hear only onPageSelected, while the support ViewPager also calls
 * onPageScrolled and onPageScrollStateChanged as pages scroll.
 */
package android.support.v4.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for android.support.v4.view.ViewPager: a plain pager. It holds the current page of its adapter
 * and the neighbours within the offscreen page limit, shows only the current page, re-reads the adapter when
 * the adapter's data changes, and tells its listeners onPageSelected when the current page changes. Pages
 * change at once (there is no swiping). Fragment pages are added into the pager by its id, so a pager
 * without one gets a generated id.
 */
public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private static class ItemInfo {
        Object object;
        int position;

        ItemInfo(Object object, int position) {
            this.object = object;
            this.position = position;
        }
    }

    private final List<ItemInfo> items = new ArrayList<>();
    private final List<OnPageChangeListener> onPageChangeListeners = new ArrayList<>();
    private OnPageChangeListener onPageChangeListener;
    private PagerAdapter adapter;
    private int curItem;
    private int offscreenPageLimit = 1;
    // only the current page shows, so the margin between pages is kept but never seen
    private int pageMargin;
    private Drawable pageMarginDrawable;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getId() == NO_ID) {
            setId(generateViewId());
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.setViewPager(null);
            this.adapter.startUpdate(this);
            for (ItemInfo ii : items) {
                this.adapter.destroyItem(this, ii.position, ii.object);
            }
            this.adapter.finishUpdate(this);
            items.clear();
            curItem = 0;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setViewPager(this);
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        selectItem(item);
    }

    public int getCurrentItem() {
        return curItem;
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = Math.max(1, limit);
        populate();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListeners.add(listener);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    public void setPageMargin(int marginPixels) {
        pageMargin = marginPixels;
    }

    /**
     * The drawable is only stored here, whereas the support ViewPager draws it in the margin
     * between pages.
     */
    public void setPageMarginDrawable(Drawable d) {
        pageMarginDrawable = d;
    }

    void dataSetChanged() {
        adapter.startUpdate(this);
        for (Iterator<ItemInfo> it = items.iterator(); it.hasNext(); ) {
            ItemInfo ii = it.next();
            int newPos = adapter.getItemPosition(ii.object);
            if (newPos == PagerAdapter.POSITION_NONE) {
                it.remove();
                adapter.destroyItem(this, ii.position, ii.object);
            } else if (newPos != PagerAdapter.POSITION_UNCHANGED) {
                if (ii.position == curItem) {
                    curItem = newPos;
                }
                ii.position = newPos;
            }
        }
        adapter.finishUpdate(this);
        selectItem(curItem);
    }

    private void selectItem(int item) {
        int count = adapter.getCount();
        item = Math.max(0, Math.min(item, count - 1));
        boolean changed = item != curItem;
        curItem = item;
        populate();
        if (changed && count > 0) {
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageSelected(item);
            }
            for (OnPageChangeListener listener : new ArrayList<>(onPageChangeListeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    private void populate() {
        if (adapter == null) {
            return;
        }
        int start = Math.max(0, curItem - offscreenPageLimit);
        int end = Math.min(adapter.getCount() - 1, curItem + offscreenPageLimit);
        adapter.startUpdate(this);
        for (Iterator<ItemInfo> it = items.iterator(); it.hasNext(); ) {
            ItemInfo ii = it.next();
            if (ii.position < start || ii.position > end) {
                it.remove();
                adapter.destroyItem(this, ii.position, ii.object);
            }
        }
        for (int position = start; position <= end; position++) {
            if (infoForPosition(position) == null) {
                items.add(new ItemInfo(adapter.instantiateItem(this, position), position));
            }
        }
        ItemInfo current = infoForPosition(curItem);
        if (current != null) {
            adapter.setPrimaryItem(this, curItem, current.object);
        }
        adapter.finishUpdate(this);
        showCurrentPage();
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : items) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    private void showCurrentPage() {
        ItemInfo current = infoForPosition(curItem);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean shown = current != null && adapter.isViewFromObject(child, current.object);
            child.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // a fragment page's view comes when its fragment makes it, maybe after the page was instantiated
        if (adapter != null) {
            showCurrentPage();
        }
    }
}
