/*
 * Abstract view model behind a device detail screen: it holds the shown device, its saved and
 * default flags and nickname visibility as observables for data binding, and exposes single-shot
 * events that the view observes for delete, save, nickname and default actions. Loading goes
 * through onDeviceLoaded, which ends in the subclass hook onDeviceDetailsLoaded, while
 * loadDefaultState and loadDefaultDevice read the repository's saved device list and treat its
 * first entry as the default. Saving marks the held device with state 10, and the image fetch
 * callback then records success, refreshes the default choice and delete permission, and fires the
 * finish event. Deletion removes the device's jobs, some job files, quick-release jobs for
 * on-premise devices, and then the device record.
 */
package app.devices2;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import app.config.ConfigRepository;
import app.data.DeviceRepository;
import app.data.DevicesRepository;
import app.device.Device;
import event.SingleLiveEvent;
import app.jobs.JobRepository;
import app.jobs.ScanDocumentStore;
import app.jobs.model.Job;
import app.log.FileLogger;
import app.print5.PrinterCapabilities;
import app.print5.ServerInfo;
import app.util.EasySaasHelper;
import app.util.SettingsHelper;
import fileutil.FileUtils;

import java.io.File;
import java.util.List;

/**
 * A device configuration view model.
 */
public abstract class DeviceInfoViewModel extends AndroidViewModel {
    private static final String TAG = "DeviceInfoViewModel";

    /**
     * Device being shown; writers call notifyChange after set because ObservableField.set does not
     * notify when the same instance is set again, as saveDevice does after editing it in place.
     */
    public final ObservableField<Device> device = new ObservableField<>();
    /**
     * Filled by loadDefaultDevice with the first saved device only when its state is 10, otherwise
     * null.
     */
    public final ObservableField<Device> defaultDevice = new ObservableField<>();

    /**
     * Result of the last image fetch in saveDevice or of setSaveSuccess; it drives nickname
     * visibility outside the job list and blocks deleting printers until it is true.
     */
    public final ObservableBoolean saveSuccess = new ObservableBoolean();

    /**
     * Starts true and keeps that value until updateDeleteAllowed recomputes it.
     */
    public final ObservableBoolean deleteAllowed = new ObservableBoolean(true);
    public final ObservableBoolean nicknameVisible = new ObservableBoolean();
    public final ObservableField<String> nickname = new ObservableField<>();

    public final ObservableField<String> deviceId = new ObservableField<>();
    public final ObservableField<Bitmap> deviceImage = new ObservableField<Bitmap>();

    public final ObservableBoolean isDefault = new ObservableBoolean();
    public final ObservableBoolean isSaved = new ObservableBoolean();

    /**
     * Void events with no payload; each is fired by one of the request or notify methods at the
     * end of the class and observed by the view through its getter.
     */
    private final SingleLiveEvent<Void> deleteDeviceEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> editNicknameEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> deleteConfirmationEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> setDefaultDeviceEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> saveDeviceEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> finishSavingDeviceEvent = new SingleLiveEvent<>();

    private final DevicesRepository _devicesRepository;

    private final JobRepository _jobsRepository;
    private final ConfigRepository _configRepository;


    /**
     * Cleared in the saveDevice callback once the save has finished.
     */
    public boolean isSaving = false;

    /**
     * Id whose images were last refreshed as default, used by saveDefault to skip a repeat
     * refresh; it is set only inside the callback, so a second call made before the callback runs
     * still refreshes again.
     */
    private String _lastDeviceIdSavedAsDefault;

    public DeviceInfoViewModel(@NonNull Application application, DevicesRepository devicesRepository, JobRepository jobsRepository, ConfigRepository configRepository) {
        super(application);
        _devicesRepository = devicesRepository;
        _jobsRepository = jobsRepository;
        _configRepository = configRepository;
    }


    /**
     * With fromJobList the nickname is shown only for the default device; otherwise it follows
     * saveSuccess, so an unsaved device opened elsewhere hides it.
     */
    private void updateEditable(boolean editIsDefault, boolean isFromV1, boolean fromJobList) {
        if (fromJobList) {
            // opened from the job list: editable only when this is the default device
            nicknameVisible.set(editIsDefault);
        } else {
            // otherwise editable once the device has been saved
            boolean visible = saveSuccess.get();
            nicknameVisible.set(visible);
        }
    }

    /**
     * If a device is already held, its state is copied onto the new instance first, so a reload
     * keeps a state such as the one saveDevice wrote.
     */
    public void onDeviceLoaded(Device loadedDevice) {
        FileLogger.logUnfiltered(TAG, "");
        if(device.get() != null)
        loadedDevice.setState(device.get().getState());
        device.set(loadedDevice);
        device.notifyChange();

        // Printer and server details are reset on every load, and the hook receives the values
        // read back from the device after that reset.
        loadedDevice.setPrinterDetails(null);
        loadedDevice.setServerDetails(null);

        onDeviceDetailsLoaded(loadedDevice, loadedDevice.getPrinterDetails(), loadedDevice.getServerDetails());
    }

    abstract public void onDeviceDetailsLoaded(Device loadedDevice, PrinterCapabilities printerDetails, ServerInfo serverDetails);

    /**
     * Returns false for a cloud LSP device while EasySaas is enabled and for a printer not yet
     * saved successfully; with no device or no type it returns true.
     */
    public boolean isDeletable() {
        if (device.get() != null && device.get().getType() != null) {
            if (device.get().getType().equals("DEVICE_TYPE_LSP_CLOUD") && EasySaasHelper.isEasySaasEnabled(_configRepository)) {
                return false;
            }

            if (device.get().getType().equals("DEVICE_TYPE_PRINTER") && !saveSuccess.get()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Both the "delete-providers" setting and isDeletable must be true; for example a printer with
     * saveSuccess false stays non-deletable even when the setting is on.
     */
    public void updateDeleteAllowed() {
        boolean da = SettingsHelper.getBooleanSetting(_configRepository, "delete-providers");
        if (isDeletable() && da) {
            deleteAllowed.set(true);
        } else {
            deleteAllowed.set(false);
        }
    }
    /**
     * Compares the given id with the first saved device; with saved list [A, B] and deviceId B,
     * isSaved becomes true but isDefault false.
     */
    public void loadDefaultState(final String deviceId, final boolean fromJobList) {
        FileLogger.logUnfiltered(TAG, "");
        _devicesRepository.loadSavedDevices(new DeviceRepository.DeviceListCallback() {
            @Override
            public void onDevices(List<Device> dev) {
                FileLogger.logUnfiltered(TAG, "");
                Device dbDevice = dev.get(0);
                if (dbDevice == null) {
                    isSaved.set(false);
                    isDefault.set(false);
                    updateEditable(false, false, fromJobList);
                } else {
                    isSaved.set(true);
                    boolean isFromV2 = (dbDevice.getState() == 10);
                    // Only the first entry counts as default, so a match further down the list
                    // still leaves isDefault false.
                    if (dbDevice.getId().equals(deviceId)) {

                        isDefault.set(true);
                        updateEditable(true, isFromV2, fromJobList);
                    } else {
                        isDefault.set(false);
                        updateEditable(false, isFromV2, fromJobList);

                    }

                }
            }

            @Override
            public void onEmpty() {
                FileLogger.logUnfiltered(TAG, "");
                isSaved.set(false);
                isDefault.set(false);
                updateEditable(false, false, fromJobList);
            }
        });
    }

    /**
     * Uses the non-job-list path, so nickname visibility follows saveSuccess.
     */
    public void loadDevice(String deviceId) {
        loadDefaultState(deviceId, false);
    }

    /**
     * Requires a held device; isDefault is set at once, without waiting for the image refresh, and
     * a refresh is requested only when turning default on for an id not already recorded.
     */
    public void saveDefault(final boolean defaultState) {
        FileLogger.logUnfiltered(TAG, "");

        final String id = device.get().getId();
        if (defaultState) {
            if (id.equals(_lastDeviceIdSavedAsDefault)) {
                FileLogger.logUnfiltered(TAG, "device was already saved as default");
            } else {
                _devicesRepository.refreshImages(id, new DeviceRepository.BooleanCallback() {
                    @Override
                    public void onResult(boolean success) {
                        // The id is recorded whatever the success flag is, so a later call for the
                        // same id skips the refresh.
                        _lastDeviceIdSavedAsDefault = id;
                    }
                });
            }
        }

        isDefault.set(defaultState);
    }
    public void setSaveSuccess(boolean success) {
        FileLogger.logUnfiltered(TAG, "");
        saveSuccess.set(success);
    }

    /**
     * Example: saved list [A] where A has state 10 gives defaultDevice A; the same list with A in
     * any other state, or no devices, gives null.
     */
    public void loadDefaultDevice() {
        FileLogger.logUnfiltered(TAG, "");
        _devicesRepository.loadSavedDevices(new DeviceRepository.DeviceListCallback() {
            @Override
            public void onDevices(List<Device> devices) {
                FileLogger.logUnfiltered(TAG, "");
                if (devices.size() == 0) {
                    defaultDevice.set(null);
                } else {
                    if (devices.get(0).getState() == 10) {
                        defaultDevice.set(devices.get(0));
                    } else {
                        defaultDevice.set(null);
                    }
                }
            }

            @Override
            public void onEmpty() {
                FileLogger.logUnfiltered(TAG, "");
                defaultDevice.set(null);
            }
        });
    }

    /**
     * Edits the held device in place, so a device must be loaded first; the state 10 written here
     * is what loadDefaultDevice looks for.
     */
    public void saveDevice(String nick, final boolean setDefault) {
        FileLogger.logUnfiltered(TAG, "");
        Device editDevice = device.get();
        editDevice.setState(10);
        editDevice.setName(nick);

        device.set(editDevice);
        device.notifyChange();
        _devicesRepository.fetchDeviceImage(editDevice, new DeviceRepository.BooleanCallback() {
            @Override
            public void onResult(boolean success) {
                // saveSuccess is set before updateDeleteAllowed so the printer check in
                // isDeletable sees the new result.
                saveSuccess.set(success);
                refreshDefault(setDefault);
                updateDeleteAllowed();
                notifyFinishSaving();
                isSaving = false;
            }
        });
    }

    /**
     * Reads the held device's type, so a device must be loaded; jobs are removed before the device
     * record itself.
     */
    public void deleteDevice(String id) {
        FileLogger.verbose(TAG, "");
        _jobsRepository.deleteJobsForDevice(id);
        if (device.get().getType().equals("DEVICE_TYPE_LSP_PREMISE")) {
            deleteQuickReleaseJobs(id);
        }
        deleteDeviceFiles(device.get().getId());
        _devicesRepository.deleteDevice(id);
    }

    /**
     * With saved devices present the caller's choice is applied; with none the device is made
     * default, and either way the default device is reloaded.
     */
    private void refreshDefault(final boolean defaultPrinter) {
        _devicesRepository.loadSavedDevices(new DeviceRepository.DeviceListCallback() {
            @Override
            public void onDevices(List<Device> dev) {
                // whether there is something or not, we should refresh the default logic.
                saveDefault(defaultPrinter);
                loadDefaultDevice();
            }

            @Override
            public void onEmpty() {
                // no saved devices yet: make this one the default
                saveDefault(true);
                loadDefaultDevice();
            }
        });
    }

    /**
     * Each job with status 2003 or 1001 from this source has its record deleted and then its file;
     * a failed file delete is logged and the loop continues with the next job.
     */
    public void deleteDeviceFiles(final String deviceId) {
        _jobsRepository.loadJobs(new ScanDocumentStore.DocumentListCallback() {
            @Override
            public void onDocumentsLoaded(List<Job> j) {

                for (Job job : j) {

                    if ((job.getStatus() == 2003 || job.getStatus() == 1001) && job.getSourceId().equals(deviceId))  {
                        String fname = job.getFile();
                        _jobsRepository.deleteJob(job.getId());
                        try {
                            FileUtils.deleteFileCleanParent(new File(fname));
                        }
                        catch (Exception e) {
                            FileLogger.warningException(TAG, "file not deleted: ", e);
                        }
                    }
                }
            }

            @Override
            public void onLoadFailed() {
                // A failed job load leaves all jobs and files in place.
                return;
            }
        });


    }
    /**
     * Matches status 1000 up to but not including 3000, so 2999 is removed and 3000 is kept, and
     * only jobs of type LSP_QUICK_RELEASE from this source.
     */
    public void deleteQuickReleaseJobs(final String deviceId) {
        _jobsRepository.loadJobs(new ScanDocumentStore.DocumentListCallback() {
            @Override
            public void onDocumentsLoaded(List<Job> j) {

                for (Job job : j) {

                    if (job.getStatus() >= 1000 && job.getStatus() < 3000 &&
                            job.getType().equals("LSP_QUICK_RELEASE") && job.getSourceId().equals(deviceId)) {
                        _jobsRepository.deleteJob(job.getId());
                    }
                }
            }

            @Override
            public void onLoadFailed() {
            }
        });


    }

    public SingleLiveEvent<Void> getDeleteConfirmationEvent() {
        return deleteConfirmationEvent;
    }

    public SingleLiveEvent<Void> getDeleteDeviceEvent() {
        return deleteDeviceEvent;
    }

    public DevicesRepository getDevicesRepository() {
        return _devicesRepository;
    }

    public SingleLiveEvent<Void> getEditNicknameEvent() {
        return editNicknameEvent;
    }

    public SingleLiveEvent<Void> getFinishSavingDeviceEvent() {
        return finishSavingDeviceEvent;
    }

    public JobRepository getJobsRepository() {
        return _jobsRepository;
    }

    public SingleLiveEvent<Void> getSaveDeviceEvent() {
        return saveDeviceEvent;
    }

    public SingleLiveEvent<Void> getSetDefaultDeviceEvent() {
        return setDefaultDeviceEvent;
    }

    public void requestEditNickname() {
        editNicknameEvent.call();
    }

    public void notifyFinishSaving() {
        finishSavingDeviceEvent.call();
    }

    public void requestSaveDevice() {
        saveDeviceEvent.call();
    }

    public void requestSetDefault() {
        setDefaultDeviceEvent.call();
    }

    public void confirmDelete() {
        deleteConfirmationEvent.call();
    }
}
