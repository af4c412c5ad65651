/*
 * Holds the settings for one image capture and processing job. Simple on/off flags live in fields,
 * while tuning options, image URIs, dimensions and crop results are string entries in a Properties
 * store. Constructors either start a new job from JSON with a random UUID handle, reopen an
 * existing job directory and reload its options.properties, clone a previous job into a fresh
 * handle, or rebuild from a Parcel. The job directory is the cache directory resolved against the
 * supplied base path, plus the handle. getDirPath creates that directory as a side effect, so URI
 * creation and saving both touch the disk. writeToParcel and the Parcel constructor must handle
 * fields in exactly the same order.
 */
package com.dranotia.imaging.mobile.activities;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.dranotia.imaging.mobile.activities.api.CheckData;
import com.dranotia.imaging.mobile.activities.api.MIKeys;
import com.dranotia.imaging.mobile.activities.api.PassportData;
import com.dranotia.imaging.mrc.CropInfo;
import com.dranotia.imaging.mrc.CropMethodParams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parcelable so a job's settings can travel in Android Intents and Bundles; anything not held in a
 * boolean field is carried as a string property.
 */
public class MobileImagingParms implements Parcelable
{
	private boolean _autocropEnabled;

	private boolean _analysisOnlyEnabled;

	private boolean _measureglareEnabled;

	private boolean _measuresharpEnabled;
	
	private String  _sharpnessMode;

	private String _cachedir = "";

	private boolean _cropEnabled;

	/**
	 * Resolved job directory (cache path plus handle); while it is empty, createDir does nothing.
	 */
	private String _dirPath = "";

	private boolean _initialState_batchcapture;

	private boolean _isCameraCapture;

	private boolean _isInitialCapture;

	private boolean _disklessModeEnabled;

	/**
	 * Keys starting with "app_" and "selection_" are collected by getApplicationParms and
	 * getSelectionParms; MIKeys decides which keys saveParms and the copy constructor skip.
	 */
	private Properties _properties;

    private boolean _backgroundProgressDialogDisabled;

	private boolean _selectionEnabled;

	private Vector<String> _selectionIdList;

	private boolean _showControl_batchcapture;

	/**
	 * Base directory as given by the caller, kept so the copy constructor can place a new job next
	 * to this one.
	 */
	private String _suppliedDirPath;

	private boolean _whitebalanceEnabled;
	
	final private String fileurlPrefix = "file://localhost";
	final private String fileShortPrefix = "file://";

	public final static String  ENCRYPT_SUFFIX = ".enc"; 

	public final static String DEFAULT_CACHEDIR = "mi";

	/**
	 * Required by Parcelable; it delegates to the protected Parcel constructor.
	 */
	public static final Parcelable.Creator<MobileImagingParms> CREATOR = new Parcelable.Creator<MobileImagingParms>()
	{

		@Override
		public MobileImagingParms createFromParcel(Parcel paramParcel)
		{
			return new MobileImagingParms(paramParcel);
		}

		@Override
		public MobileImagingParms[] newArray(int size)
		{
			return new MobileImagingParms[size];
		}
	};
	
	/**
	 * Types missing from this map, such as "document", fall back to PERSPECTIVE in
	 * getDefaultCropMethod, so only "photo" actually gets a different method.
	 */
	private final static Map<String, CropMethod> DEFAULT_CROP_METHODS = new HashMap<String, CropMethod>();
	
	static
	{
		DEFAULT_CROP_METHODS.put("receipt", CropMethod.PERSPECTIVE);
		DEFAULT_CROP_METHODS.put("check", CropMethod.PERSPECTIVE);
		DEFAULT_CROP_METHODS.put("creditCard", CropMethod.PERSPECTIVE);
		DEFAULT_CROP_METHODS.put("passport", CropMethod.PERSPECTIVE);
		DEFAULT_CROP_METHODS.put("photo", CropMethod.RECTANGULAR);
	}

	/**
	 * Reads values in the exact sequence writeToParcel writes them; the defaults set first are all
	 * overwritten by parcel data.
	 */
	protected MobileImagingParms(Parcel in)
	{
		_isCameraCapture = true;
		_initialState_batchcapture = false;
		_showControl_batchcapture = false;
		_cropEnabled = true;

		_autocropEnabled = false;
		_analysisOnlyEnabled = false;
		_measureglareEnabled = false;
		_measuresharpEnabled = false;
		_sharpnessMode = "";
		_selectionEnabled = false;
		_whitebalanceEnabled = false;
		_isInitialCapture = false;
		_disklessModeEnabled = false;
        _backgroundProgressDialogDisabled = false;
		_selectionIdList = new Vector<String>();

		_dirPath = in.readString();
		_suppliedDirPath = in.readString();
		_cachedir = in.readString();
		_isCameraCapture = in.readInt() > 0;
		_isInitialCapture = in.readInt() > 0;
		_initialState_batchcapture = in.readInt() > 0;
		_showControl_batchcapture = in.readInt() > 0;
		_cropEnabled = in.readInt() > 0;

		_autocropEnabled = in.readInt() > 0;
		_analysisOnlyEnabled = in.readInt() > 0;
		_measureglareEnabled = in.readInt() > 0;
		_measuresharpEnabled = in.readInt() > 0;
		_sharpnessMode = in.readString();
		_selectionEnabled = in.readInt() > 0;
		_whitebalanceEnabled = in.readInt() > 0;
		_disklessModeEnabled = in.readInt() > 0;
        _backgroundProgressDialogDisabled = in.readInt() > 0;
		in.readStringList(_selectionIdList);

		_properties = new Properties();
		try
		{
			// The length prefix is needed because readByteArray expects an array of the same size
			// as the one that was written.
			int len = in.readInt();
			byte[] data = new byte[len];
			in.readByteArray(data);
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			// An IOException while loading is ignored, so the object is still built, with whatever
			// properties were read.
			_properties.load(bais);
			bais.close();
		}
		catch (IOException e)
		{
		}
	}

	/**
	 * Joins two path parts with exactly one separator: "/a/" + "/b" gives "/a/b", "/a" + "b" gives
	 * "/a/b", and "/a/" + "b" gives "/a/b". Only one leading separator of p2 is dropped.
	 */
	private String appendToPath(String p1, String p2)
	{
		// On Android the file.separator property is "/".
		String sep = System.getProperty("file.separator");
		boolean p1HasSlash = p1.endsWith(sep);
		boolean p2HasSlash = p2.startsWith(sep);

		if (p1HasSlash && p2HasSlash)
		{
			return p1 + p2.substring(1);
		}
		else if (p1HasSlash || p2HasSlash)
		{
			return p1 + p2;
		}
		else
		{
			return p1 + sep + p2;
		}
	}

	/**
	 * Called from every getDirPath, so it must be cheap when the directory already exists; mkdirs
	 * on an existing directory just returns false.
	 */
	private void createDir()
	{
		if (!_dirPath.equals(""))
		{
			File dir = new File(_dirPath);

			dir.mkdirs();

			// A second mkdirs attempt is made if the first did not produce a directory; if that
			// also fails, nothing is reported and callers get the path anyway.
			if (!dir.isDirectory())
			{
				Log.d("MobileImagingParms", "first try at mkdirs failed for " + _dirPath);
				dir.mkdirs();
			}
		}
	}

	/**
	 * Writes common defaults first, then type-specific overrides. An unknown or empty type gets
	 * only the common settings and a PERSPECTIVE crop method. Any loaded value for these keys is
	 * replaced, so callers run updateTuning afterwards to let JSON tuning win.
	 */
	private void defaultTuning(String type)
	{
		_properties.setProperty("enableMotionUI", "false");
		
		_properties.setProperty("showControl_cameraMenu", "false");
		_properties.setProperty("enableAntiShake", "true");
		
		_properties.setProperty("showControl_flash", "false");
		_properties.setProperty("initialState_flash", "flashOff");
		// Overwrites any stored cropMethod with the type's default.
		setCropMethod(getDefaultCropMethod(type));

		if (type.equals("receipt"))
		{
			_properties.setProperty("enableClean", "true");
		}
		else if (type.equals("check"))
		{
			_properties.setProperty("enableClean", "true");
			_properties.setProperty("forceCaptureOrientation", "landscape");
			_properties.setProperty("cropAlgorithm", "cropCheckMode");
			_properties.setProperty("enableCameraCropPreview","true");
			_properties.setProperty("enableCameraAutoTrigger","true");
		}
		else if (type.equals("photo"))
		{
			_properties.setProperty("enableClean", "false");
			_properties.setProperty("showControl_flash", "true");
			_properties.setProperty("initialState_flash", "flashOff");
		}
		else if (type.equals("creditCard"))
		{
			_properties.setProperty("enableClean", "false");
			_properties.setProperty("forceCaptureOrientation", "landscape");
			_properties.setProperty("cropAlgorithm", "cropCreditcardMode");
			_properties.setProperty("enableCameraCropPreview","true");
			_properties.setProperty("enableCameraAutoTrigger","true");
		}
		else if (type.equals("passport"))
		{
			_properties.setProperty("enableClean", "true");
			_properties.setProperty("cleanFactor", "25");
			_properties.setProperty("forceCaptureOrientation", "landscape");
			_properties.setProperty("cropAlgorithm", "cropPassportMode");
			_properties.setProperty("enableCameraCropPreview","true");
			_properties.setProperty("enableCameraAutoTrigger","true");
		}
		else if (type.equals("document"))
		{
			_properties.setProperty("enableClean", "true");
			_properties.setProperty("cleanFactor", "50");
			_properties.setProperty("cropAlgorithm", "cropDocumentMode");
			_properties.setProperty("enableCameraCropPreview","true");
			_properties.setProperty("enableCameraAutoTrigger","true");
		}
	}

	/**
	 * For example, "photo" gives RECTANGULAR, while "document" or "" gives PERSPECTIVE.
	 */
	private CropMethod getDefaultCropMethod(String type)
	{
		CropMethod defaultMethod = DEFAULT_CROP_METHODS.get(type);
		return defaultMethod == null ? CropMethod.PERSPECTIVE : defaultMethod;
	}

	private void setHandleAndDirpath(String handle, String dirPath)
	{
		_properties.setProperty("handle", handle);
		if (_cachedir == null || _cachedir.equals(""))
		{
			_cachedir = DEFAULT_CACHEDIR;
		}
		String full_path = _cachedir;
		if (full_path.startsWith(fileurlPrefix)) {
			full_path = full_path.substring(fileurlPrefix.length());
		} else if (full_path.startsWith(fileShortPrefix)) {
			full_path = full_path.substring(fileShortPrefix.length());		
		} else if (full_path.startsWith("/")) {
			// An absolute cache directory is used as is, ignoring dirPath.
			full_path = _cachedir;
		} else {
			full_path = appendToPath(dirPath, _cachedir);
		}
		_dirPath = appendToPath(full_path, handle);
		_suppliedDirPath = dirPath;
		setOrigUri(createUri("orig.jpg"));
		setThumbUri(createUri("thumb.jpg"));
		setScaledUri(createUri("scaled.jpg"));
	}
	
	/**
	 * Same as the two-argument form, but appends suf to each image file name; with ENCRYPT_SUFFIX
	 * the original becomes "orig.jpg.enc".
	 */
	private void setHandleAndDirpath(String handle, String dirPath, String suf)
	{
		_properties.setProperty("handle", handle);
		if (_cachedir == null || _cachedir.equals(""))
		{
			_cachedir = DEFAULT_CACHEDIR;
		}
		String full_path = _cachedir;
		if (full_path.startsWith(fileurlPrefix)) {
			full_path = full_path.substring(fileurlPrefix.length());
		} else if (full_path.startsWith(fileShortPrefix)) {
			full_path = full_path.substring(fileShortPrefix.length());		
		} else if (full_path.startsWith("/")) {
			full_path = _cachedir;
		} else {
			full_path = appendToPath(dirPath, _cachedir);
		}
		_dirPath = appendToPath(full_path, handle);
		_suppliedDirPath = dirPath;
		setOrigUri(createUri("orig.jpg" + suf));
		setThumbUri(createUri("thumb.jpg" + suf));
		setScaledUri(createUri("scaled.jpg" + suf));
	}

	/**
	 * Copies every key of the JSON "tuning" object into the properties as a string; optString
	 * turns numbers and booleans into text. If "tuning" is absent, getJSONObject throws and
	 * nothing changes.
	 */
	private void updateTuning(JSONObject json)
	{
		try
		{
			JSONObject js_tuning = json.getJSONObject("tuning");

			Iterator<?> keys = js_tuning.keys();
			while (keys.hasNext())
			{
				Object o1 = keys.next();
				if (o1 instanceof String)
				{
					String k = (String) o1;
					String v = js_tuning.optString(k);

					_properties.setProperty(k, v);
				}
			}
		}
		catch (JSONException ex)
		{
		}
	}

	/**
	 * Reopens an existing job: the directory and URIs are derived first, then options.properties
	 * from that directory is loaded over them, then type defaults and JSON tuning are applied on
	 * top.
	 */
	public MobileImagingParms(String handle, String dirPath, String cachedir, JSONObject json)
	{
		_isCameraCapture = true;
		_initialState_batchcapture = false;
		_showControl_batchcapture = false;
		_cropEnabled = true;

		_autocropEnabled = false;
		_analysisOnlyEnabled = false;
		_measureglareEnabled = false;
		_measuresharpEnabled = false;
		_sharpnessMode = "";
		_selectionEnabled = false;
		_whitebalanceEnabled = false;
		_isInitialCapture = false;
		_disklessModeEnabled = false;
        _backgroundProgressDialogDisabled = false;
		_selectionIdList = new Vector<String>();

		_properties = new Properties();

		_autocropEnabled = json.optBoolean("enableAutocrop", false);
		_analysisOnlyEnabled = json.optBoolean("enableAnalysisOnly", false);
		_measureglareEnabled = json.optBoolean("enableGlareCalc", false);
		_measuresharpEnabled = json.optBoolean("enableSharpnessCalc", false);
		_sharpnessMode = json.optString("sharpnessMode", "sharpnessModeROI");
		_suppliedDirPath = dirPath;
		_cachedir = cachedir;

		_isCameraCapture = false;
		_isInitialCapture = false;
		_disklessModeEnabled = false;
        _backgroundProgressDialogDisabled = json.optBoolean("disableBackgroundProgressDialog", false);

		// Must run before getPropsFilename, which depends on _dirPath.
		setHandleAndDirpath(handle, dirPath);

		try
		{
			// If options.properties is missing, the resulting IOException ends the try block, so
			// type defaults and JSON tuning are skipped as well, not only the file load.
			String propsFilename = getPropsFilename();
			FileInputStream fis = new FileInputStream(propsFilename);
			// Values loaded from the file override the URIs that setHandleAndDirpath has just set.
			_properties.load(fis);
			fis.close();

			// tuning section can be used to override default tuning based on
			// class
			String new_type = json.optString("type");

			if (new_type.length() > 0)
			{
				_properties.setProperty("type", new_type);
				defaultTuning(new_type);
			}

			updateTuning(json);
		}
		catch (IOException e)
		{
		}

	}
	
	/**
	 * Same as the four-argument reopen constructor, except that the image file names carry suf.
	 */
	public MobileImagingParms(String suf, String handle, String dirPath, String cachedir, JSONObject json)
	{
		_isCameraCapture = true;
		_initialState_batchcapture = false;
		_showControl_batchcapture = false;
		_cropEnabled = true;

		_autocropEnabled = false;
		_analysisOnlyEnabled = false;
		_measureglareEnabled = false;
		_measuresharpEnabled = false;
		_sharpnessMode = "";
		_selectionEnabled = false;
		_whitebalanceEnabled = false;
		_isInitialCapture = false;
		_disklessModeEnabled = false;
        _backgroundProgressDialogDisabled = false;
		_selectionIdList = new Vector<String>();

		_properties = new Properties();

		_autocropEnabled = json.optBoolean("enableAutocrop", false);
		_analysisOnlyEnabled = json.optBoolean("enableAnalysisOnly", false);
		_measureglareEnabled = json.optBoolean("enableGlareCalc", false);
		_measuresharpEnabled = json.optBoolean("enableSharpnessCalc", false);
		_sharpnessMode = json.optString("sharpnessMode", "sharpnessModeROI");
		_suppliedDirPath = dirPath;
		_cachedir = cachedir;

		_isCameraCapture = false;
		_isInitialCapture = false;
		_disklessModeEnabled = false;
        _backgroundProgressDialogDisabled = json.optBoolean("disableBackgroundProgressDialog", false);

		// Must run before getPropsFilename, which depends on _dirPath.
		setHandleAndDirpath(handle, dirPath, suf);

		try
		{
			// As in the other reopen constructor, a missing options.properties skips the type
			// defaults and the JSON tuning too.
			String propsFilename = getPropsFilename();
			FileInputStream fis = new FileInputStream(propsFilename);
			_properties.load(fis);
			fis.close();

			// tuning section can be used to override default tuning based on
			// class
			String new_type = json.optString("type");

			if (new_type.length() > 0)
			{
				_properties.setProperty("type", new_type);
				defaultTuning(new_type);
			}

			updateTuning(json);
		}
		catch (IOException e)
		{
		}

	}
	
	/**
	 * Builds a file URI for a name inside the job directory, creating the directory if needed.
	 */
	public Uri createUri(String filename)
	{
		String filePath = appendToPath(getDirPath(), filename);
		return Uri.fromFile(new File(filePath));
	}

	public void deleteFiles()
	{
		MIUtilities.removeDirectory(getDirPath());
	}

	/**
	 * Iteration order follows the Properties hash table, so the result order is unspecified.
	 */
	public Vector<MobileParm> getApplicationParms()
	{
		Vector<MobileParm> ret = new Vector<MobileParm>();

		Enumeration<?> e = _properties.keys();
		while (e.hasMoreElements())
		{
			// The cast assumes every key is a String, which setProperty and the Parcel and file
			// loaders guarantee.
			String k = (String) e.nextElement();
			if (k.startsWith("app_"))
			{
				MobileParm mp = new MobileParm();
				mp.name = k;
				mp.value = _properties.getProperty(k);
				ret.add(mp);
			}
		}

		return ret;
	}

	/**
	 * Boolean.parseBoolean never throws; any stored text other than "true" (any case) gives false
	 * rather than defaultValue. defaultValue applies only when the key is absent.
	 */
	public boolean getBooleanProperty(String name, boolean defaultValue)
	{
		String str = _properties.getProperty(name);
		boolean ret = defaultValue;
		try
		{
			if (str != null)
			{
				ret = Boolean.parseBoolean(str);
			}
		}
		catch (NumberFormatException nfe)
		{
		}
		return ret;
	}

	/**
	 * A missing, empty or "default" cropMethod uses the type's default; for a job with no type,
	 * getType gives "photo", so RECTANGULAR.
	 */
	public CropMethod getCropMethod()
	{
		String ret = _properties.getProperty("cropMethod");
		return ret == null || ret.equalsIgnoreCase("default") || ret.length() == 0
				? getDefaultCropMethod(getType())
				: CropMethod.parse(ret);
	}

	/**
	 * Creates the directory on every call as a side effect, so even read-only callers touch the
	 * disk.
	 */
	public String getDirPath()
	{
		createDir();
		return _dirPath;
	}

	/**
	 * A missing key goes through Float.toString and is parsed back to defaultValue; text that
	 * cannot be parsed also yields defaultValue.
	 */
	public float getFloatProperty(String name, float defaultValue)
	{
		String str = _properties.getProperty(name, Float.toString(defaultValue));
		float ret = defaultValue;
		try
		{
			ret = Float.parseFloat(str);
		}
		catch (NumberFormatException nfe)
		{
		}
		return ret;
	}

	/**
	 * Same fallback as getFloatProperty: a missing or non-numeric value returns defaultValue.
	 */
	public int getIntProperty(String name, int defaultValue)
	{
		String str = _properties.getProperty(name, Integer.toString(defaultValue));
		int ret = defaultValue;
		try
		{
			ret = Integer.parseInt(str);
		}
		catch (NumberFormatException nfe)
		{
		}
		return ret;
	}

	/**
	 * The setters store null as "", and Uri.parse("") still returns a non-null Uri, so null here
	 * means the key was never set.
	 */
	public Uri getOrigUri()
	{
		String str = _properties.getProperty("origFileURL");
		if (str != null)
			return Uri.parse(str);
		return null;
	}

	/**
	 * Returns 0 when the key is unset or not an integer.
	 */
	public int getPicRotation()
	{
		String str = _properties.getProperty("picRotation");
		int ret = 0;
		if (str != null)
		{
			try
			{
				ret = Integer.parseInt(str);
			}
			catch(NumberFormatException nfe) {
			}
		}
		return ret;
	}

	public Uri getScaledUri()
	{
		String str = _properties.getProperty("scaledFileURL");
		if (str != null)
			return Uri.parse(str);
		return null;
	}

	/**
	 * The parts are joined without a separator: tuningName "crop" and selname "A" read
	 * "selection_cropA".
	 */
	public String getSelectionKey(String tuningName, String selname)
	{
		return getTuningOpt("selection_" + tuningName + selname);
	}

	/**
	 * Picks up the keys written by setSelectionImage and setSelectionKey; the order is
	 * unspecified.
	 */
	public Vector<MobileParm> getSelectionParms()
	{
		Vector<MobileParm> ret = new Vector<MobileParm>();

		Enumeration<?> e = _properties.keys();
		while (e.hasMoreElements())
		{
			String k = (String) e.nextElement();
			if (k.startsWith("selection_"))
			{
				MobileParm mp = new MobileParm();
				mp.name = k;
				mp.value = _properties.getProperty(k);
				ret.add(mp);
			}
		}

		return ret;
	}

	@Deprecated
	public float getThumbScale()
	{
		// Returns 1.0 when the key is unset or not a number.
		String v = _properties.getProperty("thumbScale", "1.0");
		float ret = 1.0f;
		try
		{
			ret = Float.parseFloat(v);
		}
		catch (NumberFormatException nfe)
		{
		}
		return ret;
	}

	public Uri getThumbUri()
	{
		String str = _properties.getProperty("thumbUri");
		if (str != null)
			return Uri.parse(str);
		return null;
	}

	@Deprecated
	public float getThumbVScale()
	{
		// Returns 1.0 when the key is unset or not a number.
		String v = _properties.getProperty("thumbVScale", "1.0");
		float ret = 1.0f;
		try
		{
			ret = Float.parseFloat(v);
		}
		catch (NumberFormatException nfe)
		{
		}
		return ret;
	}

	public Uri getUri(String kind)
	{
		// matches takes a regular expression, but these names have no metacharacters, so it
		// behaves as an exact comparison; any other kind gives null.
		if (kind.matches("origFileURL"))
			return getOrigUri();
		else if (kind.matches("thumbUri"))
			return getThumbUri();
		else if (kind.matches("scaledFileURL"))
			return getScaledUri();

		return null;
	}

	public boolean hasBeenAutocropped(CropMethod method)
	{
		// PERSPECTIVE checks for a quad result; any other method, including null, checks for a
		// rectangle result.
		if (CropMethod.PERSPECTIVE == method)
			return (_properties.getProperty("autoCropQuad") != null);
		else
			return (_properties.getProperty("autoCropRect") != null);
	}

	/*
	 * Copy "permanent" properties out of _properties and write them back out
	 * into options.properties
	 */
	public boolean saveParms()
	{
		boolean ok = true;

		Properties outfile = new Properties();

		// Instance data is kept and only keys MIKeys marks as transient are dropped, so the file
		// can be reloaded by the reopen constructors.
		Enumeration<?> e = _properties.propertyNames();
		while (e.hasMoreElements())
		{
			String key = (String) e.nextElement();

			if (!MIKeys.isTransientKey(key))
				outfile.put(key, _properties.get(key));
		}

		try
		{
			// getPropsFilename creates the job directory if needed; any IOException from opening
			// or storing makes the method return false.
			FileOutputStream fos = new FileOutputStream(getPropsFilename());
			try
			{
				outfile.store(fos, "");
			}
			finally
			{
				fos.close();
			}
		}
		catch (IOException ex)
		{
			ok = false;
		}

		return ok;
	}

	public void setOrigUri(Uri uri)
	{
		// Null is stored as "" because Properties cannot hold null values.
		String s = (uri != null ? uri.toString() : "");
		_properties.setProperty("origFileURL", s);
	}

	/**
	 * Stored as decimal text; read back by getPicRotation.
	 */
	public void setPicRotation(int rotDeg)
	{
		String s = Integer.toString(rotDeg);
		_properties.setProperty("picRotation", s);
	}

	public void setScaledUri(Uri uri)
	{
		String s = (uri != null ? uri.toString() : "");
		_properties.setProperty("scaledFileURL", s);
	}

	/**
	 * With name "sig" it writes selection_sig_width, selection_sig_height, selection_sig_uri and
	 * selection_sig_crop. The "_uri" entry holds the file path inside the job directory, not a URI
	 * string.
	 */
	public void setSelectionImage(String name, String uri, int w, int h, String base)
	{
		String k = "selection_" + name;
		String k_w = k + "_width";
		String k_h = k + "_height";
		String k_uri = k + "_uri";
		String k_base = k + "_crop";

		String i_w = Integer.toString(w);
		String i_h = Integer.toString(h);
		Uri u = createUri(uri);
		String u_h = u.getPath();

		_properties.setProperty(k_h, i_h);
		_properties.setProperty(k_w, i_w);
		_properties.setProperty(k_uri, u_h);
		_properties.setProperty(k_base, base);
	}

	public void setSelectionKey(String tuningName, String selname, String tuningValue)
	{
		setTuningOpt("selection_" + tuningName + selname, tuningValue);
	}

	public void setThumbUri(Uri uri)
	{
		String s = (uri != null ? uri.toString() : "");
		_properties.setProperty("thumbUri", s);
	}

	/**
	 * Properties rejects null keys and values with a NullPointerException, so such calls are only
	 * logged and leave the properties unchanged.
	 */
	public void setTuningOpt(String key, String val)
	{
		if (key == null || val == null)
		{
			Log.d("MobileImagingParms", "Could not set tuning opt key (" + key + ") to value (" + val + ")");
		}
		else
			_properties.setProperty(key, val);
	}

	public void setUri(String kind, Uri uri)
	{
		if (kind.matches("origFileURL"))
			setOrigUri(uri);
		else if (kind.matches("thumbUri"))
			setThumbUri(uri);
		else if (kind.matches("scaledFileURL"))
			setScaledUri(uri);
	}

	/**
	 * A null crop result is ignored. Glare is stored only if it was tested. Sharpness goes under
	 * one of two keys, depending on the mode, or under neither for another mode. Passport data
	 * takes precedence over check data.
	 */
	public void updateFromCropInfo(CropInfo crop_info)
	{
		if (crop_info == null)
			return;

		setTuningOpt("cropInfoString", crop_info.toString());
		setTuningOpt("aspectRatio", Float.toString(crop_info.aspectRatio()));
		setTuningOpt("quadQuality", Float.toString(crop_info.quadQuality()));
		if (crop_info.glare_tested)
			setTuningOpt("glareMetric", Float.toString(crop_info.glare));
		if (crop_info.sharp_mode == CropMethodParams.SharpnessMode.REGION_OF_INTEREST.getValue())
			setTuningOpt("sharpnessROIMetric", Float.toString(crop_info.sharpness));
		else if (crop_info.sharp_mode == CropMethodParams.SharpnessMode.GENERAL.getValue())
			setTuningOpt("sharpnessMetric", Float.toString(crop_info.sharpness));

		if (crop_info.passport_set)
		{
			PassportData pd = new PassportData(crop_info);
			setTuningOpt("passportDataObj", pd.toString());
		}
		else if (crop_info.check_set)
		{
			CheckData cd = new CheckData(crop_info);
			setTuningOpt("checkDataObj", cd.toString());
		}
	}

	@Override
	public int describeContents()
	{
		// 0 because the parcel holds no file descriptors.
		return 0;
	}

	public boolean getAnalysisOnlyEnabled()
	{
		return _analysisOnlyEnabled;
	}

	public boolean getAutocropEnabled()
	{
		return _autocropEnabled;
	}

    public boolean getBackgroundProgressDialogDisabled()
    {
        return _backgroundProgressDialogDisabled;
    }

	public boolean getBatchcaptureEnabled()
	{
		return _initialState_batchcapture;
	}

	public String getCacheDir()
	{
		return _cachedir;
	}

	public boolean getCropEnabled()
	{
		return _cropEnabled;
	}

	public int getCropHeight()
	{
		// The size getters return 1 when the matching property is unset or not an integer.
		return getIntProperty("cropHeight", 1);
	}

	public String getCropQuad()
	{
		String ret = _properties.getProperty("cropQuad");
		return (ret == null ? "" : ret);
	}

	public String getCropRect()
	{
		String ret = _properties.getProperty("cropRect");
		return (ret == null ? "" : ret);
	}

	public int getCropWidth()
	{
		return getIntProperty("cropWidth", 1);
	}

	public String getHandle()
	{
		return _properties.getProperty("handle");
	}

	public boolean getMeasureglareEnabled()
	{
		return _measureglareEnabled;
	}

	public boolean getMeasuresharpEnabled()
	{
		return _measuresharpEnabled;
	}

	public int getOrigHeight()
	{
		return getIntProperty("origHeight", 1);
	}

	public int getOrigWidth()
	{
		return getIntProperty("origWidth", 1);
	}

	public int getScaledHeight()
	{
		return getIntProperty("scaledHeight", 1);
	}

	public int getScaledWidth()
	{
		return getIntProperty("scaledWidth", 1);
	}

	public boolean getSelectionEnabled()
	{
		return _selectionEnabled;
	}

	/**
	 * Returns the live list, so changes made by callers are written out by writeToParcel.
	 */
	public List<String> getSelectionIdList()
	{
		return _selectionIdList;
	}

	public String getSharpnessMode()
	{
		return _sharpnessMode;
	}

	public boolean getShowBatchModeControl()
	{
		return _showControl_batchcapture;
	}

	public int getThumbHeight()
	{
		return getIntProperty("thumbHeight", 1);
	}

	public int getThumbWidth()
	{
		return getIntProperty("thumbWidth", 1);
	}

	public String getTuningOpt(String name)
	{
		return _properties.getProperty(name);
	}

	public String getType()
	{
		// With no type set, the job counts as a "photo", which affects getCropMethod.
		String ret = _properties.getProperty("type");
		return (ret == null ? "photo" : ret);
	}

	public boolean getWhitebalanceEnabled()
	{
		return _whitebalanceEnabled;
	}

	public boolean isCameraCapture()
	{
		return _isCameraCapture;
	}

	public boolean isDisklessModeEnabled()
	{
		return _disklessModeEnabled;
	}

	public boolean isInitialCapture()
	{
		return _isInitialCapture;
	}

	/*
	 * setters
	 */
	public void setCropEnabled(boolean flag)
	{
		_cropEnabled = flag;
	}

	public void setCropHeight(int cropHeight)
	{
		String s = Integer.toString(cropHeight);
		_properties.setProperty("cropHeight", s);
	}

	public void setCropMethod(CropMethod method)
	{
		// A null method throws a NullPointerException here.
		_properties.setProperty("cropMethod", method.toString());
	}

	public void setCropQuad(String cropQuad)
	{
		// Null is stored as "", and getCropQuad returns "" when the key is missing, so both cases
		// read the same.
		String s = (cropQuad == null ? "" : cropQuad);
		_properties.setProperty("cropQuad", s);
	}

	public void setCropRect(String cropRect)
	{
		String s = (cropRect == null ? "" : cropRect);
		_properties.setProperty("cropRect", s);
	}

	public void setCropWidth(int cropWidth)
	{
		String s = Integer.toString(cropWidth);
		_properties.setProperty("cropWidth", s);
	}

	public void setOrigHeight(int origHeight)
	{
		String s = Integer.toString(origHeight);
		_properties.setProperty("origHeight", s);
	}

	public void setOrigWidth(int origWidth)
	{
		String s = Integer.toString(origWidth);
		_properties.setProperty("origWidth", s);
	}

	public void setScaledHeight(int scaledHeight)
	{
		String s = Integer.toString(scaledHeight);
		_properties.setProperty("scaledHeight", s);
	}

	public void setScaledWidth(int scaledWidth)
	{
		String s = Integer.toString(scaledWidth);
		_properties.setProperty("scaledWidth", s);
	}

	public void setSelectionEnabled(boolean flag)
	{
		_selectionEnabled = flag;
	}

	public void setThumbHeight(int thumbHeight)
	{
		String s = Integer.toString(thumbHeight);
		_properties.setProperty("thumbHeight", s);
	}

	@Deprecated
	public void setThumbScale(float thumbScale)
	{
		String s = Float.toString(thumbScale);
		_properties.setProperty("thumbScale", s);
	}

	public void setThumbWidth(int thumbWidth)
	{
		String s = Integer.toString(thumbWidth);
		_properties.setProperty("thumbWidth", s);
	}

	public void setWhitebalanceEnabled(boolean flag)
	{
		_whitebalanceEnabled = flag;
	}

	/**
	 * The sequence here must match the Parcel constructor exactly; booleans go out as 1 or 0, and
	 * the reader treats any positive value as true.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(_dirPath);
		dest.writeString(_suppliedDirPath);
		dest.writeString(_cachedir);
		int flag = (_isCameraCapture ? 1 : 0);
		dest.writeInt(flag);
		flag = (_isInitialCapture ? 1 : 0);
		dest.writeInt(flag);
		dest.writeInt((_initialState_batchcapture ? 1 : 0));
		dest.writeInt((_showControl_batchcapture ? 1 : 0));
		dest.writeInt((_cropEnabled ? 1 : 0));

		flag = (_autocropEnabled ? 1 : 0);
		dest.writeInt(flag);
		flag = (_analysisOnlyEnabled ? 1 : 0);
		dest.writeInt(flag);
		flag = (_measureglareEnabled ? 1 : 0);
		dest.writeInt(flag);
		flag = (_measuresharpEnabled ? 1 : 0);
		dest.writeInt(flag);
		dest.writeString(_sharpnessMode);
		flag = (_selectionEnabled ? 1 : 0);
		dest.writeInt(flag);
		flag = (_whitebalanceEnabled ? 1 : 0);
		dest.writeInt(flag);
		flag = (_disklessModeEnabled ? 1 : 0);
		dest.writeInt(flag);
        flag = (_backgroundProgressDialogDisabled ? 1:0);
        dest.writeInt(flag);
		dest.writeStringList(_selectionIdList);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try
		{
			// Properties are serialized as text; an IOException is ignored, leaving whatever bytes
			// were written.
			_properties.store(baos, "");
		}
		catch (IOException e)
		{
		}
		byte[] data = baos.toByteArray();
		int len = data.length;
		// The length goes first so the reader can allocate the array before readByteArray.
		dest.writeInt(len);
		dest.writeByteArray(data);
	}

	/*
	 * Constructors
	 */
	public MobileImagingParms(JSONObject json, String dirPath)
	{
		_isCameraCapture = true;
		_initialState_batchcapture = false;
		_showControl_batchcapture = false;
		_cropEnabled = true;

		_autocropEnabled = false;
		_analysisOnlyEnabled = false;
		_measureglareEnabled = false;
		_measuresharpEnabled = false;
		_sharpnessMode = "";
		_selectionEnabled = false;
		_whitebalanceEnabled = false;
		_isInitialCapture = false;
		_disklessModeEnabled = false;
        _backgroundProgressDialogDisabled = false;
		_selectionIdList = new Vector<String>();

		_properties = new Properties();

		// Starts a brand-new job: settings come from JSON, and a random UUID handle gives it its
		// own directory under the cache path.
		_suppliedDirPath = dirPath;
		_cachedir = json.optString("cachedir");

		_autocropEnabled = json.optBoolean("enableAutocrop", false);
		_analysisOnlyEnabled = json.optBoolean("enableAnalysisOnly", false);
		_cropEnabled = json.optBoolean("enableCrop", true);
		_selectionEnabled = json.optBoolean("enableSelection", false);
		_whitebalanceEnabled = json.optBoolean("enableWhitebalance", false);
		_measureglareEnabled = json.optBoolean("enableGlareCalc", false);
		_measuresharpEnabled = json.optBoolean("enableSharpnessCalc", false);
		_sharpnessMode = json.optString("sharpnessMode", "sharpnessModeROI");
		_initialState_batchcapture = json.optBoolean("initialState_batchCapture", false);
		_showControl_batchcapture = json.optBoolean("showControl_batchCapture", false);
		// The job counts as a camera capture only if "source" is exactly "camera"; a missing
		// source gives false.
		_isCameraCapture = (json.optString("source").equals("camera") ? true : false);

		_isInitialCapture = true;
		_disklessModeEnabled = false;
        _backgroundProgressDialogDisabled = json.optBoolean("disableBackgroundProgressDialog", false);

		// A fresh UUID keeps each new job's directory separate.
		String uuid = UUID.randomUUID().toString();
		setHandleAndDirpath(uuid, dirPath);

		String type = json.optString("type");

		// The type is stored even when it is empty; defaultTuning("") then applies only the common
		// settings.
		_properties.setProperty("type", type);
		_properties.setProperty("cachedir", _cachedir);

		// Defaults run before updateTuning so JSON tuning overrides them.
		defaultTuning(type);

		updateTuning(json);
	}

	/*
	 * Use the parms from "prevconfig" to make a "clean-start" from it create a
	 * new handle and directory
	 */
	public MobileImagingParms(MobileImagingParms prevconfig)
	{
		// The selection id list is not copied; the clone starts with an empty list.
		_isCameraCapture = true;
		_initialState_batchcapture = false;
		_showControl_batchcapture = false;
		_cropEnabled = true;
		_autocropEnabled = false;
		_analysisOnlyEnabled = false;
		_measureglareEnabled = false;
		_measuresharpEnabled = false;
		_sharpnessMode = "";
		_selectionEnabled = false;
		_whitebalanceEnabled = false;
		_isInitialCapture = false;
		_disklessModeEnabled = false;
        _backgroundProgressDialogDisabled = false;
		_selectionIdList = new Vector<String>();

		_properties = new Properties();
		_cachedir = prevconfig._cachedir;
		_isCameraCapture = prevconfig._isCameraCapture;
		_isInitialCapture = true;
		_cropEnabled = prevconfig._cropEnabled;
		_selectionEnabled = prevconfig._selectionEnabled;
		_whitebalanceEnabled = prevconfig._whitebalanceEnabled;
		_initialState_batchcapture = prevconfig._initialState_batchcapture;
		_showControl_batchcapture = prevconfig._showControl_batchcapture;
		_disklessModeEnabled = prevconfig._disklessModeEnabled;
		_measureglareEnabled = prevconfig._measureglareEnabled;
		_autocropEnabled = prevconfig._autocropEnabled;
		_analysisOnlyEnabled = prevconfig._analysisOnlyEnabled;
		_measuresharpEnabled = prevconfig._measuresharpEnabled;
		_sharpnessMode = prevconfig._sharpnessMode;
        _backgroundProgressDialogDisabled = prevconfig._backgroundProgressDialogDisabled;

		// Copies every property except those MIKeys marks as instance keys; the values are
		// Strings, so sharing them between the two objects is harmless.
		Enumeration<?> e = prevconfig._properties.keys();
		while (e.hasMoreElements())
		{
			String key = (String) e.nextElement();

			if (!MIKeys.isInstanceKey(key))
				_properties.put(key, prevconfig._properties.get(key));
		}

		// A new handle and directory under the previous supplied path; this also overwrites
		// "handle" and the three image URIs copied above.
		String uuid = UUID.randomUUID().toString();
		setHandleAndDirpath(uuid, prevconfig._suppliedDirPath);
	}

	/**
	 * Builds settings without any directory: _dirPath stays empty, so createDir never creates
	 * anything, and no handle or URIs are set. This is the only constructor that reads
	 * enableDisklessMode.
	 */
	public MobileImagingParms(JSONObject json)
	{
		_isCameraCapture = true;
		_initialState_batchcapture = false;
		_showControl_batchcapture = false;
		_cropEnabled = true;

		_autocropEnabled = false;
		_analysisOnlyEnabled = false;
		_measureglareEnabled = false;
		_measuresharpEnabled = false;
		_sharpnessMode = "";
		_selectionEnabled = false;
		_whitebalanceEnabled = false;
		_isInitialCapture = false;
		_disklessModeEnabled = false;
        _backgroundProgressDialogDisabled = false;
		_selectionIdList = new Vector<String>();

		_properties = new Properties();

		_suppliedDirPath = "";
		_cachedir = "";
		_dirPath = "";

		_properties = new Properties();

		_autocropEnabled = json.optBoolean("enableAutocrop", false);
		_analysisOnlyEnabled = json.optBoolean("enableAnalysisOnly", false);
		_cropEnabled = json.optBoolean("enableCrop", true);
		_selectionEnabled = json.optBoolean("enableSelection", false);
		_whitebalanceEnabled = json.optBoolean("enableWhitebalance", false);
		_measureglareEnabled = json.optBoolean("enableGlareCalc", false);
		_measuresharpEnabled = json.optBoolean("enableSharpnessCalc", false);
		_sharpnessMode = json.optString("sharpnessMode", "sharpnessModeROI");
		_initialState_batchcapture = json.optBoolean("initialState_batchCapture", false);
		_showControl_batchcapture = json.optBoolean("showControl_batchCapture", false);
		_disklessModeEnabled = json.optBoolean("enableDisklessMode", false);
        _backgroundProgressDialogDisabled = json.optBoolean("disableBackgroundProgressDialog", false);
		String new_type = json.optString("type");

		// A type is stored and its defaults applied only when JSON gives a non-empty "type";
		// otherwise getType reports "photo".
		if (new_type.length() > 0)
		{
			_properties.setProperty("type", new_type);
			defaultTuning(new_type);
		}

		updateTuning(json);
	}

	/**
	 * Goes through getDirPath, so the job directory is created before the file is opened.
	 */
	private String getPropsFilename()
	{
		return appendToPath(getDirPath(), "options.properties");
	}

	/**
	 * Appends to the same list getSelectionIdList returns; duplicates are kept.
	 */
	public void addSelectionId(String id) {
		this._selectionIdList.add(id);
	}

}
