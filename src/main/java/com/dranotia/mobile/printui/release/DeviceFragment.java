/*
 * Shows the device card of the release screen, binding its icon from the activity-scoped
 * SoltaVioViewModel. It observes two of that view model's events: an image-loaded event rebinds
 * the icon, and a printer-error event opens a PrinterErrorDialog, with a flag keeping at most one
 * such dialog open. From onStart to onStop, the view model is the listener of a printer info
 * client, and the view model starts and stops the service.
 */
package com.dranotia.mobile.printui.release;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.databinding2.SoltaVioDeviceBinding;
import app.devicedetails.ImageBindings;
import app.log.FileLogger;
import printer.PrinterInfoClient;
import app.dialogs.PrinterErrorDialog;
import app.resources3.ViewModelFactory;

/**
 * This fragment shows a device card
 */
public class DeviceFragment extends Fragment {

	private static final String TAG = "SoltaVioDeviceFragment";

	private FragmentActivity _fragmentActivity;

	private SoltaVioViewModel _viewModel;
	private SoltaVioDeviceBinding _binding;

	private PrinterInfoClient printerInfoServiceManager;

	/**
	 * Set when the error dialog opens and cleared in its dismiss listener.
	 */
	private boolean isPrintErrorShown = false;

	public static DeviceFragment newInstance ()
	{
		FileLogger.verbose (TAG, "");
		return new DeviceFragment ();
	}

	public static SoltaVioViewModel obtainViewModel (final FragmentActivity activity)
	{
		ViewModelFactory factory = ViewModelFactory.getInstance (activity.getApplication ());
		return ViewModelProviders.of (activity, factory).get (SoltaVioViewModel.class);
	}

	private void observeViewModel ()
	{
		// The view model is obtained from the activity, so it is the same instance the hosting
		// activity and sibling fragments use.
		_viewModel = obtainViewModel (_fragmentActivity);

		_viewModel.getDeviceImageLoadedEvent ().observe (this, new Observer<Void> ()
		{
			@Override
			public void onChanged (Void ignore)
			{
				refreshDeviceView ();
			}
		});

		_viewModel.getShowPrinterErrorEvent ().observe (this, new Observer<Void> ()
		{
			@Override
			public void onChanged (Void ignore)
			{
				// Error events that arrive while the dialog is still open are ignored.
				if (!isPrintErrorShown)
				{
					isPrintErrorShown = true;
					showPrinterErrorDialog ();
				}
			}
		});
	}

	private void showPrinterErrorDialog ()
	{
		final PrinterErrorDialog printerErrorDialog = new PrinterErrorDialog ();

		PrinterErrorDialog.PrinterErrorListener printerErrorListener = new PrinterErrorDialog.PrinterErrorListener ()
		{
			@Override
			public void onContinueClicked ()
			{
				_viewModel.soltaVio ();
			}
		};
		printerErrorDialog.setPrinterErrorListener (printerErrorListener);

		printerErrorDialog.show (getActivity ().getSupportFragmentManager (), "printerErrorDialogTag");
		// Runs the pending show transaction right away so the dialog exists before getDialog is
		// called below.
		getFragmentManager ().executePendingTransactions ();

		printerErrorDialog.getDialog ().setOnDismissListener (new DialogInterface.OnDismissListener ()
		{
			@Override
			public void onDismiss (DialogInterface dialogInterface)
			{
				// Replaces the dialog fragment's own listener, so it is passed on to remove the fragment.
				printerErrorDialog.onDismiss (dialogInterface);
				// Clearing the flag lets the next printer-error event open a new dialog.
				isPrintErrorShown = false;
			}
		});
	}

	public void refreshDeviceView ()
	{
		FileLogger.verbose (TAG, "");

		ImageBindings.bindBitmap (_binding.deviceIcon, _viewModel.deviceImage);
	}

	@Override
	public void onAttach (Context context)
	{
		FileLogger.verbose (TAG, "");
		super.onAttach (context);

		// The activity is stored here because observeViewModel, called later from onCreateView,
		// needs it to obtain the view model.
		_fragmentActivity = getActivity ();
	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		FileLogger.verbose (TAG, "");
		// observeViewModel must run before inflation so _viewModel is set when it is bound to the
		// layout.
		observeViewModel ();

		_binding = SoltaVioDeviceBinding.inflate (inflater, container, false);
		_binding.setModel (_viewModel);
		return _binding.getRoot ();
	}

	@Override
	public void onStart ()
	{
		super.onStart ();

		// A new client is created on every start. Its listener is cleared in onStop so the view
		// model gets no updates while the fragment is stopped.
		printerInfoServiceManager = _viewModel.createPrinterInfoService ();
		printerInfoServiceManager.setListener (_viewModel);

		_viewModel.startPrinterInfoService ();
	}

	@Override
	public void onStop ()
	{
		super.onStop ();

		printerInfoServiceManager.setListener (null);
		_viewModel.stopPrinterInfoService ();
	}
}
