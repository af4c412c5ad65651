/*
 * Fills two observable lists with devices from the repository: printers from the printer and
 * release-printer lookups, and lspDevices from the cloud and premise lookups. loadDevices clears
 * each list and starts its lookups. Each callback then appends whatever it delivers, so views
 * bound to these lists see them grow as results arrive. Only the premise lookup fires
 * loadCompleteEvent, and it does so on either outcome. refresh only fires refreshEvent and reloads
 * nothing itself.
 */
package app.viewmodels;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.AndroidViewModel;

import app.data.DeviceRepository;
import app.data.DevicesRepository;
import app.device.Device;
import app.log.FileLogger;

import event.SingleLiveEvent;

import java.util.List;

public class ManageDevicesViewModel
	extends AndroidViewModel
{
	private static final String TAG = "ManageDevicesViewModel";
	public final SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();
	public final SingleLiveEvent<Device> deviceSelectedEvent = new SingleLiveEvent<>();

	public final SingleLiveEvent<Void> loadCompleteEvent = new SingleLiveEvent<>();
	public final ObservableList<Device> printers = new ObservableArrayList<>();
	public final ObservableList<Device> lspDevices = new ObservableArrayList<>();

	private final DevicesRepository _devicesRepository;

	public ManageDevicesViewModel(Application application, DevicesRepository deviceRepository)
	{
		super(application);
		_devicesRepository = deviceRepository;
	}

	public void loadDevices()
	{
		FileLogger.verbose(TAG, "callGetDevicesByType refresh manage devices list");
		// Both printer lookups append to this one list, so without clearing it first a second load
		// would hold every printer twice.
		printers.clear();

		_devicesRepository.findDevicesByName("DEVICE_TYPE_PRINTER",
			new DeviceRepository.DeviceListCallback()
			{
				@Override
				public void onDevices(List<Device> devices)
				{
					printers.addAll(devices);
				}

				// An empty result adds nothing, which leaves the list as it was cleared above.
				@Override
				public void onEmpty()
				{

				}
			});
		_devicesRepository.findDevicesByName("DEVICE_TYPE_RELEASE_PRINTER",
			new DeviceRepository.DeviceListCallback()
			{
				@Override
				public void onDevices(List<Device> devices)
				{
					printers.addAll(devices);
				}

				@Override
				public void onEmpty()
				{

				}
			});
		lspDevices.clear();
		_devicesRepository.findDevicesByName("DEVICE_TYPE_LSP_CLOUD",
			new DeviceRepository.DeviceListCallback()
			{
				@Override
				public void onDevices(List<Device> devices)
				{
					lspDevices.addAll(devices);
				}

				@Override
				public void onEmpty()
				{

				}
			});
		// The last lookup signals that loading is complete
		_devicesRepository.findDevicesByName("DEVICE_TYPE_LSP_PREMISE",
			new DeviceRepository.DeviceListCallback()
			{
				@Override
				public void onDevices(List<Device> devices)
				{
					lspDevices.addAll(devices);
					loadCompleteEvent.call();
				}

				@Override
				public void onEmpty()
				{
					// Firing here too means observers get the completion signal even when no
					// premise devices exist.
					loadCompleteEvent.call();
				}
			});
	}

	public DevicesRepository getDevicesRepository()
	{
		return _devicesRepository;
	}

	public void refresh()
	{
		refreshEvent.call();
	}
}
