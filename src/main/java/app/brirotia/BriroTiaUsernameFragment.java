/*
 * Drives the held-job username screen: it binds an activity-scoped BriroTiaUsernameViewModel to
 * the layout and listens for the Enter key on the username field. Pressing Enter with non-empty
 * text stores that text through the model and leaves the screen through the host activity's back
 * handling. With empty text, Enter is consumed and the screen stays open.
 */
package app.brirotia;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import app.databinding2.BriroTiaUsernameBinding;
import app.log.FileLogger;
import app.resources3.ViewModelFactory;

import com.dranotia.mobile.printui.settings.brirotia.BriroTiaUsernameActivity;

public class BriroTiaUsernameFragment extends Fragment
{
    private static final String TAG = "BriroTiaUsernameFragment";

    private BriroTiaUsernameViewModel _viewModel;
    private BriroTiaUsernameBinding _binding;
    /**
     * Set in onAttach. The key listener uses it to close the screen.
     */
    private BriroTiaUsernameActivity _activity;

    public BriroTiaUsernameFragment()
    {
        // Required empty public constructor
    }

    /**
     * Activity-scoped, so callers that pass the same activity share one model.
     */
    public static BriroTiaUsernameViewModel obtainViewModel(FragmentActivity activity)
    {
        FileLogger.logUnfiltered(TAG, "");
        return ViewModelProviders.of(activity, ViewModelFactory.getInstance(activity.getApplication())).get(BriroTiaUsernameViewModel.class);
    }

    private void bindViewModel()
    {
        // Bind the view model to the view
        _viewModel = obtainViewModel(requireActivity());
        // The layout reads the model from its "model" variable.
        _binding.setModel(_viewModel);
    }

    public static BriroTiaUsernameFragment newInstance()
    {
        return new BriroTiaUsernameFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        FileLogger.logUnfiltered(TAG, "");
        _binding = BriroTiaUsernameBinding.inflate(inflater, container, false);

        bindViewModel();
        // Runs after the inflate above, because it attaches the listener to a view inside
        // _binding.
        setupKeyListener();

        return _binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedState)
    {
        super.onActivityCreated(savedState);

        // Asks the host to give this fragment options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Casts getActivity(), not the context argument. The host must be a
        // BriroTiaUsernameActivity or this throws.
        _activity = (BriroTiaUsernameActivity) getActivity();
    }

    private void setupKeyListener() {
        _binding.usernameField.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    // Reads the field's text directly, not the model's username observable.
                    Editable editable = _binding.usernameField.getText();
                    // A null or empty field stores nothing and keeps the screen open. The text is
                    // stored exactly as typed, with no trimming.
                    if ((editable != null) && !editable.toString().isEmpty()) {
                        _viewModel.saveUsername(editable.toString());
                        // Leaves the username screen after the value is stored.
                        _activity.onBackPressed();
                    }
                    // Every Enter key-down is consumed, including one on an empty field, so it
                    // never reaches the field's default handling.
                    return true;
                }
                // All other keys, and the Enter key-up, pass through to the view.
                return false;
            }
        });
    }
}
