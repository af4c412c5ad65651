/*
 * Feeds a RecyclerView of printers and turns a printer click into a selection on the view model by
 * printer id. Rows are inflated once per view holder and rebound as they scroll into view. The
 * list is only set through setPrinters, and until then the adapter reports zero items.
 */
package app.ui.printers;

import app.binding2.PrinterItemBinding;
import app.log.FileLogger;
import app.queue.QuickReleaseViewModel;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PrinterListAdapter extends RecyclerView.Adapter<PrinterListAdapter.PrinterViewHolder> {

    private static final String TAG = "PrinterEntryAdapter";

    private List<Printer> _printers;
    private final QuickReleaseViewModel _viewmodel;

    /**
     * Keeps the row binding so that rebinding needs no view lookups.
     */
    public class PrinterViewHolder extends RecyclerView.ViewHolder {
        public PrinterItemBinding binding;

        public PrinterViewHolder(PrinterItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public PrinterListAdapter(ArrayList<Printer> printers, QuickReleaseViewModel viewmodel) {
        this._viewmodel = viewmodel;
    }

    @Override
    public void onBindViewHolder(PrinterListAdapter.PrinterViewHolder holder, int position) {
        FileLogger.verbose(TAG, "");

        Printer printer = _printers.get(position);
        holder.binding.setPrinter(printer);
        // Each bind makes a fresh handler; it selects whichever printer the click passes in, not
        // the one fetched from position.
        DeviceModel handler = new DeviceModel() {
            @Override
            public void onPrinterClick(Printer printer) {
                onPrinterSelected(printer);
            }
        };
        holder.binding.setPrinterHandler(handler);
    }

    @Override
    public PrinterListAdapter.PrinterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FileLogger.verbose(TAG, "");

        PrinterItemBinding binding = PrinterItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new PrinterViewHolder(binding);
    }

    public void setPrinters(List<Printer> printers) {
        this._printers = printers;
        // The full data-set change after the ranged one lets the view pick up a changed item
        // count, which a ranged change alone does not report.
        notifyItemRangeChanged(0, _printers.size());
        this.notifyDataSetChanged();
    }

    private void onPrinterSelected(Printer printer) {
        // Only the printer's id reaches the view model.
        _viewmodel.selectPrinter(printer.id);
    }

    public Printer getPrinter(int index) {
        return _printers.get(index);
    }

    @Override
    public int getItemCount() {
        // Returns zero before the first setPrinters call, so the list shows empty instead of
        // failing.
        return _printers != null ? _printers.size() : 0;
    }
}
