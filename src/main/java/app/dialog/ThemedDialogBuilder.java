package app.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.resources5.Styles;

/**
 * Helper subclass that automatically applies the theme instead of having to pass it around whenever creating a new
 * AlertDialog
 */
public class ThemedDialogBuilder extends AlertDialog.Builder {

    /**
     * Every dialog built here gets Styles.AppTheme_Dialog, so callers never pass a theme
     * themselves.
     */
    public ThemedDialogBuilder(Context context) {
        super(context, Styles.AppTheme_Dialog);
    }
}
