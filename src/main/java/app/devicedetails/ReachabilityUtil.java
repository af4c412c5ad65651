/*
 * Checks in the background whether a host accepts TCP connections on a given port and reports the
 * answer to a callback. checkReachable starts a new task on each call and keeps only the latest
 * one in a static field.
 */
package app.devicedetails;

import android.os.AsyncTask;

import id.AddressUtils;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

public class ReachabilityUtil {

    private final static String TAG = "ReachabilityUtil";

    private static ReachabilityCheckTask isReachableTask = null;
    /**
     * Connect timeout in milliseconds.
     */
    private static final int TIMEOUT = 3000;

    public interface ReachabilityCallback
    {
        void onResult(boolean reachable);
    }

    public static void checkReachable(final String host, final int port, final ReachabilityCallback callback)
    {
        isReachableTask = new ReachabilityCheckTask(callback);
        // The port is passed as text because the task's parameters are strings, and doInBackground
        // parses it back.
        isReachableTask.execute(host, String.valueOf(port));
    }

    private static class ReachabilityCheckTask extends AsyncTask<String, String, Boolean>
    {
        ReachabilityCallback callback;

        public ReachabilityCheckTask(ReachabilityCallback callback)
        {
            this.callback = callback;
        }
        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                String host = strings[0];
                URL url = new URL(AddressUtils.formatUrl(host));

                int port = Integer.parseInt(strings[1]);

                try (Socket socket = new Socket()) {
                    InetAddress addr = InetAddress.getByName(url.getHost());
                    socket.connect(new InetSocketAddress(addr, port), TIMEOUT);
                }

                return true;

            } catch (Exception ex) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            callback.onResult(result.booleanValue());
        }
    }

}
