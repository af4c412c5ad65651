/*
 * Feeds a list of Device objects into a ListView, using one SearchDeviceItemBinding per row. A
 * click on a row posts that device's address on the view model's click event. updateDevices swaps
 * in a new list, logs its size and asks the view to redraw.
 */
package devicesearch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import app.databinding.SearchDeviceItemBinding;
import app.device.Device;
import app.log.FileLogger;
import ui.finddevice.FindDeviceViewModel;

import java.util.List;

public class DeviceListAdapter extends BaseAdapter {

    private List<Device> _devices;
    private final FindDeviceViewModel _viewModel;
    private final String TAG = "Search" + "DeviceAdapter";

    /**
     * A null list is accepted and appears as zero rows through getCount. notifyDataSetChanged
     * makes the ListView query the count and the rows again.
     */
    private void setDevices(List<Device> devices) {
        String msg = (null == devices ) ? "devices = null" : "size = " + devices.size();
        FileLogger.verbose(TAG, msg);
        _devices = devices;
        notifyDataSetChanged();
    }

    public DeviceListAdapter(List<Device> devices, FindDeviceViewModel viewModel) {
        this._viewModel = viewModel;
        setDevices(devices);
    }

    @Override
    public int getCount() {
        return _devices != null ? _devices.size() : 0;
    }

    @Override
    public Device getItem(int i) {
        return _devices.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SearchDeviceItemBinding binding;
        // A recycled row already carries its binding from an earlier inflate, so only a fresh row
        // is inflated. attachToRoot is false because the ListView adds the returned view itself.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            binding = SearchDeviceItemBinding.inflate(inflater, viewGroup, false);
        } else {
            // Otherwise, use the cached binding on the view.
            binding = DataBindingUtil.getBinding(view);
        }
        binding.setDevice(_devices.get(i));
        binding.setHandler(_selectDeviceUserActionsListener);
        // Applies the device and handler immediately, so a recycled row does not keep showing the
        // previous device.
        binding.executePendingBindings();
        return binding.getRoot();
    }

    /**
     * One listener serves every row. It ignores a null device and otherwise sets that device's
     * address as the click event's value.
     */
    private DeviceClickListener _selectDeviceUserActionsListener = new DeviceClickListener() {
        @Override
        public void onDeviceClicked(Device device) {
            FileLogger.verbose(TAG, "");
            if (null == device) {
                FileLogger.verbose(TAG, "null == device");
                return;
            }
            _viewModel.getClickDeviceRowEvent().setValue(device.getAddress());
        }
    };

    public void updateDevices(List<Device> devices) {
        setDevices(devices);
    }
}
