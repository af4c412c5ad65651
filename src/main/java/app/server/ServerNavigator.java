package app.server;

import app.print.User;

import java.util.List;

/**
 * Receives the navigation events of ServerViewModel; set through ServerViewModel.setNavigator.
 */
public interface ServerNavigator {

    void showQueueDialog(List<User> users);

    void showNetworkError();

    void openServerInfo();

    void onServerLoaded();

    void onTokenExpired();

    void openOtherQueues();
}
