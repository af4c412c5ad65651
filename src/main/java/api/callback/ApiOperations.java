package api.callback;

import android.content.Context;
import app.device.Device;

/**
 * Saved servers: the recent server and clearing a server's stored data.
 */
public interface ApiOperations{
    void setRecentServerId(String serverId);
    void clearData(Context context, String deviceId);
    void setRecentServer(Device device);
    void clearRecentServer(String serverId);
    void loadRecentServer(ApiService.ResultCallback resultCallback);
}
