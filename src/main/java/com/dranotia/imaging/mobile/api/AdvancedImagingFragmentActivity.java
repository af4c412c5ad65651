/*
 * Activity base that closes itself when a capture fragment reports that it has finished. It passes
 * the captured parameters back through the result Intent: several entries go under "parmsList" and
 * a single entry goes under "parms".
 */
package com.dranotia.imaging.mobile.api;

import android.content.Intent;
import android.util.Log;

import com.dranotia.imaging.mobile.activities.MobileImagingParms;
import com.dranotia.imaging.mobile.capture.fragment.CaptureImageListener;

import java.util.ArrayList;

public class AdvancedImagingFragmentActivity extends AdvancedImagingActivity implements CaptureImageListener
{
	private static final String tag = "AdvancedImagingFragmentActivity";
	
	@Override
	public void captureFinished(int resultCode, ArrayList<MobileImagingParms> parmList)
	{
		Log.d(tag, "capture finished");
        Intent returnIntent = new Intent();

		// On success with an empty list, no result is set and the activity stays open. Any other
		// result code reads the first entry, so that list must have at least one entry.
		if(RESULT_OK == resultCode)
		{
			if(parmList.size() > 0)
			{
				if(parmList.size() > 1)
					returnIntent.putParcelableArrayListExtra("parmsList", parmList);
				else
					returnIntent.putExtra("parms",parmList.get(0));
				setResult(resultCode,returnIntent);
				finish();
			}
		}
		else
		{
			returnIntent.putExtra("parms",parmList.get(0));
			setResult(resultCode,returnIntent);
			finish();
		}
	}
}
