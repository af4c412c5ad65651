/*
 * A compound row that inflates its data-binding layout into itself and, when tapped, opens the
 * duplex setting screen for a result. init runs from every constructor and casts the context to an
 * Activity, so the view must be created with an Activity context. The tap listener is attached in
 * onFinishInflate, which runs only when the view is inflated from XML. setViewModel must be called
 * before any tap, because the listener reads _viewModel; it also keeps valueText in step with the
 * view model's selectedValue.
 */
package com.dranotia.mobile.printui.settings.twosided;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.Observable;

import app.duplex.TwoSidedSettingViewModel;
import intent.launcher.ActivityLauncherIntent;
import app.databinding2.TwoSidedSettingBinding;
import app.resources3.StringResources;

public class TwoSidedSettingView extends LinearLayout
{
	// Member variables.
	private Activity _activity;
	private TwoSidedSettingBinding _binding;
	private TwoSidedSettingViewModel _viewModel;

	public TwoSidedSettingView(Context context)
	{
		super(context);
		init(context);
	}

	public TwoSidedSettingView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public TwoSidedSettingView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context)
	{
		// A context that is not an Activity throws ClassCastException here.
		_activity = (Activity)context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Checking _binding keeps the layout from being inflated a second time.
		if (inflater != null && _binding == null)
		{
			_binding = TwoSidedSettingBinding.inflate(inflater, this, true);
		}
	}

	private void setupClickListener()
	{
		if (_binding != null)
		{
			_binding.content.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					try {
						ActivityLauncherIntent intent = new ActivityLauncherIntent(_activity);
						// Sends the text currently shown, so the setting screen starts from the
						// displayed choice.
						intent.putExtra("selectedTwoSided", _binding.valueText.getText());
						intent.putExtra("showUsePrinterDefaults", _viewModel.usePrinterDefaults);
						intent.startActivityForResult(".DUPLEX_SETTING_ACTION", 5);
					}
					catch (ActivityNotFoundException e1)
					{
						// Reached when no activity answers the launch; the user gets a short toast
						// and no screen opens.
						Toast.makeText(_activity, StringResources.feature_error, Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		setupClickListener();
	}

	 public void setViewModel(TwoSidedSettingViewModel viewModel)
	 {
		 // Each call registers another callback on selectedValue, so calling this twice leaves two
		 // callbacks active.
		 _binding.setViewModel(viewModel);
		 _viewModel = viewModel;

		 _viewModel.selectedValue.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback()
		 {
			@Override
			public void onPropertyChanged(Observable sender, int propertyId)
			{
				// Copies the new value into the label whenever selectedValue changes, in addition
				// to what the binding itself shows.
				_binding.valueText.setText(_viewModel.selectedValue.get());
			}
		 });
	 }
}
