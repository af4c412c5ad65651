/*
 * Runs Mrc.jpegToJpeg on an in-memory JPEG on the loader's background thread, building a
 * command-line style option list from MobileImagingParms. loadInBackground stores the success
 * flag. On success the converted bytes replace the input, so getImageBytes returns the new image
 * only after a true result.
 */
package com.dranotia.imaging.mobile.activities.background;

import android.content.Context;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import com.dranotia.imaging.mobile.activities.FormatEnum;
import com.dranotia.imaging.mobile.activities.MobileImagingParms;
import com.dranotia.imaging.mobile.activities.MrcUtil;
import com.dranotia.imaging.mrc.Mrc;

import java.util.Vector;

public class TransactionalLoader extends AsyncTaskLoader<Boolean> {
	
	private static final String tag = "TransactionalLoader";
	
	private Boolean mResult = Boolean.FALSE;
	private MobileImagingParms mParms = null;
	private byte[] mImageBytes = null;

	/**
	 * The byte array is held as given and read later by processDisklessImage. It must be non-null,
	 * since its length is passed to the converter.
	 */
	public TransactionalLoader(Context context, MobileImagingParms parms, byte[] imageBytes) {
		super(context);
		
		Log.d(tag, "TransactionalLoader");
		
		mParms = parms;
		mImageBytes = imageBytes;
	}

	private boolean processDisklessImage() {
		Vector<String> args = new Vector<String>();
		
		args.add("-v");
		
		String type = mParms.getType();
		
		if (type.equalsIgnoreCase("receipt") || type.equalsIgnoreCase("check")) {
			args.add("-j");
			args.add("-O3");
		}
		else
			args.add("-f");
		
		// JPEG Rotation
		switch(mParms.getPicRotation()) {
			// Rotations other than 0, 90, 180 and 270 add no orientation flag.
			case 0: args.add("-E1"); break;
			case 90: args.add("-E8"); break;
			case 180: args.add("-E3"); break;
			case 270: args.add("-E6"); break;
		}
		
		// Conversion options
		MrcUtil.addConvertOpts(mParms, args, false, MrcUtil.CleanOverride.FROM_PARMS, 0);

		// Depth
		MrcUtil.addDepthOpts(mParms, args, FormatEnum.eJPEG);
		
		// mrcOptions processing
		String mrcOpt = mParms.getTuningOpt("mrcOptions");
		// Splitting on a single space leaves empty entries where spaces repeat; for example "-a
		// -b" gives "-a", "", "-b", and the loop drops the empty one.
		if (mrcOpt != null) {
			// Convert String into array of Strings
			String [] tmpOpts = mrcOpt.split(" ");
			
			// remove any blanks as there may be extra spaces between options in the input string
			for (String opt : tmpOpts)
				if (!opt.equals("") && !opt.equals(" "))
					args.add(opt);
		}

		// call mrc function 
		byte[] newBytes = Mrc.jpegToJpeg(mImageBytes, mImageBytes.length, 75, args.toArray(new String[0]));

		if (newBytes != null) {
			mImageBytes = newBytes;
			return true;
		} else {
			// mImageBytes keeps the original input here.
			return false;
		}
		
	}
	
	@Override 
	protected void onStartLoading() {
		// Only a true result is cached and redelivered; after a false result, every start reruns
		// the whole conversion.
		if (mResult) {
			deliverResult(mResult);
		} else {
			forceLoad();
		}
		return;
	}
	
	@Override
	public Boolean loadInBackground() {
		Log.d(tag, "loadInBackground");
		
		mResult = processDisklessImage();
		
		return mResult;
	}
	
	public String getHandle() {
		return mParms.getHandle();
	}
	
	public byte[] getImageBytes() {
		return mImageBytes;
	}
}
