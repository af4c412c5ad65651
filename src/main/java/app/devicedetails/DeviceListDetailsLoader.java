/*
 * Binds device list rows to each device's image and live printer state, both fetched
 * asynchronously through the devices repository. loadDeviceImage and loadPrinterState are called
 * per row with that row's views, and each remembers views by hashCode so a recycled view starts at
 * most one request per device. loadPrinterState records weak view references in PrinterStateView
 * holders. When a state fetch returns, updatePrinterState maps the IPP state to a text and icon
 * code, and showStatusText and showStateIcon post updates to every holder sharing the device id.
 * cancel() stops discovery workers, clears all tracking and blocks further posts until the next
 * loadPrinterState.
 */
package app.devicedetails;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.data.DeviceRepository;
import app.data.DevicesRepository;
import app.device.Device;
import app.log.FileLogger;
import app.resources5.StatusColors;
import app.resources5.StringResources;

import com.dranotia.mobile.discovery.DiscoveryAsyncTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.json.JSONObject;

public class DeviceListDetailsLoader {

    private final String TAG = "ListDetailsAsyncLoader";
    /**
     * View hash codes that have requested an image; this list is only added to here and cleared in
     * cancel().
     */
    private List<Integer> _deviceImageHashcodes;
    /**
     * Maps an ImageView's hashCode to the device id whose image it last requested. loadDeviceImage
     * uses it to skip a repeat request for the same pairing and to issue a new one when a recycled
     * view shows another device.
     */
    private final Map<Integer, String> _deviceImageIds = new HashMap<>();
    /**
     * ImageView hash codes that have started a printer-state load; a view already in this list
     * goes through isBoundTo before loadPrinterState decides whether to fetch again.
     */
    private List<Integer> _devicePrinterStateHashcodes;
    private final DevicesRepository _devicesRepository;
    /**
     * One holder per device and row; several may share a device id, and a state result for that
     * device updates all of them. showStatusText and showStateIcon walk it, isBoundTo prunes it
     * and cancel() empties it.
     */
    private List<PrinterStateView> _printerStateViewsHolder;
    /**
     * Read by the posting loops; cancel() sets it true, and each loadPrinterState with a non-null
     * device sets it back to false.
     */
    private boolean _cancellingAsyncTask = false;
    /**
     * Discovery tasks reported through onDiscoveryStarted, kept so cancel() can stop their
     * threads.
     */
    private List<DiscoveryAsyncTask> _asyncTaskDiscoveryWorkers;

    /**
     * Read inside the posted runnable, so a change here also applies to status texts posted but
     * not yet run.
     */
    private boolean isStatusMessageVisible = true;

    public DeviceListDetailsLoader(DevicesRepository devicesRepository)
    {
        _devicesRepository = devicesRepository;
        _deviceImageHashcodes = new ArrayList<>();
        _devicePrinterStateHashcodes = new ArrayList<>();
        _printerStateViewsHolder = new ArrayList<>();
        _asyncTaskDiscoveryWorkers = new ArrayList<>();
    }

    /**
     * Tints the icon of every holder whose id matches the device. The status code goes through
     * StatusColors to a color resource id. setTint posts once more, so the tint lands in a later
     * main-thread message than the visibility change. Codes used in this class: 0 unavailable, 1
     * ready or processing, 2 warning, 3 stopped.
     */
    private void showStateIcon(final Device device, final Integer status)
    {
        try {
            if (_printerStateViewsHolder != null) {
                for (PrinterStateView stateView : _printerStateViewsHolder) {
                    // Set by cancel(), so no further posts are queued after the list view is torn
                    // down, until the next loadPrinterState.
                    if (_cancellingAsyncTask) {
                        break;
                    }

                    if (stateView.getDeviceId().equals(device.getId())) {
                        // The view may already have been garbage collected; in that case this
                        // holder is skipped.
                        final ImageView imageView = stateView.getImageViewReference().get();
                        if (imageView != null) {
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ImageBindings.setTint(imageView, StatusColors.getStatusColor(status));
                                    imageView.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                }
            }
        }catch(Exception e)
        {
            FileLogger.debugException(TAG, "", e);
        }
    }

    /**
     * Reads state and reasons from the details stored by onJsonReceived. Any exception, for
     * instance from a null state or reasons string, shows the unavailable text with icon code 0.
     */
    private void updatePrinterState(final Device device)
    {
        String state = device.getPrinterDetails().getPrinterState();
        String warning = device.getPrinterDetails().getPrinterStateReasons();

        try {
            // Matches the IPP state code by substring in this order: idle (3), processing (4),
            // stopped (5). Any other state leaves the views unchanged.
            if (state.contains("3")) {
                // A warning of "none" or blank text counts as no warning. For example, state
                // 3 (idle) with warning "none" shows as ready.
                if (!warning.equals("none") && !warning.trim().isEmpty()) {
                    showStatusText(device,StringResources.printer_state_warning);
                    showStateIcon(device, 2);
                } else {
                    showStatusText(device,StringResources.printer_state_ready);
                    showStateIcon(device, 1);
                }
            } else if (state.contains("4")) {
                showStatusText(device, StringResources.printer_state_processing);
                showStateIcon(device, 1);
            } else if (state.contains("5")) {
                showStatusText(device, StringResources.printer_state_stopped);
                showStateIcon(device, 3);
            }
        } catch (Exception e)
        {
            FileLogger.debugException(TAG, "failure, defaulting to not reachable" , e);
            showStatusText(device, StringResources.selected_device_unavailable);
            showStateIcon(device, 0);
        }
    }

    /**
     * Uses the same traversal as showStateIcon but for the text view; status is a string resource
     * id passed to TextView.setText(int).
     */
    private void showStatusText(final Device device, final int status)
    {
        try {

            if (_printerStateViewsHolder != null) {
                for (PrinterStateView stateView : _printerStateViewsHolder) {
                    if (_cancellingAsyncTask) {
                        break;
                    }

                    if (stateView.getDeviceId().equals(device.getId())) {
                        final TextView textView = stateView.getTextViewReference().get();
                        if (textView != null) {
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    textView.setText(status);
                                    textView.setVisibility(isStatusMessageVisible ? View.VISIBLE : View.GONE);
                                }
                            });
                        }
                    }
                }
            }
        }catch(Exception e)
        {
            FileLogger.debugException(TAG, "", e);
        }
    }

    /**
     * Shows or hides both state views, but does nothing when the icon is already visible. Once a
     * row's state is shown, the hide call that loadPrinterState makes leaves it shown.
     */
    private void swapVisibility(ImageView imageView, TextView textView, boolean iconVisible)
    {
        if (imageView.getVisibility() == View.VISIBLE)
        {
            return;
        }
        // both views are shown or hidden together
        imageView.setVisibility(iconVisible ? View.VISIBLE : View.INVISIBLE);
        textView.setVisibility(iconVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Called after a fetch result; it shows the two views only while both are still alive.
     */
    private void showStateViews(WeakReference<ImageView> imageViewReference, WeakReference<TextView> textViewReference)
    {
        ImageView imageView = imageViewReference.get();
        TextView textView = textViewReference.get();
        if (imageView != null && textView != null) {
            swapVisibility(imageView, textView, true);
        }
    }

    /**
     * Returns true when a holder already ties this image view to the same device, meaning no new
     * fetch is needed. Holders tying the view to another device are removed during the scan, so a
     * recycled row stops receiving that device's updates. Example: view V is held for device A and
     * is now bound to B; the A holder is removed and false is returned, so loadPrinterState
     * fetches for B.
     */
    private boolean isBoundTo(ImageView imageView, Device device)
    {
        // Drops holders that still tie this view to another device.
        ListIterator<PrinterStateView> views = _printerStateViewsHolder.listIterator();
        while (views.hasNext()) {
            PrinterStateView view = views.next();
            if (view.getImageViewReference().get() == imageView) {
                if (view.getDeviceId().equals(device.getId())) {
                    return true;
                }
                views.remove();
            }
        }
        return false;
    }

    /**
     * Called when the list is torn down. The flag is raised first so posting loops already running
     * stop at their next holder. Tracking is then cleared so later loads start fresh, and last the
     * discovery threads are stopped.
     */
    public void cancel()
    {
        FileLogger.logUnfiltered(TAG, "");
        _cancellingAsyncTask = true;


        if (_deviceImageHashcodes != null) {
            _deviceImageHashcodes.clear();
            _deviceImageIds.clear();
        }


        if (_devicePrinterStateHashcodes != null) {
            _devicePrinterStateHashcodes.clear();
        }


        if (_printerStateViewsHolder != null) {
            _printerStateViewsHolder.clear();
        }

        if (_asyncTaskDiscoveryWorkers != null) {
            ListIterator<DiscoveryAsyncTask> workers = _asyncTaskDiscoveryWorkers.listIterator();
            while(workers.hasNext())
            {
                DiscoveryAsyncTask worker = workers.next();
                if (worker != null) {
                    worker.stopThreads();
                }
            }
        }
    }

    /**
     * Requests the device's images and shows the first one. A null device returns before anything
     * is recorded.
     */
    public void loadDeviceImage(final ImageView imageView, final Device device)
    {
        FileLogger.logUnfiltered(TAG, "");
        if (device == null) return;

        // Each ImageView, keyed by its hashCode, requests an image at most once per device until
        // cancel() clears the set.
        if (device.getId().equals(_deviceImageIds.get(imageView.hashCode())))
        {
            return;
        }
        else
        {
            _deviceImageHashcodes.add(imageView.hashCode());
            _deviceImageIds.put(imageView.hashCode(), device.getId());
        }

        // Only a weak reference is captured, so the pending callback does not keep the view alive.
        final  WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(imageView);

        final DeviceRepository.ImagesCallback callback = new DeviceRepository.ImagesCallback() {
            @Override
            public void onImagesLoaded(final List<Bitmap> images) {
                ImageView imageView = imageViewWeakReference.get();
                if(imageView != null) {
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only the first bitmap in the list is shown.
                            imageView.setImageBitmap(images.get(0));
                        }
                    });
                }
            }

            @Override
            public void onImagesFailed() {
                FileLogger.logUnfiltered(TAG, "");
            }
        };

        _devicesRepository.loadDeviceImages(device.getId(), callback);
    }

    /**
     * Per-row entry point for printer state. The views are hidden first (see swapVisibility), then
     * the view is checked against earlier loads and a holder is recorded. A repository fetch
     * starts only when no other holder is already waiting on the same device.
     */
    public void loadPrinterState(final ImageView imageView, final TextView textView, final Device device)
    {
        FileLogger.logUnfiltered(TAG, "");

        // Clearing the visibility of the printerState imageview and the statusMessage textview.
        swapVisibility(imageView, textView, false);

        if (device == null) return;

        // A load after cancel() lets the state updates through again.
        _cancellingAsyncTask = false;

        // Each ImageView, keyed by its hashCode, starts at most one state fetch per device until cancel().
        if (_devicePrinterStateHashcodes.contains(imageView.hashCode()))
        {
            if (isBoundTo(imageView, device)) {
                return;
            }
        }
        else
        {
            _devicePrinterStateHashcodes.add(imageView.hashCode());
        }
        final  WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(imageView);
        final  WeakReference<TextView> textViewWeakReference = new WeakReference<>(textView);

        // If another holder already has this device id, a fetch for it has been started, so this
        // view is only added as one more holder and is updated by that fetch's callbacks. Example:
        // with two rows showing device A, the first starts the fetch and the second just adds a
        // holder.
        for (PrinterStateView deviceView : _printerStateViewsHolder) {
            if (deviceView.getDeviceId().equals(device.getId())) {
                _printerStateViewsHolder.add(new PrinterStateView(device, imageViewWeakReference, textViewWeakReference));
                return;
            }
        }

        _printerStateViewsHolder.add(new PrinterStateView(device, imageViewWeakReference, textViewWeakReference));

        // The text and icon updates these callbacks trigger are posted to the main looper by
        // showStatusText and showStateIcon.
        _devicesRepository.fetchPrinterState(device, new DeviceRepository.DiscoveryCallback() {
            @Override
            public void onError(Error e) {

                // not reachable
                FileLogger.logUnfiltered(TAG, e.getMessage());
                // Marks every row of this device as unavailable, with icon code 0.
                showStatusText(device, StringResources.selected_device_unavailable);
                showStateIcon(device, 0);
                showStateViews(imageViewWeakReference, textViewWeakReference);
            }

            @Override
            public void onDiscoveryStarted(DiscoveryAsyncTask asyncTask) {
                // Recorded so cancel() can stop this fetch's threads.
                _asyncTaskDiscoveryWorkers.add(asyncTask);
            }

            @Override
            public void onJsonReceived(JSONObject json) {
                // Stores the raw JSON on the device so updatePrinterState can read the parsed
                // state from its printer details.
                device.setDetails(json.toString());
                updatePrinterState(device);
                showStateViews(imageViewWeakReference, textViewWeakReference);
            }

            @Override
            public void onDeviceFound(Device device) {

            }

        });

    }

    public void setStatusMessageVisible(boolean statusMessageVisible) {
        isStatusMessageVisible = statusMessageVisible;
    }

    /**
     * Links a device id to weak references to a row's icon and text views, so a holder never keeps
     * recycled or destroyed views alive. The id is copied at construction and used for all
     * matching.
     */
    private class PrinterStateView {
        private final String deviceId;
        private final WeakReference<ImageView> imageViewReference;
        private final WeakReference<TextView> textViewReference;

        private final Device device;
        PrinterStateView(Device device, WeakReference<ImageView> imageViewReference, WeakReference<TextView> textViewReference) {
            this.device = device;
            this.deviceId = device.getId();
            this.imageViewReference = imageViewReference;
            this.textViewReference = textViewReference;
        }

        String getDeviceId() {
            return deviceId;
        }

        WeakReference<ImageView> getImageViewReference() {
            return imageViewReference;
        }

        WeakReference<TextView> getTextViewReference() {
            return textViewReference;
        }



    }




}
