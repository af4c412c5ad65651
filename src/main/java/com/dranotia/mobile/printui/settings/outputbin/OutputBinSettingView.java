/*
 * Shows the selected output bin as a bound row and, on tap, opens a radio-list dialog built from
 * the view model's current bin labels. Each constructor inflates the binding, and the click
 * handler is attached in onFinishInflate. The rows reach the dialog through a main-thread post
 * after show() returns. The positive button stores the chosen row's name, which is a display label
 * rather than a bin key, in the view model.
 */
package com.dranotia.mobile.printui.settings.outputbin;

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

import app.databinding2.OutputBinSettingBinding;

import app.resources3.StringResources;

import java.util.ArrayList;
import java.util.Objects;

public class OutputBinSettingView extends LinearLayout implements BaseDialogFragment.ButtonListener {
	
	private OutputBinSettingBinding _binding;
	/**
	 * This is reassigned on every tap, so the posted update and onPositiveClicked both use the
	 * latest dialog.
	 */
	private RadioListDialogFragment _listDialog;


	private void inflateBinding(Context context) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		if(inflater != null && _binding == null) {
			_binding = OutputBinSettingBinding.inflate(inflater, this, true);	
		}
	}

	public OutputBinSettingView(Context context) {
        super(context);
		inflateBinding(context);
	}
	
	public OutputBinSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
		inflateBinding(context);
	}
	
	public OutputBinSettingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
		inflateBinding(context);
	}
	
	private void postItems(final OutputBinSettingViewModel viewModel) {
		// There is no null check here because the only caller passes a view model it has already
		// checked.
		final ArrayList<DetailedListItem> items = viewModel.getItems();

		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				_listDialog.updateList(items);
			}
		});
	}

	public void setViewModel(OutputBinSettingViewModel model) {
		_binding.setOutputBinSetting(model);
	}
	
	private void setupClick() {
		if(_binding != null) {
			_binding.rootLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showOutputBinDialog();
				}
			});
		}
	}

	private void showOutputBinDialog() {
		final FragmentActivity context = (FragmentActivity) getContext();

		final OutputBinSettingViewModel viewModel = _binding.getOutputBinSetting();

		if (viewModel != null) {
			// The host context must be a FragmentActivity for the cast above to succeed.
			Objects.requireNonNull(context);
			final FragmentManager fm = context.getSupportFragmentManager();
			final String title = viewModel.getApplication().getString(StringResources.output_bin_title);
			final Bundle params = new Bundle();
			params.putString("TITLE", title);

			// The title also serves as the fragment tag, and the rows are posted after the dialog
			// is shown.
			_listDialog = RadioListDialogFragment.newInstance3(params);
			_listDialog.setButtonListener(OutputBinSettingView.this);
			_listDialog.show(fm, title);
			postItems(viewModel);
		}
	}

	@Override
	public void onPositiveClicked() {
		final ListItem selected = (DetailedListItem)_listDialog.getSelection();
		final OutputBinSettingViewModel viewModel = _binding.getOutputBinSetting();
		
		if(viewModel != null) {
			// Only set is called, so observers hear of the change only when the stored reference
			// differs.
			viewModel.setOutputBin(selected.getName());					
		}
	}

	@Override
	public void onNegativeClicked() {
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		// This runs only for views inflated from XML, so a view made in code has no click handler.
		setupClick();
	}
}
