/*
 * Implements the search on top of DevicesRepository. startSearch stores the repository's
 * observable device list and sets the searching flag, and isNoDevices counts the current value of
 * that list. Search status and cancellation go through WorkManager, using the UUID that
 * getSearchId takes from the repository.
 */
package devicesearch;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.data.DevicesRepository;
import app.device.Device;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;
import java.util.UUID;

public class SearchInteractorImpl implements SearchInteractor {
    private DevicesRepository repo;
    private LiveData<List<Device>> liveNetDevices;
    private boolean isSearching;

    public SearchInteractorImpl(DevicesRepository repo){
        this.repo = repo;
    }

    /**
     * Returns zero both before startSearch has stored the LiveData and while that LiveData holds
     * no value yet.
     */
    private int countDevices() {
        if (null == this.liveNetDevices) return 0;
        if (null == this.liveNetDevices.getValue()) return 0;
        return this.liveNetDevices.getValue().size();
    }

    @Override
    public void reset(){
        // The order is sync, clear2, then observeDevices. The LiveData that observeDevices returns
        // is discarded here, so liveNetDevices stays as it was.
        this.repo.syncDevices();
        this.repo.clear2();
        this.repo.observeDevices();
    }

    @Override
    public void stopSearch(){
        if (this.isSearching) {
            UUID uuid = this.getSearchId();
            if (null != uuid) {
                WorkManager.getInstance().cancelWorkById(uuid);
            }
        }
        // The flag is cleared even when no work was cancelled.
        this.isSearching = false;
    }

    @Override
    public LiveData<WorkInfo> getSearchStatus() {
        // With no id, this returns a new MutableLiveData that holds no value, so its observers
        // receive nothing.
        if (null == getSearchId()) {
            return new MutableLiveData<>();
        } else {
            return WorkManager.getInstance().getWorkInfoByIdLiveData(getSearchId());
        }
    }

    @Override
    public void startSearch(){
        this.liveNetDevices = this.repo.observeDevices();
        this.isSearching = true;
    }

    private UUID getSearchId() {
        UUID searchId = repo.newDeviceId();
        return searchId;
    }

    @Override
    public boolean isSearchFinished(WorkInfo searchStatus){
        if (null == searchStatus) return false;
        // In WorkInfo.State, succeeded, failed and cancelled all count as finished.
        return searchStatus.getState().isFinished();
    }

    @Override
    public boolean isSearching() {
        return isSearching;
    }

    @Override
    public void setSearching(boolean isSearching) {
        this.isSearching = isSearching;
    }

    @Override
    public LiveData<List<Device>> getNetDevices(){
        // Null until startSearch has run.
        return liveNetDevices;
    }

    @Override
    public boolean isNoDevices(){
        return 0 == countDevices();
    }
}
