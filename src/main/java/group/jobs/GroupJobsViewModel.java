/*
 * Runs the two server calls behind the group-jobs screen and reports their outcome through
 * observable fields and one-shot events. loadUserProfile publishes the user id through userName,
 * which the fragment listens to. sendQuickReleaseJob fires successfullySentJob when the workflow
 * is created. Both methods set loading at the start and clear it on every path. Each failure path
 * goes through notifyServerError, which also fires serverError.
 */
package group.jobs;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import api.callback.JsonCallback;
import api.callback.ServerRepository;
import com.google.gson.Gson;
import retrofit2.Response;
import com.google.gson.JsonElement;
import app.device.Device;
import event.SingleLiveEvent;
import com.google.gson.reflect.TypeToken;
import app.log.FileLogger;
import app.print.UserProfile;

public class GroupJobsViewModel extends AndroidViewModel {
    private static final String TAG = "GroupJobsViewModel";
    private final SingleLiveEvent<Void> groupJobsEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> successfullySentJob = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> serverError = new SingleLiveEvent<>();
    private ServerRepository _serverRepository;
    @SuppressLint("StaticFieldLeak")
    private Context _context;
    public final ObservableField<String> userName = new ObservableField<>();
    public final ObservableField<Boolean> loading = new ObservableField<>();

    public GroupJobsViewModel(Application app, ServerRepository serverRepository) {
        super(app);
        _serverRepository = serverRepository;
        _context = app.getApplicationContext();
    }

    /**
     * Clears loading before firing serverError, so observers see the loading state already reset.
     */
    private void notifyServerError() {
        loading.set(false);
        serverError.call();
    }

    public void loadUserProfile(Device recentServer) {
        loading.set(true);
        // A null server fails at once through the error path, so loading still ends.
        if (recentServer == null) {
            FileLogger.verbose(TAG, "recent server is null");
            notifyServerError();
            return;
        }
        // The repository receives the server's address, type and id under these keys.
        Bundle bundle = new Bundle();
        bundle.putString("address", recentServer.getAddress());
        bundle.putString("deviceType", recentServer.getType());
        bundle.putString("deviceId", recentServer.getId());
        _serverRepository.getUserProfile(_context, bundle, new JsonCallback() {
            @Override
            public void onResponse(Response<JsonElement> response) {
                JsonElement body = response.body();
                // An HTTP error status or an empty body is handled like a transport failure.
                // userName stays unchanged, so no listener waiting on it fires.
                if (!response.isSuccessful() || body == null) {
                    notifyServerError();
                    return;
                }

                Gson jsonMapper = new Gson();
                UserProfile userProfile = jsonMapper.<UserProfile>fromJson(body,
                        new TypeToken<UserProfile>(){}.getType());
                // Setting userName notifies its property listeners; the fragment's one-shot
                // listener relies on this to open the queue screen.
                userName.set(userProfile.getUserId());
                FileLogger.verbose(TAG, "got user profile");
                loading.set(false);
            }

            @Override
            public void onFailure(JsonElement response, Throwable throwable) {
                notifyServerError();
            }

        });
    }

    public void sendQuickReleaseJob(String[] documentIds, Device recentServer) {
        loading.set(true);
        if (recentServer == null) {
            FileLogger.logUnfiltered(TAG, "recent server is null");
            notifyServerError();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("address", recentServer.getAddress());
        bundle.putString("deviceType", recentServer.getType());
        bundle.putString("deviceId", recentServer.getId());
        // Uses the same server keys as loadUserProfile, plus the chosen document ids.
        bundle.putStringArray("submittedDocuments", documentIds);
        _serverRepository.createQuickPrintWorkflow(_context, bundle, new JsonCallback() {
            @Override
            public void onFailure(JsonElement response, Throwable throwable) {
                FileLogger.verbose(TAG, "onFailure after attempting to create quick print workflow");
                notifyServerError();
            }

            @Override
            public void onResponse(Response<JsonElement> response) {
                // Only the status is checked and the body is not read. The success event fires
                // before loading is cleared.
                if (response.isSuccessful()) {
                    FileLogger.logUnfiltered(TAG, "Successfully created workflow");
                    successfullySentJob.call();
                    loading.set(false);
                } else {
                    FileLogger.verbose(TAG, "Failed to create workflow");
                    notifyServerError();
                }
            }

        });
    }

    /**
     * Observers of groupJobsEvent, such as the fragment's, start the profile load and queue launch
     * when this fires.
     */
    public void fireGroupJobsEvent() {
        groupJobsEvent.call();
    }

    public SingleLiveEvent<Void> getGroupJobsEvent() {
        return groupJobsEvent;
    }

    public SingleLiveEvent<Void> getServerError() {
        return serverError;
    }

    public SingleLiveEvent<Void> getSuccessfullySentJob() {
        return successfullySentJob;
    }

}
