/*
 * Drives the Status tab's JobsFragment in a Robolectric activity over jobs written straight into
 * JobRepository. Jobs are added one at a time and the queue is emptied before and after each test,
 * since the job store outlives it. Helpers poll through AppTestHost.waitFor: row() until a list
 * shows a position, count() until an adapter size matches, status() until a query answers. The
 * test cancels a pending job from its row's icon, confirms the dialog, and checks the stored
 * statuses.
 */
package app.jobs3;

import static com.dranotia.mobile.AppTestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.RepositoryModule;
import com.dranotia.mobile.AppTestHost;
import com.dranotia.mobile.common.ui.IconTextView;
import app.jobs.JobRepository;
import app.jobs.ScanDocumentStore;
import app.jobs.model.Job;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The Status tab: the running, pending and failed jobs, and a pending job cancelled from its row.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private JobRepository jobs;
    /**
     * Built by showStatusTab(); every view and dialog lookup goes through it, so that must run
     * first.
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        AppTestHost.setUp();
        jobs = RepositoryModule.provideJobRepository(app);
        // Cleared at the start as well, so jobs left by an earlier run do not show in the lists.
        AppTestHost.clearJobs(app);
    }

    /** An empty queue after as before: the job database outlives each test. */
    @After
    public void tearDown() {
        AppTestHost.clearJobs(app);
    }

    private void add(String id, int status) throws InterruptedException {
        // The path is only a name in the cache directory; no file is written.
        Job job = new Job(app.getCacheDir() + "/" + id + ".pdf", "application/pdf");
        job.setId(id);
        job.setName(id + ".pdf");
        job.setType("IPP");
        job.setStatus(status);
        job.setDestinationName("Stand-in");
        // createJob answers asynchronously; the array lets the callback report completion to the
        // polling wait.
        boolean[] done = new boolean[1];
        jobs.createJob(job, new ScanDocumentStore.DocumentCallback() {
            @Override
            public void onDocumentResult(Job j) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        // Without the pause two jobs could share a created time, and the list order the test
        // depends on would be undefined.
        Thread.sleep(5); // distinct created dates keep the list order
    }

    private void showStatusTab() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist when the waits begin.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, JobsFragment.newInstance()).commitNow();
    }

    private RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    private int count(int id) {
        RecyclerView list = list(id);
        // Returns -1 while the list or its adapter does not exist yet, so a wait on a count keeps
        // polling instead of throwing.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private void confirmDialog() throws InterruptedException {
        waitFor(() -> dialog() != null);
        ((AlertDialog) dialog().getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DialogFragment dialog() {
        FragmentManager fm = activity.getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        for (Fragment f : fragments) {
            // Only a dialog fragment whose dialog has been created counts, so confirmDialog()
            // waits until there is a button to press.
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    private View row(int listId, int position) throws InterruptedException {
        // A view holder exists only after the list has laid that position out, hence the wait
        // before reading it.
        waitFor(() -> list(listId) != null && list(listId).findViewHolderForAdapterPosition(position) != null);
        return list(listId).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row's cancel icon. */
    private View iconOf(View row) {
        // Depth-first, the first IconTextView found is taken as the cancel icon.
        if (row instanceof IconTextView) {
            return row;
        }
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                View icon = iconOf(((ViewGroup) row).getChildAt(i));
                if (icon != null) {
                    return icon;
                }
            }
        }
        return null;
    }

    private int status(String id) throws InterruptedException {
        // -1 marks no answer yet; a failed load gives 0, and a loaded list supplies its first
        // job's status.
        int[] status = {-1};
        jobs.queryJobs(id, new ScanDocumentStore.DocumentListCallback() {
            @Override
            public void onDocumentsLoaded(List<Job> documents) {
                status[0] = documents.get(0).getStatus();
            }

            @Override
            public void onLoadFailed() {
                status[0] = 0;
            }
        });
        waitFor(() -> status[0] != -1);
        return status[0];
    }

    @Test
    public void thePendingJobIsCancelled() throws Exception {
        add("running", 1004);
        add("pending", 1001);
        // The active list must show two of these jobs and the failed list one.
        add("failed", 2003);

        showStatusTab();

        waitFor(() -> count(ViewIds.active_list) == 2);
        waitFor(() -> count(ViewIds.failed_list) == 1);
        // the running job is on top and cannot be cancelled; the pending one follows
        iconOf(row(ViewIds.active_list, 1)).performClick();
        confirmDialog();

        waitFor(() -> count(ViewIds.active_list) == 1);
        // After cancelling, the pending job's stored status is 4000 while the running job keeps
        // 1004.
        assertEquals(4000, status("pending"));
        assertEquals(1004, status("running"));
    }
}
