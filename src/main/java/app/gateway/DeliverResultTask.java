/*
 * Last step of a found recent server: NotifyResultTask posts it to the main-thread executor, where
 * it hands the stored device to the caller's callback.
 */
package app.gateway;

class DeliverResultTask implements Runnable {
    final NotifyResultTask notifyResultTask;

    DeliverResultTask(NotifyResultTask notifyResultTask) {
        this.notifyResultTask = notifyResultTask;
    }

    @Override
    public void run() {
        notifyResultTask.lookupCallback.serverLookupTask.callback.onResult(notifyResultTask.device);
    }
}
