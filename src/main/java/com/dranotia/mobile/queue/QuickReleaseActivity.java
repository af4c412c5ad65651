/*
 * Hosts the quick-release screen. onCreate sets its layout, makes the toolbar the action bar with
 * the quick-release title, and then places a new QuickReleaseFragment in the fragment container.
 * Unlike QueueActivity, it enables no up arrow and does not handle navigate-up.
 */
package com.dranotia.mobile.queue;

import app.queue.IdRes;
import app.queue.LayoutRes;
import app.queue.QuickReleaseFragment;
import app.queue.StringIds2;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.dranotia.mobile.common.config.ConfigActivity;

import app.log.FileLogger;
import navigation.FragmentNavigator;

public class QuickReleaseActivity extends ConfigActivity
{
	// Member variables.
	private static final String TAG = "QuickReleaseActivity";

	public static QuickReleaseFragment createQuickReleaseFragment()
	{
		QuickReleaseFragment queueFrag = QuickReleaseFragment.newInstance();
		return queueFrag;
	}
	    
	// Constructs the toolbar / action bar for this activity. 
	private void setupToolbar()					
	{
		FileLogger.verbose(TAG, "");

		Toolbar toolbar = findViewById(IdRes.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		// getSupportActionBar is not checked for null here, so the layout must contain the toolbar
		// or this line throws NullPointerException.
		actionBar.setTitle(StringIds2.premise_quick_release_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Launch the quick release fragment.
		setContentView(LayoutRes.quick_release_activity);
		FileLogger.verbose(TAG, "onCreate");

		// Runs after setContentView because the toolbar is looked up in that layout.
		setupToolbar();

		FragmentManager fragMgr = getSupportFragmentManager();
		// A new fragment is created on every onCreate, including when the activity is re-created
		// from saved state.
		QuickReleaseFragment queueFrag = createQuickReleaseFragment();
		FragmentNavigator.showFragment(fragMgr, queueFrag, IdRes.fragment_container);
	}
}
