/*
 * Disk-thread task for createJob. It stamps the job with the current time in milliseconds, inserts
 * it through the data source's JobDao, then posts a CallbackTask so the callback gets the same job
 * on the main thread.
 */
package app.jobs2;

import app.jobs.ScanDocumentStore;
import app.jobs.model.Job;

class UpdateJobTask implements Runnable {
  final JobsLocalDataSource dataSource;

  final Job job;

  final ScanDocumentStore.DocumentCallback callback;

  @Override
  public void run() {
    job.setCreatedDate(System.currentTimeMillis());
    dataSource._jobsDao.insertJob(job);
    dataSource._appExecutors.mainThread().execute(new CallbackTask(this));
  }

  UpdateJobTask(JobsLocalDataSource dataSource, Job job, ScanDocumentStore.DocumentCallback callback) {
    this.dataSource = dataSource;
    this.job = job;
    this.callback = callback;
  }
}
