/*
 * Shows the document preview of the release screen. It binds both the activity-scoped
 * SoltaVioViewModel and a PrintPreviewViewModel into the preview layout. When the create-preview
 * event delivers a non-null PrintRequest, showPreview checks whether it has local input files with
 * their types. If not, only the display name is passed to the preview model as a title; otherwise
 * it just logs.
 */
package com.dranotia.mobile.printui.release;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.databinding2.PrintPreviewBinding;
import app.log.FileLogger;
import app.print4.PrintPreviewViewModel;
import app.print4.PrintRequest;
import app.resources3.ViewModelFactory;

import java.util.ArrayList;

/**
 * This fragment shows the document's preview
 */
public class PreviewFragment extends Fragment {

    private static final String TAG = "SoltaVioPreviewFrag";

	private FragmentActivity _fragmentActivity;

	private SoltaVioViewModel _viewModel;
	private PrintPreviewViewModel _previewViewModel;

	private PrintPreviewBinding _binding;

    public static PreviewFragment newInstance ()
	{
		FileLogger.verbose (TAG, "");
		return new PreviewFragment ();
	}

    /**
     * This model is also scoped to the activity, so every caller using the same activity shares
     * one instance.
     */
    public static PrintPreviewViewModel obtainPreviewViewModel (final FragmentActivity activity)
    {
        ViewModelFactory factory = ViewModelFactory.getInstance (activity.getApplication ());
        return ViewModelProviders.of (activity, factory).get (PrintPreviewViewModel.class);
    }

	public static SoltaVioViewModel obtainViewModel (final FragmentActivity activity)
	{
		ViewModelFactory factory = ViewModelFactory.getInstance (activity.getApplication ());
		return ViewModelProviders.of (activity, factory).get (SoltaVioViewModel.class);
	}

    private void observeViewModel ()
    {
        _viewModel = obtainViewModel (_fragmentActivity);
        _previewViewModel = obtainPreviewViewModel (_fragmentActivity);

        _viewModel.getCreatePreviewEvent().observe(this, new Observer<PrintRequest>() {
            @Override
            public void onChanged(PrintRequest request) {
                // Null requests are dropped, so showPreview always gets a request.
                if (request != null) {
                    showPreview(request);
                }
            }
        });
    }

    public void showPreview(PrintRequest printRequest) {

        ArrayList<String> filePaths = printRequest.getInputFiles();
        ArrayList<String> fileTypes = printRequest.getInputFileTypes();

        // Both lists must be non-null and non-empty. For example, one file path with a null type
        // list falls through to the title branch.
        if (filePaths != null && filePaths.size() > 0 && fileTypes != null && fileTypes.size() > 0) {
            FileLogger.verbose(TAG, "creating print preview...");
        } else {
            // no local files: only the document title is shown
            _previewViewModel.showTitle(printRequest.getDisplayName());
        }

    }

	@Override
	public void onAttach (Context context)
	{
		FileLogger.verbose (TAG, "");
		super.onAttach (context);

		// Kept so that observeViewModel can obtain both view models from the activity.
		_fragmentActivity = getActivity ();
	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		FileLogger.verbose (TAG, "");
		// Both view models must be set before they are passed to the binding below.
		observeViewModel ();

		_binding = PrintPreviewBinding.inflate (inflater, container, false);
		_binding.setViewModel (_viewModel);
		_binding.setPreviewModel (_previewViewModel);
		return _binding.getRoot ();
	}
}
