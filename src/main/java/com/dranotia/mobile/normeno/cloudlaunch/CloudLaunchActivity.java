package com.dranotia.mobile.normeno.cloudlaunch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.log.FileLogger;
import app.normeno.IdRes;
import app.normeno.LayoutIds;
import app.normeno.ViewModelFactory;
import navigation.FragmentNavigator;
import com.dranotia.mobile.common.config.ConfigActivity;

/**
 * Shows CloudLaunchFragment, then finishes with a result that reports which button the user
 * pressed.
 */
public class CloudLaunchActivity extends ConfigActivity
{
    private static final String TAG = "CloudLaunchActivity";
    //--------------------------------------------------------------------------

    public static CloudLaunchViewModel obtainViewModel(FragmentActivity activity)
    {
        FileLogger.logUnfiltered(TAG,"");
        // Use a Factory to inject dependencies into the ViewModel
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());

        // Scoped to the activity. CloudLaunchFragment calls this with requireActivity() and gets
        // the same instance whose events are observed here.
        return ViewModelProviders.of(activity, factory).get(CloudLaunchViewModel.class);
    }

    protected void initConfigViewModel()
    {
        // The observers use this activity as lifecycle owner, so they stop when it is destroyed.
        CloudLaunchViewModel allDone = obtainViewModel(this);
        allDone.getLoginButtonPressedEvent().observe(this, new Observer<Void>()
        {
            @Override
            public void onChanged(Void unusedV) {
                Intent myIntent = new Intent();
                // Both buttons return RESULT_OK. The caller tells them apart by which extra is
                // present, LOGIN or SKIP, each set to true.
                myIntent.putExtra("LOGIN",true);
                setResult(Activity.RESULT_OK,myIntent);
                finish();
            }
        });
        allDone.getSkipPressedEvent().observe(this, new Observer<Void>()
        {
            @Override
            public void onChanged(Void unusedV) {
                Intent myIntent = new Intent();
                myIntent.putExtra("SKIP",true);
                setResult(Activity.RESULT_OK,myIntent);
                finish();
            }
        });

   }

    //--------------------------------------------------------------------------

    /**
     * Called when the activity is first created. This is where you should do all of your normal
     * static set up to create views, bind data to lists, and so on. This method is passed a Bundle
     * object containing the activity's previous state, if that state was captured.
     * @param savedInstanceState  Bundle containing state information
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        FileLogger.logUnfiltered(TAG,"");
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.cloud_launch_activity);

        if (savedInstanceState == null)
        {
            CloudLaunchFragment cloudLaunchFragment = findOrCreateViewFragment();

            FragmentNavigator.addFragmentToActivity(getSupportFragmentManager(),cloudLaunchFragment, IdRes.fragment_container);
        }


        // Runs after the fragment is added; both use the one activity-scoped view model.
        initConfigViewModel();
    }

    public static CloudLaunchFragment findOrCreateViewFragment()
    {
        return CloudLaunchFragment.newInstance();
    }

    //--------------------------------------------------------------------------
}
