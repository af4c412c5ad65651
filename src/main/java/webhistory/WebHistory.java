package webhistory;

/**
 * A visited web page as stored in the webHistory table. title_name, web_url and view_date start
 * as the title, url and date given to the constructor.
 */
public class WebHistory {

    private String title;

    private String url;

    private long date;

    private int id;

    private String titleName;

    private String webUrl;

    private long viewDate;

    public WebHistory(String title, String url, long date) {
        this.title = title;
        this.url = url;
        this.date = date;
        this.titleName = title;
        this.webUrl = url;
        this.viewDate = date;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /** The second line shown under the title in the lists. */
    public String getSubtitle() {
        return url;
    }

    public long getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public long getViewDate() {
        return viewDate;
    }

    public void setViewDate(long viewDate) {
        this.viewDate = viewDate;
    }
}
