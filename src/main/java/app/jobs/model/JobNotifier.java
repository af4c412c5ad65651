package app.jobs.model;

import androidx.lifecycle.MutableLiveData;

/**
 * Tells its observers about job changes, one DeviceEvent per change.
 */
public class JobNotifier extends MutableLiveData<DeviceEvent> {
}
