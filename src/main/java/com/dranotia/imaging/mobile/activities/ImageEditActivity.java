/*
 * Base for image edit screens that load preview images as Leptonica Pix objects and build
 * thumbnails in the background. getImgPix first picks an image URI from the shared parms by
 * PreviewType and resolves it to a file path. It then reads the file and rotates, upscales,
 * optionally crops and converts the image to grayscale, recycling each Pix it replaces.
 * createThumbnail starts or reconnects to a ConvertThumbnailLoader keyed by the parms handle, and
 * completion reaches the subclass through thumbnailCreated. parms must be set before either path
 * runs.
 */
package com.dranotia.imaging.mobile.activities;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;

import androidx.loader.app.LoaderManager;
import androidx.loader.app.LoaderManager.LoaderCallbacks;
import androidx.loader.content.Loader;

import com.googlecode.leptonica.android.Clip;
import com.googlecode.leptonica.android.Convert;
import com.googlecode.leptonica.android.Pix;
import com.googlecode.leptonica.android.ReadFile;
import com.googlecode.leptonica.android.Scale;
import com.dranotia.imaging.mobile.activities.background.ConvertThumbnailLoader;
import com.dranotia.imaging.mobile.api.AdvancedImagingActivity;
import com.dranotia.imaging.mrc.Crop;

import java.io.File;

public abstract class ImageEditActivity extends AdvancedImagingActivity implements LoaderCallbacks<Boolean>
{
	private static final String tag = "ImageEditActivity";
	protected static final int CREATE_THUMB_ID = 22;

	/**
	 * Shared source of image URIs, tuning options and crop data; getImgPix reads it and the
	 * thumbnail loader receives it.
	 */
	protected MobileImagingParms parms = null;
	protected Pix ipixScaled = null;
	protected Intent initiator;
	protected int displayWidth = 0;
	protected int displayHeight = 0;
	protected int appliedRotation = 0; //rotation applied to images read by getImgPix
	/**
	 * Set only when getPixFromUri handles UNCORRECTED_THUMBNAIL, and kept for later calls of other
	 * types; it decides whether getImgPix crops.
	 */
	private boolean colorCorrected = false;	

	public enum PreviewType{ORIGINAL,SCALED,THUMBNAIL,UNCORRECTED_THUMBNAIL,CLEAN_THUMBNAIL,PHOTO_THUMBNAIL}

	
	private Pix getPixFromUri(PreviewType type)
	{
		Uri uri=null;
		switch(type)
		{
		case ORIGINAL:
			uri = parms.getOrigUri();
			break;
		case SCALED:
			uri = parms.getScaledUri();
			break;
		case THUMBNAIL:
			uri = parms.getThumbUri();
			break;
		case UNCORRECTED_THUMBNAIL:
			// A non-default white point means color correction is active. The scaled image is then
			// read instead of the thumbnail, and getImgPix crops it itself.
			LabColor whitePoint = new LabColor(parms.getTuningOpt("whitepoint"));
			colorCorrected = (whitePoint.isDefault() ? false : true);
			uri = colorCorrected ? parms.getScaledUri() : parms.getThumbUri();
			break;
		case CLEAN_THUMBNAIL:
			String cleanUriStr = parms.getTuningOpt("variableClean_cleanUri");
            // A missing clean or cropped URI option falls back to the plain thumbnail.
            uri = cleanUriStr != null ? Uri.parse(cleanUriStr) : null;
            if (uri == null) {
            	uri = parms.getThumbUri();
            }
            break;
		case PHOTO_THUMBNAIL:
			String croppedUriStr = parms.getTuningOpt("variableClean_croppedUri");
            uri = croppedUriStr != null ? Uri.parse(croppedUriStr) : null;
            if (uri == null) {
            	uri = parms.getThumbUri();
            }
            break;
		}
		// Every failure (no URI, no path, an exception while reading, or a null result) is logged
		// and returns null instead of throwing.
		if(uri != null)
		{
		    final String path = getRealPathFromURI(uri);
		    if (path == null) {
		    	Log.w(tag + ".getImgPix().getPixFromUri()", "Unable to access image: no path found for " + uri);
		    	return null;
		    }
		    File f = new File(path);
		    Log.i(tag + ".getImgPix().getPixFromUri()", "f = " + f);
		    
		    Pix pixFetched = null;
		    // Attempt to read the file in order to return a pix as long as
		    // the file exists, pix can be created from the file, and a pix
		    // can be returned
			try{
				pixFetched = ReadFile.readFile(f);
			} catch (Exception ex) {
				Log.e(tag + ".getImgPix().getPixFromUri()", "Error: " + ex + " thrown while attempting to access image located at " + f);
				return null;
			}
			if (pixFetched == null) {
				Log.e(tag + ".getImgPix().getPixFromUri()", "Error reading image; null return from readFile");
    			return null;
    		}
			return pixFetched;
		}
		Log.w(tag + ".getImgPix().getPixFromUri()", "Unable to access image: Image uri not found");
	    return null;
	}
	protected void createThumbnail() {
        LoaderManager loaderManager = getSupportLoaderManager();
        Loader<Boolean> loader =  loaderManager.getLoader(CREATE_THUMB_ID);

        if (loader == null) {
                Log.d(tag, "init new loader for handle " + parms.getHandle());
                loaderManager.initLoader(CREATE_THUMB_ID, null, this);
        } else {
        	// Check to see whether the existing loader is using the same sub-image.
        	String thumbHandle = ((ConvertThumbnailLoader) loader).getHandle();
        	// A different handle means the loader was built for another sub-image, so
        	// restartLoader rebuilds it through onCreateLoader with the current parms; the same
        	// handle reconnects to the existing one.
        	if( !thumbHandle.equals(parms.getHandle()))
        	{
                Log.d(tag, "restart loader for handle " + parms.getHandle());
                loaderManager.restartLoader(CREATE_THUMB_ID, null, this);        		
        	} 
        	else
        	{
        		Log.d(tag, "init existing loader for handle " + parms.getHandle());
        		loaderManager.initLoader(CREATE_THUMB_ID, null, this);
        	}
        }
	}

	protected Pix getImgPix(Intent intent,PreviewType type)
	{
		Pix pix = getPixFromUri(type);
		if(pix == null)
			return null;
		//check for rotation
		if(appliedRotation > 0){
			Pix rotpix = PixFileUtilities.getRotatedImage(pix, appliedRotation);
			Log.d(tag + ".getImgPix()", "rotating pix " + appliedRotation + " from " + pix.getWidth() + "x" + pix.getHeight() + " to " + rotpix.getWidth() + "x" + rotpix.getHeight());
			pix.recycle();
			pix = rotpix;
		}

        @SuppressWarnings("deprecation")
		Display display = getWindowManager().getDefaultDisplay();
		Point dispsize = new Point();
		DeprecationUtilities.getDisplaySize(display, dispsize);
		// Scales toward the display size only when the image is smaller than the display in both
		// width and height.
		if((pix.getHeight() < dispsize.y) && (pix.getWidth() < dispsize.x)) {
			Log.d(tag + ".getImgPix()", "upscale pix from " + pix.getWidth() + "x" + pix.getHeight()
				+ " to fit in display " + dispsize.x + "x" + dispsize.y);
			Pix resizedPix = Scale.scaleToSize(pix, dispsize.x, dispsize.y, Scale.ScaleType.FIT, Scale.ScaleMethod.PixScaleSmooth);
			pix.recycle();
			pix = resizedPix;
		}
		
		if (colorCorrected) {
			int width = pix.getWidth();
			int height = pix.getHeight();
			Pix clippedPix = null;
			int ltx=0,lty=0,rbx=0,rby=0;
			
			CropMethod cropMethod = parms.getCropMethod();
			//loss  of info is ok here
			if (CropMethod.RECTANGULAR == cropMethod)
			{
				// The rectangle is two normalized corners, left-top then right-bottom. With width
				// 1000, height 800 and a first point of (0.1,0.2), the left-top corner becomes
				// (100,160).
				FPoint ltCrop[] = FPoint.stringArrayToFPoint(parms.getCropRect());
				if ((null != ltCrop) && (2 == ltCrop.length))
				{
					ltx  = (int)(width *  ltCrop[0].x);
					lty = (int)(height * ltCrop[0].y);
					rbx = (int)(width * ltCrop[1].x);
					rby = (int)(height * ltCrop[1].y);
					clippedPix = Clip.clipRectangle(pix, ltx, lty, rbx, rby);
				} 
			}
			else
			{
				FPoint scaledCrop[] = FPoint.stringArrayToFPoint(parms.getCropQuad());
				// The quad is four normalized corners scaled to pixels, which are passed to
				// cropCorners in the order 0, 3, 1, 2.
				if ((null != scaledCrop) && (4 == scaledCrop.length))
				{
					FPoint quadCrop[] = new FPoint[4];					
					for (int i = 0; i < 4; i += 1)
					{
						quadCrop[i] = new FPoint((scaledCrop[i].x * width), (scaledCrop[i].y * height));
					}
					clippedPix = Crop.cropCorners(pix, quadCrop[0].x, quadCrop[0].y, quadCrop[3].x, quadCrop[3].y, quadCrop[1].x, quadCrop[1].y, quadCrop[2].x, quadCrop[2].y);
				} 
			}
			// If crop data is missing or has the wrong point count, clippedPix stays null and the
			// uncropped image is kept.
			if (clippedPix != null) {
				pix.recycle();
				pix = clippedPix;
            }
		}

		ColorDepthEnum colordepth = ColorDepthEnum.parse(parms.getTuningOpt("forceColorDepth"));
		// Black-and-white or mono output reduces images deeper than 8 bits to 8-bit.
		if (((colordepth == ColorDepthEnum.DEPTH_BW) || (colordepth == ColorDepthEnum.DEPTH_MONO)) && (pix.getDepth() > 8)) {
			Pix graypix = Convert.convertTo8(pix);
			pix.recycle();
			pix = graypix;
		}

		return pix;
	}
	protected String getRealPathFromURI(Uri contentUri) 
	{
		if(contentUri == null) {
			return null;
		}
		final String scheme = contentUri.getScheme();
		// For content URIs the path comes from the MediaStore DATA column of the first row; a null
		// cursor or an empty result gives null. Other schemes use the URI's own path.
		if(scheme != null && scheme.equals("content")) {
	        String[] proj = { MediaStore.Images.Media.DATA };
	        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
	    	String path = null;
	        if(cursor != null) {
	            try {
	                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	                if (cursor.moveToFirst()) {
	                    path = cursor.getString(column_index);
	                }
	            } finally {
	                // Closing in finally releases the cursor even if the column lookup throws.
	                cursor.close();
	            }
	        }
	        return path;
		} else {
			return contentUri.getPath();
		}
	    
	}

	@Override
	public void onLoadFinished(Loader<Boolean> loader, Boolean data)
	{
		thumbnailCreated();
	}
	
	@Override
	public Loader<Boolean> onCreateLoader(int id, Bundle args)
	{
		// Every id gets a thumbnail loader built from the current parms.
		return new ConvertThumbnailLoader(this, parms);
	}
	
	@Override
    public void onLoaderReset(Loader<Boolean> loader) {}
    protected abstract void thumbnailCreated();

}
