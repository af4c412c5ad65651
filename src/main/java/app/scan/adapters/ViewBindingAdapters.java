package app.scan.adapters;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.scan.pages.ScanPage;
import app.scan2.ImageViewExtensionsKt;
import reordering.ScanPreviewReorderAdapter;

/**
 * Binding adapters of the scan-preview screens.
 */
public class ViewBindingAdapters {

    /** Hands the page list to the reorder grid's adapter; a grid without that adapter is left alone. */
    public static void setItems(RecyclerView view, List<ScanPage> items) {
        RecyclerView.Adapter<?> adapter = view.getAdapter();
        if (adapter instanceof ScanPreviewReorderAdapter) {
            ((ScanPreviewReorderAdapter) adapter).setItems(items);
        }
    }

    /** Shows the scanned page's image file, scaled down; no path leaves the image as it is. */
    public static void setImagePath(ImageView view, String imagePath) {
        if (imagePath != null) {
            ImageViewExtensionsKt.loadScaledImage(view, imagePath, 2200, 1700);
        }
    }
}
