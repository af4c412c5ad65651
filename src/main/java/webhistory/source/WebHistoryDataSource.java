package webhistory.source;

import android.content.Context;

/**
 * The remote side of the web history repository. Web history is kept on the device only, so
 * this source holds no data of its own.
 */
public class WebHistoryDataSource {

    private static volatile WebHistoryDataSource INSTANCE;

    private final Context _context;

    private WebHistoryDataSource(Context context) {
        _context = context.getApplicationContext();
    }

    public static WebHistoryDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (WebHistoryDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new WebHistoryDataSource(context);
                }
            }
        }
        return INSTANCE;
    }
}
