/*
 * Last step of an empty recent-server lookup: run on the main-thread executor, it gives the
 * caller's callback null.
 */
package app.gateway;

class DeliverEmptyTask implements Runnable {
    final NotifyEmptyTask notifyEmptyTask;

    DeliverEmptyTask(NotifyEmptyTask notifyEmptyTask) {
        this.notifyEmptyTask = notifyEmptyTask;
    }

    @Override
    public void run() {
        notifyEmptyTask.lookupCallback.serverLookupTask.callback.onResult(null);
    }
}
