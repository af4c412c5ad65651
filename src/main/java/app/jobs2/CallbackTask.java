/*
 * Hands an UpdateJobTask's job to that task's callback; UpdateJobTask posts this to the main
 * thread.
 */
package app.jobs2;

class CallbackTask implements Runnable {
  final UpdateJobTask task;

  @Override
  public void run() {
    task.callback.onDocumentResult(task.job);
  }

  CallbackTask(UpdateJobTask task) {
    this.task = task;
  }
}
