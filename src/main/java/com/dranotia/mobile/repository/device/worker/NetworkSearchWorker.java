/*
 * Runs one mDNS search for IPP services on the local network as a background work request. doWork
 * resets the per-run fields, releases any discovery this worker still holds, takes a Wi-Fi
 * multicast lock, opens JmDNS on the Wi-Fi address and listens for ten seconds before closing
 * everything. Each resolved service with a host address is built into a Device from its advertised
 * attributes. If its first address is new for the run and it has a name, it is saved as a
 * favourite in the device repository. Errors are only logged, and the worker reports success
 * either way.
 */
package com.dranotia.mobile.repository.device.worker;

import android.content.Context;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.data.DevicesRepository;
import app.device.Device;
import app.device.PrinterAttributes;
import app.di.RepositoryModule;
import discovery.MdnsServiceAdapter;
import discovery.WifiAddressProvider;
import app.log.FileLogger;
import network.WifiAddressUtils;
import app.print5.PrinterCapabilities;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

public class NetworkSearchWorker extends Worker implements WifiAddressProvider {
    /**
     * Listening window in milliseconds (10 s) during which startDiscovery blocks the worker
     * thread.
     */
    private static final long WAIT_TIME = 10000L;
    private static final String SEARCH_TYPE = "_ipp._tcp.local.";
    private static final String TAG = "NetworkSearchWorker";
    private JmDNS jmDNS;
    private WifiManager.MulticastLock multicastLock;

    private DevicesRepository _devicesRepository;
    /**
     * Addresses already saved during this run, mapped to the device name; initFields builds a
     * fresh map on each doWork.
     */
    private Map<String, Object> _mapOfDevices;
    private WifiAddressProvider _wifiAddressProvider;
    private Context _appContext;

    public NetworkSearchWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @Override
    public Result doWork() {
        FileLogger.verbose(TAG, "network search start...");
        // Must come first: the listener uses _mapOfDevices and _devicesRepository, and
        // getWifiAddress reads _appContext.
        initFields();
        try {
            // Releases any JmDNS instance or lock this worker still holds before a new lock is
            // taken, so a lock is not acquired twice.
            stopDiscovery();
            acquireMulticastLock();
            startDiscovery(_wifiAddressProvider.getWifiAddress());
        } catch (IOException | InterruptedException e) {
            FileLogger.verbose(TAG, "error " + e.getMessage());
        } finally {
            // Runs even when JmDNS creation or the sleep throws, so the lock and JmDNS are
            // released; when startDiscovery already cleaned up, both fields are null and this call
            // does nothing.
            stopDiscovery();
        }
        FileLogger.verbose(TAG, "network search end...");
        // Success is returned on error paths too, so WorkManager treats every run as finished.
        return Result.success();
    }

    private class ServiceListener implements javax.jmdns.ServiceListener {
        @Override
        public void serviceAdded(ServiceEvent serviceEvent) {
            FileLogger.verbose(TAG, "Service added: " + serviceEvent.getName());
        }

        @Override
        public void serviceRemoved(ServiceEvent serviceEvent) {
            FileLogger.verbose(TAG, "Service removed: " + serviceEvent.getName());
        }

        @Override
        public void serviceResolved(ServiceEvent serviceEvent) {
            ServiceInfo info = serviceEvent.getInfo();
            String[] address = info.getHostAddresses();
            Device device = buildDevice(info);
            // A service resolved without any host address is built but neither saved nor recorded.
            if (address.length > 0){
                device.setAddress(address[0]);
                // A second resolution for the same first address, for example a re-announced
                // printer, is skipped; a nameless device is never saved or recorded.
                if (!_mapOfDevices.containsKey(address[0]) && device.getName() != null) {
                    _devicesRepository.setDeviceFavorite(device, true);
                    _mapOfDevices.put(address[0], device.getName());
                }
            }
        }
    }

    private void startDiscovery(InetAddress address) throws IOException, InterruptedException {
        InetAddress address2 = address;
        // Falls back to the local host address when no Wi-Fi address is available.
        if (address == null) {
            address2 = InetAddress.getLocalHost();
        }
        jmDNS = JmDNS.create(address2);
        jmDNS.addServiceListener(SEARCH_TYPE, new ServiceListener());
        // Blocks the worker thread so listener callbacks can arrive meanwhile; an interrupt ends
        // the wait with InterruptedException, which doWork catches.
        Thread.sleep(WAIT_TIME);
        stopDiscovery();
    }
    /**
     * JmDNS is closed before the lock is released, and each field is nulled so a repeat call is
     * harmless; exceptions are caught so this cleanup never throws out of doWork's finally block.
     */
    private void stopDiscovery() {
        try {
            if (jmDNS != null) {
                jmDNS.unregisterAllServices();
                jmDNS.close();
                jmDNS = null;
            }
            if (multicastLock != null) {
                multicastLock.release();
                multicastLock = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void acquireMulticastLock() {
        Context appContext = getApplicationContext();
        WifiManager wifi = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        // Without a WifiManager, discovery runs with no lock and multicastLock stays null, which
        // stopDiscovery tolerates.
        if (wifi != null) {
            multicastLock = wifi.createMulticastLock(TAG);
            // With reference counting each acquire needs one release; stopDiscovery releases once,
            // matching this single acquire.
            multicastLock.setReferenceCounted(true);
            multicastLock.acquire();
        }
    }

    /**
     * The colour flag from the service goes into both the attributes and the capabilities object
     * so the two agree; the address is not set here but by the listener.
     */
    private Device buildDevice(ServiceInfo serviceInfo) {
        MdnsServiceAdapter adapter = new MdnsServiceAdapter(serviceInfo);
        Device device = new Device();
        device.setName(serviceInfo.getName());
        device.setHasScanner(adapter.getScanner());
        device.setThirdParty(adapter.getThirdParty());

        PrinterAttributes attributes = new PrinterAttributes();
        attributes.setColorSupported(adapter.getColor());
        device.setDeviceDetails(attributes);

        PrinterCapabilities capabilities = new PrinterCapabilities();
        capabilities.setColorSupported(adapter.getColor());
        device.setPrinterDetails(capabilities);
        return device;
    }

    private void initFields() {
        _devicesRepository = RepositoryModule.provideDeviceRepository(getApplicationContext());
        _mapOfDevices = new HashMap<String, Object>();
        _wifiAddressProvider = this;
        _appContext = getApplicationContext();
    }

    @Override
    public InetAddress getWifiAddress() throws UnknownHostException {
        return WifiAddressUtils.getLocalInetAddress(_appContext);
    }
}
