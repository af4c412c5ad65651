/*
 * ListView adapter that shows each server gateway as a radio-button row for the data center
 * dialog. The setup flag picks the backing model: LorsaRoViewModel in setup mode,
 * ServerInfoViewModel otherwise. That model supplies the currently selected name and the listener
 * for taps. A row is checked when its gateway name equals that selected name. A tap hands the
 * gateway and its position to the model's listener, then redraws every row.
 */
package app.datacenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;

import app.lorsaro.LorsaRoViewModel;
import app.databinding.DataCenterItemBinding;
import app.gateway.ServerGateway;
import app.log.FileLogger;
import app.serverinfo.ServerInfoViewModel;
import app.util.DataCenterHelper;

import java.util.List;

public class DevicesAdapter extends BaseAdapter {

    private final String TAG = "DevicesAdapter";
    /**
     * Holds the caller's list reference as given, and may be null.
     */
    private List<ServerGateway> _servers;
    private ServerInfoViewModel _vmServer;
    private LorsaRoViewModel _vmCloud;
    private boolean _isSetup;

    /**
     * viewModel must be a LorsaRoViewModel when _isSetup is true and a ServerInfoViewModel
     * otherwise, or the cast throws. Only the matching field is set.
     */
    DevicesAdapter(List<ServerGateway> servers, ViewModel viewModel, boolean _isSetup) {
        this._isSetup = _isSetup;
        if (_isSetup) {
            _vmCloud = (LorsaRoViewModel) viewModel;
        } else {
            _vmServer = (ServerInfoViewModel) viewModel;
        }

        setServers(servers);
    }

    private void setServers(List<ServerGateway> servers) {
        FileLogger.verbose(TAG, (servers == null) ? "servers = null" : "size = " + servers.size());
        // Keeps the reference itself, so later changes made to the caller's list appear on the
        // next redraw.
        _servers = servers;
        // Tells the ListView to call getCount and getView again for the new rows.
        notifyDataSetChanged();
    }

    /**
     * Entry point for the bottom sheet and the binding adapter. It does the same as setServers.
     */
    void updateServers(List<ServerGateway> servers) {
        FileLogger.verbose(TAG, (servers == null) ? "servers = null" : "size = " + servers.size());
        setServers(servers);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataCenterItemBinding dataCenterItemBinding = null;
        // Reuses the binding attached to a recycled row when there is one, instead of inflating
        // again.
        if (convertView == null)
        {
            dataCenterItemBinding = DataCenterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        } else {
            dataCenterItemBinding = DataBindingUtil.getBinding(convertView);
        }

        // If a recycled view carries no binding, null is returned for this row.
        if (dataCenterItemBinding == null) {
            return null;
        }

        final ServerGateway server = _servers.get(position);
        if (server != null)
        {
            // The label is a string resource looked up by the gateway's name.
            dataCenterItemBinding.radioButton.setText(DataCenterHelper.getDataCenterNameRes(server.getName()));
             // Compares against the selected gateway name in server mode and against the server
             // gateway id in setup mode. Exactly one row state is set either way, so a recycled
             // row never keeps an old check.
             if (!_isSetup) {
                 if (_vmServer.getSelectedGatewayName().equals(server.getName())) {
                     dataCenterItemBinding.radioButton.setChecked(true);
                 } else {
                     dataCenterItemBinding.radioButton.setChecked(false);
                 }
             } else {
                 if (_vmCloud.getServerGatewayId().equals(server.getName())) {
                     dataCenterItemBinding.radioButton.setChecked(true);
                 } else {
                     dataCenterItemBinding.radioButton.setChecked(false);
                 }
             }

            // A fresh listener is set on each bind, so a recycled row always reports its current
            // gateway and position.
            dataCenterItemBinding.radioButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (_isSetup) {

                        // Selection handling belongs to the model's listener. This adapter only
                        // forwards the gateway and its position.
                        _vmCloud.getDataCenterListener().onServerSelected(server, position);
                    } else {
                        _vmServer.getDeviceListener().onServerSelected(server, position);
                    }

                    // Redraws all rows so each radio button re-reads the selected name after the
                    // listener has run.
                    notifyDataSetChanged();
                }
            });
        }
        // Applies the binding changes now rather than on the next frame, so the returned row is
        // complete.
        dataCenterItemBinding.executePendingBindings();
        return dataCenterItemBinding.getRoot();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView and getItem are not called with it.
        return (_servers != null) ? _servers.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return _servers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are stable only while the list does not change.
        return position;
    }

}
