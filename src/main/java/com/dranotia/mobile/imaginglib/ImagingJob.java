/*
 * Holds a conversion job's input, destination and print settings, built through a chained builder.
 * The builder's constructor sets a default for every setting; setters change some of them, and
 * build copies the current values into a new job. ImagingClient then fills in the source, final
 * output and resources paths through the protected setters, which only same-package code can
 * reach, before the job is run.
 */
package com.dranotia.mobile.imaginglib;

import android.net.Uri;

import java.util.ArrayList;

public class ImagingJob {

    private Uri jobUri;
    /**
     * The job keeps the builder's own list object, so jobs built from one builder share a single
     * list.
     */
    private ArrayList<Uri> jobUris;
    private String destinationPath;
    private String resourcesDirPath;
    private final int copies;
    private final String mediaSize;
    private final String inputTray;
    private final boolean color;
    private final int duplex;
    private final int nup;
    private final String orientation;
    private final String outputBin;
    private final String staple;
    private final String holePunch;
    private final String separatorSheets;
    private final String separatorSource;
    /**
     * Width and height are -1 unless the builder set them.
     */
    private double mediaWidth;
    private double mediaHeight;
    private String mediaUnit;
    private final String pageRange;
    private String sourcePath;
    private String finalOutputPath;

    /**
     * The builder has no resources, source or output path, so those three stay null until the
     * setters below are called.
     */
    private ImagingJob(ImagingJobBuilder builder) {
        this.jobUri = builder.jobUri;
        this.jobUris = builder.jobUris;
        this.destinationPath = builder.destinationPath;
        this.copies = builder.copies;
        this.mediaSize = builder.mediaSize;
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
        this.mediaWidth = builder.mediaWidth;
        this.mediaHeight = builder.mediaHeight;
        this.mediaUnit = builder.mediaUnit;
        this.pageRange = builder.pageRange;
    }

    public Uri getJobUri() {
        return jobUri;
    }

    public String getDestinationPath() {
        return destinationPath;
    }

    public String getInputTray() {
        return inputTray;
    }

    public boolean getColor() {
        return color;
    }

    public int getDuplex() {
        return duplex;
    }

    public String getOrientation() { return orientation; }

    public double getMediaWidth() {
        return mediaWidth;
    }

    public double getMediaHeight() {
        return mediaHeight;
    }

    public String getMediaSize() {
        return mediaSize;
    }

    public String getMediaUnit() {
        return mediaUnit;
    }

    public String getPageRange() {
        return pageRange;
    }

    /**
     * Protected setters are reachable from same-package code such as ImagingClient, which sets
     * these paths once the input and output locations are known.
     */
    protected void setFinalOutputPath(String path) {
        this.finalOutputPath = path;
    }

    public String getResourcesDirPath() {
        return resourcesDirPath;
    }

    protected void setResourcesDirPath(String resourcesDirPath) {
        this.resourcesDirPath = resourcesDirPath;
    }

    protected void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public String getFinalOutputPath() {
        return finalOutputPath;
    }


    public static class ImagingJobBuilder {
        // Required parameters
        private Uri jobUri;
        private ArrayList<Uri> jobUris;
        private String destinationPath;

        // Optional parameters - initialized to default values
        private int copies;
        private String inputTray;
        private String mediaSize;
        private boolean color;
        private int duplex;
        private int nup;
        private String orientation;
        private String outputBin;
        private String pageRange;
        private String staple;
        private String holePunch;
        private String separatorSheets;
        private String separatorSource;
        private double mediaWidth;
        private double mediaHeight;
        private String mediaUnit;

        public ImagingJobBuilder(Uri jobUri, String destinationPath) {
            this.jobUri = jobUri;
            this.destinationPath = destinationPath;

            // The list starts with just the one URI, and no builder method adds more, so each
            // job's list holds a single entry, null if jobUri was null.
            jobUris = new ArrayList<>();
            jobUris.add(this.jobUri);
            // copies, nup, outputBin, staple, holePunch and the two separator fields have no
            // setter, so every built job keeps these defaults: 1, 1 and empty strings.
            copies = 1;
            mediaSize = "";
            inputTray = "";
            color = true;
            duplex = 0;
            nup = 1;
            orientation = "PORTRAIT";
            outputBin = "";
            staple = "";
            holePunch = "";
            separatorSheets = "";
            separatorSource = "";
            // -1 marks a size that was not given; setMediaWidth and setMediaHeight replace it.
            mediaWidth = -1;
            mediaHeight = -1;
            mediaUnit = "";
            pageRange = "";
        }

        public ImagingJobBuilder setMediaSize(String size) {
            this.mediaSize = size;
            return this;
        }

        public ImagingJobBuilder setInputTray(String inputTray) {
            this.inputTray = inputTray;
            return this;
        }

        public ImagingJobBuilder setColor(boolean c) {
            this.color = c;
            return this;
        }

        public ImagingJobBuilder setDuplex(int d) {
            this.duplex = d;
            return this;
        }

        public ImagingJobBuilder setOrientation(String orientation) {
            this.orientation = orientation;
            return this;
        }

        public ImagingJobBuilder setMediaUnit(String mediaUnit) {
            this.mediaUnit = mediaUnit;
            return this;
        }

        public ImagingJobBuilder setMediaHeight(double mediaHeight) {
            this.mediaHeight = mediaHeight;
            return this;
        }

        public ImagingJobBuilder setMediaWidth(double mediaWidth) {
            this.mediaWidth = mediaWidth;
            return this;
        }

        public ImagingJobBuilder setPageRange(String pageRange) {
            this.pageRange = pageRange;
            return this;
        }

        /**
         * build may be called more than once; each job takes the builder's values at that moment,
         * with the list shared between them.
         */
        public ImagingJob build() {
            return new ImagingJob(this);
        }
    }
}
