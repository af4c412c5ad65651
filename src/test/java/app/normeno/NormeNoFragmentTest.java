package app.normeno;

import static com.dranotia.mobile.AppTestHost.find;
import static com.dranotia.mobile.AppTestHost.tap;
import static com.dranotia.mobile.AppTestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.device.Device;
import app.di.RepositoryModule;
import com.dranotia.mobile.AppTestHost;
import com.dranotia.mobile.common.ui.AnyOrientationCaptureActivity;
import com.dranotia.mobile.dashboard.DashboardActivity;
import com.dranotia.mobile.lxkprint.R;
import com.dranotia.mobile.queue.QueueActivity;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import group.jobs.GroupJobsFragment;
import group.jobs.GroupJobsViewModel;
import standin.ServerStandIn;

/** The multi-auth tiles on the dashboard's server card for a signed-in cloud server: the login code with its refresh, QR sign-in, group jobs. */
@RunWith(RobolectricTestRunner.class)
public class NormeNoFragmentTest {
    private final ServerStandIn server = new ServerStandIn();
    private Application app;
    private Device cloud;

    @Before
    public void setUp() throws Exception {
        // The host returns the Application it configured; the cloud device and the recent-server
        // setting are stored there before any activity starts.
        app = AppTestHost.setUp(null, server);
        cloud = AppTestHost.cloudServer(app, server);
        RepositoryModule.provideServerRepository(app).setRecentServer(cloud);
    }

    @After
    public void tearDown() throws Exception {
        RepositoryModule.provideServerRepository(app).setRecentServer(null);
        AppTestHost.tearDown(null, server);
    }

    /** The text of the first shown view whose text looks like a login code, or null. */
    private static String loginCode(View view) {
        // Depth-first search that returns the first visible TextView whose whole text is three
        // digits, a hyphen and three digits. For example, "482-913" matches, while "4829-13" and
        // an empty text do not.
        if (view instanceof TextView && ((TextView) view).getText().toString().matches("\\d{3}-\\d{3}") && view.isShown()) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String code = loginCode(((ViewGroup) view).getChildAt(i));
                if (code != null) {
                    return code;
                }
            }
        }
        return null;
    }

    /** The multi-auth screen the server card placed, looked for through the nested fragments. */
    private static NormeNoFragment tilesHost(FragmentManager fragments) {
        // Each fragment is checked itself and then its child fragment manager is searched
        // recursively, because the multi-auth screen sits inside fragments nested in the card.
        for (Fragment fragment : fragments.getFragments()) {
            NormeNoFragment found = fragment instanceof NormeNoFragment ? (NormeNoFragment) fragment : tilesHost(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theServerCardShowsTheLoginCodeQrSignInAndGroupJobs() {
        // more than one held document: the tiles offer the group jobs
        server.hold("user", "one.pdf", "%PDF-1.4 a".getBytes());
        server.hold("user", "two.pdf", "%PDF-1.4 b".getBytes());
        DashboardActivity activity = AppTestHost.start(DashboardActivity.class, new Intent());
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> loginCode(screen) != null);
        String first = loginCode(screen);

        tap(screen, activity.getString(R.string.login_code_refresh));
        // The wait captures first and then requires a code that differs from it, so a refresh that
        // only redraws the same code does not pass.
        waitFor(() -> loginCode(screen) != null && !first.equals(loginCode(screen)));

        tap(screen, activity.getString(R.string.qr_auth_launch));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent scan = shadowOf(app).getNextStartedActivity();
        assertEquals(AnyOrientationCaptureActivity.class.getName(), scan.getComponent().getClassName());
        // the capture activity hands the scanned code back to the tile
        Fragment tiles = tilesHost(activity.getSupportFragmentManager()).getChildFragmentManager().findFragmentById(R.id.auth_frag);
        // No scanner runs under Robolectric, so the scan result is handed straight to the fragment
        // placed in auth_frag, using the request code of the zxing integrator and the SCAN_RESULT
        // extra.
        tiles.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "device-qr-1"));
        // The success check looks inside the latest dialog's own window, because that dialog is
        // not part of the activity's view tree.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.qr_auth_success)) != null);
        waitFor(() -> activity.findViewById(R.id.group_jobs_frag).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theGroupJobsTileListsTheUsersAndTheDelegatorsHeldDocuments() {
        // The boss account is made a delegator of the signed-in user, so the queue screen can
        // switch to the boss's held documents.
        server.users.get("user").delegators.add(server.addUser("boss", "password"));
        server.hold("user", "one.pdf", "%PDF-1.4 a".getBytes());
        server.hold("user", "two.pdf", "%PDF-1.4 b".getBytes());
        server.hold("boss", "three.pdf", "%PDF-1.4 c".getBytes());
        DashboardActivity activity = AppTestHost.start(DashboardActivity.class, new Intent());
        waitFor(() -> activity.findViewById(R.id.group_jobs_frag).getVisibility() == View.VISIBLE);
        tap(activity.findViewById(R.id.group_jobs_frag), activity.getString(R.string.quick_release));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The queue screen is built by hand from the Intent that the quick release tap started,
        // because Robolectric does not start that activity by itself.
        View screen = Robolectric.buildActivity(QueueActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        waitFor(() -> find(screen, "one.pdf") != null && find(screen, "two.pdf") != null);

        // the delegator's queue, picked from the queue list
        ((View) screen.findViewById(R.id.queueNameLabel).getParent()).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "uid-boss") != null);
        View row = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "uid-boss");
        // Walks up from the matched text until its ancestor is a direct child of the ListView,
        // because performItemClick needs that row view and its position.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        waitFor(() -> find(screen, "three.pdf") != null);
    }

    @Test
    public void aRetryAfterAFailedProfileLoadOpensTheQueueOnce() throws Exception {
        server.hold("user", "one.pdf", "%PDF-1.4 a".getBytes());
        server.hold("user", "two.pdf", "%PDF-1.4 b".getBytes());
        DashboardActivity activity = AppTestHost.start(DashboardActivity.class, new Intent());
        waitFor(() -> activity.findViewById(R.id.group_jobs_frag).getVisibility() == View.VISIBLE);
        // The view model is fetched before the server stops so the test can watch its loading flag
        // during the failed attempt.
        GroupJobsViewModel groupJobs = GroupJobsFragment.obtainGroupJobsViewModel(activity);
        int port = server.getPort();
        server.stop();
        tap(activity.findViewById(R.id.group_jobs_frag), activity.getString(R.string.quick_release));
        // Waiting until loading is false ensures the failed profile load has finished before the
        // server comes back on the same port.
        waitFor(() -> Boolean.FALSE.equals(groupJobs.loading.get()));
        server.start(port);

        tap(activity.findViewById(R.id.group_jobs_frag), activity.getString(R.string.quick_release));
        // getNextStartedActivity consumes the Intent it returns, so after extra idling a null here
        // shows that the retry started the queue only once.
        waitFor(() -> shadowOf(activity).getNextStartedActivity() != null);
        AppTestHost.idle(2);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
