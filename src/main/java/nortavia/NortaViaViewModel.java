package nortavia;

import android.app.Application;

import androidx.databinding.ObservableBoolean;

import api.callback.ServerRepository;
import app.config.ConfigRepository;
import app.data.DevicesRepository;
import app.device.Device;
import app.jobs.JobRepository;
import app.repository.CommonRepository;
import app.serverinfo.ServerInfoViewModel;

import java.util.ArrayList;

/**
 * The on-premise server's info screen model: ServerInfoViewModel plus the selection and pending
 * state that NortaViaFragment and its binding show, and the sign-in domains of the server.
 */
public class NortaViaViewModel extends ServerInfoViewModel {

    public final ObservableBoolean isSelectable = new ObservableBoolean();
    public final ObservableBoolean isPending = new ObservableBoolean();

    private final CommonRepository _commonRepository;
    private final JobRepository _jobRepository;

    public NortaViaViewModel(Application application, DevicesRepository devicesRepository, JobRepository jobRepository, ServerRepository serverRepository, ConfigRepository configRepository, CommonRepository commonRepository) {
        super(application, devicesRepository, jobRepository, serverRepository, configRepository, commonRepository);
        _commonRepository = commonRepository;
        _jobRepository = jobRepository;
    }

    /**
     * The queue list and its actions are usable only while signed in.
     */
    public void setSelectable(boolean selectable) {
        isSelectable.set(selectable);
    }

    /**
     * Pending from the moment the screen asks for the device until the device has loaded.
     */
    public void selectDevice(String deviceId) {
        isPending.set(true);
        onDeviceIdReceived(deviceId);
    }

    public void resetPending() {
        isPending.set(false);
    }

    /**
     * The domains the server offers at sign-in, from its stored domain settings.
     */
    public ArrayList<String> getOptions() {
        ArrayList<String> domains = new ArrayList<>();
        Device dev = device.get();
        try {
            domains.addAll(dev.getDomainDetails().getDomains());
        } catch (Exception e) {
            // no domain settings stored for this server
        }
        return domains;
    }

    /**
     * The sign-in dialog offers a domain choice only when the server has more than one domain.
     */
    public boolean isAutoAssign() {
        return getOptions().size() > 1;
    }

    /**
     * Keeps the signed-in server as a saved device under its current name.
     */
    public void saveDevice(Device dev) {
        if (dev != null) {
            saveDevice(dev.getName(), isDefault.get());
        }
    }

    /**
     * Forgets the held-jobs user name.
     */
    public void clearSession() {
        _commonRepository.resetState();
    }

    /**
     * Clears the jobs kept for the server.
     */
    public void saveCommonValue(String deviceId) {
        _jobRepository.clearJobs(deviceId);
    }
}
