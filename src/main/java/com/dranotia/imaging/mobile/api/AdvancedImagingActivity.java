package com.dranotia.imaging.mobile.api;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.dranotia.imaging.mobile.activities.api.MobileImagingActivityInterface;

/**
 * Activity base class for apps that use the advanced imaging API.
 * The application must implement the AdvancedImagingApplication interface
 */
public class AdvancedImagingActivity
	extends AppCompatActivity
	implements MobileImagingActivityInterface {

	/**
	 * Internal reference to the AdvancedImaging_base instance that
	 * will be returned by activities extended from this base activity.
	 */
	private AdvancedImaging_base _api = null;

	/**
	 * Get the AdvancedImaging_base api from the parent application via
	 * the AdvancedImagingApplication interface and keep a reference to it.
	 *
	 * @return AdvancedImaging_base instance
	 */
	protected AdvancedImaging_base api() {
		// Throws ClassCastException if the application does not implement
		// AdvancedImagingApplication.
		AdvancedImagingApplication app = (AdvancedImagingApplication) getApplication();
		// Fetched on every call, so the application always receives the current activity and _api
		// is replaced.
		_api = app.getImagingApi(this);
		return _api;
	}
	/**
	 * A masked version of the default function.
	 * The only difference is that it fetches the api before starting
	 * the activity.
	 * @param intent Intent
	 * @param requestCode
	 */
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// Fetched first so the api refers to this activity before any result comes back.
		api();
		super.startActivityForResult(intent, requestCode);
	}

	public Activity getActivity() {
		// return this as an Activity object
		api();
		return this;
	}

	/**
	 * Pass the result from any of the api activities to the api for parsing.
	 *
	 * @param requestCode int
	 * @param resultCode int
	 * @param data Intent
	 */
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		api().parseActivityResult(requestCode, resultCode, data);
	}
}
