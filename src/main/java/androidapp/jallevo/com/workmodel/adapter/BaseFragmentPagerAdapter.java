/*
 * Supplies a ViewPager with a fixed list of fragments and a parallel array of tab titles, both
 * indexed by page position. The page count comes from the fragment list alone, so the titles array
 * must hold at least as many entries.
 */
package androidapp.jallevo.com.workmodel.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list itself is kept, so changing it later needs notifyDataSetChanged on this
     * adapter before the pager sees the change.
     */
    private List<Fragment> fragments;

    private String[] titles;

    public BaseFragmentPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // No bounds check is made: three fragments with only two titles throws
        // ArrayIndexOutOfBoundsException when the pager asks for position 2.
        return titles[position];
    }


}
