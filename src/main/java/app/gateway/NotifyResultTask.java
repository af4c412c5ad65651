/*
 * Carries the device that LookupCallback picked. When run on the disk-IO executor, it posts a
 * DeliverResultTask to the main-thread executor, so the device reaches the caller's callback on
 * that thread.
 */
package app.gateway;

import app.device.Device;

class NotifyResultTask implements Runnable {
    final LookupCallback lookupCallback;
    final Device device;

    NotifyResultTask(LookupCallback lookupCallback, Device device) {
        this.lookupCallback = lookupCallback;
        this.device = device;
    }

    @Override
    public void run() {
        lookupCallback.serverLookupTask.dataSource._appExecutors.mainThread().execute(new DeliverResultTask(this));
    }
}
