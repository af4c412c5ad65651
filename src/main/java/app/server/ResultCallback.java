/*
 * Implemented by callers to hear of a task's start, its User list, and other events.
 */
package app.server;

import app.print.User;

import java.util.List;

public interface ResultCallback
{
	void onStarted();

	void onListReceived(List<User> items);

	void showQueue();

	void onSuccess();

	void onDestroy();

	void onNetworkChange();

	void onTimeout();
}
