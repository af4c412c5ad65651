package app.dialogs;

/**
 * Hears the job name chosen in JobNameDialog, with the output file name made from it.
 */
public interface JobNameListener {
    void onJobNameChanged(String jobName, String outFilename);
}
