/*
 * Replaces the option list shown by a ListView whose adapter must be an AddPrinterOptionsAdapter;
 * a list view without an adapter is left unchanged.
 */
package app.ui.printers;

import android.widget.ListView;

import java.util.List;

public class AdapterUpdater {
    public static void updateAdapter(
            ListView optionsListView,
            List<AddPrinterOption> addPrinterOptions
    ){
        AddPrinterOptionsAdapter adapter = (AddPrinterOptionsAdapter) optionsListView.getAdapter();
        if (adapter != null){
            adapter.updateActions(addPrinterOptions);
        }
    }
}
