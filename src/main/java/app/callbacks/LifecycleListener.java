package app.callbacks;

import app.device.Device;

/**
 * Implementers receive host lifecycle callbacks plus a device to attach.
 */
public interface LifecycleListener { 
	
	public void onStart();
	public void onStop();
	public void onDestroy();
	
	public void attachPresenter(Device device);
	public void onPause();
	
	public void onResume2();
}
