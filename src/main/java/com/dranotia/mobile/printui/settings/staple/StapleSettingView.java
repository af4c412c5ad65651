/*
 * Shows the staple setting as a row that is inflated into this LinearLayout and bound to a
 * StapleViewModel. A tap on the root view opens a radio-list dialog, and the view model builds its
 * rows from its sorted display strings with the current value checked. The positive button passes
 * the chosen name to the view model, which only stores it in selectedValue, so nothing is
 * persisted here.
 */
package com.dranotia.mobile.printui.settings.staple;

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

import app.dialog.BaseDialogFragment;
import app.dialog.RadioListDialogFragment;

import app.databinding2.StapleSettingBinding;

import app.resources3.StringResources;

import java.util.ArrayList;
import java.util.Objects;

public class StapleSettingView extends LinearLayout implements BaseDialogFragment.ButtonListener {
	
	private StapleSettingBinding _binding;
	/**
	 * Recreated on every tap, so onPositiveClicked reads the selection from the latest instance.
	 */
	private RadioListDialogFragment _listDialog;
	
	public StapleSettingView(Context context) {
		super(context);
		
		initBinding(context);
	}
	
	public StapleSettingView(Context context, AttributeSet attrSet) {
		super(context, attrSet);
		
		initBinding(context);
	}
	
	public StapleSettingView(Context context, AttributeSet attrSet, int defs) {
		super(context, attrSet, defs);
		
		initBinding(context);
	}
	
	private void initBinding(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		if (inflater != null) {
			if (_binding == null) {
				// Attaches the layout to this view, and the null check prevents a second
				// inflation.
				_binding = StapleSettingBinding.inflateStaple(inflater, this, true);
			}
		}
	}
	
	/**
	 *  Sets the value to be used to show current selected value.
	 *  
	 *  @param vm
	 *            view model to display and manage
	 */
	public void setViewModel(StapleViewModel vm) {
		_binding.setStaple(vm);
	}
	
	/**
	 * Builds the dialog menu list.
	 */
	private void setDialogItems(StapleViewModel vm) {
		// Relies on showDialog having already checked vm for null. The list update is posted to
		// the main looper so it runs in a later message, after show().
		final ArrayList<DetailedListItem> items = vm.buildDialogItems();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				_listDialog.updateList(items);
			}
		});
	}
	
	/**
	 * Sets up _binding.root for click events that show the dialog list.
	 */
	private void setupClickListener() {
		if (_binding != null) {
			_binding.root.setOnClickListener(new View.OnClickListener() {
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
		
		// Throws ClassCastException unless the view's context is a FragmentActivity.
		FragmentActivity activity = (FragmentActivity) getContext();
		StapleViewModel vm = _binding.getStaple();

		if (vm != null) {
			Objects.requireNonNull(activity);
			FragmentManager fragmentManager = activity.getSupportFragmentManager();
			String title = vm.getApplication().getString(StringResources.staple_title);

			// Package args
			Bundle args = new Bundle();
			// The same title serves as the dialog's TITLE argument and as its fragment tag.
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
		StapleViewModel vm = _binding.getStaple();

		if (vm != null) {
			// Only the view model's selectedValue changes here, and unlike the pages-per-side view
			// nothing is written to preferences.
			vm.setSelectedValue(sel.getName());
		}
	}

	@Override
	public void onNegativeClicked() {
	}
	
	@Override
	protected void onFinishInflate () {
		super.onFinishInflate();

		// Click handling is wired here, once XML inflation has finished.
		setupClickListener();
	}

}
