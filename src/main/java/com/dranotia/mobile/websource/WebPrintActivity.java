/*
 * Hosts the print-from-web screen and passes a URL into a shared WebPrintViewModel. onCreate sets
 * the layout and gets the view model. It seeds the URL from a shared-text intent only when the
 * view model has none yet. A URL chosen on the history screen arrives later through
 * onActivityResult and replaces it. The toolbar is set up on creation and again after each back
 * press.
 */
package com.dranotia.mobile.websource;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.dranotia.mobile.common.config.ConfigActivity;

import app.log.FileLogger;
import app.viewmodels.ViewModelFactory;
import app.viewmodels.WebPrintViewModel;
import intent.launcher.ActivityLauncherIntent;
import websourceresources.LayoutIds;
import websourceresources.MenuIds;
import ui.resources.ResourceIds;
import ui.resources.ViewIds;

/**
 * This activity provides "Print from Web" functionality.
 */
public class WebPrintActivity extends ConfigActivity
{
  /**
   * Ties the history screen's result back to this activity; onActivityResult ignores results
   * carrying any other code.
   */
  private static final int URL_REQUEST_CODE = 1001;

  private static final String TAG = "WebPrintActivity";//$NON-NLS-1$

  /**
   * Set in onCreate; the result and URL handlers below assume it is already non-null.
   */
  private WebPrintViewModel _viewModel = null;
  private ActionBar _actionBar;

  private void initToolbar()
  {
    Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
    setSupportActionBar(toolbar);

    _actionBar = getSupportActionBar();

    if (_actionBar != null)
    {
      _actionBar.setDisplayHomeAsUpEnabled(true);

      final String str_title = getString(ResourceIds.WebPagePrint_Title);
      _actionBar.setTitle(str_title);
    }
  }

  /**
   * ViewModelProviders scopes the model to the activity, so repeated calls for the same activity
   * return the same instance, which outlives configuration changes.
   */
  public static WebPrintViewModel obtainViewModel(FragmentActivity activity)
  {
    FileLogger.logUnfiltered(TAG, ""); //$NON-NLS-1$
    ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
    return ViewModelProviders.of(activity, factory).get(WebPrintViewModel.class);
  }

  private void loadSharedText()
  {
    Intent intent = getIntent();
    if (intent != null)
    {
      // The shared text is passed on as the URL unchanged, and it is null when the intent has no
      // EXTRA_TEXT.
      String url = intent.getStringExtra(Intent.EXTRA_TEXT);
      _viewModel.setUrl(url);
    }
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK)
    {
      if (requestCode == URL_REQUEST_CODE)
      {
        // The URL is read only when the returned intent carries extras.
        if (data.getExtras() != null)
        {
          String url = data.getStringExtra("EXTRA_WEB_URL");
          _viewModel.setUrl(url);
        }
      }
    }
  }


  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
    // The toolbar is set up again after the back navigation has been handled.
    initToolbar();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.web_print_activity);

    _viewModel = obtainViewModel(this);
    // A view model that already holds a URL, for example after rotation, keeps it instead of being
    // reset to the launching intent's text.
    if (_viewModel.getUrl().get() == null)
    {
      loadSharedText();
    }
    initToolbar();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(MenuIds.web_menu, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Handle item selection
    int itemId = item.getItemId();
    if (itemId == android.R.id.home) // this functionality simply triggers the back press event
    {
      // This calls the parent's onBackPressed directly, so the toolbar set-up in this class's
      // override does not run on this path.
      super.onBackPressed();
      return true;
    }
    if (itemId == ViewIds.view_history)
    {
      ActivityLauncherIntent i = new ActivityLauncherIntent(this);
      // The history screen is started for a result, and its chosen URL comes back through
      // onActivityResult under URL_REQUEST_CODE.
      i.startActivityForResult(".VIEW_WEB_HISTORY_ACTION", URL_REQUEST_CODE);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResume()
  {
    super.onResume();
  }

}
