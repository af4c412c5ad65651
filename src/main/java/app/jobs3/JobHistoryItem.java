/*
 * Holds one row's display data for both job adapters: an optional Job plus plain name,
 * destination, date, message, a state code and a list position. When a Job is set, the name and
 * destination come from it; otherwise they come from the plain fields.
 */
package app.jobs3;

import app.jobs.model.Job;

public class JobHistoryItem {

    private String message = "";
    private String completedDate = "";
    private Job job;
    private String jobName = "";
    private String destinationName = "";
    /**
     * Stays -1 until setState runs; history rows copy the job's state, and job rows start at 0 or
     * 1 on submit.
     */
    private int state = -1;
    /**
     * Index in the submitted job list, which is not the display index for active jobs, since those
     * are shown in reverse.
     */
    private int position;

    public String getDestination() {
        return job != null? job.getDestinationName() : destinationName;
    }

    public String getJobName() {
        return job != null? job.getName() : jobName;
    }

    public String getCompletedDate() {
        return completedDate;
    }

    public Job getJob() {
        return job;
    }

    public String getMessage() {
        return message;
    }

    public int getPosition() {
        return position;
    }

    public int getState() {
        return state;
    }

    public void setCompletedDate(String completedDate) {
        this.completedDate = completedDate;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public void setJob(Job job) {
        this.job = job;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setState(int state) {
        this.state = state;
    }
}
