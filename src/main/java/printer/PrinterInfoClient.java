/*
 * Gets printer info from PrinterInfoService over a Messenger binding. bind starts the bound
 * service in run-once mode; once it connects, the listener's onConnected fires. Only after that
 * does requestPrinterInfo send anything, since sendMessage drops messages while unbound. Each
 * request sends what 1 with the resolved host:port as its object and names replyMessenger as the
 * reply target. ReplyHandler casts each reply's object to PrinterInfo and passes it to the static
 * listener.
 */
package printer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.dranotia.mobile.discovery.PrinterInfoService;

import id.AddressUtils;

import java.net.URL;

public class PrinterInfoClient
{
    private final Context _context;
    private ServiceConnection _connection;
    private boolean _bound;
    private boolean _bindRequested;
    private Messenger _service = null;
    /**
     * new Handler() with no Looper argument uses the creating thread's Looper, so the client must
     * be built on a thread that has one, and replies are handled on that thread.
     */
    private Messenger replyMessenger = new Messenger(new ReplyHandler());

    private static class ReplyHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            if (_listener != null) {
                PrinterInfo info = (PrinterInfo)msg.obj;
                _listener.onInfoReceived(info);
            }
        }
    }

    /**
     * Static, so setListener on any instance replaces the listener for all instances, and replies
     * to any instance go to it.
     */
    private static Listener _listener;

    public interface Listener
    {
        void onInfoReceived(PrinterInfo info);
        void onConnected();
    }


    public PrinterInfoClient(Context context)
    {
        _context = context;
        _connection = new ServiceConnection()
        {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service)
            {
                _service = new Messenger(service);
                _bound = true;
                if (_listener != null) {
                    _listener.onConnected();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name)
            {
                _service = null;
                _bound = false;
            }
        };
    }

    private String resolveHost(String address, int port)
    {
        String host = address;

        try {
            if (address == null) {
                return null;
            }

            URL url = AddressUtils.toUrl(address, true, port);
            // For example, a URL with host "printer.local" and port 631 gives "printer.local:631";
            // if the conversion throws, the address is returned unchanged.
            host = url.getHost() + ":" + url.getPort();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return host;
    }

    public void bind()
    {
        if (_context == null || _connection == null) {
            return;
        }

        // Repeated calls while connected do nothing, so only one binding is made.
        if (_bound) {
            return;
        }

        Intent infoIntent = new Intent(_context, PrinterInfoService.class);

        // Bind in run once mode.
        infoIntent.putExtra("RUN_ONCE", true);

        // Records whether the bind call was accepted, so unbind can release a binding that has not
        // connected yet.
        _bindRequested = _context.bindService(infoIntent, _connection, Context.BIND_AUTO_CREATE);
    }

    public void unbind()
    {
        if (_context == null || _connection == null) {
            return;
        }

        // onServiceDisconnected clears _bound but not _bindRequested, so a binding the service
        // dropped is still released here.
        if (_bound || _bindRequested) {
            _context.unbindService(_connection);
            _bound = false;
            _bindRequested = false;
        }
    }

    public void setListener(Listener listener)
    {
        _listener = listener;
    }

    private void sendMessage(int id, String address)
    {
        if (!_bound) {
            return;
        }

        Message message = Message.obtain(null, id, address);
        message.replyTo = replyMessenger;

        try {
            _service.send(message);
        }
        catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public void requestPrinterInfo(String address, int port)
    {
        sendMessage(1, resolveHost(address, port));
    }
}
