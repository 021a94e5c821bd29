// Stand-in for the support FragmentPagerAdapter (obfuscated q): pages are fragments added to the pager's page containers.
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class q {
    private final FragmentManager fragmentManager;

    public q(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    /** Page count; obfuscated name b(). */
    public int getCount() {
        return b();
    }

    public int b() {
        return 0;
    }

    /** Fragment of a page; obfuscated name a(int). */
    public Fragment getItem(int position) {
        return a(position);
    }

    public Fragment a(int position) {
        return null;
    }

    /** Tab title of a page; obfuscated name c(int). */
    public CharSequence getPageTitle(int position) {
        return c(position);
    }

    public CharSequence c(int position) {
        return null;
    }

    /** Adds the page's fragment into the given container (which has an id); ViewPager calls it once per page. */
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        if (fragment != null) {
            fragmentManager.framework.beginTransaction().add(container.getId(), fragment).commitAllowingStateLoss();
        }
        return fragment;
    }
}
