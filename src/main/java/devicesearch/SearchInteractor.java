/*
 * Describes a device search: starting, stopping and resetting it, reading its WorkManager status
 * and found devices as LiveData, and tracking whether a search is running.
 */
package devicesearch;

import androidx.lifecycle.LiveData;

import app.device.Device;
import androidx.work.WorkInfo;

import java.util.List;

public interface SearchInteractor {
    void reset();
    void stopSearch();
    void startSearch();
    boolean isSearchFinished(WorkInfo searchStatus);
    boolean isNoDevices();
    LiveData<WorkInfo> getSearchStatus();
    boolean isSearching();
    void setSearching(boolean isSearching);

    LiveData<List<Device>> getNetDevices();
}
