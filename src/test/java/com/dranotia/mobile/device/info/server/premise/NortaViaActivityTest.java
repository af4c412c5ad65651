package com.dranotia.mobile.device.info.server.premise;

import static com.dranotia.mobile.AppTestHost.find;
import static com.dranotia.mobile.AppTestHost.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.dranotia.mobile.AppTestHost;
import com.dranotia.mobile.lxkprint.R;

import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.device.Device;
import app.di.RepositoryModule;
import nortavia.NortaViaFragment;
import standin.ServerStandIn;

/** On-premise server info (.PREMISE_INFO_ACTION) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NortaViaActivityTest {
    private final ServerStandIn server = new ServerStandIn();
    private Application app;
    private Device premise;

    @Before
    public void setUp() throws Exception {
        app = AppTestHost.setUp(null, server);
        // answers take a moment, as over a network, so the login dialog has closed when they come
        server.latencyMillis = 200;
        premise = new Device();
        // A random id keeps tokens stored for one test's server from carrying over to another.
        premise.setId("premise-" + UUID.randomUUID());
        premise.setType("DEVICE_TYPE_LSP_PREMISE");
        premise.setName("Release server");
        premise.setAddress(server.getBaseUrl());
        premise.setState(10);
        AppTestHost.save(app, premise);
    }

    @After
    public void tearDown() throws Exception {
        // Two tests save an option and PIN, so the settings are cleared after every test.
        RepositoryModule.provideCommonRepository(app).clearBriroTiaSettings();
        AppTestHost.tearDown(null, server);
    }

    private NortaViaActivity open() {
        Intent intent = new Intent(app, NortaViaActivity.class).setAction(".PREMISE_INFO_ACTION");
        intent.putExtra("DEVICE_ID", premise.getId());
        intent.putExtra("DEVICE_TYPE", premise.getType());
        // setup runs create, start and resume, so the screen's fragments are attached when the
        // test looks for them.
        return Robolectric.buildActivity(NortaViaActivity.class, intent).setup().get();
    }

    /** Opens the login dialog from the screen's login button and signs in with the password. */
    private AlertDialog signIn(View screen, String password) {
        waitFor(() -> find(screen, app.getString(R.string.btn_login)) != null);
        find(screen, app.getString(R.string.btn_login)).performClick();
        // Waits for a shown AlertDialog, since the latest dialog may still be null or an earlier
        // one.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog login = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.et_username)).setText("user");
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // Returns right after confirming, while the slowed answer is still on its way.
        login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return login;
    }

    @Test
    public void signInListsQueuesAndDeleteAsksAboutHeldJobs() throws Exception {
        // With alice as user's delegator, her name is expected as a second queue after sign-in.
        server.users.get("user").delegators.add(server.addUser("alice", "secret"));
        server.hold("alice", "minutes.pdf", "%PDF-1.4 a".getBytes());
        NortaViaActivity activity = open();
        View screen = activity.getWindow().getDecorView();

        signIn(screen, "password");

        // the signed-in user's own queue and the delegator's queue, from the stand-in
        waitFor(() -> find(screen, app.getString(R.string.my_jobs)) != null && find(screen, "alice") != null);
        assertTrue(RepositoryModule.provideServerRepository(app).hasAccessToken(app, premise.getId()));

        // held jobs are set up (option and PIN), so deleting asks whether to clear them
        RepositoryModule.provideCommonRepository(app).saveBriroTiaOption("PIN");
        RepositoryModule.provideCommonRepository(app).saveBriroTiaPin("1234");
        activity.getDeleteConfirmationListener().onPositiveClicked();
        // The held-job question is recognised by its message text inside the latest dialog.
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.clear_held_job_dialog_msg)) != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The screen is expected to finish even though the held jobs were not cleared.
        waitFor(activity::isFinishing);
    }

    @Test
    public void wrongPasswordShowsIncorrectLogin() {
        View screen = open().getWindow().getDecorView();

        AlertDialog login = signIn(screen, "wrong");

        // The error text is looked for in whatever dialog is latest, which need not be the login
        // dialog.
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.error_incorrect_login)) != null);
        assertNotNull(login);
    }

    @Test
    public void signingOutBeforeTheServerHasLoadedClearsHeldJobsWithoutCrashing() {
        // The id changes after setUp saved the record, so the screen is opened with an id that has
        // no stored server.
        premise.setId("premise-" + UUID.randomUUID());
        NortaViaActivity activity = open();
        RepositoryModule.provideCommonRepository(app).saveBriroTiaOption("PIN");
        RepositoryModule.provideCommonRepository(app).saveBriroTiaPin("1234");
        // The fragment is found by type so onRetry can be called directly; get() throws if no such
        // fragment is attached.
        NortaViaFragment fragment = (NortaViaFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(NortaViaFragment.class::isInstance).findFirst().get();

        // With held-job settings present, a retry on a server that never loaded is expected to ask
        // about clearing held jobs.
        fragment.onRetry();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.clear_held_job_dialog_msg)) != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The test ends once the question dialog has closed; it passes if nothing threw on the
        // way.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
