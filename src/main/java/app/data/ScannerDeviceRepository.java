/*
 * Exposes scanner operations as a singleton ScannerRepository that passes each call unchanged to
 * the remote data source. filterScanners returns the remote source's list directly, while scans,
 * error subscriptions and scanner lookup hand the caller's callback straight through. The instance
 * is created once in getInstance under a class lock, so the sources given on the first call fix
 * its behaviour from then on.
 */
package app.data;

import com.dranotia.mobile.scanapi.model.ScanProfile;

import app.device.Device;
import app.scanservice.ScanListener;

import java.util.List;

import scan.ScanResponse;
import scan.ScanSetting;

public class ScannerDeviceRepository implements ScannerRepository {

    private static final String TAG = "ScannerDeviceRepository";

    private static ScannerDeviceRepository INSTANCE = null;

    private final ScannerRepository _remoteDataSource;
    private final ScannerRepository _localDataSource;


    private ScannerDeviceRepository(ScannerRepository remoteDataSource,
            ScannerRepository localDataSource) {
        _remoteDataSource = remoteDataSource;
        _localDataSource = localDataSource;
    }

    /**
     * Later calls return the existing instance and ignore their arguments.
     */
    public static ScannerDeviceRepository getInstance(ScannerRepository remoteDataSource,
                                               ScannerRepository localDataSource) {
        if (INSTANCE == null) {
            synchronized (ScannerDeviceRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ScannerDeviceRepository(remoteDataSource, localDataSource);
                }
            }
        }
        return INSTANCE;
    }


    /**
     * The builder and listener go to the remote source as given; the callback's result or error
     * comes from it.
     */
    @Override
    public void startScan(ScanProfile.Builder builder, ScanListener scanListener, ResultCallback<ScanResponse<String>> callback) {
        _remoteDataSource.startScan(builder, scanListener, callback);
    }

    @Override
    public void subscribeErrors(ResultCallback<Throwable> callback) {
        _remoteDataSource.subscribeErrors(callback);
    }

    @Override
    public List<ScanSetting> filterScanners(ScanSetting setting) {
        return _remoteDataSource.filterScanners(setting);
    }

    @Override
    public void findScanner(Device device, ResultCallback<ScannerRepository> callback) {
        _remoteDataSource.findScanner(device, callback);
    }
}
