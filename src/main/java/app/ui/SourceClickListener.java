/*
 * Reports a tapped scan source with its view and its data.
 */
package app.ui;

import android.view.View;

import app.resources4.ScanSourceInfo;

public interface SourceClickListener {
    void onSourceClicked(View view, ScanSourceInfo data);
}
