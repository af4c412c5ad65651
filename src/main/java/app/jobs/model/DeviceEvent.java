package app.jobs.model;

/**
 * A change of a job, as JobNotifier hands it to its observers.
 */
public class DeviceEvent {

    private final Job job;

    public DeviceEvent(Job job) {
        this.job = job;
    }

    public Job getJob() {
        return job;
    }
}
