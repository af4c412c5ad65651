package api.callback;

import android.content.Context;
import android.os.Bundle;
import app.print.SubmitDocumentMultiPart;

import java.util.ArrayList;

public interface ApiRequests{
    void requestInfo(Context ctx,Bundle refs,JsonCallback jsonCallback);
    /**
     * Unlike the other requests, this takes no Context or Bundle, only ids.
     */
    void requestPrint(String deviceId,String id,int userId,JsonCallback onResult);
    void requestList(Context ctx,Bundle refs,ArrayList<String> fileNames,JsonCallback callback);
    void requestStatus(Context ctx,Bundle refs,String status,JsonCallback jsonCallback);
    void requestFiles(Context ctx,Bundle refs,ArrayList<String> requestFiles,JsonCallback callback);
    void submitDocument(Context ctx,Bundle refs,SubmitDocumentMultiPart submitDocumentMultiPart, JsonCallback callback);
    /**
     * Uses ResponseBodyCallback to receive the raw body rather than a parsed JsonElement.
     */
    void downloadFile(Context ctx,Bundle refs,String url,ResponseBodyCallback callback);
}
