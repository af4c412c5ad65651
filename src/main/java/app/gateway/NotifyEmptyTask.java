/*
 * Runs on the disk-IO executor after an empty lookup and posts a DeliverEmptyTask to the
 * main-thread executor, so the null result arrives there.
 */
package app.gateway;

class NotifyEmptyTask implements Runnable {
    final LookupCallback lookupCallback;

    NotifyEmptyTask(LookupCallback lookupCallback) {
        this.lookupCallback = lookupCallback;
    }

    @Override
    public void run() {
        lookupCallback.serverLookupTask.dataSource._appExecutors.mainThread().execute(new DeliverEmptyTask(this));
    }
}
