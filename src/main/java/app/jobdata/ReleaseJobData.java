/*
 * Builds the JSON string for one document's release from thirteen string arguments, each put under
 * a key that matches its parameter name. Values stay strings, so a copies value of "2" is written
 * as "2", not 2, and PrintSettings maps the "nUp" and "numOfPages" keys to its nup and pages
 * fields.
 */
package app.jobdata;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON data of a print-release job, one per document; the job workers read it back by these
 * keys.
 */
public class ReleaseJobData {

    public static String build(String documentId, String queueId, String queueUserIdentityId,
                               String copies, String numOfPages, String media, String duplex,
                               String color, String nUp, String deleteAfterPrint, String isDuplex,
                               String documentColor, String orientation) {
        // put with a null value removes the key rather than storing null, so a null argument is
        // left out of the string.
        JSONObject json = new JSONObject();
        try {
            json.put("documentId", documentId);
            json.put("queueId", queueId);
            json.put("queueUserIdentityId", queueUserIdentityId);
            json.put("copies", copies);
            json.put("numOfPages", numOfPages);
            json.put("media", media);
            json.put("duplex", duplex);
            json.put("color", color);
            json.put("nUp", nUp);
            json.put("deleteAfterPrint", deleteAfterPrint);
            json.put("isDuplex", isDuplex);
            json.put("documentColor", documentColor);
            json.put("orientation", orientation);
        } catch (JSONException e) {
            // After a failure the keys put so far are still returned.
            e.printStackTrace();
        }
        return json.toString();
    }
}
