package devicesearch;

import androidx.lifecycle.LiveData;

import app.device.Device;
import f1.s_2;

import java.util.List;

/**
 * Starts, stops and watches a device search. getNetDevices can return null before startSearch has
 * run.
 */
public interface SearchInteractor {
    void reset();
    void stopSearch();
    void startSearch();
    boolean isSearchFinished(s_2 searchStatus);
    boolean isNoDevices();
    LiveData<s_2> getSearchStatus();
    boolean isSearching();
    void setSearching(boolean isSearching);

    LiveData<List<Device>> getNetDevices();
}
