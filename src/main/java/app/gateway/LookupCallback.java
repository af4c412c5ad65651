/*
 * Receives the repository's answer to a ServerLookupTask. Whether a device was found or the list
 * was empty, it queues a notify task on the disk-IO executor, and that task moves on to the main
 * thread to deliver either the first device or null.
 */
package app.gateway;

import java.util.List;

import app.data.DeviceRepository;
import app.device.Device;

class LookupCallback implements DeviceRepository.DeviceListCallback {
    final ServerLookupTask serverLookupTask;

    LookupCallback(ServerLookupTask serverLookupTask) {
        this.serverLookupTask = serverLookupTask;
    }

    @Override
    public void onDevices(List<Device> devices) {
        // Only the first device is passed on, and get(0) throws if the list is empty.
        Device device = devices.get(0);
        Runnable notifyResultTask = new NotifyResultTask(this, device);
        serverLookupTask.dataSource._appExecutors.diskIO().execute(notifyResultTask);
    }

    @Override
    public void onEmpty() {
        Runnable notifyEmptyTask =  new NotifyEmptyTask(this);
        serverLookupTask.dataSource._appExecutors.diskIO().execute(notifyEmptyTask);
    }
}
