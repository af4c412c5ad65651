package nortavia;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import api.callback.ServerRepository;
import app.config.ConfigRepository;
import app.data.DevicesRepository;
import app.jobs.JobRepository;
import app.print.User;
import app.repository.CommonRepository;
import app.serverinfo.ServerInfoViewModel;

import java.util.List;

/**
 * The on-premise server's info screen model: ServerInfoViewModel plus the queue list and the
 * selection state that NortaViaFragment and its binding show.
 */
public class NortaViaViewModel extends ServerInfoViewModel {

    public final ObservableBoolean isDataLoaded = new ObservableBoolean();
    public final ObservableBoolean isSelectable = new ObservableBoolean();
    public final ObservableBoolean isPending = new ObservableBoolean();
    public final ObservableField<String> selectedDeviceId = new ObservableField<>();
    public final MutableLiveData<List<User>> jobQueue = new MutableLiveData<>();

    public NortaViaViewModel(Application application, DevicesRepository devicesRepository, JobRepository jobRepository, ServerRepository serverRepository, ConfigRepository configRepository, CommonRepository commonRepository) {
        super(application, devicesRepository, jobRepository, serverRepository, configRepository, commonRepository);
    }
}
