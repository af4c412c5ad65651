package com.dranotia.mobile.device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import app.device.Device;
import app.di.RepositoryModule;
import com.dranotia.mobile.AppTestHost;
import com.dranotia.mobile.device.find.FindDeviceActivity;
import com.dranotia.mobile.lxkprint.R;
import intent.launcher.ActivityLauncherIntent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import standin.PrinterStandIn;

/** What the device screen tests share: app and stand-in set-up, starting screens by action, finding and tapping texts. */
public final class DeviceTestSupport {

    private DeviceTestSupport() {
    }

    /** Sets the app up and points its PJL port at the stand-in. */
    public static Application setUp(PrinterStandIn printer) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        try {
            WorkManager.initialize(app, new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor())
                    .setDefaultProcessName(app.getPackageName()).build());
        } catch (IllegalStateException alreadyInitialized) {
            // the process keeps WorkManager between tests
        }
        // the printer-info service the screens bind to runs in this process, as on a device
        AppTestHost.bindPrinterInfoService(app);
        if (printer != null) {
            RepositoryModule.provideConfigRepository(app)
                    .saveConfigNetwork("printer-capabilities-data-port", String.valueOf(printer.getPjlPort()));
        }
        return app;
    }

    /** The intent the app builds for an action of its launcher. */
    public static Intent intent(String action) {
        return new ActivityLauncherIntent(Robolectric.buildActivity(Activity.class).get()).setAction(action);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        await(done, 20);
    }

    public static void await(BooleanSupplier done, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // the app's delayed posts (spinners, re-reads) come due as time goes by
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The next activity the app asked to start, waiting for it. */
    public static Intent awaitNext() throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Taps the text, or the nearest clickable view around it. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("not shown: " + text);
        }
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof android.widget.AdapterView) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (!view.hasOnClickListeners() && view.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
            list.performItemClick(view, list.getPositionForView(view), list.getItemIdAtPosition(list.getPositionForView(view)));
        } else {
            view.performClick();
        }
        idle();
    }

    /** Find device, with the address typed in its network-address dialog. */
    public static FindDeviceActivity typeAddress(String address) throws InterruptedException {
        FindDeviceActivity screen = start(FindDeviceActivity.class, intent(".FIND_DEVICE_ACTION"));
        tap(screen.getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(R.string.dialog_title_enter_network_address));
        AlertDialog dialog = awaitDialog(screen, "network_add_dialog");
        ((EditText) dialog.findViewById(R.id.et_network_address)).setText(address);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return screen;
    }

    /** Find device's network search, announced to by the stand-in: taps the printer it lists at 127.0.0.1. */
    public static void pickFromNetworkSearch(PrinterStandIn printer) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        printer.announce();
        // the search gives the printer's host; the IPP port is the network setting's
        RepositoryModule.provideConfigRepository(app).saveConfigNetwork("direct-printing-port", String.valueOf(printer.getIppPort()));
        // earlier tests' searches left queued would hold the app's single work thread
        WorkManager.getInstance(app).cancelAllWork();
        FindDeviceActivity screen = start(FindDeviceActivity.class, intent(".FIND_DEVICE_ACTION"));
        // the search keeps the first printer it resolves at an address; stand-ins of other test runs on this
        // machine share 127.0.0.1 and JmDNS renames a clashing name ("... (2)"), so the row is the one found there
        String[] found = new String[1];
        await(() -> (found[0] = nameFoundAt("127.0.0.1")) != null && shows(screen, found[0]), 45);
        tap(screen.getWindow().getDecorView(), String.valueOf(found[0]));
    }

    private static String nameFoundAt(String address) {
        List<Device> found = RepositoryModule.provideDeviceRepository(RuntimeEnvironment.getApplication()).observeDevices().getValue();
        for (Device device : found == null ? List.<Device>of() : found) {
            if (address.equals(device.getAddress())) {
                return device.getName();
            }
        }
        return null;
    }

    /** The alert dialog of the dialog fragment shown under the tag, waiting for it. */
    public static AlertDialog awaitDialog(FragmentActivity activity, String tag) throws InterruptedException {
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            throw new AssertionError("no dialog " + tag);
        }
        return (AlertDialog) fragment.getDialog();
    }
}
