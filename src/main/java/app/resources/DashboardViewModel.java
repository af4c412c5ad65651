/*
 * Keeps the dashboard's current fragment, which callers store with setFragment and read with
 * getFragment, and passes on the job notifier from the JobRepository given to the constructor.
 */
package app.resources;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;

import app.jobs.JobRepository;
import app.jobs.model.JobNotifier;

public class DashboardViewModel extends AndroidViewModel {

    private final static String TAG = "DashboardViewModel";

    private final JobRepository _jobsRepository;

    public DashboardViewModel(Application app, JobRepository jobRepository) {
        super(app);
        _jobsRepository = jobRepository;
    }

    /**
     * Stays null until setFragment runs, and getFragment then returns null as well, because null
     * never passes the instanceof HomeFragment check.
     */
    public Fragment fragment = null;

    // A stored HomeFragment is replaced by a fresh instance on each request.
    public Fragment getFragment() {
        if (fragment instanceof HomeFragment) {
            fragment = HomeFragment.newInstance();
        }
        return fragment;
    }

    public JobNotifier getJobs() {
        return _jobsRepository.getJobNotifier();
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
