package com.dranotia.mobile.device.find;

import static com.dranotia.mobile.AppTestHost.await;
import static com.dranotia.mobile.AppTestHost.awaitDialog;
import static com.dranotia.mobile.AppTestHost.intent;
import static com.dranotia.mobile.AppTestHost.start;
import static com.dranotia.mobile.AppTestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.device.Device;
import app.di.RepositoryModule;

import com.dranotia.mobile.AppTestHost;
import com.dranotia.mobile.lxkprint.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ServerStandIn;

/** Adding an on-premise server from find device: typed address → login dialog → named, saved and signed in. */
@RunWith(RobolectricTestRunner.class)
public class AddPremiseServerTest {
    private final ServerStandIn server = new ServerStandIn();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppTestHost.setUp(null, server);
        // the screen adds one server only: none that an earlier test of the run left may stand in the way
        AppTestHost.deleteDevices(app, "DEVICE_TYPE_LSP_PREMISE", "DEVICE_TYPE_LSP_CLOUD");
        // answers take a moment, as over a network, so the login dialog has closed when they come
        server.latencyMillis = 200;
    }

    @After
    public void tearDown() throws Exception {
        AppTestHost.deleteDevices(app, "DEVICE_TYPE_LSP_PREMISE", "DEVICE_TYPE_LSP_CLOUD");
        AppTestHost.tearDown(null, server);
    }

    /**
     * The saved devices of the given type string, read again on each call so that await sees fresh
     * data.
     */
    private List<Device> devices(String type) {
        return AppTestHost.devices(app, type);
    }

    /** Types the stand-in's address and signs in on the login dialog that comes. */
    private FindDeviceActivity signIn(String password) throws Exception {
        FindDeviceActivity screen = start(FindDeviceActivity.class, intent(".FIND_DEVICE_ACTION"));
        // The address entry is reached by tapping the text of its dialog-title string.
        tap(screen.getWindow().getDecorView(), app.getString(R.string.dialog_title_enter_network_address));
        AlertDialog address = awaitDialog(screen, "network_add_dialog");
        ((EditText) address.findViewById(R.id.et_network_address)).setText("127.0.0.1:" + server.getPort());
        address.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        AlertDialog login = awaitDialog(screen, "premise_login");
        ((EditText) login.findViewById(R.id.et_username)).setText("user");
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // Returns right after the click without waiting; each caller awaits the dialog it expects
        // next.
        login.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return screen;
    }

    @Test
    public void aPremiseServerIsSignedInAndSaved() throws Exception {
        FindDeviceActivity screen = signIn("password");

        AlertDialog edit = awaitDialog(screen, "edit_device_dialog");
        ((EditText) edit.findViewById(R.id.etPrinterNickname)).setText("Release");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Both conditions are polled together: one premise device, and that device in saved state
        // 10.
        await(() -> devices("DEVICE_TYPE_LSP_PREMISE").size() == 1 && devices("DEVICE_TYPE_LSP_PREMISE").get(0).getState() == 10);
        Device premise = devices("DEVICE_TYPE_LSP_PREMISE").get(0);
        assertEquals("Release", premise.getName());
        assertEquals(10, premise.getState());
        // The sign-in must have left an access token under the saved device's id.
        assertTrue(RepositoryModule.provideServerRepository(app).hasAccessToken(app, premise.getId()));
    }

    @Test
    public void aWrongPasswordGivesIncorrectLogin() throws Exception {
        signIn("wrong");

        // the login dialog comes again with the code's error
        await(() -> ShadowDialog.getLatestDialog().isShowing() && AppTestHost.find(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.error_incorrect_login)) != null);
        // The latest dialog must be the login form again, shown by its password field.
        assertNotNull(((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.et_password));
        assertNotNull(AppTestHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.error_incorrect_login)));
        // Premise entries may exist after a rejected login, but none of them may be in saved state
        // 10.
        assertTrue(devices("DEVICE_TYPE_LSP_PREMISE").stream().noneMatch(d -> d.getState() == 10));
    }
}
