/*
 * Collects images, clone-image URIs and settings, then renders them as one JSON job through
 * getJob. AdvancedImaging_base.finalize runs the result as "convert", and doDeleteImages runs it
 * as "deleteImages", then reports to the stored callback. Setters write into either jobSettings or
 * output, and each put replaces an earlier value for the same key.
 */
package com.dranotia.imaging.mobile.api;

import android.net.Uri;
import android.util.Log;

import com.dranotia.imaging.mobile.activities.MrcUtil;

import java.util.Arrays;
import java.util.UUID;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvancedImagingJob
{
	private final String tag = "AdvancedImagingJob";
	private AdvancedImagingCallback _callback = null;

	/**
	 * Handles are serialized in insertion order under "images".
	 */
	private Vector<AdvancedImageHandle> images;
	private Vector<Uri> cloneImages;
	/**
	 * Holds "outputUri" plus the pdf-parse owner password, filenames, page numbers and resolution.
	 */
	private JSONObject output;
	private JSONObject jobSettings;
	/**
	 * Random UUID made once per job; getJob does not include it.
	 */
	private String _id;
	private boolean disableProgressDialog;
	private boolean isPdfParseJob;
	
	/**
	 * Defaults are format "jpg" and outputUri "myOutput.jpg" until the setters change them.
	 */
	public AdvancedImagingJob()
	{
		_id = UUID.randomUUID().toString();
		disableProgressDialog = false;
		isPdfParseJob = false;
		try
		{
			jobSettings = new JSONObject();
			jobSettings.put("format", "jpg");

			images = new Vector<AdvancedImageHandle>();
			cloneImages = new Vector<Uri>();

			output = new JSONObject();
			output.put("outputUri", "myOutput.jpg");
		} catch (JSONException e)
		{
			Log.d(tag, "JSONException: " + e);
		}
	}

	/**
	 * A null document is ignored; each of its images goes through addImage, so null handles are
	 * skipped.
	 */
	public void addImageDoc(AdvancedImageDocument imgDoc)
	{
		if(imgDoc == null)
			return;
		Vector<AdvancedImageHandle> imgList = imgDoc.getImages();
		int imageCnt = imgList.size();
		for(int i=0;i<imageCnt;i++)
			addImage(imgList.get(i));
	}

	/**
	 * Returns "" when "format" is absent, because getString throws in that case.
	 */
	public String getFormat()
	{
		String sTemp = "";
		try
		{
			sTemp = jobSettings.getString("format");
		} catch (JSONException e)
		{
			Log.d("JSONException", "" + e);
		}
		return sTemp;
	}

	/**
	 * Builds a new object on each call, so images or settings added later appear in the next
	 * call's result.
	 */
	public JSONObject getJob()
	{
		JSONObject job = new JSONObject();
		JSONArray imageArray = new JSONArray();

		try
		{
			for (int i = 0; i < images.size(); i++)
			{
				imageArray.put(i, images.elementAt(i).getJSON());
			}

			job.put("jobSettings", jobSettings);
			job.put("images", imageArray);
			job.put("output", output);
			// Always written, false unless setDisableProgressDialog(true) was called.
			job.put("disableFinalizeProgressDialog", disableProgressDialog);
			// The "enablePdfParsing" key is present only when the flag is true; it is left out
			// otherwise.
			if (isPdfParseJob)
			{
				job.put("enablePdfParsing", true);
			}
			// "cloneImages" is left out when empty; each entry keeps only the URI's path, without
			// its scheme.
			if ( cloneImages.size() > 0 )
			{
				JSONArray ciArray = new JSONArray();
				for ( Uri ciUri :  cloneImages )
				{
					JSONObject ciObj = new JSONObject();
					ciObj.put("uri", ciUri.getPath() );
					ciArray.put(ciObj);
				}
				job.put("cloneImages", ciArray);
			}
		} catch (JSONException e)
		{
			Log.d("JSONException", "getJob() " + e);
		}

		return job;
	}

	public String getOutputName()
	{
		String sTemp = "";
		try
		{
			sTemp = output.getString("outputUri");
		} catch (JSONException e)
		{
			Log.d("JSONException", "" + e);
		}
		return sTemp;
	}

	/**
	 * For example, "/data/out.pdf" is stored as "absolute:/data/out.pdf", and getOutputName
	 * returns the prefixed form.
	 */
	public void setAbsoluteOutputName(String name)
	{
		setOutputName("absolute:" + name);
	}

	public void setFormat(String format)
	{
		try
		{
			jobSettings.put("format", format);
		} catch (JSONException e)
		{
			Log.d("JSONException", "" + e);
		}
	}

	public void setOutputName(String name)
	{
		try
		{
			output.put("outputUri", name);
		} catch (JSONException e)
		{
			Log.d("JSONException", "" + e);
		}
	}

	public void setPDFTitle(String title)
	{
		try
		{
			jobSettings.put("pdfTitle", title);
		} catch (JSONException e)
		{
			Log.d("JSONException", "" + e);
		}
	}

	public void setPDFVersion(String version)
	{
		try
		{
			// The version is stored only when MrcUtil.validatePDFVersion returns non-null;
			// otherwise any earlier pdfVersion is kept.
			if(null != MrcUtil.validatePDFVersion(version))
			{
				jobSettings.put("pdfVersion", version);
			}
			else
			{
				Log.e(tag, "Unsupported PDF version. ignoring");
			}
		} catch (JSONException e)
		{
			Log.d("JSONException", "" + e);
		}
	}

	/**
	 * Allow user to set the pdf owner password to be used during PDF-Parse
	 * @param pw
	 */
	public void setPdfOwnerPW(String pw)
	{
		try
		{
			// Goes into output with the other pdf-parse options, not into jobSettings.
			output.put("pdfParseOwnerPW", pw);
		}
		catch (JSONException e)
		{
			Log.d("JSONException", "" + e);
		}
	}
	
	public void setPdfParseOutputFilename(String name)
	{
		try
		{
			// Wraps the name in a one-element array so the key has the same shape as in
			// setPdfParseOutputFilenames; either call replaces the other's value.
			String[] sTemp = { name };
			JSONArray nameArray = new JSONArray(Arrays.asList(sTemp));
			output.put("pdfParseOutputFilenames", nameArray);
		} catch (JSONException e)
		{
			Log.d("JSONException", "" + e);
		}
	}

	public void setPdfParseOutputFilenames(String[] names)
	{
		try
		{
			JSONArray nameArray = new JSONArray(Arrays.asList(names));

			output.put("pdfParseOutputFilenames", nameArray);
		} catch (JSONException e)
		{
			Log.d("JSONException", "" + e);
		}
	}

	public void setPdfParsePageNums(int[] pages)
	{
		try
		{
			// An empty pages array stores an empty JSON array.
			JSONArray pageArray = new JSONArray();

			for (int i = 0; i < pages.length; i++)
			{
				pageArray.put(pages[i]);
			}

			output.put("pdfParsePageNums", pageArray);
		} catch (JSONException e)
		{
			Log.d("JSONException", "" + e);
		}
	}

	public void setPdfParseResolution(int res)
	{
		try
		{
			// Stored as text, so 300 becomes "300".
			output.put("pdfParseResolution", Integer.toString(res));
		} catch (JSONException e)
		{
			Log.d("JSONException", "" + e);
		}
	}

	public void setPdfSrcFilename(String name)
	{
		try
		{
			// Unlike the other pdf-parse options, the source file goes into jobSettings.
			jobSettings.put("pdfSrcFilename", name);
		} catch (JSONException e)
		{
			Log.d("JSONException", "" + e);
		}
	}

	/**
	 * 
	 * @param type
	 *            tiffJpeg, tiffLzw, tiffV6, tiffFlate or default; other values are ignored
	 */
	public void setTiffCompression(String type)
	{
		try
		{
			// Matching ignores case, but the value is stored as given. Any other value leaves the
			// setting unchanged, and a null type throws NullPointerException, which is not caught
			// here.
			if (type.equalsIgnoreCase("tiffJpeg") || type.equalsIgnoreCase("tiffLzw") || type.equalsIgnoreCase("tiffV6") || type.equalsIgnoreCase("tiffFlate") || type.equalsIgnoreCase("default"))
				jobSettings.put("tiffCompression", type);
		} catch (JSONException e)
		{
			Log.d("JSONException", "" + e);
		}
	}

	public void setTuning(String name, String value)
	{
		try
		{
			// Any key can be written, so setTuning("format", "pdf") has the same effect as
			// setFormat("pdf").
			jobSettings.put(name, value);
		} catch (JSONException e)
		{
			Log.d("JSONException", "" + e);
		}
	}
	
	public void addCloneImage( Uri ciUri )
	{
		cloneImages.add(ciUri);
	}

	public void addImage(AdvancedImageHandle img)
	{
		if(img != null)
			images.add(img);
	}

	/**
	 * Read by AdvancedImaging_base after running the job, which calls it unless the result is
	 * still continuing.
	 */
	public AdvancedImagingCallback getCallback()
	{
		return _callback;
	}

	public String getId()
	{
		return _id;
	}

	public boolean isPdfParseJob()
	{
		return isPdfParseJob;
	}

	public void setCallback(AdvancedImagingCallback cReceiver)
	{
		_callback = cReceiver;
	}

	public void setDisableProgressDialog(boolean disable)
	{
		disableProgressDialog = disable;
	}

	/**
	 * Affects only the "enablePdfParsing" flag that getJob writes.
	 */
	public void setPdfParseJob(boolean enable)
	{
		isPdfParseJob = enable;
	}
}
