package com.dranotia.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.dranotia.mobile.discovery.PrinterInfoService;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** What the screen tests share with the phone: the app's own services that the screens bind to. */
public final class AppTestHost {

    /**
     * Every printer-info service bound, held: each answers through a weak reference to itself, and a
     * screen may still bind through an earlier test's registration.
     */
    private static final List<PrinterInfoService> printerInfoServices = new ArrayList<>();

    private AppTestHost() {
    }

    /**
     * Lets a screen bind the printer-info service (PrinterInfoClient binds it in run-once mode), as a
     * bound service of the app's own process answers on a phone.
     */
    public static void bindPrinterInfoService(Application app) {
        Intent bind = new Intent(app, PrinterInfoService.class).putExtra("RUN_ONCE", true);
        PrinterInfoService printerInfoService = Robolectric.setupService(PrinterInfoService.class);
        printerInfoServices.add(printerInfoService);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PrinterInfoService.class),
                printerInfoService.onBind(bind));
    }
}
