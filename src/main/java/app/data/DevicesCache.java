package app.data;

import android.graphics.Bitmap;

import app.device.Device;
import app.log.FileLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * In-memory cache for devices and device images. 
 */
public class DevicesCache {
	/**
	 * Tag used for every log line this cache writes.
	 */
	private static final String TAG = "DevicesCache";
	
	/**
	 * The static state is created by the private constructor, so callers must go through
	 * getInstance before using the cache.
	 */
	private static DevicesCache _instance = null;
	
	// cached images per device
	private static HashMap<String, List<Bitmap>> _deviceImages;

	// default device
	private static Device _defaultDevice = null;

	
	private DevicesCache() {
		_deviceImages = new HashMap<String, List<Bitmap>>();
		_defaultDevice = null;
	}
	
	public static DevicesCache getInstance() {
		if (_instance == null)
			_instance = new DevicesCache();
		return _instance;
	}
	
	/**
	 * Remember the images for a device in our cache.
	 */
	public void cacheDeviceImages(String address, List<Bitmap> bitmaps) {
		// A new list replaces any earlier list for the same address. The list is stored as passed,
		// so later changes by the caller show up in the cache.
		if (_deviceImages.containsKey(address)) {
			FileLogger.logUnfiltered(TAG, "removing old cached image of " + address);
			_deviceImages.remove(address);
		}
		FileLogger.logUnfiltered(TAG, "caching device image of " + address);
		_deviceImages.put(address, bitmaps);
	}
	
	/**
	 * Remove images of a device from our cache.
	 */
	public void removeDeviceImage(String address) {
		if (_deviceImages.containsKey(address)) {
			FileLogger.logUnfiltered(TAG, "deleting cached device image of " + address);
			_deviceImages.remove(address);
		}
	}
	
	/**
	 * Retrieve images of a device from our cache.
	 */
	public List<Bitmap> getDeviceImages(String address) {
		// An unknown address gets a fresh empty list, never null. A known address returns the
		// stored list itself.
		List<Bitmap> result = new ArrayList<Bitmap>();
		if (_deviceImages.containsKey(address))
		{
			FileLogger.logUnfiltered(TAG, "returning cached device image of " + address);
			result = _deviceImages.get(address);
		}
		return result;
	}

	/**
	 * get the default device
	 */
	public Device getDefaultDevice() {
		return _defaultDevice;
	}

	/**
	 * set the default device
	 */
	public void setDefaultDevice(Device device) {
		_defaultDevice = device;
	}

}
