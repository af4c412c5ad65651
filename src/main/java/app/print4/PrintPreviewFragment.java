/*
 * Displays a print preview image and keeps its look in step with three activity-scoped view
 * models: the preview model for the image, job name and unsupported files, the device model for
 * colour support, and the paper model for paper size. onAttach stores the activity, onCreateView
 * binds the layout and registers LiveData observers and data binding property callbacks, and
 * onActivityCreated binds the preview bitmap once the binding and view model exist. Colour changes
 * grey out and dim the image, paper size changes set its padding, and the job-name dialog writes
 * the new name back into both models. The property callbacks are kept in fields so that
 * onDestroyView can remove them.
 */
package app.print4;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.callbacks.PrintDeviceViewModel;
import app.databinding2.PrintPreviewFragmentBinding;
import app.devicedetails.ImageBindings;
import app.dialog.OkDialogFragment;
import app.dialogs.JobNameDialog;
import app.dialogs.JobNameListener;
import app.log.FileLogger;
import app.resources3.AppLayouts;
import app.resources3.DrawableIds;
import app.resources3.StringResources;
import app.resources3.ViewModelFactory;
import app.util.BitmapHelper;

import com.dranotia.mobile.printui.settings.media.MediaSettingsViewModel;

import java.util.List;

public class PrintPreviewFragment extends Fragment {
    /**
     * Set in onAttach; used to obtain the view models and as the context for dialogs and tag
     * views.
     */
    FragmentActivity activity;
    private static final String TAG = "PrintPreviewFragment";
    private PrintPreviewFragmentBinding _binding;
    private PrintPreviewViewModel _viewModel;
    private PrintDeviceViewModel _vmPrintDevice;
    private MediaSettingsViewModel _vmPaper;
    private Observable.OnPropertyChangedCallback _extListCallback;
    private Observable.OnPropertyChangedCallback _colorCallback;
    private Observable.OnPropertyChangedCallback _deviceCallback;
    private Observable.OnPropertyChangedCallback _paperCallback;
    /**
     * Paper size names that updatePreviewPadding matches against.
     */
    private final String LETTER = "LETTER";
    private final String LEGAL = "LEGAL";
    private final String A4 = "A4";
    private final String JISB5 = "JISB5";
    private final String B5 = "B5";
    private final String C5 = "C5";
    private final String A5 = "A5";
    private final String STATEMENT = "STATEMENT";
    private final String FOLIO = "FOLIO";
    private final String OFICIO = "OFICIO";
    private final String EXECUTIVE = "EXECUTIVE";
    private final String MONARCH = "MONARCH";
    private final String COM9 = "COM9";
    private final String COM10 = "COM10";
    private final String DL = "DL";

    public PrintPreviewFragment() {
    }

    /**
     * The three obtain methods return the activity's instance, creating it through the shared
     * factory on first use, so sibling fragments see the same model.
     */
    public static MediaSettingsViewModel obtainPaperViewModel(FragmentActivity activity) {
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(MediaSettingsViewModel.class);
    }

    public static PrintPreviewViewModel obtainViewModel(FragmentActivity activity) {
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(PrintPreviewViewModel.class);
    }

    public static PrintDeviceViewModel obtainPrintDeviceViewModel(FragmentActivity activity) {
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(PrintDeviceViewModel.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        setupPreview();
    }

    private void setupPreview(){
        FileLogger.logUnfiltered(TAG, "");
        // Needs _binding and _viewModel from onCreateView, which runs before onActivityCreated.
        ImageBindings.bindBitmap(_binding.imageView, _viewModel.preview);
    }

    /**
     * All three view models are activity-scoped and so shared with sibling fragments. The LiveData
     * observers use the view lifecycle as owner, so they stay registered while the view lives.
     */
    private void observeViewModels(){
        _viewModel = obtainViewModel(activity);
        _vmPrintDevice = obtainPrintDeviceViewModel(activity);
        _vmPaper = obtainPaperViewModel(activity);

        this._viewModel.getOnClickEdit().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void percent){
                showEditJobDialog();
            }
        });
        this._viewModel.getOnClickSupportedType().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                showSupportedTypes(s);
            }
        });

        // Property callbacks on activity-scoped observables outlive this view, so each one is
        // stored for removal in onDestroyView; if it stayed registered, it would keep reaching a
        // binding that has already been cleared.
        this._viewModel.getUnsupportedExtList().addOnPropertyChangedCallback(_extListCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propId) {
                showFileNames(_viewModel.getUnsupportedExtList().get());
            }
        });

        this._vmPrintDevice.isColor.addOnPropertyChangedCallback(
            _colorCallback = new Observable.OnPropertyChangedCallback(){
                @Override
                public void onPropertyChanged(Observable sender, int propId){
                    boolean isColor = _vmPrintDevice.isColor.get();
                    updatePreviewColor(isColor);
                }
            }
        );

        // Any change of the current device resets the padding to the LETTER size, whatever paper
        // is selected.
        this._vmPrintDevice.currentDeviceEvent.addOnPropertyChangedCallback(
            _deviceCallback = new Observable.OnPropertyChangedCallback(){
                @Override
                public void onPropertyChanged(Observable sender, int propertyId){
                    updatePreviewPadding(LETTER);
                }
            }
        );

        this._vmPaper.statusText.addOnPropertyChangedCallback(
            _paperCallback = new Observable.OnPropertyChangedCallback(){
                @Override
                public void onPropertyChanged(Observable sender, int propertyId){
                    // A null paper size falls back to LETTER; an unknown name reaches the default
                    // case, which uses the same padding.
                    String paperSize = _vmPaper.getPaperSize();
                    if(paperSize != null){
                        updatePreviewPadding(paperSize);
                    }else{
                        updatePreviewPadding(LETTER);
                    }
                }
            }
        );
    }

    /**
     * The dialog opens with the current job name and cannot be dismissed with back or an outside
     * tap; a confirmed name updates the preview model's job name and the device model's job file
     * name, output path and image-to-PDF output name.
     */
    private void showEditJobDialog() {
        Bundle args = new Bundle();
        args.putString("jobName", this._viewModel.jobName.get());

        DialogFragment editDialog = JobNameDialog.newInstance(args, new JobNameListener() {
            @Override
            public void onJobNameChanged(String jobName, String outFilename) {
                _viewModel.jobName.set(jobName);
                _vmPrintDevice.setJobFileName(jobName);
                _vmPrintDevice.setOutputPath(jobName);
                _vmPrintDevice.setImageToPdfOutputName(outFilename);
            }
        });
        editDialog.setCancelable(false);

        // Skipped when the fragment is not attached to an activity.
        if (getActivity() != null){
            editDialog.show(getActivity().getSupportFragmentManager(), "editDialogTag");
        }
    }

    /**
     * Does nothing on a null list or before attach; any exception while building or showing the
     * dialog is only logged at debug level.
     */
    private void showSupportedTypes(String typesList) {
        if (typesList == null) return;

        if (activity != null) {
            try {
                // Composing the msg with the specific extension
                String message = String.format(activity.getResources().getString(
                        StringResources.dialog_msg_supported_file_types), typesList);

                Bundle args = new Bundle();
                args.putInt("RES_TITLE", StringResources.dialog_title_supported_file_types);
                args.putString("MESSAGE", message);

                DialogFragment editDialog = OkDialogFragment.newInstance(args);
                editDialog.show(activity.getSupportFragmentManager(), "supportedTypes");
            } catch (Exception ex) {
                Log.d(TAG, ex.getMessage());
            }
        }
    }

    /**
     * Clears the earlier tags first so repeated notifications don't stack duplicates; each name
     * becomes a bordered TextView. Margins and padding are raw pixel values, not dp.
     */
    private void showFileNames(List<String> fileNames) {
        _binding.tagsLayout.removeAllViews();

        for (String listElement : fileNames) {
            TextView tv = new TextView(activity);
            tv.setText(listElement);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 10, 15, 0);

            tv.setLayoutParams(params);
            tv.setBackgroundResource(DrawableIds.box_border);
            tv.setPadding(20, 10, 20, 10);
            _binding.tagsLayout.addView(tv);
        }
    }

    public void updatePreviewColor(boolean isColor){
        // A colour print gets the preview at full colour and full opacity.
        if(isColor == true){
            _binding.imageView.setColorFilter(null);
            _binding.imageView.setImageAlpha(255);
        }else{
            // Zero saturation renders the image in grey, and alpha 128 of 255 shows it at about
            // half opacity.
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            _binding.imageView.setColorFilter(filter);
            _binding.imageView.setImageAlpha(128);

        }
    }

    /**
     * Padding is given in pixels as left, top, right, bottom; for example LEGAL yields 50 px at
     * the sides and 100 px at top and bottom. A switch on a null String throws, which is why the
     * paper callback passes LETTER in place of null.
     */
    public void updatePreviewPadding(String paperSize){
        switch (paperSize) {
            case FOLIO:
            case OFICIO:
                _binding.imageView.setPadding(50, 70, 50, 70);
                break;
            case LETTER:
                _binding.imageView.setPadding(50, 80, 50, 80);
                break;
            case LEGAL:
                _binding.imageView.setPadding(50, 100, 50, 100);
                break;
            case A4:
                _binding.imageView.setPadding(40, 50, 40, 50);
                break;
            case EXECUTIVE:
                _binding.imageView.setPadding(40, 80, 40, 80);
                break;
            case A5:
            case STATEMENT:
                _binding.imageView.setPadding(30, 50, 30, 50);
                break;
            case JISB5:
            case B5:
            case C5:
                _binding.imageView.setPadding(35, 45, 35, 45);
                break;
            case MONARCH:
            case COM10:
            case COM9:
                _binding.imageView.setPadding(25, 50, 25, 50);
                break;
            case DL:
                _binding.imageView.setPadding(25, 45, 25, 45);
                break;
            default:
                _binding.imageView.setPadding(50, 80, 50, 80);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        FileLogger.verbose(TAG,"");
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        FileLogger.verbose(TAG,"");
        View view = inflater.inflate(AppLayouts.print_preview_frag, container, false);

        // Binds only when no binding exists; onDestroyView clears it, so each new view gets a
        // fresh binding.
        if(this._binding == null){
            this._binding = PrintPreviewFragmentBinding.bind(view);
        }

        // Must run before setViewModel, which needs the _viewModel assigned here.
        observeViewModels();
        _binding.setViewModel(_viewModel);
        // Makes links in the detail text clickable.
        _binding.detailView.setMovementMethod(LinkMovementMethod.getInstance());

        // Restores the tags for a list that was set before this view existed, since the callback
        // fires only on later changes.
        if(_viewModel.getUnsupportedExtList().get() != null) {
            showFileNames(_viewModel.getUnsupportedExtList().get());
        }

        return _binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _viewModel.getUnsupportedExtList().removeOnPropertyChangedCallback(_extListCallback);
        _vmPrintDevice.isColor.removeOnPropertyChangedCallback(_colorCallback);
        _vmPrintDevice.currentDeviceEvent.removeOnPropertyChangedCallback(_deviceCallback);
        _vmPaper.statusText.removeOnPropertyChangedCallback(_paperCallback);
        // Cleared so that the next onCreateView binds the new view.
        this._binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The preview bitmap is recycled only when the activity itself is finishing, because the
        // activity-scoped view model may still hold it for a recreated fragment.
        if (activity != null && activity.isFinishing()) {
            BitmapHelper.recycleBitmap(_viewModel.preview.get());
        }
    }

    public static PrintPreviewFragment newInstance(){
        return new PrintPreviewFragment();
    }
}
