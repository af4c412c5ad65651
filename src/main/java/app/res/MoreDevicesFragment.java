/*
 * Shows a two-tab pager inside a fragment: onCreateView inflates the binding, attaches the view
 * model obtained from the host activity, and fills a ViewPager whose adapter creates a
 * recent-devices page at position 0 and a saved-devices page at position 1. Paired listeners keep
 * the TabLayout selection and the visible page in step in both directions.
 */
package app.res;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dranotia.mobile.selectdevice.RecentDevicesFragment;
import com.dranotia.mobile.selectdevice.SavedDevicesFragment;
import com.dranotia.mobile.selectdevice.SelectDeviceActivity;
import com.dranotia.mobile.selectdevice.SelectDeviceViewModel;

import devicelist.binding.MoreDevicesFragBinding;
import app.log.FileLogger;

public class MoreDevicesFragment extends Fragment {
    private static final String TAG = "MoreDevicesFragment";
    private SelectDeviceViewModel _viewModel;
    private MoreDevicesFragBinding _fragBinding;

    ViewPager viewPager;
    DevicePagerAdapter pagerAdapter;

    public MoreDevicesFragment() {
        // Required empty constructor
    }

    /**
     * Create a new instance of this fragment
     */
    public static MoreDevicesFragment newInstance() {
        return new MoreDevicesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FileLogger.logUnfiltered(TAG, "");

        _fragBinding = MoreDevicesFragBinding.inflate(inflater,container,false);
        // The view model is looked up through the host activity from getActivity(), so this must
        // run while the fragment is attached.
        _viewModel = SelectDeviceActivity.obtainViewModel(getActivity());
        _fragBinding.setViewModel(_viewModel);
        // The child fragment manager is used because the pages are fragments nested inside this
        // one, so their lifecycle follows this fragment's.
        pagerAdapter = new DevicePagerAdapter(getChildFragmentManager());
        viewPager = _fragBinding.viewPager;
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = _fragBinding.tabLayout;
        // Keep the tabs and the pages in sync
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // This is the other direction of the sync: tapping a tab moves the pager, while the
        // listener above moves the tab indicator when the user swipes.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        return _fragBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    class DevicePagerAdapter extends FragmentPagerAdapter {
        DevicePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a fresh page, but FragmentPagerAdapter calls getItem only when it
            // holds no fragment yet for that position.
            switch (position) {
                case 0: return new RecentDevicesFragment();
                case 1: return new SavedDevicesFragment();
            }
            // Positions outside 0 and 1 fall through to null; getCount keeps the pager from asking
            // for them.
            return null;
        }

        @Override
        public int getCount() {
            // Must equal the number of cases handled in getItem, or a page would be null.
            return 2;
        }
    }

}
