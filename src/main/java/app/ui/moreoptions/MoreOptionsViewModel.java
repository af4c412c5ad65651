/*
 * Holds the observable state for the more-options screen and derives it from the chosen
 * destination device. loadDevice looks the device up by address, marks it loaded, then applies
 * printer capabilities or server settings by device type, setting support and visibility flags
 * that the fragment binds to; advancedDisabled overrides several of them. The icon is built from
 * pages per side, color and orientation into a drawable name and sent through iconEvent. The
 * briroTia value, PIN and username come from the common repository. getJob and the hasX checks
 * read the destination device, so they need loadDevice to have found one first.
 */
package app.ui.moreoptions;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;

import api.callback.ServerRepository;

import app.data.DeviceRepository;
import app.data.DevicesRepository;
import app.device.Device;
import app.jobs.JobRepository;
import app.jobs.model.Job;
import event.SingleLiveEvent;
import app.log.FileLogger;
import app.print2.PrintJobViewModel;
import app.print5.PrintOptions;
import app.print5.PrinterCapabilities;
import app.print5.ServerInfo;
import app.repository.CommonRepository;
import app.resources3.DrawableIds;
import app.resources3.StringResources;

import java.util.ArrayList;
import java.util.List;

public class MoreOptionsViewModel extends AndroidViewModel {
    private static final String TAG = "MoreOptionsViewModel";
    public final SingleLiveEvent<Void> navigateEvent = new SingleLiveEvent<>();
    /**
     * Carries the drawable id computed by getIconResource, which can be 0 when no drawable of the
     * built name exists.
     */
    public final SingleLiveEvent<Integer> iconEvent = new SingleLiveEvent<>();
    public final ObservableBoolean colorEnabled = new ObservableBoolean();
    public final ObservableBoolean colorSupported = new ObservableBoolean();
    public final ObservableBoolean advancedVisible = new ObservableBoolean();
    public final ObservableBoolean briroTiaVisible = new ObservableBoolean();
    public final ObservableField<String> orientation = new ObservableField<>();
    public final ObservableBoolean pageRangeVisible = new ObservableBoolean();
    public final ObservableField<String> mediaType = new ObservableField<>();
    public final ObservableBoolean pagesPerSideEnabled = new ObservableBoolean();
    public final ObservableField<String> pagesPerSide = new ObservableField<>();
    public final ObservableField<String> pagesPerSideSetting = new ObservableField<>();
    public final ObservableField<String> pagesPerSideSupport = new ObservableField<>();
    public final ObservableBoolean showPageRange = new ObservableBoolean();
    public final ObservableField<String> pageRange = new ObservableField<>();
    public final ObservableField<String> briroTiaLabel = new ObservableField<>();
    public final ObservableBoolean finishingOptionsVisible = new ObservableBoolean();
    public final ObservableBoolean stapleVisible = new ObservableBoolean();
    public final ObservableField<String> stapleSetting = new ObservableField<>();
    public final ObservableBoolean holePunchEnabled = new ObservableBoolean();
    public final ObservableField<String> holePunchSetting = new ObservableField<>();
    public final ObservableBoolean outputBinEnabled = new ObservableBoolean();
    public final ObservableField<String> outputBinSetting = new ObservableField<>();
    public final ObservableBoolean loading = new ObservableBoolean();
    public final ObservableBoolean isPrinter = new ObservableBoolean();
    /**
     * Starts false and is reset to false at the start of each loadDevice; the fragment acts only
     * when it turns true.
     */
    public final ObservableBoolean loaded = new ObservableBoolean(false);
    /**
     * Starts at -1; the fragment copies it into the page-range view model's pageCount.
     */
    public final ObservableInt copies = new ObservableInt();
    /**
     * When true, the printer and LSP paths force pages per side and related options off regardless
     * of device support.
     */
    public final ObservableBoolean advancedDisabled = new ObservableBoolean();
    private final JobRepository _jobsRepository;
    private final DevicesRepository _devicesRepository;
    private final ServerRepository _serverRepo;
    private final CommonRepository _commonRepo;
    private Job _job;
    private ArrayList<Device> serverList;
    private Device _destinationDevice;

    public MoreOptionsViewModel(Application application, JobRepository jobsRepository,
            DevicesRepository devicesRepo,
            ServerRepository serverRepo,
            CommonRepository commonRepo) {
        super(application);

        FileLogger.verbose(TAG, "");

        _jobsRepository = jobsRepository;
        _devicesRepository = devicesRepo;
        _serverRepo = serverRepo;
        _commonRepo = commonRepo;

        // Defaults before any device is loaded: a localized portrait label, staple and hole punch
        // OFF, copies -1.
        orientation.set(getApplication().getString(StringResources.orientation_portrait));
        stapleSetting.set("OFF");
        holePunchSetting.set("OFF");
        copies.set(-1);
    }

    /**
     * Returns true only for the server values view, submitUpdate and submitView; null, empty and
     * any other string give false, so the option is treated as unsupported.
     */
    private boolean isSupportedSetting(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }

        boolean supported = false;

        if (value.equals("view") ||
                value.equals("submitUpdate") ||
                value.equals("submitView")) {
            supported = true;
        }

        return supported;
    }

    private void applyDestinationDevice() {
        FileLogger.verbose(TAG, "");

        _destinationDevice.setDeviceDetails(null);
        String deviceType = _destinationDevice.getType();

        // Printer devices use their printer capabilities and the two LSP types use server
        // settings; any other type leaves every flag as it was, including isPrinter.
        if (deviceType.equals("DEVICE_TYPE_PRINTER")) {
            isPrinter.set(true);
            applyPrinterDetails(_destinationDevice.getPrinterDetails());
        } else if (deviceType.equals("DEVICE_TYPE_LSP_CLOUD") || deviceType.equals("DEVICE_TYPE_LSP_PREMISE")) {
            isPrinter.set(false);
            applyLspDetails(_destinationDevice.getServerDetails());
        }
    }

    private void applyPrinterDetails(PrinterCapabilities deviceDetails) {
        FileLogger.verbose(TAG, "");
        FileLogger.verbose(TAG, "deviceDetails = " + deviceDetails);

        colorSupported.set(deviceDetails.getColorSupported());

        // Pages per side is turned off for PWG-format printers and for printers without a device
        // address; otherwise the printer's default and supported values are published, and the
        // fragment forwards them into the pages-per-side view model.
        if (PrintJobViewModel.isPwgFormat(deviceDetails) || !PrintJobViewModel.hasDeviceAddress(deviceDetails)) {
            pagesPerSideEnabled.set(false);
        } else {
            pagesPerSideEnabled.set(true);
            pagesPerSideSetting.set(deviceDetails.getNumberUpDefault());
            pagesPerSideSupport.set(deviceDetails.getNumberUpSupported());
        }

        // These three flags are set by the fragment's loaded callback, which has already run
        // because loadDevice sets loaded to true before calling applyDestinationDevice.
        if (stapleVisible.get() || holePunchEnabled.get() || outputBinEnabled.get()) {
            finishingOptionsVisible.set(true);
        } else {
            finishingOptionsVisible.set(false);
        }
        // Requires both a printer and briroTiaVisible; isPrinter is already true here when reached
        // from applyDestinationDevice.
        advancedVisible.set(isPrinter.get() && briroTiaVisible.get());

        // advancedDisabled wins over the capability checks above: pages per side, page range and
        // finishing are all hidden even when the printer supports them.
        if (advancedDisabled.get()) {
            pagesPerSideEnabled.set(false);
            pageRangeVisible.set(false);
            finishingOptionsVisible.set(false);
        } else {
            pageRangeVisible.set(true);
        }

        FileLogger.verbose(TAG, "advancedViewVisible is printer = " + isPrinter.get());
        FileLogger.verbose(TAG, "advancedViewVisible briroTiaViewVisible = " + briroTiaVisible.get());
    }

    /**
     * LSP servers always hide page range and clear showPageRange; color and pages per side follow
     * the server setting strings, with advancedDisabled still forcing pages per side off.
     */
    private void applyLspDetails(ServerInfo serverDetails) {
        FileLogger.verbose(TAG, "");
        String colorSetting = serverDetails.getServerSettingsForColor();
        String pagesPerSideSetting = serverDetails.getServerSettingsForNup();

        boolean colorSupport = isSupportedSetting(colorSetting);
        boolean pagesPerSideSupport = isSupportedSetting(pagesPerSideSetting);

        FileLogger.verbose(TAG, "_destinationDevice = " + _destinationDevice.getAddress());
        FileLogger.verbose(TAG, "colorSetting = " + colorSetting);
        FileLogger.verbose(TAG, "colorSupport = " + colorSupport);
        FileLogger.verbose(TAG, "pagesPerSideSetting = " + pagesPerSideSetting);
        FileLogger.verbose(TAG, "pagesPerSideSupport = " + pagesPerSideSupport);

        colorSupported.set(colorSupport);

        showPageRange.set(false);

        if (advancedDisabled.get()) {
            pagesPerSideEnabled.set(false);
        } else {
            pagesPerSideEnabled.set(pagesPerSideSupport);
        }
        pageRangeVisible.set(false);
    }

    public int getIconResource() {
        String pagesPerSideValue = pagesPerSide.get();
        boolean isColor = colorEnabled.get();
        String orientationString = orientation.get();

        // Until pages per side and orientation are both known, the 1-up color portrait icon is
        // used.
        if (pagesPerSideValue == null || orientationString == null) {
            return DrawableIds.ic_1pps_color_portrait;
        }

        Application app = getApplication();
        // The name is built from three parts, e.g. pagesPerSide "2", color off and orientation
        // "landscape" give ic_2pps_mono_landscape; any orientation other than PORTRAIT, compared
        // ignoring case, counts as landscape.
        String resPrefix = "ic_" + pagesPerSideValue + "pps";
        // Factor color
        resPrefix += "_" + (isColor ? "color" : "mono");

        // Factor orientation
        String resourceName = resPrefix + "_" + ("PORTRAIT".equalsIgnoreCase(orientationString) ? "portrait" : "landscape");

        // Get the resource ID
        return app.getResources().getIdentifier(resourceName, "drawable", app.getPackageName());
    }

    /**
     * Each of the three has-checks returns true only when the job details have a non-empty value
     * for its option; a null job, a null value and an empty value all give false.
     */
    public boolean hasHolePunch() {
        boolean hasHolePunch = false;
        if (getJob() != null) {
            String holePunchValue = getJob().getHolePunchMode();
            if (holePunchValue != null && !TextUtils.isEmpty(holePunchValue)) {
                hasHolePunch = true;
            }
        }
        return hasHolePunch;
    }

    public boolean hasOutputBin() {
        boolean hasOutputBin = false;
        if (getJob() != null) {
            String outputBinVal = getJob().getOutBin();
            if (outputBinVal != null && !TextUtils.isEmpty(outputBinVal)) {
                hasOutputBin = true;
            }
        }
        return hasOutputBin;
    }

    public boolean hasStaple() {
        boolean hasStaple = false;
        if (getJob() != null) {
            String stapleVal = getJob().getStaple();
            if (stapleVal != null && !TextUtils.isEmpty(stapleVal)) {
                hasStaple = true;
            }
        }
        return hasStaple;
    }

    public void updateBriroTiaLabel(Context context) {
        // An empty stored value shows the off label; otherwise getBriroTiaLabel maps it, so
        // unknown values show off as well.
        if (getBriroTia().isEmpty()) {
            briroTiaLabel.set(context.getString(StringResources.held_job_off));
        } else {
            String label = getBriroTiaLabel(context, getBriroTia());
            briroTiaLabel.set(label);
        }
    }

    public void updateIcon() {
        int resId = getIconResource();

        iconEvent.setValue(resId);
    }

    public void loadDevice(String destDeviceAddress) {
        FileLogger.verbose(TAG, "");

        loaded.set(false);
        // Get the selected device's details
        _devicesRepository.getDevicesByName(destDeviceAddress, new DeviceRepository.DeviceListCallback() {
            @Override
            public void onDevices(List<Device> devices) {
                _destinationDevice = devices.get(0);

                loaded.set(true);
                applyDestinationDevice();
            }

            @Override
            public void onEmpty() {
                FileLogger.verbose(TAG, "");

                loaded.set(true);
            }
        });
    }

    public String getBriroTiaLabel(Context context, String briroTiaType) {
        // Maps the four known type keys to their strings; every other key falls back to the off
        // string.
        switch (briroTiaType) {
            case "REPEAT":
                return context.getString(StringResources.held_job_repeat);
            case "VERIFY":
                return context.getString(StringResources.held_job_verify);
            case "CONFIDENTIAL":
                return context.getString(StringResources.held_job_confidential);
            case "RESERVE":
                return context.getString(StringResources.held_job_reserve);
            default:
                return context.getString(StringResources.held_job_off);
        }
    }

    public PrintOptions getJob() {
        // Job details come from the destination device, so this needs a device found by
        // loadDevice.
        return _destinationDevice.getPrinterPjlDetails();
    }

    public String getBriroTia() {
        return _commonRepo.getBriroTia();
    }

    public void onBriroTiaClicked() {
        navigateEvent.call();
    }

    public String getPin() {
        return _commonRepo.getPin();
    }

    public String getUsername() {
        return _commonRepo.getUsername();
    }
}
