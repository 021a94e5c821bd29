// Stand-in for the support FragmentPagerAdapter: pages are fragments added to the pager's page containers.
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public abstract int getCount();

    public abstract Fragment getItem(int position);

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Adds the page's fragment into the given container (which has an id); ViewPager calls it once per page. */
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        if (fragment != null) {
            // Always adds a new fragment. The real adapter reuses tagged fragments.
            fragmentManager.framework.beginTransaction().add(container.getId(), fragment).commitAllowingStateLoss();
        }
        return fragment;
    }
}
