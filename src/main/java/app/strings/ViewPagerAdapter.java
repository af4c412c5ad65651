/*
 * Feeds a pager one SlideShowFragment per layout id. Each page is created with the full list and
 * its own index, so it inflates the layout at that position.
 */
package app.strings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ViewPagerAdapter extends FragmentPagerAdapter
{
    private static final String TAG = "ViewPagerAdapter";
    private ArrayList<Integer> layouts;

    public ViewPagerAdapter(FragmentManager fm, ArrayList<Integer> layouts)  {
        super(fm);
        this.layouts = layouts;
    }

    @Override
    public int getCount() {
        // Returns one page per entry in layouts.
        return layouts.size();
    }

    @Override
    public Fragment getItem(int position) {
        // For example, with two layouts, position 1 inflates the second layout id.
        return SlideShowFragment.newInstance(layouts, position);
    }
}
