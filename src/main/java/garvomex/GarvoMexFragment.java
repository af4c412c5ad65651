/*
 * Makes the whole tile a button that starts a ZXing QR scan. The scan result comes back through
 * onActivityResult, which passes any decoded text to the activity-scoped GarvoMexViewModel. That
 * view model does the sign-in and publishes the outcome.
 */
package garvomex;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.dranotia.mobile.common.ui.AnyOrientationCaptureActivity;

import app.databinding3.QrCodeFragmentBinding;
import app.normeno.ViewModelFactory;

/**
 * The QR sign-in tile: a tap opens the scanner, and the scanned code goes to GarvoMexViewModel.
 */
public class GarvoMexFragment extends Fragment {
    private GarvoMexViewModel _viewModel;

    public static GarvoMexFragment newInstance() {
        return new GarvoMexFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        QrCodeFragmentBinding binding = QrCodeFragmentBinding.inflate(inflater, container, false);
        // Scoped to the activity, not the fragment, so other fragments of the same activity that
        // observe the sign-in events get this same instance.
        _viewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(GarvoMexViewModel.class);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // forSupportFragment makes the scan result return to this fragment's
                // onActivityResult rather than the activity's.
                IntentIntegrator qrScanner = IntentIntegrator.forSupportFragment(GarvoMexFragment.this);
                qrScanner.setCaptureActivity(AnyOrientationCaptureActivity.class);
                // Orientation is locked to whatever the custom capture activity sets up, instead
                // of following the sensor during the scan.
                qrScanner.setOrientationLocked(true);
                qrScanner.initiateScan();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are left to the super call above.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            // ZXing gives null contents when the user backs out of the scanner, so a cancelled
            // scan sends nothing.
            if (result != null && result.getContents() != null) {
                _viewModel.authenticateQrCode(result.getContents());
            }
        }
    }
}
