package com.dranotia.imaging.mobile.activities.api;

import android.app.Activity;
import android.content.Intent;

/**
 * MobileImagingActivityInterface defines the API to communicate with the hosting activity
 */
public interface MobileImagingActivityInterface
{

	/**
	 * General activity commander function.
	 * 
	 * @param intent
	 *            the intent to be started for a result
	 * @param requestCode
	 *            the unique request code for this intent starting
	 * 
	 * @see android.app.Activity#startActivityForResult(Intent, int)
	 */
	void startActivityForResult(Intent intent, int requestCode);

	/**
	 * General activity commander function.
	 * 
	 * @return the interfaces activity
	 */
	Activity getActivity();

}
