/*
 * Hosts the release screen. onCreate inflates the data-bound layout, adds the device, settings and
 * preview fragments into three containers, creates the device picker, then wires the
 * activity-scoped SoltaVioViewModel. The intent extras name the source device and, when a source
 * device id is present, the documents and queue to release. View model events drive the UI:
 * select-device opens the picker, whose result loads the chosen destination; releasing-start shows
 * a spinner; releasing-done dismisses it and finishes; no-network shows an error dialog.
 */
package com.dranotia.mobile.printui.release;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.databinding2.ProgressLayoutBinding;
import app.dialog.ConfirmDialogFragment;
import app.dialog.ProgressDialogFragment;
import app.log.FileLogger;
import navigation.FragmentNavigator;
import app.soltavio.SoltaVioSettingsFragment;
import app.resources3.AppIds;
import app.resources3.AppLayouts;
import app.resources3.StringResources;
import app.resources3.ViewModelFactory;
import print.DevicePicker;
import print.PrintDevicePicker;

import com.dranotia.mobile.common.config.ConfigActivity;

import java.util.ArrayList;

public class SoltaVioActivity extends ConfigActivity {

    private static final String TAG = "SoltaVioActivity";

	/**
	 * Set in onCreate before initConfigViewModel, which binds the view model to it.
	 */
	private ProgressLayoutBinding _binding;

	private SoltaVioViewModel _vmRelease;

    private DevicePicker _devicePicker;

    /**
     * Null until the first releasing-start event creates a spinner.
     */
    private ProgressDialogFragment _printSpinnerDialog;

	private void initConfigViewModel ()
	{
	    FileLogger.verbose (TAG, "");

		_vmRelease = obtainViewModel (this);
		_binding.setJob (_vmRelease);

		readIntentExtras ();

		observeViewModel ();
	}

	private void dismissSpinnerDialog ()
    {
        // Does nothing when no spinner has been created yet.
        if (_printSpinnerDialog != null)
        {
            _printSpinnerDialog.dismiss ();
        }
    }

    private void readIntentExtras ()
    {
        FileLogger.verbose (TAG, "");

        Intent callingIntent = getIntent ();

        String sourceDeviceId = callingIntent.getStringExtra ("EXTRA_SOURCE_DEVICE_ID");
        String deviceType = callingIntent.getStringExtra ("DEVICE_TYPE");
        // The documents and queue data are read only when a source device id is given. The source
        // id and type are always passed on, and are null when absent.
        if (sourceDeviceId != null)
        {
            FileLogger.verbose (TAG, "From Print Release = true");
            // Requires _devicePicker to exist; onCreate creates it in setupFragments before
            // initConfigViewModel runs.
            _devicePicker.setFilterType("FILTER_TYPE_PRINT_RELEASE");

            passDocumentsToViewModel (callingIntent);
        }
        _vmRelease.setSourceDeviceId (sourceDeviceId);
        _vmRelease.setSourceDeviceType (deviceType);
    }

    private void passDocumentsToViewModel (Intent callingIntent)
    {
        FileLogger.verbose (TAG, "");

        ArrayList<String> documents = callingIntent.getStringArrayListExtra ("EXTRA_DOCUMENT_LIST_JSON");
        String queueId = callingIntent.getStringExtra ("queueId");
        String queueUserIdentityId = callingIntent.getStringExtra ("queueUserIdentityId");
        String displayName = callingIntent.getStringExtra ("EXTRA_DOCUMENT_NAME");
        // The setter takes the display name before the queue user identity, unlike the order the
        // extras are read in.
        _vmRelease.setDocuments (documents, queueId, displayName, queueUserIdentityId);
    }

	private void observeViewModel ()
	{
        _vmRelease.getSelectDeviceEvent ().observe (this, new Observer<Void> ()
        {
            @Override
            public void onChanged (Void v)
            {
                showDevicePicker ();
            }
        });

		_vmRelease.onPrintClicked (this, this);

		_vmRelease.getReleasingDoneEvent ().observe (this, new Observer<Void> ()
        {
            @Override
            public void onChanged (Void v)
            {
                dismissSpinnerDialog ();
                // The spinner is dismissed before finish so it is not left attached while the
                // activity closes.
                finish ();
            }
        });

		_vmRelease.getReleasingStartEvent().observe (this, new Observer<Void> ()
        {
            @Override
            public void onChanged (Void v)
            {
                showPrintSpinner ();
            }
        });

		_vmRelease.getShowNoNetworkEvent().observe (this, new Observer<Void>() {
            @Override
            public void onChanged (Void aVoid)
            {
                showNetworkError ();
            }
        });
	}

	public static SoltaVioViewModel obtainViewModel (final FragmentActivity activity)
	{
        ViewModelFactory factory = ViewModelFactory.getInstance (activity.getApplication ());
		return ViewModelProviders.of (activity, factory).get (SoltaVioViewModel.class);
	}

	private void setupFragments ()
	{
		FileLogger.verbose (TAG, "");

		clearTitle ();

		FragmentManager fragmentManager = getSupportFragmentManager ();

		FragmentNavigator.addFragment (fragmentManager, createDeviceFragment (), AppIds.fragment_container1);
		FragmentNavigator.addFragment (fragmentManager, createDocumentFragment (), AppIds.fragment_container2);
		// The three containers come from the print_release_activity layout, so the layout must be
		// set first.
		FragmentNavigator.addFragment (fragmentManager, createPreviewFragment (), AppIds.fragment_container3);

		_devicePicker = new PrintDevicePicker ();
        // The same filter is applied again in readIntentExtras when a source device id is present.
        _devicePicker.setFilterType("FILTER_TYPE_PRINT_RELEASE");
	}

	private void showDevicePicker ()
    {
        FileLogger.verbose (TAG, "");

        // The picker opens with the current destination preselected and the device count taken
        // from the view model.
        _devicePicker.setCurrentSelected (_vmRelease.getDestinationId ());
        _devicePicker.setDeviceCount (_vmRelease.getDeviceCount ());

        // request code 0 is handled in onActivityResult
        _devicePicker.show2 (this, 0);
    }

	private void showPrintSpinner ()
    {
        FragmentManager fragmentManager = getSupportFragmentManager ();
        String spinnerMsg = getResources ().getString (StringResources.print_spinner_dialog);

        Bundle args = new Bundle ();
        args.putString ("TITLE", "");
        args.putString ("MESSAGE", spinnerMsg);
        // The spinner cannot be cancelled by the user. In this activity it is closed only when the
        // releasing-done event arrives.
        args.putBoolean ("ISCANCELABLE", false);

        _printSpinnerDialog = ProgressDialogFragment.newInstance (args);
        _printSpinnerDialog.show (fragmentManager, "");
    }

	public void showNetworkError ()
	{
	    FragmentManager fragmentManager = getSupportFragmentManager();

        Bundle args = new Bundle ();
        args.putString ("TITLE", getString (StringResources.network_error));
        args.putString ("MESSAGE", getString (StringResources.network_error_msg));

        ConfirmDialogFragment errorDialog = ConfirmDialogFragment.newInstance2 (args);
        errorDialog.show (fragmentManager, "network_error_dialog");
	}

	@Override
    public void onActivityResult (int requestCode, int resultCode, Intent intent)
    {
        FileLogger.verbose (TAG, "");
        // Request code 0 matches the one passed in showDevicePicker. Any other code goes to the
        // superclass.
        if (requestCode == 0)
        {
            FileLogger.verbose (TAG, "Select device request result");

            if (Activity.RESULT_OK == resultCode)
            {
                // The destination changes only on RESULT_OK. Any other result just logs and keeps
                // the current device.
                String deviceId = intent.getStringExtra ("EXTRA_DEVICE_ID");
                _vmRelease.loadDestinationDevice (deviceId);
            }
            else
            {
                FileLogger.verbose (TAG, "SELECT_DEVICE_REQUEST failed");
            }
        }
        else
        {
            super.onActivityResult (requestCode, resultCode, intent);
        }
    }

    @Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate (savedInstanceState);
		_binding = DataBindingUtil.setContentView (this, AppLayouts.print_release_activity);

		setupFragments ();
		// setupFragments runs first because readIntentExtras, called from initConfigViewModel,
		// uses the device picker it creates.
		initConfigViewModel ();
	}

	@Override
    public void onStart ()
    {
	    super.onStart ();
	    // Runs on every start, including when the activity returns to the foreground after the
	    // device picker closes.
	    _vmRelease.loadSourceDevice ();
    }

	public static DeviceFragment createDeviceFragment ()
	{
		return DeviceFragment.newInstance ();
	}

	public static PreviewFragment createPreviewFragment ()
	{
		return PreviewFragment.newInstance ();
	}

	public static SoltaVioSettingsFragment createDocumentFragment ()
	{
        return SoltaVioSettingsFragment.newInstance ();
	}

	private void clearTitle ()
	{
		setTitle ("");
	}
}
