package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for android.support.v4.view.PagerAdapter: the pages of a ViewPager. The pager instantiates
 * and destroys pages between startUpdate and finishUpdate, names the current one with setPrimaryItem,
 * and asks getItemPosition for each page it holds when notifyDataSetChanged tells it the data changed.
 */
public abstract class PagerAdapter {

    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    private ViewPager viewPager;

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public void startUpdate(ViewGroup container) {
    }

    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public void finishUpdate(ViewGroup container) {
    }

    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public void notifyDataSetChanged() {
        if (viewPager != null) {
            viewPager.dataSetChanged();
        }
    }

    void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
