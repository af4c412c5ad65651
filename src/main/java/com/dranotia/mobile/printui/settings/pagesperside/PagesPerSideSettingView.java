/*
 * Shows the pages-per-side setting as a row that is inflated into this LinearLayout and bound to a
 * PagesPerSideViewModel. A tap opens a radio-list dialog whose rows come from the view model, with
 * the current value checked. The positive button saves the chosen name to shared preferences and
 * writes it back into the view model. A view model must be set before a tap, since showDialog does
 * nothing without one.
 */
package com.dranotia.mobile.printui.settings.pagesperside;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.adapter.DetailedListItem;

import app.databinding2.PagesPerSideSettingBinding;

import app.dialog.BaseDialogFragment;
import app.dialog.RadioListDialogFragment;

import app.resources3.StringResources;

import java.util.ArrayList;
import java.util.Objects;

public class PagesPerSideSettingView extends LinearLayout implements BaseDialogFragment.ButtonListener {
	
	private PagesPerSideSettingBinding _binding;
	/**
	 * Replaced on each tap, so onPositiveClicked reads the selection from whichever dialog was
	 * created last.
	 */
	private RadioListDialogFragment _listDialog;

	public PagesPerSideSettingView(Context context) {
		super(context);
		
		initBinding(context);
	}
	
	public PagesPerSideSettingView(Context context, AttributeSet attrSet) {
		super(context, attrSet);
		
		initBinding(context);
	}
	
	public PagesPerSideSettingView(Context context, AttributeSet attrSet, int defs) {
		super(context, attrSet, defs);
		
		initBinding(context);
	}
	
	private void initBinding(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		if (inflater != null) {
			if (_binding == null) {
				// Attaches the inflated layout as a child of this view, and the null check keeps a
				// repeated call from inflating a duplicate.
				_binding = PagesPerSideSettingBinding.inflate(inflater, this, true);
			}
		}
	}
	
	public void setObservableDeviceDetails(ObservableField<String> selectedDeviceName) {
	}
	
	/**
	 *  Sets the value to be used to show current selected value.
	 *  
	 *  @param vm
	 *            view model to display and manage
	 */
	public void setViewModel(PagesPerSideViewModel vm) {
		_binding.setViewModel(vm);
	}
	
	/**
	 * Builds the dialog menu list.
	 */
	private void setDialogItems(PagesPerSideViewModel vm) {
		if (vm != null) {
			final ArrayList<DetailedListItem> items = vm.buildDialogItems();
			// Items are built on the calling thread, and the list update is posted to the main
			// looper so it runs in a later message, after show() has been called.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					_listDialog.updateList(items);
				}
			});
		}
	}
	
	/**
	 * Sets up _binding.rootLayout for click events that show the dialog list.
	 */
	private void setupClickListener() {
		if (_binding != null) {
			_binding.rootLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showDialog();
				}
			});
		}
	}
	
	/**
	 * Creates and shows the menu dialog.
	 */
	private void showDialog() {
		
		// The context must be a FragmentActivity, because any other context fails this cast.
		FragmentActivity activity = (FragmentActivity) getContext();
		PagesPerSideViewModel vm = _binding.getViewModel();
		
		if (vm != null) {
			Objects.requireNonNull(activity);
			FragmentManager fragmentManager = activity.getSupportFragmentManager();
			String title = vm.getApplication().getString(StringResources.pages_per_side_title);
	
			// Package args
			Bundle args = new Bundle();
			args.putString("TITLE", title);
	
			// Build the dialog
			_listDialog = RadioListDialogFragment.newInstance3(args);
			_listDialog.setButtonListener(this);
	
			// Display the dialog
			_listDialog.show(fragmentManager, title);
			setDialogItems(vm);
		}
	}
	
	@Override
	public void onPositiveClicked() {

		DetailedListItem sel = (DetailedListItem) _listDialog.getSelection();
		PagesPerSideViewModel vm = _binding.getViewModel();

		if (vm != null) {
			vm.persistSelection(sel.getName());
			// persistSelection already sets selectedValue, and ObservableField.set notifies only
			// when the value changes, so updateSelection's explicit notifyChange refreshes bound
			// views even when the same row is picked again.
			vm.updateSelection(sel.getName());
		}
	}

	@Override
	public void onNegativeClicked() {
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void onFinishInflate () {
		super.onFinishInflate();

		// onFinishInflate runs when the view is inflated from XML, so on that path the row becomes
		// clickable once the binding exists.
		setupClickListener();
	}

}
