/*
 * First step of getRecentServer's lookup. Run on the disk-IO executor, it calls getDevicesByName
 * with the stored recent-server id and sends the answer to a LookupCallback that keeps this task's
 * callback.
 */
package app.gateway;

import api.callback.ApiService;

class ServerLookupTask implements Runnable {
    final ServerLocalDataSource dataSource;
    final String serverId;
    final ApiService.ResultCallback callback;

    ServerLookupTask(ServerLocalDataSource dataSource, String serverId, ApiService.ResultCallback callback) {
        this.dataSource = dataSource;
        this.serverId = serverId;
        this.callback = callback;
    }

    @Override
    public void run() {
        dataSource._devicesRepository.getDevicesByName(serverId, new LookupCallback(this));
    }
}
