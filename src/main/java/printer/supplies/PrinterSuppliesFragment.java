/*
 * Shows a printer's supply levels from a PrinterSupplies value carried in the host activity's
 * launching Intent. onCreateView inflates the binding and fetches the activity-scoped
 * PrinterSuppliesViewModel. It then loads the supplies into that view model and hands it to the
 * binding.
 */
package printer.supplies;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.PrinterSuppliesFragmentBinding;
import app.log.FileLogger;
import app.resources2.ViewModelFactory;

public class PrinterSuppliesFragment extends Fragment {
    private static final String TAG = "PrinterSuppliesFragment";
    private PrinterSuppliesFragmentBinding _binding;
    private PrinterSuppliesViewModel _viewModel;

    /**
     * The view model is scoped to the activity, so it and its levels outlive this fragment's view.
     */
    public static PrinterSuppliesViewModel obtainViewModel(FragmentActivity fragmentActivity) {
        FileLogger.logUnfiltered(TAG, "");
        ViewModelProvider.Factory factory = ViewModelFactory.getInstance(fragmentActivity.getApplication());
        return new ViewModelProvider(fragmentActivity, factory).get(PrinterSuppliesViewModel.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers the fragment for options-menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs; no request code is handled here.
        FileLogger.logUnfiltered(PrinterSuppliesFragment.TAG, "");
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FileLogger.logUnfiltered(PrinterSuppliesFragment.TAG, "");
        _binding = PrinterSuppliesFragmentBinding.inflate(inflater, container, false);
        _viewModel = PrinterSuppliesFragment.obtainViewModel(requireActivity());

        // The activity must have been started with a PrinterSupplies under the key
        // PrinterSupplies, because the value goes to loadSupplies without a null check.
        PrinterSupplies supplies = (PrinterSupplies) getActivity().getIntent().getSerializableExtra("PrinterSupplies");
        _viewModel.loadSupplies(supplies);
        // Loading before binding means the first bind already sees the levels.
        _binding.setViewModel(_viewModel);

        return _binding.getRoot();
    }

    public static PrinterSuppliesFragment newInstance() {
        return new PrinterSuppliesFragment();
    }

    public PrinterSuppliesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
