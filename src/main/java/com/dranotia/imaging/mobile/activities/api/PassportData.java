/*
 * Collects passport detection and recognition results in one object and converts them to and from
 * JSON. An instance is filled from a CropInfo, from a JSONObject or JSON string, or left at
 * defaults. The two flags valid_data and valid_reco decide which fields toJson writes. Text fields
 * that were never set stay null, and the two extra correlations stay at -1.0; toJson treats both
 * as absent and leaves them out. The checksum and distance-ratio validity results are computed on
 * demand, not stored.
 */
package com.dranotia.imaging.mobile.activities.api;

import com.dranotia.imaging.mrc.CropInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PassportData {
    // passport boolean flags
    private boolean valid_reco = false;
    private boolean valid_data = false;
    // passport settings
    private float passportQuality;
    // passport reco
    private float expDateCorrelation;
    private int expDateChecksum;
    private float distanceRatio;
    // passport reco result
    private String doc_type;
    private String birth_date;
    private String exp_date;
    private String doc_number;
    private String sex;
    private String surname;
    private String given_names;
    private String nationality;
    private String issu_cntry;
    // passport reco result extra
    private float name_corr = -1.0f;
    private float cntry_corr = -1.0f;

    /**
     * If passport_set is true but detect_quality_param is 0 or less, defaults() is not called, so
     * fields keep their Java initial values; expDateChecksum is then 0 rather than the 1 that
     * defaults() sets.
     */
    public PassportData(CropInfo cropInfo) {
        // The param values unlock data in levels: with reco_param 1, only the birth date, expiry
        // and document number are copied, doc_type and the other extras stay null, and the
        // correlations stay at -1.0; the extras are copied only when reco_param is 2 or more.
        if (cropInfo.passport_set) {
            // passport quality
            if (0 < cropInfo.detect_quality_param) {
                passportQuality = cropInfo.detect_quality;
                valid_data = true;
                // passport reco
                if (0 < cropInfo.reco_param) {
                    expDateCorrelation = cropInfo.reco_quality;
                    expDateChecksum = cropInfo.check_sum;
                    distanceRatio = cropInfo.transitRatio();
                    birth_date = cropInfo.birth_date;
                    exp_date = cropInfo.exp_date;
                    doc_number = cropInfo.doc_number;
                    // The recognition fields are copied even when passport_reco_set is false; in
                    // that case toJson writes only passportQuality.
                    valid_reco = cropInfo.passport_reco_set;
                    // passport reco extra
                    if (1 < cropInfo.reco_param) {
                        doc_type = cropInfo.doc_type;
                        sex = cropInfo.sex;
                        surname = cropInfo.surname;
                        given_names = cropInfo.given_names;
                        nationality = cropInfo.nationality;
                        issu_cntry = cropInfo.issu_cntry;
                        name_corr = cropInfo.name_corr;
                        cntry_corr = cropInfo.cntry_corr;
                    }
                }
            }
        } else {
            defaults();
        }
    }

    private void defaults() {
        // passport settings
        passportQuality = 0.0f;
        // passport reco
        expDateCorrelation = 0.0f;
        distanceRatio = 0.0f;
        // A checksum of 1 makes isExpDateChecksumValid false for a defaulted object.
        expDateChecksum = 1;
        // passport reco result
        doc_type = null;
        birth_date = null;
        exp_date = null;
        doc_number = null;
        sex = null;
        surname = null;
        given_names = null;
        nationality = null;
        issu_cntry = null;
        // passport reco result extra
        name_corr = -1.0f;
        cntry_corr = -1.0f;
        // passport flags and result
        valid_data = false;
        valid_reco = false;
    }

    private void extractDataFromJSON(JSONObject json) {
        if (json == null) {
            defaults();
            return;
        }

        // passport quality
        passportQuality = Float.parseFloat(json.optString("passportQuality", "0.0"));

        // passport reco
        valid_reco = json.optBoolean("passportInfoRecoValid", false);
        // When the key is missing or false, the recognition fields keep their initial values
        // (expDateChecksum 0, strings null, correlations -1.0), because defaults() is not run on
        // this path.
        if (valid_reco) {
            // passport reco result
            expDateCorrelation = Float.parseFloat(json.optString("passportCorrelation", "0.0"));
            expDateChecksum = Integer.parseInt(json.optString("passportChecksum", "1"));
            distanceRatio = Float.parseFloat(json.optString("passportDistanceRatio", "0.0"));
            birth_date = json.optString("birthDate", null);
            exp_date = json.optString("expirationDate", null);
            doc_number = json.optString("documentNumber", null);
            // passport reco result extra
            doc_type = json.optString("documentType", null);
            sex = json.optString("sex", null);
            surname = json.optString("surname", null);
            given_names = json.optString("givenName", null);
            nationality = json.optString("nationality", null);
            issu_cntry = json.optString("issuingCountry", null);
            name_corr = Float.parseFloat(json.optString("nameCorrelation", "-1.0"));
            cntry_corr = Float.parseFloat(json.optString("countryCorrelation", "-1.0"));
        }
        // Any non-null object, even an empty {}, marks the data valid, with passportQuality 0.0.
        valid_data = true;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (valid_data) {
                // passport quality
                json.put("passportQuality", passportQuality);
                if (valid_reco) {
                    // passport reco result
                    json.put("passportCorrelation", expDateCorrelation);
                    json.put("passportChecksum", expDateChecksum);
                    json.put("passportChecksumValid", isExpDateChecksumValid());
                    json.put("passportDistanceRatio", distanceRatio);
                    json.put("passportDistanceRatioValid", isDistanceRatioValid());
                    // In org.json, put with a null value removes the key, so an unset date or
                    // number is left out rather than written as null.
                    json.put("birthDate", birth_date);
                    json.put("expirationDate", exp_date);
                    json.put("documentNumber", doc_number);
                    // passport reco result extra
                    json.put("passportInfoRecoValid", valid_reco);
                    if (null != doc_type) {
                        json.put("documentType", doc_type);
                    }
                    if (null != sex) {
                        json.put("sex", sex);
                    }
                    if (null != surname) {
                        json.put("surname", surname);
                    }
                    if (null != given_names) {
                        json.put("givenName", given_names);
                    }
                    if (null != nationality) {
                        json.put("nationality", nationality);
                    }
                    if (null != issu_cntry) {
                        json.put("issuingCountry", issu_cntry);
                    }
                    // -1.0 is the "not set" marker, so a real correlation of exactly -1.0 is also
                    // left out. Both values are written as strings, which parseFloat reads back.
                    if (name_corr != -1.0f) {
                        json.put("nameCorrelation", Float.toString(name_corr));
                    }
                    if (cntry_corr != -1.0f) {
                        json.put("countryCorrelation", Float.toString(cntry_corr));
                    }
                }
            }
        } catch (JSONException e) {
            // put throws for NaN or infinite floats; the keys added before the failure are still
            // returned.
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    public PassportData() {
        defaults();
    }

    public PassportData(JSONObject json) {
        extractDataFromJSON(json);
    }

    public PassportData(String jsonStr) {
        try {
            extractDataFromJSON(new JSONObject(jsonStr));
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON text falls back to the same state as the no-argument constructor.
            defaults();
        }
    }

    public String getBirthDate() {
        return birth_date;
    }

    public float getCountryCorrelation() {
        return cntry_corr;
    }

    public float getDistanceRatio() {
        return distanceRatio;
    }

    public String getDocumentNumber() {
        return doc_number;
    }

    public String getDocumentType() {
        return doc_type;
    }

    public int getExpDateChecksum() {
        return expDateChecksum;
    }

    public float getExpDateCorrelation() {
        return expDateCorrelation;
    }

    public String getExpirationDate() {
        return exp_date;
    }

    public String getGivenNames() {
        return given_names;
    }

    public String getIssueCountry() {
        return issu_cntry;
    }

    public float getNameCorrelation() {
        return name_corr;
    }

    public String getNationality() {
        return nationality;
    }

    public float getPassportQuality() {
        return passportQuality;
    }

    public String getSex() {
        return sex;
    }

    public String getSurname() {
        return surname;
    }

    public boolean hasValidData() {
        return valid_data;
    }

    public boolean hasValidReco() {
        return valid_reco;
    }

    public boolean isDistanceRatioValid() {
        float ratio = getDistanceRatio();
        // Both bounds are inclusive: 0.66 and 0.8 pass, 0.7 passes, and 0.65 fails; the default of
        // 0.0 fails.
        return (ratio >= 0.66f) && (ratio <= 0.8f);
    }

    public boolean isExpDateChecksumValid() {
        // The int is promoted to float for the comparison, so only a checksum of 0 counts as
        // valid, and the default of 1 does not.
        return expDateChecksum == 0.0f;
    }

}
