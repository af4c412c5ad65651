/*
 * Holds the settings for one print job as a value that cannot change after it is built, created
 * through the nested Builder. The Builder takes the job URI and destination up front, collects
 * other settings through chained setters, and build copies every field into a new JobOptions.
 * After that, changes to the builder no longer reach the options. IppRequestBuilder reads the
 * values to emit PJL commands; it skips null strings and maps the int and boolean fields to
 * keywords.
 */
package ipp.job;

import android.net.Uri;

public class JobOptions {
    /**
     * Not final, but no member assigns it after construction, so it keeps the value the Builder
     * supplied.
     */
    private Uri jobUri;
    private String destination;
    /**
     * Number of copies: 0 unless setCopies is called, and passed as is to both the quantity and
     * the copies PJL commands.
     */
    private final int copies;
    private final String mediaSize;
    private final String mediaType;
    /**
     * false unless setColor(true) is called; IppRequestBuilder maps true to CMYK and false to
     * BLACK.
     */
    private final boolean color;
    /**
     * Raw duplex string: OFF and SIMPLEX turn duplex off, and any other non-null value is used as
     * the binding edge.
     */
    private final String duplex;
    /**
     * Pages per sheet, 0 by default. Only 2, 3, 4, 6, 9, 12 and 16 map to an n-up keyword, and
     * every other value means off.
     */
    private final int nup;
    private final String orientation;
    private final String inputTray;
    private final String outputBin;
    /**
     * Expected in lower case, such as "leftdual"; an unrecognised value becomes OFF.
     */
    private final String staple;
    private final String holePunch;
    private final String separatorSheets;
    private final String separatorSource;
    /**
     * IppRequestBuilder reads neither this field nor ippSupport, destination or jobUri.
     */
    private final String pageRange;
    private final boolean ippSupport;
    private final String hold;
    private final String holdType;
    private final String duplicateHeldJobs;
    private final String jobName;
    private final String username;
    private final String holdKey;

    /**
     * Private, so JobOptions can only come from Builder.build. Each field is copied here, so
     * reusing a builder after build does not alter options already built, though the Uri object
     * itself is shared.
     */
    private JobOptions(Builder builder) {
        this.jobUri = builder.jobUri;
        this.destination = builder.destination;
        this.copies = builder.copies;
        this.mediaSize = builder.mediaSize;
        this.mediaType = builder.mediaType;
        this.color = builder.color;
        this.duplex = builder.duplex;
        this.nup = builder.nup;
        this.orientation = builder.orientation;
        this.inputTray = builder.inputTray;
        this.outputBin = builder.outputBin;
        this.staple = builder.staple;
        this.holePunch = builder.holePunch;
        this.separatorSheets = builder.separatorSheets;
        this.separatorSource = builder.separatorSource;
        this.pageRange = builder.pageRange;
        this.ippSupport = builder.ippSupport;
        this.hold = builder.hold;
        this.holdType = builder.holdType;
        this.duplicateHeldJobs = builder.duplicateHeldJobs;
        this.jobName = builder.jobName;
        this.username = builder.username;
        this.holdKey = builder.holdKey;
    }

    public boolean isColor() {
        return color;
    }

    public String getDestination() {
        return destination;
    }

    public String getDuplex() {
        return duplex;
    }

    public String getDuplicateHeldJobs() {
        return duplicateHeldJobs;
    }

    public String getHold() {
        return hold;
    }

    public String getHoldKey() {
        return holdKey;
    }

    public String getHoldType() {
        return holdType;
    }

    public String getHolePunch() {
        return holePunch;
    }

    public String getInputTray() {
        return inputTray;
    }

    public boolean isIppSupport() {
        return ippSupport;
    }

    public String getJobName() {
        return jobName;
    }

    public Uri getJobUri() {
        return jobUri;
    }

    public String getMediaSize() {
        return mediaSize;
    }

    public String getMediaType() {
        return mediaType;
    }

    public int getCopies() {
        return copies;
    }

    public int getNup() {
        return nup;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getOutputBin() {
        return outputBin;
    }

    public String getPageRange() {
        return pageRange;
    }

    public String getSeparatorSheets() {
        return separatorSheets;
    }

    public String getSeparatorSource() {
        return separatorSource;
    }

    public String getStaple() {
        return staple;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Each setter stores its argument without validation and returns this, so calls chain, as in
     * new Builder(uri, dest).setCopies(2).setNup(4).build(). Fields left unset keep Java defaults:
     * null strings, 0 for ints and false for booleans.
     */
    public static class Builder {
        private Uri jobUri;
        private String destination;
        private int copies;
        private String duplex;
        private boolean color;
        private String duplicateHeldJobs;
        private String hold;
        private String holdKey;
        private String holdType;
        private String holePunch;
        private String inputTray;
        private boolean ippSupport;
        private String jobName;
        private String mediaSize;
        private String mediaType;
        private int nup;
        private String orientation;
        private String outputBin;
        private String pageRange;
        private String separatorSheets;
        private String separatorSource;
        private String staple;
        private String username;

        /**
         * The URI and destination are the only values required up front; both are stored without
         * checks, so null is accepted.
         */
        public Builder(Uri jobUri, String destination) {
            this.jobUri = jobUri;
            this.destination = destination;
        }

        /**
         * No range check: 0 or a negative count is kept and later written to both copy commands.
         */
        public Builder setCopies(int copies) {
            this.copies = copies;
            return this;
        }

        public Builder setDuplex(String duplex) {
            this.duplex = duplex;
            return this;
        }

        public Builder setColor(boolean color) {
            this.color = color;
            return this;
        }

        public Builder setDuplicateHeldJobs(String duplicateHeldJobs) {
            this.duplicateHeldJobs = duplicateHeldJobs;
            return this;
        }

        public Builder setHold(String hold) {
            this.hold = hold;
            return this;
        }

        public Builder setHoldKey(String holdKey) {
            this.holdKey = holdKey;
            return this;
        }

        public Builder setHoldType(String holdType) {
            this.holdType = holdType;
            return this;
        }

        public Builder setHolePunch(String holePunch) {
            this.holePunch = holePunch;
            return this;
        }

        public Builder setInputTray(String inputTray) {
            this.inputTray = inputTray;
            return this;
        }

        public Builder setIppSupport(boolean ippSupport) {
            this.ippSupport = ippSupport;
            return this;
        }

        public Builder setJobName(String jobName) {
            this.jobName = jobName;
            return this;
        }

        public Builder setMediaSize(String mediaSize) {
            this.mediaSize = mediaSize;
            return this;
        }

        public Builder setMediaType(String mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        /**
         * Any int is accepted here; the mapping to an n-up keyword happens later, and unsupported
         * counts become OFF.
         */
        public Builder setNup(int nup) {
            this.nup = nup;
            return this;
        }

        public Builder setOrientation(String orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setOutputBin(String outputBin) {
            this.outputBin = outputBin;
            return this;
        }

        /**
         * Stored as free text; nothing here parses or validates it.
         */
        public Builder setPageRange(String pageRange) {
            this.pageRange = pageRange;
            return this;
        }

        public Builder setStaple(String staple) {
            this.staple = staple;
            return this;
        }

        public Builder setUsername(String username) {
            this.username = username;
            return this;
        }

        /**
         * May be called more than once; each call yields a separate JobOptions holding the
         * builder's current values.
         */
        public JobOptions build() {
            return new JobOptions(this);
        }

    }
}
