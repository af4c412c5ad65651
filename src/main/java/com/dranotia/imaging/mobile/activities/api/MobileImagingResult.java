package com.dranotia.imaging.mobile.activities.api;

import org.json.JSONObject;

/**
 *
 * MobileImagingResult defines the API to get the result of a request.
 *
 */
public class MobileImagingResult {

    /**
     * Final state flags
     */
    public enum ReturnCode {
        CONTINUE,
        ERROR,
        OK
    }

    // the result data
    public JSONObject jsonResult = new JSONObject();
    // the amount of files created
    public int imageCount = 0;
    // the flag during the request process
    public ReturnCode rc = ReturnCode.OK;
    // a text message for the error code
    public String statusStr = null;

    /**
     * Set an internal error state for subsequent request-processing.
     * @param errorText the text for the error details
     */
    public void setError(String errorText) {
        // Only this method sets statusStr; setContinue leaves any earlier message in place.
        statusStr = errorText;
        rc = ReturnCode.ERROR;
    }

    public JSONObject getJSON() {
        return jsonResult;
    }

    /**
     * rc starts as OK, so a new result counts as complete until setError or setContinue changes
     * it.
     */
    public boolean isComplete() {
        return ReturnCode.OK == rc;
    }

    public boolean isContinue() {
        return ReturnCode.CONTINUE == rc;
    }

    public boolean isError() {
        return ReturnCode.ERROR == rc;
    }

    public void setContinue() {
        rc = ReturnCode.CONTINUE;
    }

}
