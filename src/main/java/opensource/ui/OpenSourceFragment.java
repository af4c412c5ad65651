/*
 * Shows open source notices by inflating a data-bound layout and handing its view to an
 * activity-scoped view model. The lifecycle order matters: onAttach stores the activity, onCreate
 * uses it to obtain the view model, onCreateView binds that model to the layout, and onViewCreated
 * asks the model to load the notices into the inflated view.
 */
package opensource.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import about.OpenSourceFragmentBinding;
import app.more.AppViewModelFactory;

public class OpenSourceFragment extends Fragment
{
    private static final String TAG = "OpenSourceFragment";

    private OpenSourceFragmentBinding _fragBinding;

    private FragmentActivity _fragActivity;

    private OpenSourceViewModel _viewModel;

    public OpenSourceFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        // Stored here because onCreate, which runs after attach, needs it to obtain the view
        // model.
        _fragActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        initViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        _fragBinding = OpenSourceFragmentBinding.inflate(inflater, container, false);

        // The binding gets the view model before the root is returned, so layout expressions can
        // read it.
        _fragBinding.setViewModel(_viewModel);

        return _fragBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The view must already exist because the model looks up the web view inside it.
        _viewModel.loadNotices(view);
    }

    public static OpenSourceFragment newInstance()
    {
        return new OpenSourceFragment();
    }

    private void initViewModel()
    {
        _viewModel = obtainViewModel(_fragActivity);
    }

    /**
     * Scoped to the activity, so fragments of the same activity share one view model instance.
     */
    public static OpenSourceViewModel obtainViewModel(FragmentActivity activity)
    {
        // Use a Factory to inject dependencies into the ViewModel
        return ViewModelProviders.of(activity, AppViewModelFactory.getInstance(activity.getApplication())).get(OpenSourceViewModel.class);
    }
}
