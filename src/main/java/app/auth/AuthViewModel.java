/*
 * Coordinates premise login (username and password), cloud login (auth code) and logout, plus
 * login-state checks, against a ServerRepository. Each request builds a Bundle of string
 * parameters and passes a JsonCallback. The callback clears isLoading, posts a success or failure
 * SingleLiveEvent and, for logins, notifies the AuthNavigator. setNavigator has to be called
 * before any login completes or any login click is observed, because those paths call _navigator
 * directly. Login state is derived from the access token and user id the repository has stored for
 * a device.
 */
package app.auth;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;

import api.callback.ErrorResponse;
import api.callback.JsonCallback;
import api.callback.ServerRepository;
import com.google.gson.JsonElement;

import app.device.Device;
import app.log.FileLogger;

import com.dranotia.mobile.cloudauth.CloudAuthUrls;
import com.dranotia.mobile.cloudauth.customtabs.CustomTabsUtil;

import event.ObservableEvent;
import event.SingleLiveEvent;

import retrofit2.Response;

import id.AddressUtils;

public class AuthViewModel  extends AndroidViewModel {

  private static final String TAG = "AuthViewModel";
  /**
   * All storage reads and network requests go through this repository; the view model only builds
   * parameters and reacts to results.
   */
  private final ServerRepository _serverRepo;

  /**
   * Click events carry no payload; observeNetwork attaches the observer that decides between login
   * navigation and a network error.
   */
  private final ObservableEvent<Void> _loginClicked = new ObservableEvent<>();
  private final ObservableEvent<Void> _logoutClicked = new ObservableEvent<>();

  /**
   * One-shot events, so an observer that re-subscribes does not replay an old result.
   */
  private final SingleLiveEvent<Void> loginSuccessEvent = new SingleLiveEvent<>();
  private final SingleLiveEvent<Void> loginFailureEvent = new SingleLiveEvent<>();
  private final SingleLiveEvent<Void> logoutSuccessEvent = new SingleLiveEvent<>();
  private final SingleLiveEvent<Void> logoutFailureEvent = new SingleLiveEvent<>();

  /**
   * Both fields start false. updateLoginButton keeps loginButtonVisible as the inverse of
   * isLoading.
   */
  public final ObservableBoolean isLoading = new ObservableBoolean();
  public final ObservableBoolean loginButtonVisible = new ObservableBoolean();
  public final ObservableBoolean loadingVisible = new ObservableBoolean(false);

  // Navigator
  private AuthNavigator _navigator;

  // Bundle wrapper
  private BundleProvider bundleWrapper;


  /**
   * doIfLoggedIn calls exactly one of these, synchronously, on the caller's thread.
   */
  public interface AuthCallback{
    void onLoggedIn();
    void onLoggedOut();
  }

  public AuthViewModel(Application application, ServerRepository serverRepo) {

    super(application);
    _serverRepo = serverRepo;

    // Bundles for logout and cloud login come from this provider. createLoginBundle builds
    // its own Bundle directly.
    bundleWrapper = new BundleProvider() {
      @Override
      public Bundle createBundle() {
        return new Bundle();
      }
    };
  }

  /**
   * No network call is made; the decision comes from stored values through isUserLoggedIn.
   */
  public void doIfLoggedIn(Context context, String deviceId, AuthCallback callback) {
    FileLogger.verbose(TAG,"doIfLoggedIn was called.");

    if(isUserLoggedIn(context, deviceId)) {
      FileLogger.verbose(TAG,"user is logged in, calling next action");
      callback.onLoggedIn();
    } else {
      FileLogger.verbose(TAG,"user is logged OUT, calling logout mode");
      callback.onLoggedOut();
    }
  }

  /**
   * A null device only logs, so no request is sent and no event is posted. The Bundle carries just
   * deviceType and deviceId, and a successful response posts logoutSuccessEvent. This method does
   * not change isLoading.
   */
  public void doLogout(Context context, Device device) {

    if(device != null) {
      FileLogger.verbose(TAG,"doLogout was called");

      Bundle bundle = bundleWrapper.createBundle();

      bundle.putString("deviceType", device.getType());
      bundle.putString("deviceId", device.getId());

      _serverRepo.logout(context, bundle, new JsonCallback() {
        @Override
        public void onResponse(Response<JsonElement> response) {
          if (response.isSuccessful()) {
            FileLogger.verbose(TAG,"response successful.");
            logoutSuccessEvent.post();
          }else{
            FileLogger.verbose(TAG,"response is NOT successful.");
            loginFailureEvent.post();
          }
        }

        @Override
        public void onFailure(JsonElement errorResponse, Throwable e) {
          FileLogger.verbose(TAG,"rest call failed.");
          loginFailureEvent.post();
        }
      });
    } else {
      FileLogger.verbose(TAG,"device is NULL");
    }

  }

  /**
   * May return null or empty; loginToCloud treats either as a cancelled web login.
   */
  String getCloudAuthCode(Context context, String deviceId) {
    FileLogger.verbose(TAG, "getCloudAuthCode was called.");
    return _serverRepo.getCloudAuthCode(context, deviceId);
  }

  /**
   * A device counts as logged in only when both the access token and the user id are non-empty.
   * For example, token "abc" with user id "" gives false. A null deviceId skips the repository and
   * returns false.
   */
  public boolean isUserLoggedIn(Context context, String deviceId) {

    FileLogger.verbose(TAG, "isUserLoggedIn was called ");
    String localId = "";
    String cloudId = "";

    if (deviceId != null) {
      localId = _serverRepo.getAccessToken(context, deviceId);
      cloudId = _serverRepo.getUserId(context, deviceId);
    }
    return !localId.isEmpty() && !cloudId.isEmpty();
  }


  public void onLoginClicked() {
    FileLogger.verbose(TAG, "login was clicked.");
    _loginClicked.post();
  }

  public void onLogoutClicked() {
    FileLogger.verbose(TAG, "logout was clicked.");
    _logoutClicked.post();
  }

  /**
   * With isLoading true the button is hidden; with false it is shown.
   */
  public void updateLoginButton(){
    if(isLoading.get()){
      FileLogger.verbose(TAG,"hide login button");
      loginButtonVisible.set(false);
    }else{
      FileLogger.verbose(TAG,"show login button");
      loginButtonVisible.set(true);
    }
  }

  /**
   * If address resolution throws, the host is used exactly as passed in.
   */
  public void login(Context context, String host, String deviceId, String username, String password, String domain) {
    try {
      host = AddressUtils.resolveAddress(host, false, -1).toString();
    } catch (Exception ex) {
      FileLogger.verbose(TAG, "Failed to resolved address");
    }
    Bundle bundle = createLoginBundle(deviceId, host, username, password, domain);

    // A successful status with a body means success. An empty body or a non-success status reports
    // the HTTP status as text, for example 401 becomes "401".
    _serverRepo.login(context, bundle, new JsonCallback() {
      @Override
      public void onResponse(Response<JsonElement> response) {
        if(response.isSuccessful()){
          if(response.body() != null){
            FileLogger.verbose(TAG,"response is successful.");
            isLoading.set(false);
            loginSuccessEvent.post();

            //successful
            _navigator.onLoginSuccess();
          }else{
            FileLogger.verbose(TAG,"login response has no body");
            isLoading.set(false);
            loginFailureEvent.post();
            _navigator.showLoginError(String.valueOf(response.code()));
          }
        }else{

          FileLogger.verbose(TAG,"login was NOT successful");
          isLoading.set(false);
          loginFailureEvent.post();
          _navigator.showLoginError(String.valueOf(response.code()));
        }
      }

      @Override
      public void onFailure(JsonElement errorResponse, Throwable e) {

        // The cast assumes the repository passes an ErrorResponse on failure; its code string, not
        // an HTTP status, goes to the navigator.
        String deviceCode = ((ErrorResponse) errorResponse).getCode();

        FileLogger.verbose(TAG,"rest call failed.");
        FileLogger.verbose(TAG,"login was NOT successful");
        isLoading.set(false);
        loginFailureEvent.post();
        _navigator.showLoginError(deviceCode);
      }
    });
  }

  /**
   * Always tagged as a premise device, because cloud logins build their own Bundle in
   * performCloudLogin.
   */
  private Bundle createLoginBundle(String deviceId, String host, String username, String password, String domain){
    Bundle bundle = new Bundle();

    bundle.putString("deviceId", deviceId);
    bundle.putString("deviceType", "DEVICE_TYPE_LSP_PREMISE");
    bundle.putString("address",host);
    bundle.putString("user",username);
    bundle.putString("password",password);
    bundle.putString("domain",domain);

    return bundle;
  }


  /**
   * Only cloud devices are handled; any other type returns without changing state.
   * device.getType() is called first, so device must not be null.
   */
  public void loginToCloud(Context context, Device device, CustomTabsUtil customTabsUtil) {

    if("DEVICE_TYPE_LSP_CLOUD".equals(device.getType())) {

      String authCode = getCloudAuthCode(context, device.getId());

      // if authentication failed, probably the user canceled the authentication
      if((authCode == null || authCode.isEmpty())){
        FileLogger.verbose(TAG,"launching cloud web portal was probably cancelled.");
        isLoading.set(false);
        updateLoginButton();
        _navigator.onLoginCancelled();

      }
      // if authentication successful, log in to the cloud server
      else {
        FileLogger.verbose(TAG,"fetching token...");
        // The stored acim address is looked up only once a usable auth code exists.
        String acimAddress = getAcimAddress(context, device.getId());
        performCloudLogin(context, device, acimAddress, authCode, customTabsUtil);
      }
    }
  }

  public String getAcimAddress(Context context, String deviceId) {
    return _serverRepo.getAcimAddress(context, deviceId);
  }


  /**
   * Exchanges the auth code for a session through the same repository login call used for premise
   * logins. The Bundle carries the redirect URL, the code and the device fields.
   */
  private void performCloudLogin(Context context, Device device, String acimAddress,
                                 String authCode, CustomTabsUtil customTabsUtil) {

    FileLogger.verbose(TAG, "login in to cloud server");
    String redirectUrl;
    boolean isCustomTabAvailable = CloudAuthUrls.isCustomTabAvailable(context, customTabsUtil);

    // The redirect URL has to match the way the web page was opened: the app scheme when custom
    // tabs are available, otherwise the localhost URL.
    if(isCustomTabAvailable){
      redirectUrl = "lxkmobile://callback";
    }
    else {
      redirectUrl = "http://localhost:3333";
    }

    Bundle bundle = bundleWrapper.createBundle();
    bundle.putString("acimAddress", acimAddress);
    bundle.putString("redirectUrl", redirectUrl);
    bundle.putString("code", authCode);

    // With a null device nothing is sent and isLoading is left as it was.
    if(device != null) {
      bundle.putString("deviceType", device.getType());
      bundle.putString("deviceId", device.getId());
      bundle.putString("address", device.getAddress());

      FileLogger.verbose(TAG, "executing login...");
      _serverRepo.login(context, bundle, new JsonCallback() {
        @Override
        public void onResponse(Response<JsonElement> response) {
          if(response.isSuccessful()){
            if(response.body() != null){
              FileLogger.verbose(TAG,"response is successful.");
              isLoading.set(false);
              loginSuccessEvent.post();

              //successful
              _navigator.onLoginSuccess();
            }else{
              FileLogger.verbose(TAG,"login response has no body");
              isLoading.set(false);
              loginFailureEvent.post();
              // Cloud login failures pass null instead of an error code, unlike the premise login
              // path.
              _navigator.showLoginError(null);
            }
          }else{

            FileLogger.verbose(TAG,"login was NOT successful");
            isLoading.set(false);
            loginFailureEvent.post();
            _navigator.showLoginError(null);
          }
        }

        @Override
        public void onFailure(JsonElement errorResponse, Throwable e) {
          FileLogger.verbose(TAG,"rest call failed.");
          FileLogger.verbose(TAG,"login was NOT successful");
          isLoading.set(false);
          loginFailureEvent.post();
          _navigator.showLoginError(null);
        }
      });
    }
  }



  /**
   * Exposed so observers such as the one in observeNetwork can subscribe to login clicks.
   */
  public ObservableEvent<Void> getLoginClicked() {
    return _loginClicked;
  }

  public SingleLiveEvent<Void> getLoginFailureEvent() {
    return loginFailureEvent;
  }

  public SingleLiveEvent<Void> getLoginSuccessEvent() {
    return loginSuccessEvent;
  }



  public ObservableEvent<Void> getLogoutClicked() {
    return _logoutClicked;
  }

  public SingleLiveEvent<Void> getLogoutSuccessEvent() {
    return logoutSuccessEvent;
  }

  /**
   * A login click goes to the login screen only when a network is available. Otherwise the
   * navigator shows the network error.
   */
  public void observeNetwork(final LifecycleOwner owner, Context context) {
    getLoginClicked().observe(owner, context, new ObservableEvent.EventObserver<Void>() {
      @Override
      public void onChanged(Void args) {
        FileLogger.verbose(TAG, "Auth Model > Login Event > Network Event OnChange");
        // Reached on a login click when a network is available; _navigator must already be set.
        _navigator.navigateToLogin();
      }

      @Override
      public void onNoNetwork(Void args) {
        FileLogger.verbose(TAG, "no network connection");
        _navigator.showNetworkError();
      }
    });
  }

  /**
   * Every later navigator callback goes to the instance set here; a later call replaces it.
   */
  public void setNavigator(AuthNavigator navigator){
    this._navigator = navigator;
  }

  // Supplies the bundles used for server requests
  interface BundleProvider{
    /**
     * Each call is expected to return a fresh Bundle, since callers fill it with request-specific
     * keys.
     */
    Bundle createBundle();
  }

}
