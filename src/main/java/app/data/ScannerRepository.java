/*
 * Declares scanner operations around a generic ResultCallback that delivers a result and an error
 * together in one call, so lookups, scans and error subscriptions share one shape; filterScanners
 * alone returns synchronously.
 */
package app.data;

import com.dranotia.mobile.scanapi.model.ScanProfile;

import app.device.Device;
import app.scanservice.ScanListener;

import java.util.List;

import scan.ScanResponse;
import scan.ScanSetting;

public interface ScannerRepository {

    interface ResultCallback<T> {
        void onResult(T result, Throwable error);
    }

    List<ScanSetting> filterScanners(ScanSetting setting);
    void findScanner(Device device, ResultCallback<ScannerRepository> callback);
    void startScan(ScanProfile.Builder builder, ScanListener scanListener, ResultCallback<ScanResponse<String>> callback);
    void subscribeErrors(ResultCallback<Throwable> callback);
}
