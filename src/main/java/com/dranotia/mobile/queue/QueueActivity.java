/*
 * Hosts a print queue screen. onCreate sets the layout, sets up the toolbar and then shows a new
 * QueueFragment in the fragment container. The toolbar title comes from the starting intent: it
 * shows the quick-release title when "EXTRA_GROUP_FOR_QUICK_RELEASE" is true, otherwise the
 * "deviceName" extra. The up arrow does the same as back.
 */
package com.dranotia.mobile.queue;

import app.queue.IdRes;
import app.queue.LayoutRes;
import app.queue.QueueFragment;
import app.queue.StringIds2;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.dranotia.mobile.common.config.ConfigActivity;

import app.log.FileLogger;
import navigation.FragmentNavigator;

public class QueueActivity extends ConfigActivity
{
	// Member variables.
	private static final String TAG = "QueueActivity";

	public static QueueFragment createQueueFragment()
	{
		QueueFragment queueFrag = QueueFragment.newInstance();
		return queueFrag;
	}
	    
	// Constructs the toolbar / action bar for this activity. 
	private void setupToolbar()					
	{
		FileLogger.verbose(TAG, "");

		Toolbar toolbar = findViewById(IdRes.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			actionBar.setDisplayHomeAsUpEnabled(true);

			Intent startingIntent = getIntent();
			
			// A missing extra and an extra set to false both lead to the device-name branch.
			if (startingIntent.hasExtra("EXTRA_GROUP_FOR_QUICK_RELEASE") && 
				startingIntent.getBooleanExtra("EXTRA_GROUP_FOR_QUICK_RELEASE", false))
			{
				actionBar.setTitle(StringIds2.quick_release);
			}
			else
			{
				// If "deviceName" is absent this is null, and the title is set to null.
				String deviceName = startingIntent.getStringExtra("deviceName");
				actionBar.setTitle(deviceName);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Launch the queue fragment.
		setContentView(LayoutRes.queue_activity);
		FileLogger.verbose(TAG, "onCreate");

		// Must follow setContentView, because the toolbar is found in that layout.
		setupToolbar();

		FragmentManager fragMgr = getSupportFragmentManager();
		// A new fragment is created on every onCreate, including when the activity is re-created
		// from saved state.
		QueueFragment queueFrag = createQueueFragment();
		FragmentNavigator.showFragment(fragMgr, queueFrag, IdRes.fragment_container);
	}

	@Override
	public boolean onSupportNavigateUp()
	{
		FileLogger.verbose(TAG, "");
		// Lets the up arrow behave exactly like the back button.
		onBackPressed();
		return true;
	}

}
