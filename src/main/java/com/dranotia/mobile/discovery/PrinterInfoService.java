/*
 * Bound service that reports printer status to one client over Messengers. onBind reads RUN_ONCE
 * and resets the address list and timer; each client message with what 1 adds an address and sets
 * the reply Messenger. DiscoveryTimerTask sends a printer attributes request to every listed
 * address, either every REFRESH_INTERVAL in periodic mode or once per message in run-once mode.
 * Each successful response or error becomes a PrinterInfo sent back to the latest replyTo. For
 * example, with two addresses in periodic mode each tick sends two requests, so each address gets
 * about one reply per second.
 */
package com.dranotia.mobile.discovery;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import app.log.FileLogger;
import app.net.http.HttpConnector;
import app.net.http.RequestDispatcher;
import app.protocol.StreamReader;
import app.ipp.GetPrinterAttributesRequest;
import app.ipp.IppRequest;
import app.ipp.IppResponse;
import app.ipp.PrinterAttributesResponse;

import ipp.attribute.PrinterUri;
import ipp.transport.Transport;

import printer.PrinterInfo;
import printer.PrinterRequestBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Discovery Sends Updates Printer State / Printer Info
 *
 */

public class PrinterInfoService extends Service implements RequestDispatcher.ResponseListener {


    /**
     * Written by the handler and read by the timer thread. It is cleared on every bind and, in
     * run-once mode, before each add, so there it holds one address at most.
     */
    private ArrayList<String> strAddressList;
    /**
     * Milliseconds, applied as both the connect and the read timeout of the shared connector.
     */
    private static final int REQUEST_TIMEOUT = 5000; // 5 seconds
    /**
     * Period in milliseconds between periodic ticks.
     */
    private static final long REFRESH_INTERVAL = 1000; // 1 seconds

    private Timer discoveryTimer = null;
    private DiscoveryTimerTask discoveryTimerTask = null;

    private Messenger mMessenger;
    /**
     * Taken from the replyTo of the latest accepted message, so only the most recent sender
     * receives replies; null until the first message arrives.
     */
    private  Messenger replyMessenger;

    /**
     * Set in onBind; false means periodic polling, true means one run per incoming address.
     */
    private boolean runOnce;

    private  final static String TAG = PrinterInfoService.class.getName();

    /**
     * Method to start the discovery timer a timer will run every REFRESH_INTERVAL and will send request to all addresses on this list.
     */

    private void startDiscoveryTimer ()
    {

        // Drops addresses from an earlier binding so a rebind starts with an empty list.
        strAddressList.clear ();

        if (discoveryTimer != null) {

            // A cancelled Timer cannot be reused, so the old one is stopped and a new Timer is
            // built below; this keeps two timers from polling at once.
            discoveryTimer.cancel();
        }

        discoveryTimer = new Timer();
        discoveryTimerTask = new DiscoveryTimerTask ();

        //Adding timer only if one shot not defined
        if (!runOnce) {

            FileLogger.verbose(TAG,"init run once = FALSE ");
            // Delay 0 runs the first tick at once. Each tick re-reads the list, so addresses added
            // later are picked up. In run-once mode nothing is scheduled here; runs come from
            // scheduleOneShot.
            discoveryTimer.scheduleAtFixedRate(discoveryTimerTask,0, REFRESH_INTERVAL);
        }
    }

    /**
     * Schedules a single immediate run of the timer task.
     */

    private void scheduleOneShot ()
    {
        if (discoveryTimer != null) {

            // Discards a run still waiting, so a quick second message replaces the pending run
            // rather than adding one; a run already executing finishes.
            discoveryTimer.cancel();
        }

        discoveryTimer = new Timer();
        discoveryTimerTask = new DiscoveryTimerTask ();

        discoveryTimer.schedule(discoveryTimerTask,0);
    }

    /**
     * Does nothing until a client has sent a message with a replyTo; a RemoteException from a
     * departed client is printed and the reply is dropped.
     */
    private void sendReply (PrinterInfo printerInfo)
    {
        if (replyMessenger != null) {

            try {

                Message reply = new Message();
                reply.obj = printerInfo;
                replyMessenger.send (reply);
            }
            catch (RemoteException e) {

                e.printStackTrace();
            }

        }

    }

    @Override
    public void onResponse(RequestDispatcher dispatcher, Transport transport, IppRequest request, IppResponse response) {

        // Serializes response callbacks on the service while a reply is built and sent.
        synchronized (this){

            if (response != null) {

                // Only a status accepted by hasNoFlagBits counts as success; other responses
                // produce no reply.
                if (StreamReader.hasNoFlagBits(response.getStatus())) {


                    // Stops this address's dispatcher once a good answer has arrived.
                    dispatcher.stop();

                    // The request is always a GetPrinterAttributesRequest here, because that is
                    // the only kind DiscoveryTimerTask adds. Its printer URI lets the client match
                    // the reply to an address.
                    String strHost = ((GetPrinterAttributesRequest) request).getPrinterUri().toString();

                    PrinterInfo printerInfo = PrinterInfo.fromResponse((PrinterAttributesResponse) response);
                    printerInfo.setPrinterAddress(strHost);

                    sendReply(printerInfo);
                }
            }
        }
    }


    @Override
    public void onError(RequestDispatcher dispatcher, Transport transport, IppRequest request, Exception exception) {

        FileLogger.verbose(TAG,"error = " + exception.getMessage());

        // Errors reply with state -1 and reason "unreachable". The address is the failing
        // request's printer URI.
        PrinterInfo printerInfo = new PrinterInfo();
        printerInfo.setPrinterState(-1);
        printerInfo.setPrinterStateReason("unreachable");
        if (request instanceof GetPrinterAttributesRequest) {

            // For any other request type the reply carries no address.
            printerInfo.setPrinterAddress(((GetPrinterAttributesRequest) request).getPrinterUri().toString());
        }

        sendReply (printerInfo);

    }


    @Override
    public IBinder onBind(Intent intent) {

        //Get the run once extra
        Bundle extras = intent.getExtras();
        // With no extras or no RUN_ONCE key the service runs in periodic mode.
        runOnce = false;
        if (extras != null) {

            runOnce = extras.getBoolean ("RUN_ONCE",false);
        }

        FileLogger.verbose(TAG, "onBind run once = " + runOnce);

        // Runs on every bind, so a rebind clears the queued addresses and restarts polling.
        startDiscoveryTimer();

        // mMessenger exists because onCreate runs before onBind.
        return mMessenger.getBinder();
    }

    @Override
    public void onCreate() {

        IncomingHandler mIncomingHandler = new IncomingHandler(this);
        mMessenger = new Messenger(mIncomingHandler);
        // Created here so the clear in startDiscoveryTimer always has a list to act on.
        strAddressList = new ArrayList<>();
    }


    @Override
    public void onDestroy() {

        // Cancelling both the task and the timer stops further ticks after the service is
        // destroyed.
        if (discoveryTimerTask != null) {
            discoveryTimerTask.cancel();
            discoveryTimerTask = null;
        }

        if (discoveryTimer != null) {

            discoveryTimer.cancel();
            discoveryTimer = null;
        }

        strAddressList.clear();
    }

    /**
     * Timer task that sends a printer attributes request
     * to every address in the list.
     *
     */


    class DiscoveryTimerTask extends TimerTask {

        @Override
        public void run() {

            // The size is read once per tick and the list is walked by index.
            int nArraySize = strAddressList.size();

            for (int nIndex = 0; nIndex < nArraySize; nIndex++) {

                final String strHost = strAddressList.get(nIndex);
                // A new dispatcher for each address and tick, so one address's success stops only
                // its own dispatcher.
                final RequestDispatcher dispatcher = new RequestDispatcher(true);

                PrinterUri uri = new PrinterUri(strHost, "");
                final GetPrinterAttributesRequest request = PrinterRequestBuilder.buildRequest(uri);
                HttpConnector httpConnector = HttpConnector.getInstance();
                // The timeouts are set on the shared singleton connector before each connection is
                // opened.
                httpConnector.setConnectTimeout(REQUEST_TIMEOUT);
                httpConnector.setReadTimeout(REQUEST_TIMEOUT);

                String strUrl = uri.getHost() + ":" + uri.getPort() + "/";

                // The service is the listener, so the outcome arrives in onResponse or onError.
                dispatcher.addRequest(HttpConnector.getInstance().openConnection(strUrl), request, PrinterInfoService.this);
                dispatcher.start();
            }
        }
    }

    /**
     * Static class to handle messages sent from clients to service
     */

    static class IncomingHandler extends Handler {

        /**
         * A weak reference keeps a queued message from holding the service in memory; once it is
         * collected, messages fall through to the default handling.
         */
        private final WeakReference<PrinterInfoService> mService;

        IncomingHandler(PrinterInfoService service) {
            mService = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {

            final PrinterInfoService service = mService.get();

            // Only what 1 is handled, and its obj must be the address String.
            if (msg.what == 1 && service != null) {

                String strAddress = (String) msg.obj;

                //Save the reply Messenger of the client

                service.replyMessenger = msg.replyTo;

                //Check if the one shot request flag set
                //then remove the previous addresses
                if (service.runOnce) {

                    // In run-once mode the new address replaces the old one, so only the newest is
                    // queried.
                    service.strAddressList.clear ();
                }

                //Save it in the Array List
                service.strAddressList.add (strAddress);

                //Starting the one shot
                if (service.runOnce) {
                    // One immediate run for each message received in run-once mode.
                    service.scheduleOneShot();
                }

            }
            else {
                super.handleMessage(msg);
            }
        }
    }
}
