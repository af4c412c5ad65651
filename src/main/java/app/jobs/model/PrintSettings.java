package app.jobs.model;

import com.google.gson.annotations.SerializedName;

/**
 * The print settings of a job, read with Gson from the job's JSON data. Every value is a String
 * and is null when the JSON does not carry it.
 */
public class PrintSettings {

    private String copies;

    private String color;

    private String duplex;

    private String orientation;

    private String paperSize;

    private String paperType;

    private String paperTray;

    private String numberUp;

    @SerializedName("nUp")
    private String nup;

    @SerializedName("numOfPages")
    private String pages;

    private String pageRange;

    public String getCopies() {
        return copies;
    }

    public String getColor() {
        return color;
    }

    public String getDuplex() {
        return duplex;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getPaperSize() {
        return paperSize;
    }

    public String getPaperType() {
        return paperType;
    }

    public String getPaperTray() {
        return paperTray;
    }

    public String getNumberUp() {
        return numberUp;
    }

    /** A printer job writes n-up as "numberUp", a server job as "nUp". */
    public String getNup() {
        return numberUp != null ? numberUp : nup;
    }

    public String getPages() {
        return pages;
    }

    public String getPageRange() {
        return pageRange;
    }
}
