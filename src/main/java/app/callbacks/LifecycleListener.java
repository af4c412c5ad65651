package app.callbacks;

import app.device.Device;

/**
 * The print screen's fragment as its view model drives it: which device views show, the network
 * error, and the print path.
 */
public interface LifecycleListener { 
	
	public void showOptions();
	public void showDeviceImage();
	public void showNetworkErrorDialog();
	
	public void checkSessionThenPrint(Device device);
	public void showDeviceName();
	
	public void onPrintButtonClicked();
}
