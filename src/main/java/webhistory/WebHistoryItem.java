package webhistory;

/**
 * One row of the history list: a day header (no WebHistory, title is the day label) or a visited
 * page with the label of its day.
 */
public class WebHistoryItem {

    private final WebHistory webHistory;

    private final boolean header;

    private final String title;

    public WebHistoryItem(WebHistory webHistory, boolean header, String title) {
        this.webHistory = webHistory;
        this.header = header;
        this.title = title;
    }

    public WebHistory getWebHistory() {
        return webHistory;
    }

    public boolean isHeader() {
        return header;
    }

    public String getTitle() {
        return title;
    }
}
