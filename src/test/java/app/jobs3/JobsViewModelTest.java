/*
 * Robolectric tests that drive JobsViewModel against the real job database reached through
 * RepositoryModule. Each test seeds rows with add(), which waits until the repository confirms the
 * insert, then calls observe() so that LiveData observers copy each emitted list into the active,
 * failed and history fields. The test then calls a view model action and waits until those fields
 * reach the expected sizes. setUp empties both the job table and the history before each test, so
 * the counts cover only that test's own rows.
 */
package app.jobs3;

import static com.dranotia.mobile.AppTestHost.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.di.RepositoryModule;
import app.jobs.JobRepository;
import app.jobs.ScanDocumentStore;
import app.jobs.model.Job;
import app.jobs.model.JobHistory;
import com.dranotia.mobile.AppTestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules of the Status tab's view model: cancelling a pending job, deleting failed jobs and
 * clearing the history, against the job database.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsViewModelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private JobRepository jobs;
    private JobsViewModel vm;
    /**
     * Each field starts as an empty list so that waits run before the first emission see size 0
     * rather than null; the observers replace the field, they do not fill it.
     */
    private List<Job> active = new ArrayList<>();
    private List<Job> failed = new ArrayList<>();
    private List<JobHistory> history = new ArrayList<>();

    @Before
    public void setUp() {
        AppTestHost.setUp();
        // the job database outlives each test: an earlier test's jobs would be counted too
        AppTestHost.clearJobs(app);
        // The repository is fetched after the table is cleared, and the view model is built on
        // that same repository, so cancels and deletes reach the rows the test inserted.
        jobs = RepositoryModule.provideJobRepository(app);
        jobs.clearHistory();
        vm = new JobsViewModel(app, jobs);
    }

    /**
     * Inserts a job row with the given id and status and waits for the repository's callback, so
     * observe() never runs before the row exists.
     */
    private Job add(String id, int status)  {
        Job job = new Job(app.getCacheDir() + "/" + id + ".pdf", "application/pdf");
        job.setId(id);
        job.setName(id + ".pdf");
        job.setType("IPP");
        job.setStatus(status);
        // A one-element array, because the anonymous callback can only capture an effectively
        // final local and must still flip the flag.
        boolean[] done = new boolean[1];
        jobs.createJob(job, new ScanDocumentStore.DocumentCallback() {
            @Override
            public void onDocumentResult(Job j) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        return job;
    }

    private void observe() {
        // The refresh comes first so the LiveData already holds rows when the observers attach;
        // observeForever needs no lifecycle owner and stays attached for the rest of the test.
        vm.refresh();
        vm.getJobs().observeForever(list -> active = list);
        vm.getFailedJobs().observeForever(list -> failed = list);
        vm.getJobSummaries().observeForever(list -> history = list);
    }

    @Test
    public void aCancelledPendingJobMovesToTheHistory() throws Exception {
        // Status 1001 puts the row in the active list, which the wait on active.size() confirms
        // before the cancel.
        Job pending = add("pending", 1001);
        observe();
        waitFor(() -> active.size() == 1);

        vm.cancelJob(pending);

        // Both conditions are needed: the row must leave the active list and one summary must
        // appear, recorded with state 5 under the job's id.
        waitFor(() -> active.isEmpty() && history.size() == 1);
        assertEquals("pending", history.get(0).getJobId());
        assertEquals(5, history.get(0).getState());
    }

    @Test
    public void checkedFailedJobsAreDeleted() throws Exception {
        // Both rows get status 2003, which lists them as failed. Only the first is checked, so the
        // delete must keep "failed2".
        Job first = add("failed1", 2003);
        add("failed2", 2003);
        observe();
        waitFor(() -> failed.size() == 2);

        vm.onJobChecked(first, true);
        vm.deleteFailedJobs(null);

        waitFor(() -> failed.size() == 1);
        assertEquals("failed2", failed.get(0).getId());
    }

    @Test
    public void clearingTheHistoryEmptiesIt() throws Exception {
        Job pending = add("pending", 1001);
        observe();
        vm.cancelJob(pending);
        waitFor(() -> history.size() == 1);

        vm.clearHistory();
        // A second observer is attached after the clear; both observers write the same field, so
        // whichever delivers an empty list ends the wait.
        vm.getJobSummaries().observeForever(list -> history = list);

        waitFor(() -> history.isEmpty());
    }
}
