/*
 * Hosts a two-tab pager of job lists that share one JobsViewModel scoped to the host activity.
 * onCreate obtains that view model and calls refresh() so its LiveData lists exist before any tab
 * is built. onCreateView installs a JobsPagerAdapter on the child fragment manager and links the
 * ViewPager and TabLayout listeners both ways, so swiping and tab taps stay in step.
 */
package app.jobs3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.log.FileLogger;

public class JobsFragment extends Fragment {
	private static final String TAG = "JobsFragment";
	private JobsViewModel _viewModel;
	private ViewPager _viewPager;
	private JobsPagerAdapter _sectionsPagerAdapter;

	/**
	 * Static so the tab fragments can reach the same activity-scoped instance; the factory
	 * supplies the repository.
	 */
	public static JobsViewModel obtainViewModel(FragmentActivity activity) {
		FileLogger.logUnfiltered(TAG, "");
		return ViewModelProviders.of(activity, JobsViewModelFactory.getInstance(activity.getApplication())).get(JobsViewModel.class);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before refresh(), and refresh() must run before the tabs read jobs, failedJobs
		// or jobSummaries, which stay null until then.
		_viewModel = obtainViewModel(getActivity());
		_viewModel.refresh();
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(LayoutIds.job_status_frag, null);

		FileLogger.logUnfiltered(TAG, "");

		_sectionsPagerAdapter = new JobsPagerAdapter(getChildFragmentManager());
		_viewPager = root.findViewById(ViewIds.container);
		_viewPager.setAdapter(_sectionsPagerAdapter);

		TabLayout tabs = root.findViewById(ViewIds.tabs);
		_viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
		tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(_viewPager));

		return root;
	}

// Public Methods

	public static JobsFragment newInstance() {
		return new JobsFragment();
	}

// Inner Classes

	public class JobsPagerAdapter extends FragmentPagerAdapter {

		public JobsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			FileLogger.verbose(TAG, "");
			// Position 0 shows active and failed jobs and position 1 the history; getCount()
			// limits positions to these two.
			if (position == 0) {
				return new ActiveAndFailedJobsFragment();
			} else if (position == 1) {
				return new JobHistoryListFragment();
			}
			return null;
		}

		@Override
		public int getCount() {
			return 2;
		}

	}
}
