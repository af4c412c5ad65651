/*
 * Checks how PageRangeDialog validates a typed range against a five-page document. Setup shows the
 * dialog in a bare AppCompatActivity with an empty preset value, and each test enters one range
 * and presses OK. A valid range reaches the listener and closes the dialog. An invalid one leaves
 * the listener unset and puts a message in the error text view.
 */
package com.dranotia.mobile.printui.settings.pagerange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.resources3.AppIds;
import app.resources3.StringResources;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The page-range setting's dialog: a range is checked against the document's pages before it is
 * taken.
 */
@RunWith(RobolectricTestRunner.class)
public class PageRangeDialogTest {
    private AppCompatActivity activity;
    private AlertDialog dialog;
    /**
     * A one-element array lets the listener lambda record the accepted range. It stays null
     * whenever the dialog rejects the input.
     */
    private final String[] chosen = new String[1];

    @Before
    public void showDialog() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bundle data = new Bundle();
        data.putInt("PARAM_MAX_PAGE", 5);
        data.putString("PARAM_SPECIFIC_VALUE", "");
        PageRangeDialog pageRange = PageRangeDialog.newInstance(data);
        pageRange.setOnRangeSelectedListener(range -> chosen[0] = range);
        pageRange.show(activity.getSupportFragmentManager(), "PageRange");
        // Runs the main looper so the dialog fragment is actually shown before getDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (AlertDialog) pageRange.getDialog();
    }

    private void enter(String range) {
        ((RadioButton) dialog.findViewById(AppIds.btn_range)).setChecked(true);
        ((EditText) dialog.findViewById(AppIds.et_page_range)).setText(range);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String error() {
        return ((TextView) dialog.findViewById(AppIds.error_textView)).getText().toString();
    }

    @Test
    public void aValidRangeIsTaken() {
        enter("1-3,5");
        assertEquals("1-3,5", chosen[0]);
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void aReversedRangeShowsItsMessage() {
        enter("4-2");
        assertNull(chosen[0]);
        assertEquals(activity.getString(StringResources.page_range_reverse_error_text), error());
    }

    @Test
    public void aPageBeyondTheDocumentShowsItsMessage() {
        enter("2,9");
        assertNull(chosen[0]);
        assertEquals(activity.getString(StringResources.page_range_beyond_error_text), error());
    }

    @Test
    public void aPastedTenKeepsItsZero() {
        enter("10");
        // With five pages, 10 must be read as ten and rejected as beyond the document. Read as 1,
        // it would have been accepted.
        assertNull(chosen[0]);
        assertEquals(activity.getString(StringResources.page_range_beyond_error_text), error());
    }
}
