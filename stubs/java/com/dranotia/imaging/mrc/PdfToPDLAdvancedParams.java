// Stand-in for the native library's PDF-to-PDL job parameters (a plain holder).
package com.dranotia.imaging.mrc;

public class PdfToPDLAdvancedParams {
    public String srcFile;
    public String outFile;
    public String inputtray;
    public String tmpdir;
    public String resourcePath;
    public boolean forceMono;
    public boolean jpgFlateCompression;
    public int duplexMode;
    public int resolution = 300;
    /** Degrees, or -1 to turn each page to fit the media. */
    public int rotate = -1;
    /** Points. */
    public double mediaWidth = 612.0;
    public double mediaHeight = 792.0;
    public final PageParams pageParams;

    public PdfToPDLAdvancedParams(int pages) {
        pageParams = new PageParams(pages);
    }

    /** Which source page (1-based) prints at each position (1-based); 0 means the same page. */
    public static class PageParams {
        final int[] pageIds;

        PageParams(int pages) {
            pageIds = new int[Math.max(0, pages)];
        }

        public void setPageId(int position, int page) {
            if (position >= 1 && position <= pageIds.length) {
                pageIds[position - 1] = page;
            }
        }

        public int getPageCount() {
            return pageIds.length;
        }

        public int getPageId(int position) {
            int id = pageIds[position - 1];
            return id == 0 ? position : id;
        }
    }
}
