/*
 * Hosts the home screen: three child fragments (sources, selected device, server info) that are
 * built once per HomeFragment and put into their containers through the child fragment manager
 * each time it resumes. When its view is created it fetches the activity-scoped AuthViewModel and
 * SelectedDeviceViewModel from the shared ViewModelFactory. It then observes login and logout
 * events. On either event it recomputes the selected device's logged-in state and refreshes that
 * device's connection. The activity field is filled in onAttach, before onCreateView needs it.
 */
package app.resources;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.auth.AuthViewModel;
import app.log.FileLogger;
import navigation.FragmentNavigator;
import app.server.ServerFragment;
import app.sources2.SourcesFragment;

public class HomeFragment extends Fragment {

    /**
     * These children are created when the HomeFragment is constructed, so each resume re-places
     * the same instances instead of making new ones.
     */
    protected SourcesFragment sourcesFragment = SourcesFragment.newInstance();
    protected SelectedDeviceFragment deviceFragment = SelectedDeviceFragment.newInstance();
    protected ServerFragment serverInfoFragment = ServerFragment.newInstance();

    protected SelectedDeviceViewModel homeViewModel;
    protected AuthViewModel sourcesViewModel;

    private static final String TAG = "HomeFragment";

    /**
     * The ViewModelProvider is scoped to the activity, so every caller passing the same activity
     * gets the same SelectedDeviceViewModel instance and the state it holds.
     */
    static public SelectedDeviceViewModel getHomeViewModel(FragmentActivity fragmentActivity) {
        ViewModelFactory factory = ViewModelFactory.getInstance(
                fragmentActivity.getApplication());
        return ViewModelProviders.of(fragmentActivity, factory).get(
                SelectedDeviceViewModel.class);
    }

    static public AuthViewModel getSourcesViewModel(FragmentActivity fragmentActivity) {
        ViewModelFactory factory = ViewModelFactory.getInstance(
                fragmentActivity.getApplication());
        return ViewModelProviders.of(fragmentActivity, factory).get(AuthViewModel.class);
    }

    /**
     * Set in onAttach; observeViewModels and both observers pass it to the view models.
     */
    FragmentActivity activity;

    private void observeViewModels() {
        FileLogger.logUnfiltered(TAG, "");
        sourcesViewModel = getSourcesViewModel(activity);
        homeViewModel = getHomeViewModel(activity);

        // The observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed and registered again on the next onCreateView.
        sourcesViewModel.getLogoutSuccessEvent().observe(getViewLifecycleOwner(),
                new Observer<Void>() {
                    @Override
                    public void onChanged(Void v) {
                        // Events are ignored while no device is selected. Otherwise the double
                        // negation gives setLoggedIn the result of isUserLoggedIn for the device
                        // id: false makes disconnectOnSourceLoggedOut true and setLoggedIn(false).
                        if (homeViewModel.selectedDevice.get() != null) {
                            boolean disconnectOnSourceLoggedOut = !sourcesViewModel.isUserLoggedIn(getActivity(), homeViewModel.selectedDevice.get().getId());
                            homeViewModel.setLoggedIn(!disconnectOnSourceLoggedOut);
                            homeViewModel.refreshConnection(activity, true);
                        }
                    }
                });
        // Handled the same way as logout: the state comes from isUserLoggedIn, not from which
        // event fired.
        sourcesViewModel.getLoginSuccessEvent().observe(getViewLifecycleOwner(),
                new Observer<Void>() {
                    @Override
                    public void onChanged(Void v) {
                        if (homeViewModel.selectedDevice.get() != null) {
                            boolean disconnectOnSourceLoggedOut = !sourcesViewModel.isUserLoggedIn(getActivity(), homeViewModel.selectedDevice.get().getId());
                            homeViewModel.setLoggedIn(!disconnectOnSourceLoggedOut);
                            homeViewModel.refreshConnection(activity, true);
                        }
                    }
                });
    }

    public void showDeviceFragment() {
        FragmentActivity fragmentActivity = getActivity();
        // The container is looked up in the whole activity. If the fragment is detached or the
        // current layout lacks the container, nothing is replaced.
        View deviceContainer = fragmentActivity != null ? fragmentActivity.findViewById(ViewIds.frag_device_container) : null;

        if (deviceContainer != null)
            FragmentNavigator.replaceFragment(getChildFragmentManager(), deviceFragment, ViewIds.frag_device_container);
    }

    public void showServerInfoFragment() {
        FragmentActivity fragmentActivity = getActivity();
        View serverContainer = fragmentActivity != null ? fragmentActivity.findViewById(ViewIds.frag_server_info_container) : null;
        if (serverContainer != null)
            FragmentNavigator.replaceFragment(getChildFragmentManager(), serverInfoFragment, ViewIds.frag_server_info_container);
    }

    public void showSourcesFragment() {
        FragmentActivity fragmentActivity = getActivity();
        View sourcesContainer = fragmentActivity != null ? fragmentActivity.findViewById(ViewIds.frag_sources_container) : null;

        if (sourcesContainer != null)
            FragmentNavigator.replaceFragment(getChildFragmentManager(), sourcesFragment, ViewIds.frag_sources_container);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        FileLogger.logUnfiltered(TAG, "");
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater,
                             @Nullable ViewGroup viewGroup,
                             @Nullable Bundle bundle) {

        // The view models and observers are set up before the layout is inflated and returned.
        observeViewModels();
        return layoutInflater.inflate(DashboardLayouts.fragment_home, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each child is put back into its container even if it was
        // already shown.
        showSourcesFragment();
        showDeviceFragment();
        showServerInfoFragment();
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }
}
