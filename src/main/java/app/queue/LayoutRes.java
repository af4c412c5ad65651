/*
 * Holds the layout ids of the queue, printer list, document list, manual IP entry and
 * quick-release screens. Each public int is copied once from the like-named field of the imported
 * R, and a name missing there fails compilation here.
 */
package app.queue;

import com.dranotia.mobile.lxkprint.R;

/**
 * Layout ids of this package's screens, read from the generated R.
 */
public final class LayoutRes {
    public static final int add_printer_entry_item = R.layout.add_printer_entry_item;
    public static final int document_item = R.layout.document_item;
    public static final int printer_item = R.layout.printer_item;
    public static final int queue_frag = R.layout.queue_frag;
    public static final int quick_release_fragment = R.layout.quick_release_fragment;
    public static final int manual_ip_edittext = R.layout.manual_ip_edittext;
    public static final int quick_release_dialog_fragment = R.layout.quick_release_dialog_fragment;
    public static final int queue_activity = R.layout.queue_activity;
    public static final int quick_release_activity = R.layout.quick_release_activity;
}
