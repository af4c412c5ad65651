/*
 * Shows the main screen of an activity and decides, from the selected server and the user's
 * sign-in state, which child screens appear. On view creation it gets activity-scoped view models
 * from the shared factory. It then finds or fetches a server and asks the auth view model whether
 * the user is signed in. A signed-in user leads to setupAuthenticatedFlow, which may put a tile
 * screen in the auth container and start a queue refresh. Three property callbacks copy other view
 * models' state into this screen's loading flag, and open the group jobs screen once the queue
 * holds more than one document.
 */
package app.normeno;

import app.queue.QueueViewModel;

import app.auth.AuthViewHelper;
import app.auth.AuthViewModel;
import app.databinding3.NormeNoBinding;
import app.device.Device;
import app.log.FileLogger;
import app.resources5.ServiceProvider;
import app.alrilia.AlriLiaFragment;
import group.jobs.GroupJobsFragment;
import group.jobs.GroupJobsViewModel;
import login.LoginCodeFragment;
import login.LoginCodeViewModel;
import navigation.FragmentNavigator;
import garvomex.GarvoMexFragment;
import garvomex.GarvoMexViewModel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

public class NormeNoFragment extends Fragment {
    private static final String TAG = "NormeNoFragment";
    /**
     * Created in onCreateView and given _normeNoViewModel as its view model.
     */
    private NormeNoBinding _binding;
    /**
     * All of these are assigned in initViewModels from the activity's store, so they are shared
     * with other fragments of the same activity and outlive this fragment's view.
     */
    private NormeNoViewModel _normeNoViewModel;
    private LoginCodeViewModel _loginCodeViewModel;
    private GarvoMexViewModel _qrCodeViewModel;
    private AuthViewModel _authViewModel;
    private QueueViewModel _queueViewModel;
    private GroupJobsViewModel _groupJobsViewModel;
    private AuthViewHelper _authHelper;

    /**
     * Each child screen is created once per NormeNoFragment and reused on every replace, so
     * repeated flows show the same instance.
     */
    private GarvoMexFragment _qrFragment = GarvoMexFragment.newInstance();
    private LoginCodeFragment _loginCodeFragment = LoginCodeFragment.newInstance();
    private AlriLiaFragment _tileFragment = AlriLiaFragment.newInstance();
    private GroupJobsFragment _groupJobsFragment = GroupJobsFragment.newInstance();
    /**
     * Set in onAttach; initViewModels, checkAuthState and setupAuthenticatedFlow all use it, so
     * they need the fragment attached first.
     */
    FragmentActivity hostActivity;

    /**
     * Copies the login code loading state into this screen's loading flag on each change. It is
     * registered only for federated users, in setupAuthenticatedFlow.
     */
    private final Observable.OnPropertyChangedCallback _loginLoadingCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int propertyId) {
            _normeNoViewModel.loading.set(_loginCodeViewModel.isLoading.get());
        }
    };

    /**
     * Copies the group jobs loading state into this screen's loading flag. It is registered only
     * once the queue reports more than one document.
     */
    private final Observable.OnPropertyChangedCallback _groupJobsLoadingCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int propertyId) {
            _normeNoViewModel.loading.set(_groupJobsViewModel.loading.get());
        }
    };

    /**
     * Opens the group jobs screen when the queue's document count goes above one. For example, 1
     * leaves it hidden while 2 shows it; a null count is ignored.
     */
    private final Observable.OnPropertyChangedCallback _documentCountCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int propertyId) {
            Integer count = _queueViewModel.documentCount.get();
            if (count != null && count > 1) {
                // Removing first keeps at most one registration, however many times the count
                // changes.
                _groupJobsViewModel.loading.removeOnPropertyChangedCallback(_groupJobsLoadingCallback);
                _groupJobsViewModel.loading.addOnPropertyChangedCallback(_groupJobsLoadingCallback);

                showGroupJobsFragment();
            }
        }
    };

    /**
     * Builds through the singleton factory and scopes the result to the activity, so calls for the
     * same class and activity return the same instance once it is created.
     */
    public static <T extends ViewModel> T obtainViewModel(FragmentActivity activity, Class<T> viewModelClass) {
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(viewModelClass); 
    }

    public NormeNoFragment() {
        // Default constructor
    }

    /**
     * With no server yet, it starts a fetch; when initViewModels registered the serverUpdatedEvent
     * observer, that fetch leads back here on success. With a server, it asks the auth view model
     * about that server's id and sets loggedIn from the answer.
     */
    public void checkAuthState() {
        FileLogger.logUnfiltered(TAG, "");
        if (_normeNoViewModel.selectedServer.get() == null) {
            _normeNoViewModel.fetchServerInfo();
        } else {
            // check auth state
            _authViewModel.doIfLoggedIn(hostActivity, _normeNoViewModel.selectedServer.get().getId(), new AuthViewModel.AuthCallback() {
                @Override
                public void onLoggedIn() {
                    FileLogger.logUnfiltered(TAG, "user already logged in");
                    _normeNoViewModel.loggedIn.set(true);
                    // A signed-in user goes straight on to the federated and queue setup.
                    setupAuthenticatedFlow();
                }

                @Override
                public void onLoggedOut() {
                    FileLogger.logUnfiltered(TAG, "user not logged in - showing logout view screen");
                    _normeNoViewModel.loggedIn.set(false);
                }
            });
        }
    }

    /**
     * Swaps the child fragment only when the auth container exists among the activity's views;
     * otherwise the call does nothing.
     */
    public void replaceAuthFragment(Fragment frag) {
        Activity activity = getActivity();
        if (activity != null && activity.findViewById(AppStrings.auth_frag) != null) {
            FragmentNavigator.replaceFragment(getChildFragmentManager(), frag, AppStrings.auth_frag);
        }
    }

    /**
     * Needs hostActivity and a view lifecycle, so it runs from onCreateView. The observers are
     * tied to the view and stop when the view is destroyed.
     */
    protected void initViewModels() {
        _normeNoViewModel = obtainViewModel(hostActivity, NormeNoViewModel.class);
        _loginCodeViewModel = obtainViewModel(hostActivity, LoginCodeViewModel.class);
        _qrCodeViewModel = obtainViewModel(hostActivity,GarvoMexViewModel.class);
        _authViewModel = obtainViewModel(hostActivity,AuthViewModel.class);
        _groupJobsViewModel = obtainViewModel(hostActivity,GroupJobsViewModel.class);
        _queueViewModel = obtainViewModel(hostActivity,QueueViewModel.class);
        _authHelper = new AuthViewHelper(hostActivity);

        _normeNoViewModel.getAuthMethodsUpdated().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void unused) {
                setupAuthenticatedFlow();
            }
        });

        _normeNoViewModel.getServerError().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void unused) {
            }
        });

        if (_normeNoViewModel.selectedServer.get() != null) {
            checkAuthState();
        } else {
            // The observer is registered before the fetch starts, so the one-shot server event
            // cannot fire with no one observing it.
            _normeNoViewModel.getServerUpdatedEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
                @Override
                public void onChanged(@Nullable Void unused) {
                    checkAuthState();
                }
            });
            _normeNoViewModel.fetchServerInfo();
        }
    }

    /**
     * Can run several times, from checkAuthState and from the auth methods event, so each callback
     * is removed before it is added again. The federated flag comes from saved config, not from a
     * fresh request.
     */
    public void setupAuthenticatedFlow() {
        if (_normeNoViewModel.isFederatedUser()) {
            _loginCodeViewModel.isLoading.removeOnPropertyChangedCallback(_loginLoadingCallback);
            _loginCodeViewModel.isLoading.addOnPropertyChangedCallback(_loginLoadingCallback);
            replaceAuthFragment(_tileFragment);
        }

        Device device = _normeNoViewModel.selectedServer.get();
        if (device != null) {
            // A prefix match. "3.1" matches, "13.0" does not.
            if (device.getServerDetails().getVersion().startsWith("3.")) {
                // Resetting to zero means a count left over from an earlier run cannot open the
                // group jobs screen on its own. If an old callback fires on this set, 0 fails the
                // above-one test.
                _queueViewModel.documentCount.set(0);
                _queueViewModel.documentCount.removeOnPropertyChangedCallback(_documentCountCallback);
                _queueViewModel.documentCount.addOnPropertyChangedCallback(_documentCountCallback);

                // The refresh runs last, so the server, id and the signed-in user's queue are in place when it starts.
                _queueViewModel.selectedServer.set(device);
                _queueViewModel.setDeviceId(device.getId());
                // The same identity id is used both as the selected user id and as the selected
                // identity id.
                String userIdentityId = ServiceProvider.getServerRepository(hostActivity).getUserIdentityId(hostActivity, device.getId());
                _queueViewModel.setSelectedUserId(userIdentityId);
                _queueViewModel.setSelectedUserIdentityId(userIdentityId);
                _queueViewModel.refreshQueue();
            }
        }
    }

    /**
     * Looks the container up among the activity's views. If it is missing, nothing is replaced and
     * it stays hidden; it becomes visible only after the replace.
     */
    public void showGroupJobsFragment() {
        Activity activity = getActivity();
        FrameLayout frame = null;
        if (activity != null) {
            frame = activity.findViewById(AppStrings.group_jobs_frag);
        }
        if (frame != null) {
            FragmentNavigator.replaceFragment(getChildFragmentManager(), _groupJobsFragment, AppStrings.group_jobs_frag);
            frame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        FileLogger.logUnfiltered(TAG, "");
        super.onAttach(context);
        // Cached for the view model lookups that run later in onCreateView.
        hostActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FileLogger.logUnfiltered(TAG, "");
        // Inflate the layout for this fragment
        _binding = NormeNoBinding.inflate(inflater, container, false);
        // The view models must exist before the binding is given its view model below, or
        // setViewModel would receive null.
        initViewModels();

        _binding.setViewModel(_normeNoViewModel);

        return _binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null means onCreateView has not yet built the view models. Otherwise the sign-in state
        // is checked again on every resume.
        if (_normeNoViewModel == null) {
            // view models not created yet
        } else {
            checkAuthState();
        }
    }
 
    public static NormeNoFragment newInstance() {
        return new NormeNoFragment();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // initViewModels assigns all the view models together, so a non-null login view model
        // stands for all three used here. The callbacks are removed because these view models live
        // in the activity and would otherwise keep referring to this fragment.
        if (_loginCodeViewModel != null) {
            _loginCodeViewModel.isLoading.removeOnPropertyChangedCallback(_loginLoadingCallback);
            _queueViewModel.documentCount.removeOnPropertyChangedCallback(_documentCountCallback);
            _groupJobsViewModel.loading.removeOnPropertyChangedCallback(_groupJobsLoadingCallback);
        }
        super.onDestroy();
    }
}
