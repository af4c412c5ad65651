package app.server;

import app.print.User;

import java.util.List;

/**
 * Receives the navigation events of ServerViewModel; set through ServerViewModel.setNavigator.
 * ServerFragment implements it with the members of the same names.
 */
public interface ServerNavigator {

    void onListReceived(List<User> users);

    void showNetworkError();

    void showQueue();

    void onNetworkChange();

    void onStarted();

    void onSuccess();
}
