/*
 * Relays menu actions to observers as one-shot events: each trigger method fires its matching
 * event, and the two observable flags hold view visibility state.
 */
package app.viewmodels;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;

import event.SingleLiveEvent;

public class MenuViewModel
	extends AndroidViewModel
{

	/**
	 * The Void events carry no payload; a call only signals that the action happened.
	 */
	public final SingleLiveEvent<Void> printEvent = new SingleLiveEvent<>();
	public final SingleLiveEvent<Void> settingsEvent = new SingleLiveEvent<>();
	public final SingleLiveEvent<Void> scanEvent = new SingleLiveEvent<>();
	public final SingleLiveEvent<Void> cancelEvent = new SingleLiveEvent<>();
	public final SingleLiveEvent<Void> logoutEvent = new SingleLiveEvent<>();
	public final SingleLiveEvent<Void> feedbackEvent = new SingleLiveEvent<>();
	public final SingleLiveEvent<Void> helpEvent = new SingleLiveEvent<>();

	/**
	 * Both flags start false, so the offline and loading views stay hidden until something sets
	 * them.
	 */
	public final ObservableBoolean offlineVisible = new ObservableBoolean(false);
	public final ObservableBoolean loadingVisible = new ObservableBoolean(false);


	public MenuViewModel(Application application)
	{
		super(application);
	}

	public void triggerScan()
	{
		scanEvent.call();
	}

	public void triggerPrint()
	{
		printEvent.call();
	}

	public void triggerHelp()
	{
		helpEvent.call();
	}

	public void triggerSettings()
	{
		settingsEvent.call();
	}

	public void triggerCancel()
	{
		cancelEvent.call();
	}

}
