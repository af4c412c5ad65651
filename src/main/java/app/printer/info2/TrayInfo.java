package app.printer.info2;

/**
 * One paper tray of a printer, with the paper size and type loaded in it.
 */
public class TrayInfo {
    private final String tray;
    private String paperSize;
    private String paperType;

    public TrayInfo(String tray) {
        this.tray = tray;
    }

    public String getTray() {
        return tray;
    }

    public String getPaperSize() {
        return paperSize;
    }

    public void setPaperSize(String paperSize) {
        this.paperSize = paperSize;
    }

    public String getPaperType() {
        return paperType;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }
}
