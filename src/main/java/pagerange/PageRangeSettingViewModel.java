/*
 * Holds a page range string and an observable label for it, plus an observable page count.
 * setPageRange updates both, while selectAllPages shows a formatted all-pages label and empties
 * the stored range.
 */
package pagerange;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;

import app.resources3.StringResources;

public class PageRangeSettingViewModel extends AndroidViewModel {
    private static final String TAG = "PageRangeSettingViewModel";
    public final ObservableField<String> pageRangeLabel = new ObservableField<>();
    public final ObservableInt pageCount = new ObservableInt();

    public String pageRange;

    public PageRangeSettingViewModel(Application application) {
        super(application);
        pageRange = "";
    }

    public void setPageRange(String pageRange) {
        pageRangeLabel.set(pageRange);
        this.pageRange = pageRange;
    }

    public void selectAllPages() {
        setPageRange(getApplication().getString(StringResources.page_range_all_pages, pageCount.get()));
        // Runs after setPageRange, so with pageCount 12 the label shows the resource text
        // formatted with 12, while getPageRange returns the empty string the constructor also
        // starts with.
        this.pageRange = "";
    }

    public String getPageRange() {
        return pageRange;
    }
}
