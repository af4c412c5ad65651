/*
 * Shows the current page orientation as a bound row and, on tap, opens a radio-list dialog for
 * picking a new one. Each constructor inflates the binding into this layout, and the click handler
 * is attached once inflation from XML finishes. A tap reads the view model from the binding, opens
 * the dialog, and then posts the view model's rows into it on the main thread. The positive button
 * writes the chosen row's name back to the view model, and a tap does nothing until setViewModel
 * has supplied a model.
 */
package com.dranotia.mobile.printui.settings.orientation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.adapter.DetailedListItem;
import app.adapter.ListItem;

import app.dialog.BaseDialogFragment;
import app.dialog.RadioListDialogFragment;

import app.databinding2.OrientationSettingBinding;

import app.resources3.StringResources;

import java.util.ArrayList;
import java.util.Objects;

public class OrientationSettingView extends LinearLayout implements BaseDialogFragment.ButtonListener {

    private OrientationSettingBinding _binding;
    /**
     * A new dialog replaces this one on every tap, and postItems and onPositiveClicked act on
     * whichever dialog was opened last.
     */
    private RadioListDialogFragment _listDialog;

    private void inflateBinding(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The null check on _binding stops a second call from inflating the layout again, and the
        // third argument, true, attaches the inflated views to this layout.
        if (inflater != null && _binding == null) {
            _binding = OrientationSettingBinding.inflate(inflater, this, true);
        }
    }

    public OrientationSettingView(final Context context) {
        super(context);
        inflateBinding(context);
    }

    public OrientationSettingView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        inflateBinding(context);
    }

    public OrientationSettingView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding(context);
    }

    private void postItems(final OrientationSettingViewModel viewModel) {

        if (viewModel != null) {
            final ArrayList<DetailedListItem> items = viewModel.getListItems();

            // The rows are built now, with the check marks as they stand when the dialog opens,
            // but they reach the dialog only on a later main-thread turn, after show() has
            // returned.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    _listDialog.updateList(items);
                }
            });
        }
    }

    public void setViewModel(final OrientationSettingViewModel model) {
        _binding.setOrientationSetting(model);
    }

    private void setupClick() {
        if (_binding != null) {
            _binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showOrientationDialog();
                }
            });
        }
    }

    private void showOrientationDialog() {
        final FragmentActivity context = (FragmentActivity) getContext();

        final OrientationSettingViewModel viewModel = _binding.getOrientationSetting();

        if (viewModel != null) {
            // getContext() is cast to FragmentActivity above, so this view must be hosted in one
            // or the cast fails.
            Objects.requireNonNull(context);
            final FragmentManager fm = context.getSupportFragmentManager();
            final String title = viewModel.getApplication().getString(StringResources.orientation_title);
            final Bundle params = new Bundle();
            params.putString("TITLE", title);

            _listDialog = RadioListDialogFragment.newInstance3(params);
            _listDialog.setButtonListener(this);
            // The title also serves as the fragment tag.
            _listDialog.show(fm, title);
            postItems(viewModel);
        }
    }

    @Override
    public void onPositiveClicked() {
        final ListItem selected = (DetailedListItem) _listDialog.getSelection();
        final OrientationSettingViewModel viewModel = _binding.getOrientationSetting();

        if (viewModel != null) {
            // Both calls store the same name, and updateOrientation also calls notifyChange, so
            // bound views refresh even when set alone would not notify them.
            viewModel.setOrientation(selected.getName());
            viewModel.updateOrientation(selected.getName());
        }
    }

    @Override
    public void onNegativeClicked() {
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Only views inflated from a layout reach onFinishInflate, so a view built with new in
        // code gets no click handler.
        setupClick();
    }
}
