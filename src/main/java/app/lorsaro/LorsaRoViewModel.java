/*
 * Holds the cloud setup state: the gateway list loaded at construction, the selected gateway, a
 * status message naming its data center, and whether selection is available. The selection comes
 * first from stored config through updateGatewaySelection and later from the bottom sheet
 * listener. Login and data center clicks are exposed as single events for the fragment.
 */
package app.lorsaro;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import app.config.ConfigRepository;
import app.datacenter.ServerSelectListener;
import app.gateway.ServerGateway;
import event.SingleLiveEvent;
import app.log.FileLogger;
import app.util.DataCenterHelper;

import java.util.List;

public class LorsaRoViewModel extends AndroidViewModel
{
    private static final String TAG = "LorsaRoViewModel";

    public final ObservableField<String> statusMessage       = new ObservableField<>();
    public final ObservableField<List<ServerGateway>> gatewayList = new ObservableField<>();
    public final ObservableBoolean cloudAvailable              = new ObservableBoolean();

    private final ConfigRepository _configRepository;
    private final SingleLiveEvent<Void> loginButtonPressedEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> dataCenterClickEvent = new SingleLiveEvent<>();

    private List<ServerGateway> gateways;
    private ServerGateway _serverGateway;

    public LorsaRoViewModel(@NonNull Application application, ConfigRepository configRepository)
    {
        super(application);
        _configRepository = configRepository;

        // Loaded in the constructor so gateways is set before updateGatewaySelection searches it.
        loadGateways();
    }

    private void loadGateways()
    {
        gateways = DataCenterHelper.getServerList();
        gatewayList.set(gateways);
    }

    public void onLoginButtonPressed()
    {
        FileLogger.logUnfiltered(TAG, "Login button pressed on Cloud Setup");

        loginButtonPressedEvent.trigger();
    }

    /**
     * Reads the stored data center name, finds the matching gateway in the loaded list and shows
     * the name's string resource using the given context.
     */
    public void updateGatewaySelection(Context context)
    {
        String serverName = DataCenterHelper.getDataCenter(_configRepository,getApplication());
        _serverGateway = DataCenterHelper.findServerByName(gateways, serverName);
        statusMessage.set(context.getString(DataCenterHelper.getDataCenterNameRes(serverName)));
    }

    public void onDataCenterClick() {
        FileLogger.logUnfiltered(TAG, "Select data center button pressed on Cloud Setup");
        dataCenterClickEvent.trigger();
    }

    public void updateCloudAvailability()
    {
        cloudAvailable.set(DataCenterHelper.isServerSelectable(getApplication()));
    }

    public void setServerGateway(ServerGateway serverGateway)
    {
        this._serverGateway = serverGateway;
    }

    public SingleLiveEvent<Void> getDataCenterClickEvent()
    {
        return dataCenterClickEvent;
    }

    /**
     * Both name getters read _serverGateway directly, so a gateway must already be selected.
     */
    public String getServerGatewayName()
    {
        return _serverGateway.getLpmGateway();
    }

    public ServerSelectListener getDataCenterListener()
    {
        return dataCenterListener;
    }

    SingleLiveEvent<Void> getLoginButtonPressedEvent()
    {
        return loginButtonPressedEvent;
    }

    public String getServerGatewayId()
    {
        return _serverGateway.getName();
    }

    /**
     * Each pick replaces _serverGateway at once, even before confirming. onConfirm then builds the
     * message from the last pick.
     */
    ServerSelectListener dataCenterListener = new ServerSelectListener()
    {
        @Override
        public void onServerSelected(ServerGateway serverGateway, int item)
        {
            setServerGateway(serverGateway);
        }

        @Override
        public void onConfirm()
        {
            String name = _serverGateway.getName();
            // The application context is used because the listener receives no Context.
            statusMessage.set(getApplication().getApplicationContext().getString(DataCenterHelper.getDataCenterNameRes(name)));
        }
    };

}
