package api.callback;

import android.content.Context;
import android.os.Bundle;

/**
 * The Bundle-taking methods report through JsonCallback instead of a return value. The String
 * getters return their result directly.
 */
public interface ApiOperations{
    String getToken(Context ctx,String deviceId);
    String getSettings(Context ctx,String deviceId);
    void saveSettings(Context ctx,String field,String value,String deviceId);
   void requestData(Context ctx,Bundle refs, JsonCallback onResult);
   void updateSettings(Context ctx,String tapTo,String filename,String PATH);
   void fetchSettings(Context ctx,Bundle refs, JsonCallback onResult);
   void loadStatus(Context ctx,Bundle refs, JsonCallback onResult);
   void queryDevice(Context ctx,Bundle refs,JsonCallback onResult);
   String readValue(Context ctx,String deviceId);
   void updateDevice(Context ctx,String tapTo,String browsefor);


}
