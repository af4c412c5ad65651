package com.dranotia.imaging.mobile.api;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.dranotia.imaging.mobile.activities.MobileImaging;
import com.dranotia.imaging.mobile.activities.MobileImagingParms;
import com.dranotia.imaging.mobile.activities.api.MobileImagingActivityInterface;
import com.dranotia.imaging.mobile.activities.api.MobileImagingResult;
import com.dranotia.imaging.mobile.capture.fragment.CaptureFragment;
import com.dranotia.imaging.mobile.capture.fragment.CaptureUIListener;
import com.dranotia.imaging.mobile.capture.fragment.DisklessCaptureListener;
import com.dranotia.imaging.mrc.PdfPageInfo;
import com.dranotia.imaging.mrc.PdfToPDLAdvancedParams;
import com.dranotia.imaging.mrc.PdfUtils;

import java.util.List;

import javax.crypto.SecretKey;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Front end over MobileImaging. It builds JSON requests, runs them and sends the results to the
 * stored callbacks. Only one callback of each kind is held, so each new request replaces the one
 * kept from the previous request.
 */
public class AdvancedImaging_base implements DisklessCaptureListener
{
	private final static String tag = "AdvancedImagingAPI";
	private MobileImaging _m;
	private MobileImagingActivityInterface _parent;
	private AdvancedImagingCallback _callback = null;
	private AdvancedImagingBatchCallback _batchCallback = null;
	private AdvancedImagingDisklessCallback _disklessCallback = null;

	private byte[] _disklessStream;

	public AdvancedImaging_base(MobileImagingActivityInterface parent)
	{
		_parent = parent;
		_m = new MobileImaging(_parent);
	}

	/**
	 * 
	 * @param config
	 * @param captureFragment
	 * @return true if the fragment was configured, false otherwise
	 */
	public boolean configureCaptureFragment(AdvancedImageCaptureConfig config,CaptureFragment captureFragment,
                                               CaptureUIListener captureUIListener)
	{
		// Callbacks are taken only when both arguments are present and createParms returns parms.
		// Otherwise nothing changes and the method returns false.
		if ( config != null && captureFragment != null )
		{
			JSONObject jObj = config.getArgs();
			MobileImagingParms parms = _m.createParms(jObj);

			if ( parms != null )
			{
                _callback = config.getCallback();
                _batchCallback = config.getBatchcallback();
                _disklessCallback = config.getDisklessCallback();

				Activity activity = _parent.getActivity();
				// The fragment reports back through captureFinished. With any other activity it
				// stays uninitialized, but the method still returns true.
				if(activity instanceof AdvancedImagingFragmentActivity)
				{
						captureFragment.initializeCaptureControl(captureUIListener,(AdvancedImagingFragmentActivity)activity,parms);
				}
				else
					Log.e(tag,"Activities using CaptureFragment must extend AdvancedImagingActivity");


				// In diskless mode the fragment passes captured bytes to saveCapturedData.
				if(parms.isDisklessModeEnabled())
				  captureFragment.enableDisklessMode(this);

				return true;
			}
		}

		return false;
	}

	public AdvancedImageCaptureConfig createCapture()
	{
		return new AdvancedImageCaptureConfig();
	}

	public AdvancedImageCaptureConfig createCaptureFromCamera()
	{
		AdvancedImageCaptureConfig config = new AdvancedImageCaptureConfig();
		config.setCameraSource();
		return config;
	}

	public AdvancedImageCaptureConfig createCaptureFromUri( String path )
	{
		AdvancedImageCaptureConfig config = new AdvancedImageCaptureConfig();
		config.setUriSource(path);
		return config;
	}

	public AdvancedImageCaptureConfig createEdit(AdvancedImageHandle handle)
	{
		AdvancedImageCaptureConfig config = new AdvancedImageCaptureConfig();

		try
		{
			config.setHandleSource(handle);
			// An edit reuses the handle's cachedir. If it is missing, the config keeps the handle
			// source but has no cache Uri.
			config.setCacheUri(handle.getJSON().getString("cachedir"));
		} catch (JSONException e)
		{
			Log.d("JSONException", "error during createEditi(handleObject). " + e.toString());
		}
		return config;
	}

	/**
	 * Creates a job to collate and convert a list of images into an output file
	 * 
	 * @return job object
	 */
	public AdvancedImagingJob createJob()
	{
		return new AdvancedImagingJob();
	}

	public AdvancedImageDocument createImageDocument()
	{
		return new AdvancedImageDocument();
	}

	public void doCapture(AdvancedImageCaptureConfig config)
	{
		JSONObject jobj = config.getArgs();
		MobileImagingResult mir = _m.execute("capture", jobj);
		// Callbacks are stored only while the request continues. An immediate result goes straight
		// to the config's callback as the handle at index 0.
		if(mir.isContinue())
		{
			_callback = config.getCallback();
			_batchCallback = config.getBatchcallback();
			_disklessCallback = config.getDisklessCallback();
		}
		else
		{
			AdvancedImagingCallback cr = config.getCallback();
			if (null != cr)
				cr.finished(new AdvancedImageHandle(mir,0));
		}
	}

	public void doDecrypt(AdvancedImageHandle inHandle, SecretKey key, AdvancedImagingCallback cb)
	{
		JSONObject jsonTemp = inHandle.getJSON();
		try
		{
			// The SecretKey object goes into the request under KEY.
			jsonTemp.put("KEY", key);
		} catch (JSONException e)
		{
			Log.e(tag, "Key could not be handled.");
			return;
		}
		_callback = cb;
		MobileImagingResult mir = _m.execute("decrypt", jsonTemp);
		if(mir.isContinue())
			_callback = cb;
	}

	public MobileImagingResult doDeleteCachedir(String cacheUri, AdvancedImagingCallback cb)
	{
		JSONObject jtemp = new JSONObject();
		// A null cache Uri is sent as an empty string. The callback fires synchronously once
		// execute returns.
		if(null == cacheUri) {cacheUri = "";}
		try {jtemp.put("cachedir", cacheUri);} catch (JSONException e){}
		_callback = cb;
		// let mobile imaging do the work
		MobileImagingResult ir = _m.execute("deleteCachedir", jtemp);
		if (null != _callback)
			_callback.finished(new AdvancedImageHandle(ir,0));
		return ir;
	}

	public MobileImagingResult doDeleteImages(AdvancedImagingJob cancelJob)
	{
		JSONObject job = cancelJob.getJob();
		// let mobile imaging do the work
		MobileImagingResult ir = _m.execute("deleteImages", job);
		// The callback is read from the job after execute and receives whatever result came back.
		_callback = cancelJob.getCallback();
		if (null != _callback)
			_callback.finished(new AdvancedImageHandle(ir,0));
		return ir;
	}

	public void doEdit(AdvancedImageCaptureConfig config)
	{
		doCapture(config);
	}

	public void doEncrypt(AdvancedImageHandle inHandle, SecretKey key, AdvancedImagingCallback cb)
	{
		JSONObject jsonTemp = inHandle.getJSON();
		try
		{
			jsonTemp.put("KEY", key);
		} catch (JSONException e)
		{
			Log.e(tag, "Key could not be handled.");
			return;
		}
		// let mobile imaging do the work
		MobileImagingResult ir = _m.execute("encrypt", jsonTemp);
		// The callback is stored only if the request continues, so this method never calls cb
		// itself.
		if(ir.isContinue())
			_callback = cb;
	}

	public AdvancedImageHandle doGetVersion()
	{
		JSONObject jsonTemp = new JSONObject();
		MobileImagingResult r = _m.execute("version", jsonTemp);
		return new AdvancedImageHandle(r,0);
	}

	/**
	 * Collates and converts a list of images into an output file
	 */
	public void finalize(AdvancedImagingJob aij)
	{
		JSONObject rc = aij.getJob();
		MobileImagingResult r;

		// let mobile imaging do the work
		r = _m.execute("convert", rc);
		// Only a result that is not continuing is reported here. A continuing convert is delivered
		// later through parseActivityResult.
		_callback = aij.getCallback();
		if (null != _callback)
		{
			if(!r.isContinue())
				_callback.finished(new AdvancedImageHandle(r,0));
		}
	}
	
	public void setParent(MobileImagingActivityInterface parent)
	{
		_parent = parent;
		_m.setParent(_parent);
	}

	/**
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void parseActivityResult(int requestCode, int resultCode, Intent data)
	{
		MobileImagingResult result = _m.parseActivityResult(requestCode, resultCode, data);

		MobileImagingParms parms = null;

		if(data != null)
			parms = data.getParcelableExtra("parms");

		// A diskless result carries the bytes kept by saveCapturedData instead of a file handle.
		if(parms != null && parms.isDisklessModeEnabled())
		{
			AdvancedImageStream imageStream = new AdvancedImageStream(result,0);
			imageStream.setOriginalImage(_disklessStream);
			// Continuing results are intermediate. Callbacks fire only for error or complete
			// results.
			if (imageStream.isContinue())
				return;
			if (imageStream.isError())
				if (null != _disklessCallback)
					_disklessCallback.finishedStream(imageStream);
			if (imageStream.isComplete())
				if (null != _disklessCallback)
					_disklessCallback.finishedStream(imageStream);
		}
		else
		{
			AdvancedImageHandle handle = new AdvancedImageHandle(result, 0);
			if (handle.isContinue())
				return;
			if (handle.isError())
				if (null != _callback)
					_callback.finished(handle);
			if (null != _callback && result.isComplete())
			{
				// With several images and no batch callback, each handle goes to _callback one by
				// one. With a batch callback, the handles are gathered into one document. A single
				// image reuses the index 0 handle built above.
				if (result.imageCount > 1)
				{
					AdvancedImageDocument document = new AdvancedImageDocument();

					for (int i = 0; i < result.imageCount; i++)
					{
						handle = new AdvancedImageHandle(result, i);
						if(null == _batchCallback)
							_callback.finished(handle);
						else
							document.addImage(handle);
					}
					if(null != _batchCallback)
						_batchCallback.finishedWithMultiple(document);
				} else
					_callback.finished(handle);
			}
		}
	}

	/** Returns the number of pages in a pdf file
	 * 
	 * @param pdfSrcPath absolute path of the input pdf
	 * @param pdfOwnerPw pdf owner password, if any
	 * @return page count
	 */
	public int getPdfPageCount(String pdfSrcPath, String pdfOwnerPw)
	{
		return PdfUtils.getPdfPageCount(pdfSrcPath, pdfOwnerPw);
	}

	/** Returns information on a page of the PDF
	 * 
	 * @param pdfSrcPath absolute path of the input pdf
	 * @param pdfOwnerPw pdf owner password, if any
	 * @param pageNum corresponding page number for which the pagInfo is needed
	 * @return PdfPageInfo corresponding to the input pdf page
	 */
	public PdfPageInfo getPdfPageInfo(String pdfSrcPath, String pdfOwnerPw, int pageNum)
	{
		return PdfUtils.getPdfPageInfo(pdfSrcPath, pdfOwnerPw, pageNum);
	}

	/** Returns information on all pages of the PDF
	 * 
	 * @param pdfSrcPath absolute path of the input pdf
	 * @param pdfOwnerPw pdf owner password, if any
	 * @return PdfPageInfo[] corresponding to the input pdf pages
	 */
	public PdfPageInfo[] getPdfPageInfos(String pdfSrcPath, String pdfOwnerPw)
	{
		return PdfUtils.getPdfPageInfos(pdfSrcPath, pdfOwnerPw);
	}

	/**
	* Converts a pdf file to its PDL equivalent(postscript).
	*
	* @param pdfParms conversion parameters
	* @return result code of the conversion
	*/
	public static int doPdfToPostscriptAdvancedJob(PdfToPDLAdvancedParams pdfParms)
	{
		return PdfUtils.convertToPsAdvancedJob(pdfParms);
	}

	/**
	* Converts a pdf file to its PDL equivalent(PWG).
	*
	* @param pdfParms conversion parameters
	* @return result code of the conversion
	*/
	public static int doPdfToPwgAdvancedJob(PdfToPDLAdvancedParams pdfParms)
	{
		return PdfUtils.convertToPwgAdvancedJob(pdfParms);
	}

	public int getPdfPageCount(String pdfSrcPath)
	{
		// Same as the two-argument overload with no owner password.
		return PdfUtils.getPdfPageCount(pdfSrcPath, null);
	}

	public List<String> splitTiff(String tiffSrcPath,String destFolder, String uuidStr)
	{
		return _m.splitTiff(tiffSrcPath,destFolder,uuidStr);
	}

	public byte[] getTempDisklessBytes()
	{
		return _disklessStream;
	}

	@Override
	public void saveCapturedData(byte[] bytes)
	{
		// Only the latest capture is kept, and each call replaces the previous bytes.
		_disklessStream = bytes;
	}
}
