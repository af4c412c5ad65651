/*
 * Drives LorsaRoActivity's data-centre choice and login under Robolectric, finding views by their
 * label text. The row showing the auto-detect label opens an AlertDialog picker, where Europe is
 * picked and confirmed. The login label then finishes the activity with RESULT_OK, LOGIN true, and
 * SERVER_GATEWAY set to the europe gateway's getLpmGateway() value from GatewayRegistry. Between
 * steps, waitFor polls until each expected view exists.
 */
package com.dranotia.mobile.device.find.cloud;

import static com.dranotia.mobile.AppTestHost.find;
import static com.dranotia.mobile.AppTestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dranotia.mobile.AppTestHost;
import com.dranotia.mobile.lxkprint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.gateway.GatewayRegistry;

/** Cloud setup (.CLOUD_SETUP_ACTION): the data-centre picker, then login returns the chosen gateway. */
@RunWith(RobolectricTestRunner.class)
public class LorsaRoActivityTest {

    @Test
    public void chosenDataCentreIsReturnedForLogin() {
        Application app = AppTestHost.setUp();
        // setup() runs the activity through create, start and resume, so its window and views are
        // in place.
        Activity activity = Robolectric.buildActivity(LorsaRoActivity.class, new Intent(app, LorsaRoActivity.class)).setup().get();
        View screen = activity.getWindow().getDecorView();
        String europe = app.getString(R.string.data_center_europe);

        // the data-centre row opens the picker; Europe is chosen and confirmed
        waitFor(() -> find(screen, app.getString(R.string.data_center_auto_detect)) != null);
        ((View) find(screen, app.getString(R.string.data_center_auto_detect)).getParent()).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), europe) != null);
        // The click goes to the label's parent, the row itself, because that row is what opens the
        // picker.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        find(picker.getWindow().getDecorView(), europe).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen's data-centre row must now show Europe instead of the auto-detect label.
        waitFor(() -> find(screen, europe) != null);

        find(screen, app.getString(R.string.login)).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("LOGIN", false));
        // The expected gateway is read from GatewayRegistry rather than written out, so the test
        // follows whatever the europe entry holds.
        assertEquals(GatewayRegistry.getInstance().getGateways().get("europe").getLpmGateway(), result.getStringExtra("SERVER_GATEWAY"));
    }
}
