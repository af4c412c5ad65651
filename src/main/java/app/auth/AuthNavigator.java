/*
 * Screen-side callbacks that AuthViewModel calls for login results, cancellation and network
 * errors.
 */
package app.auth;

public interface AuthNavigator {

    void navigateToLogin();
    void showLoginError(String message);
    void showNetworkError();
    void onLoginCancelled();
    void navigateToLogout();
    void onLoginSuccess();
}
