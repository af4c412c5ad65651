/*
 * Hosts an in-app browser whose current page can be captured as print pages and handed to a print
 * screen. Address-bar entry, view model events and the WebPrintClient and WebPrintChromeClient
 * callbacks drive loading, the address text, the progress bar, a saved set of visited URLs and a
 * visit history. Printing runs in order: startPrintCapture shows a progress dialog,
 * onRemoveFloatingElements shrinks the WebView and starts GetWebClipCacheTask, onPagesReady and
 * startPrintTask turn the pages into temp files, and launchPrintActivity starts printing and
 * finishes the activity. Capture failures come back through onTrappedError or onTrappedException,
 * which dismiss the dialog and restore the WebView layout. The static fields, including the
 * pending SSL and HTTP auth dialogs and handlers, are shared by every instance of this class.
 */
package com.dranotia.mobile.websource;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.dranotia.mobile.websource.helpers.GetWebClipCacheTask;
import com.dranotia.mobile.websource.helpers.WebClipUriAsyncTask;
import com.dranotia.mobile.websource.helpers.WebClipPages;
import com.dranotia.mobile.websource.helpers.WebClipCallback;
import com.dranotia.mobile.websource.helpers.HistoryAdapter;
import com.dranotia.mobile.websource.helpers.RelativeDateChecks;

import app.print3.WebPrintAdapter;
import app.web.binding.WebPrintFragBinding;
import app.dialog.ProgressDialogFragment;
import fileutil.FileUtils;
import webhistory.WebHistory;
import id.AddressUtils;
import intent.launcher.ActivityLauncherIntent;
import app.log.FileLogger;
import webhistory.WebHistoryCallbacks;
import ui.resources.ColorIds;
import ui.resources.LayoutIds;
import ui.resources.ResourceIds;
import resources.StyleIds;
import ui.resources.ViewIds;
import app.util.UriHelper;
import app.viewmodels.ViewModelFactory;
import app.viewmodels.WebPrintViewModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WebPrintFragment extends Fragment implements WebClipCallback,
	GetWebClipCacheTask.WebClipListener, WebPrintClient.WebClientListener, WebPrintChromeClient.ChromeListener {
	/**
	 * HTML line break used to lay out the certificate detail message, which Html.fromHtml later
	 * renders.
	 */
	private static final String newLine = "<br />";
	private static final String TAG = "WebPrintFragment";

	/**
	 * WebView layout size saved just before a capture shrinks it; both stay null until the first
	 * capture, and until then restoreWebViewLayout does nothing.
	 */
	protected Integer layoutWidth;
	protected Integer layoutHeight;
	/**
	 * Adapter for the suggestion list; it wraps _lastVisitedList itself, so filling that list and
	 * calling notifyDataSetChanged refreshes the view.
	 */
	private WebPrintAdapter _lastVisitedAdapter = null;
	/**
	 * Visit history shown as suggestions; the history observer fills it only while it is empty,
	 * and onPageFinished2 checks its first entry to skip a duplicate save.
	 */
	private ArrayList<WebHistory> _lastVisitedList = new ArrayList<WebHistory>();
	/**
	 * Divisor applied to the paper height when sizing the WebView for capture, also passed to the
	 * cache task as its execute argument.
	 */
	protected int pageHeightFactor = 3;
	/**
	 * True from the start of a capture until the cache task reports pages, an error or an
	 * exception, or an OutOfMemoryError ends the capture.
	 */
	protected boolean capturing = false;
	/**
	 * Reset to false at the start of each capture and checked before the cache task is started.
	 */
	protected boolean captureCancelled = false;
	/**
	 * Static, so shared by all instances; updated on page start, page finish and every editor
	 * action, and used by launchPrintActivity to derive the output file name.
	 */
	protected static String currentUrl = "";

	/**
	 * True between onResume and onPause; hideProgressDialog only dismisses the dialog while this
	 * is true.
	 */
	private boolean appInForeground = true;
	/**
	 * Private preferences file holding the set of finished page URLs under a single key.
	 */
	private SharedPreferences _sharedPrefs;
	/**
	 * Loaded in onCreateView (or created empty), grown in onPageFinished2 and written back there;
	 * being a set, a URL is stored once however often it is visited.
	 */
	private Set<String> _urlSet;

	/**
	 * Only assigned in startPrintCapture, when a capture begins.
	 */
	private ProgressDialogFragment _progDialog;
	/**
	 * Drop-down adapter of the address bar, fed from the saved URL set.
	 */
	private HistoryAdapter _webPrintUrlCacheAdapter;
	/**
	 * Handler of the certificate prompt currently shown; set when the dialog opens and nulled when
	 * the user cancels or continues.
	 */
	protected static SslErrorHandler sslHandler = null;
	/**
	 * Handler of the login prompt currently shown; set when the dialog opens and nulled once the
	 * user answers or cancels.
	 */
	protected static HttpAuthHandler httpAuthHandler = null;

	/**
	 * Certificate dialog currently shown; it switches between the untrusted-certificate list and
	 * the detail view.
	 */
	protected static AlertDialog sslDialog = null;
	protected static AlertDialog httpAuthDialog = null;

	/**
	 * Download MIME types that are passed on to an external viewer; setupDownloads ignores every
	 * other type.
	 */
	public static final ArrayList<String> printableMimeTypes = createPrintableMimeTypes();

	/**
	 * Title and loaded flag of the current page; the flag is false between onPageStarted2 and
	 * onPageFinished2.
	 */
	protected String pageTitle;
	protected boolean pageLoaded;
	/**
	 * Activity-scoped view model (see obtainViewModel), so its events and state are shared with
	 * the hosting activity.
	 */
	private WebPrintViewModel _viewModel = null;
	/**
	 * Running capture task; cleared when the task reports its result.
	 */
	private GetWebClipCacheTask _webClipCacheTask = null;

	/**
	 * The view binding used for all layout references in this fragment
	 */
	private WebPrintFragBinding _webViewBinding;

	/**
	 * URL of a page that has started loading but not finished; onPageFinished2 sets it back to
	 * null.
	 */
	protected String pendingUrl = null;

	/**
	 * Target for capture results; onCreateView sets it to this fragment, so onPagesReady and the
	 * fatal handlers below receive them.
	 */
	private WebClipCallback _webPrintFragmentListener;

	private WebPrintClient _webViewClient;

	private WebPrintChromeClient _webViewChromeClient;

	/**
	 * Captured pages waiting to be turned into files by startPrintTask.
	 */
	private WebClipPages _cache;

	/**
	 * Kept so onDestroyView can detach it from the view model's URL property.
	 */
	private Observable.OnPropertyChangedCallback _urlCallback;

	/**
	 * History LiveData and its observer, kept so onDestroyView can remove the observer, which is
	 * registered against the activity.
	 */
	private LiveData<List<WebHistory>> _historyLiveData;

	private Observer<List<WebHistory>> _historyObserver;

	@Override
	public void onHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
		// Reuse the stored credentials if the handler allows it, otherwise
		// ask the user for them
		String[] httpAuthUsernamePassword = _webViewBinding.webView.getHttpAuthUsernamePassword(host, realm);
		// Stored credentials are used only when both a saved pair exists for this host and realm
		// and the handler permits reusing it.
		boolean useHttpAuthUsernamePassword = handler.useHttpAuthUsernamePassword();
		if (httpAuthUsernamePassword != null && useHttpAuthUsernamePassword) {
			handler.proceed(httpAuthUsernamePassword[0], httpAuthUsernamePassword[1]);
		} else {
			if (view.getContext() != null && getActivity() != null && !getActivity().isFinishing()) {
				// The dialog and handler go into static fields; the dialog's buttons and cancel
				// listener clear them again.
				httpAuthDialog = createHttpAuthDialog(view.getContext(), handler, host, realm);
				httpAuthDialog.show();
				httpAuthHandler = handler;
			}
		}
	}

	/**
	 * Marks the page as loading, records it as pending and syncs the address bar and the
	 * back/forward buttons with the WebView's history.
	 */
	@Override
	@SuppressLint("RestrictedApi")
	public void onPageStarted2(String url) {
		pageLoaded = false;
		hideKeyboard();
		currentUrl = url;
		setAddressText(url);
		pendingUrl = url;
		_viewModel.setEnableForward(_webViewBinding.webView.canGoForward());
		_viewModel.setEnableBackward(_webViewBinding.webView.canGoBack());
	}

	/**
	 * Setting text on the auto-complete address bar can open its suggestion drop-down, so it is
	 * dismissed after programmatic updates.
	 */
	private void setAddressText(String s) {
		_webViewBinding.urlInput.setText(s);
		_webViewBinding.urlInput.dismissDropDown();
	}

	/**
	 * Finalises a load: records the title, clears the pending URL, saves the URL to preferences,
	 * refreshes the drop-down, enables printing and saves a history entry.
	 */
	@Override
	public void onPageFinished2(String url) {
		pageLoaded = true;
		pageTitle = _webViewBinding.webView.getTitle();
		currentUrl = url;
		setAddressText(url);
		pendingUrl = null;

		// Add new url to cache.
		_urlSet.add(url);

		SharedPreferences.Editor editor = _sharedPrefs.edit();
		// clear() wipes every key in this preferences file before the set is rewritten; the file
		// only holds this one key.
		editor.clear();
		editor.putStringSet("SHARED_PREFS_CACHE_URL", _urlSet);
		// commit() writes synchronously on the calling thread before returning.
		editor.commit();

		// The adapter takes a list, so the set is copied; the order follows the set's iteration
		// order.
		ArrayList<String> list = new ArrayList<String>();
		list.addAll(_urlSet);
		_webPrintUrlCacheAdapter.updateItems(list);
		_webViewBinding.progressBar.setVisibility(View.INVISIBLE);

		_viewModel.setEnablePrint(true);

		// Skips saving when the first history entry has the same URL and was saved today, so
		// reloading a page on the same day does not add a second entry.
		if (_lastVisitedList.size() > 0 && _lastVisitedList.get(0).getUrl().equals(_webViewBinding.webView.getUrl())
			&& RelativeDateChecks.isToday(_lastVisitedList.get(0).getDate()))
			return;

		// add the url to browser history db
		_viewModel.saveHistory(_webViewBinding.webView.getUrl(), _webViewBinding.webView.getTitle());

	}

	/**
	 * Asks whether to resend form data; every path sends exactly one message: Yes sends resend,
	 * while No or cancelling the dialog sends dontResend.
	 */
	@Override
	public void onFormResubmission2(WebView view, final Message dontResend, final Message resend) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), StyleIds.AppTheme_Dialog);
		builder.setMessage(getResources().getText(ResourceIds.WebPagePrint_ConfirmFormResubmission))
			.setPositiveButton(getResources().getText(ResourceIds.WebPagePrint_Yes),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						resend.sendToTarget();
					}
				})
			.setNegativeButton(getResources().getText(ResourceIds.WebPagePrint_No),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dontResend.sendToTarget();
					}
				});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dontResend.sendToTarget();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Ends a failed capture: dismisses the progress dialog, restores the WebView and shows a
	 * memory-specific message for OutOfMemoryError, or a generic one for anything else, including
	 * null.
	 */
	@Override
	public void onFatalError(Error er) {
		hideProgressDialog();
		restoreWebViewLayout();

		if (er != null && er instanceof java.lang.OutOfMemoryError) {
			Toast.makeText(getActivity(), ResourceIds.WebPagePrint_Error_GeneratingPreview_memory, Toast.LENGTH_SHORT)
				.show();
		} else {
			Toast.makeText(getActivity(), ResourceIds.WebPagePrint_Error_GeneratingPreview, Toast.LENGTH_SHORT).show();
		}
	}

	/* --- Callback Implementation --- */
	/* Web clip caching is done, start the print job handoff. */
	@Override
	public void onWebClipReady(WebClipPages cache) {

		capturing = false;
		// The listener is this fragment, so the pages continue in onPagesReady.
		_webPrintFragmentListener.onPagesReady(cache);
		_webClipCacheTask = null;
	}

	/* Update the loading progress. */
	@Override
	public void onProgress(int progress) {
		if (100 == progress) {
			_webViewBinding.progressBar.setVisibility(View.GONE);
		} else {
			if (_webViewBinding.progressBar.getVisibility() != View.VISIBLE) {
				_webViewBinding.progressBar.setVisibility(View.VISIBLE);
				hideKeyboard();

			}
			_webViewBinding.progressBar.setProgress(progress);
		}
	}

	/**
	 * A null result shows an error, restores the WebView and finishes the activity; otherwise the
	 * pages are kept and the file hand-off starts.
	 */
	@Override
	public void onPagesReady(WebClipPages cache) {
		if (cache != null) {
			_cache = cache;
			startPrintTask();
		} else {
			hideProgressDialog();
			Toast.makeText(getActivity(), ResourceIds.WebPagePrint_Error_GeneratingPreview, Toast.LENGTH_SHORT).show();
			restoreWebViewLayout();
			getActivity().finish();
		}
	}

	@Override
	public void onTrappedError(Error err) {
		// Ends the capture and routes the error through the listener to onFatalError.
		capturing = false;
		_webPrintFragmentListener.onFatalError(err);
		_webClipCacheTask = null;
	}

	// Untrusted Certificate Handling
	//
	/**
	 * Shows the untrusted certificate dialog and keeps the dialog and its
	 * handler in static fields.
	 */
	@Override
	public void onSslError(WebView view,
						   final SslErrorHandler handler, final SslError error) {
		if (view.getContext() != null && (getActivity() != null && !getActivity().isFinishing())) {
			sslDialog = createUntrustedCertDialog(view.getContext(), handler, error);
			sslDialog.show();
			sslHandler = handler;
		} else {
			// dialog cannot be created, so cancel the request
			Log.e(TAG, "Unable to handle SSL error: " + error.toString());
			handler.cancel();
		}
	}

	/**
	 * Built once when the class loads; contains() on the result is a linear, case-sensitive match
	 * over its 14 entries.
	 */
	private static ArrayList<String> createPrintableMimeTypes() {
		final ArrayList<String> resultList = new ArrayList<String>();

		resultList.add("application/vnd.oasis.opendocument.presentation"); // .odp
		resultList.add("application/vnd.oasis.opendocument.spreadsheet"); // .ods
		resultList.add("application/vnd.oasis.opendocument.text"); // .odt
		resultList.add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"); // .xlsx
		resultList.add("application/vnd.openxmlformats-officedocument.presentationml.presentation"); // .pptx
		resultList.add("application/vnd.openxmlformats-officedocument.wordprocessingml.document"); // .docx
		resultList.add("application/vnd.ms-powerpoint"); // .ppt
		resultList.add("application/msword"); // .doc
		resultList.add("application/pdf"); // .pdf
		resultList.add("application/vnd.ms-excel"); // .xls
		resultList.add("text/richtext"); // rtf
		resultList.add("application/x-rtf"); // rtf
		resultList.add("application/rtf");
		resultList.add("image/tiff");
		return resultList;
	}

	@SuppressLint("ClickableViewAccessibility")
	private void setupWebView() {
		_webViewClient = new WebPrintClient(_webViewBinding.webView);
		_webViewChromeClient = new WebPrintChromeClient();

		_webViewClient.setListener(this);
		_webViewChromeClient.setListener(this);

		_webViewBinding.webView.setWebViewClient(_webViewClient);
		_webViewBinding.webView.setWebChromeClient(_webViewChromeClient);

		// Scripts and DOM storage are enabled so script-driven pages render; saving passwords is
		// turned off.
		_webViewBinding.webView.getSettings().setJavaScriptEnabled(true);
		_webViewBinding.webView.getSettings().setSavePassword(false);
		_webViewBinding.webView.getSettings().setDomStorageEnabled(true);

		// Resize the viewport to fit the width of the page
		_webViewBinding.webView.getSettings().setUseWideViewPort(true);
		_webViewBinding.webView.getSettings().setLoadWithOverviewMode(true);

		_webViewBinding.webView.getSettings().setDisplayZoomControls(false);

		_webViewBinding.webView.setScrollbarFadingEnabled(true);
		_webViewBinding.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		// false clears only the in-memory cache, leaving files on disk.
		_webViewBinding.webView.clearCache(false);

		// Pinch zoom is on while the on-screen zoom buttons stay hidden (set above).
		_webViewBinding.webView.getSettings().setBuiltInZoomControls(true);

		_webViewBinding.webView.requestFocus(View.FOCUS_DOWN);

		// Any touch hides the keyboard, and down or up events give the WebView focus so fields in
		// the page can take input; returning false lets the WebView still scroll and click.
		_webViewBinding.webView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideKeyboard();
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_UP:
						if (!v.hasFocus()) {
							v.requestFocus();
						}
						break;
				}
				return false;
			}
		});

	}

	/**
	 * Uses the factory with the activity as scope, so repeated calls for the same activity return
	 * the same view model.
	 */
	public static WebPrintViewModel obtainViewModel(FragmentActivity activity) {
		FileLogger.logUnfiltered(TAG, "");
		            /* Use the ViewModelFactory to create the viewModel */
		ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
		return ViewModelProviders.of(activity, factory).get(WebPrintViewModel.class);
	}

	/**
	 * Needs _cache from onPagesReady; with no cache it finishes the activity, and with zero pages
	 * it reports a generic error through onFatalError(null).
	 */
	private void startPrintTask() {
		if (_cache == null) {
			hideProgressDialog();
			getActivity().finish();
			return;
		}

		if (_cache.getPageCount() > 0) {
			final WebClipUriAsyncTask task = new WebClipUriAsyncTask(getActivity(), _cache,
				new WebClipUriAsyncTask.UriListCallback() {
					@Override
					public void onUrisLoaded(ArrayList<Uri> uriList) {
						// No URIs means no preview could be made: dismiss the dialog, restore the
						// WebView and stay in the browser.
						if (uriList == null || uriList.size() <= 0) {
							hideProgressDialog();
							restoreWebViewLayout();
							if (getActivity() != null)
								Toast.makeText(getActivity(), ResourceIds.WebPagePrint_Error_GeneratingPreview, Toast.LENGTH_SHORT).show();
							return;
						}
						// Stop if the fragment is no longer attached
						if (getActivity() == null)
							return;
						hideProgressDialog();
						ArrayList<String> inputFiles = new ArrayList<String>();
						ArrayList<String> inputMimeTypes = new ArrayList<String>();
						// copy all content URIs to the temp file, and get their
						// mime types.
						try {
							// Each page URI is copied into the temp dir under a name built from
							// the URI string, and its path and MIME type are added at the same
							// index of the two lists.
							for (Uri uri : uriList) {
								File file = FileUtils.copyUriToFile(getActivity(), uri, FileUtils
										.getTempDir(getActivity()),
									uri.toString());
								String fileMimeType = UriHelper.getMimeType(getActivity(), Uri.fromFile(file));
								inputFiles.add(file.getPath());
								inputMimeTypes.add(fileMimeType);
							}
						} catch (NullPointerException nul) { /* file is null, log it and go on */
							FileLogger.warning(TAG, "file is null in taskDone");
						}
						launchPrintActivity(inputFiles, inputMimeTypes);
					}
				});
			task.execute();
		} else {
			onFatalError(null);
		}
	}

	/**
	 * While the fragment is paused the dialog is left showing.
	 */
	private void hideProgressDialog() {
		if (appInForeground) {
			_progDialog.dismiss();
		}
	}

	/**
	 * Hides the keyboard twice: once for the address bar's window, then for whichever view has
	 * focus. In the second pass a detached fragment makes getActivity() null, and the exception is
	 * caught and printed.
	 */
	private void hideKeyboard() {
		Activity activity = getActivity();
		if (activity != null) {
			InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (inputManager != null)
				inputManager.hideSoftInputFromWindow(_webViewBinding.urlInput.getWindowToken(), 0);
		}

		try {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
			if (imm != null && getActivity().getCurrentFocus() != null)
				imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shows a non-cancelable progress dialog, asks the view model to fix floating elements, then
	 * starts the capture directly. The dialog must exist first because every failure path
	 * dismisses it.
	 */
	private void startPrintCapture() {

		if (getActivity() != null) {
			FragmentManager fm = requireActivity().getSupportFragmentManager();
			String progM = getString(ResourceIds.WebPagePrint_GeneratingPrintJob);
			Bundle args = new Bundle();
			args.putString("TITLE", "");
			args.putString("MESSAGE", progM);
			args.putBoolean("ISCANCELABLE", false);

			_progDialog = ProgressDialogFragment.newInstance(args);
			_progDialog.show(fm, "");
			_viewModel.fixFloatingElements(_webViewBinding.webView);
			onRemoveFloatingElements();
        }
    }

	// used to set up last visited
	private void setupLastVisitedList() {

		_lastVisitedAdapter = new WebPrintAdapter(getActivity(), _lastVisitedList, _viewModel);
		_webViewBinding.suggestionList.setAdapter(_lastVisitedAdapter);
		_viewModel.setShowList(false);
		_viewModel.setShowEmptyView(false);
	}

	/**
	 * Obtains the view model and subscribes to its click, text and URL events and to the stored
	 * history; onCreateView needs _viewModel set here before binding the presenter.
	 */
	private void observeViewModel() {
		FileLogger.logUnfiltered(TAG, "");
		// Setup the viewModel variable
		_viewModel = obtainViewModel(requireActivity());

		// Observe LiveData in the viewModel
		_viewModel.getOnClickGo().observe(this, new Observer<Void>() {
			@Override
			public void onChanged(Void v) {
				FileLogger.logUnfiltered(TAG, "getOnClickGoEvent");
				// Loads whatever is typed in the address bar, swaps the suggestion list for the
				// web view and drops focus from the bar.
				_viewModel.loadUrl(_webViewBinding.urlInput.getText().toString(), _webViewBinding.webView);
				_viewModel.setShowWebView(true);
				_viewModel.setShowList(false);
				_webViewBinding.urlInput.clearFocus();
			}
		});

		_viewModel.getOnTextChanged().observe(this, new Observer<Void>() {
			@Override
			public void onChanged(Void v) {
				FileLogger.logUnfiltered(TAG, "getOnTextChangedEvent");
				// The hint is cleared as soon as the user types.
				_webViewBinding.urlInput.setHint("");
			}
		});

		_viewModel.getOnClickRefresh().observe(this, new Observer<Void>() {
			@Override
			public void onChanged(Void v) {
				FileLogger.logUnfiltered(TAG, "getOnClickRefreshEvent");
				// The memory cache is cleared first, so the reload refetches resources rather than
				// reusing cached copies.
				_webViewBinding.webView.clearCache(false);
				_webViewBinding.webView.reload();
			}
		});

		_viewModel.getOnClickPrint().observe(this, new Observer<Void>() {
			@Override
			public void onChanged(Void v) {
				FileLogger.logUnfiltered(TAG, "getOnClickPrintEvent");
				startPrintCapture();
			}
		});

		_viewModel.getOnInvalidWebAddress().observe(this, new Observer<Void>() {
			@Override
			public void onChanged(Void v) {
				FileLogger.logUnfiltered(TAG, "getOnInvalidWebAddressEvent");
				showInvalidAddressDialog();
			}
		});

		_viewModel.getOnClickForward().observe(this, new Observer<Void>() {
			@Override
			public void onChanged(Void v) {
				FileLogger.logUnfiltered(TAG, "getOnClickForwardEvent");
				navigateForward();
			}
		});

		_viewModel.getOnClickBackward().observe(this, new Observer<Void>() {
			@Override
			public void onChanged(Void v) {
				FileLogger.logUnfiltered(TAG, "getOnClickBackwardEvent");
				navigateBack();
			}
		});

		// When the view model's URL changes, the address bar shows it and it is loaded; printing
		// stays disabled until onPageFinished2 enables it again.
		_viewModel.getUrl().addOnPropertyChangedCallback(_urlCallback = new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable s, int v) {
				FileLogger.verbose(TAG, "onPropertyChanged Intent URL: " + _viewModel.getUrl().get());
				_webViewBinding.urlInput.setText(_viewModel.getUrl().get());
				_viewModel.loadUrl(_viewModel.getUrl().get(), _webViewBinding.webView);
				_viewModel.setShowWebView(true);
				_viewModel.setShowList(false);
				_viewModel.setEnablePrint(false);
			}
		});

		// get url history collection from history db
		_viewModel.loadHistory(new WebHistoryCallbacks.HistoryClearCallback() {
			@Override
			public void onHistoryLoaded(LiveData<List<WebHistory>> liveData) {
				// This observer is tied to the activity's lifecycle, not the fragment's, and is
				// removed in onDestroyView.
				_historyLiveData = liveData;
				liveData.observe(getActivity(), _historyObserver = new Observer<List<WebHistory>>() {

					@Override
					public void onChanged(List<WebHistory> webHistories) {
						// Don't re-add the entries if the last visited list
						// is already populated
						if (_lastVisitedList.size() > 0) {
							return;
						}
						_lastVisitedList.clear();
						_lastVisitedList.addAll(webHistories);
						// A non-empty history shows the suggestion list; an empty one shows the
						// empty view instead.
						if (webHistories.size() > 0) {
							_viewModel.setShowList(true);
							_viewModel.setShowEmptyView(false);
						} else {
							_viewModel.setShowList(false);
							_viewModel.setShowEmptyView(true);
						}
						_lastVisitedAdapter.notifyDataSetChanged();
					}
				});

			}
		});
	}

	/**
	 * Shown only while the activity is alive and not finishing; both OK and cancel just close the
	 * dialog.
	 */
	private void showInvalidAddressDialog() {
		if (getActivity()!=null && !getActivity().isFinishing()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), StyleIds.AppTheme_Dialog);
			builder.setTitle(ResourceIds.CORE_error_general);
			builder.setMessage(ResourceIds.WebPagePrint_Error_InvalidWebAddress)
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							if (dialog != null) {
								dialog.cancel();
								dialog.dismiss();
							}
						}
					})
					.setNegativeButton(ResourceIds.WebPagePrint_OK, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							if (dialog != null) {
								dialog.cancel();
								dialog.dismiss();
							}
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

    /*---------------------------- App_Life_Cycle ----------------------------*/

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FileLogger.logUnfiltered(TAG, "");
		View view = inflater.inflate(LayoutIds.web_print_frag, container, false);

		if (null == _webViewBinding) {
			_webViewBinding = WebPrintFragBinding.inflate(view);
		}
		observeViewModel();
		/*Set the viewModel for use in data binding*/
		_webViewBinding.setPresenter(_viewModel);
		setupLastVisitedList();
		setupWebView();

		// Capture results are routed back into this fragment.
		_webPrintFragmentListener = this;

		_webViewBinding.urlInput.setOnEditorActionListener(_onAddressChangedEditorActionListener);

		setupDownloads();

		_sharedPrefs = getActivity().getSharedPreferences("web_print_url_shared_pref", Context.MODE_PRIVATE);
		_urlSet = _sharedPrefs.getStringSet("SHARED_PREFS_CACHE_URL", null);
		ArrayList<String> list = new ArrayList<String>();

		// No saved set yet means starting with an empty one.
		if (_urlSet == null) {
			_urlSet = new HashSet<String>();
		}
		list.addAll(_urlSet);

		//-----------------------------------------------------------------------------------
		// WebUrlCacheList Adapter
		_webPrintUrlCacheAdapter = new HistoryAdapter(getActivity(), LayoutIds.web_view_history_list, list);
		_webViewBinding.urlInput.setAdapter(_webPrintUrlCacheAdapter);
		_webViewBinding.urlInput.dismissDropDown();
		//-----------------------------------------------------------------------------------

		return _webViewBinding.getRoot();
	}

	@Override
	public void onPause() {
		super.onPause();
		appInForeground = false;

	}

	@Override
	public void onResume() {
		super.onResume();
		appInForeground = true;
	}

	/**
	 * Detaches the URL callback and the activity-bound history observer, which would otherwise
	 * keep calling into this fragment after its view is gone.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (_urlCallback != null) {
			_viewModel.getUrl().removeOnPropertyChangedCallback(_urlCallback);
			_urlCallback = null;
		}
		if (_historyLiveData != null && _historyObserver != null) {
			_historyLiveData.removeObserver(_historyObserver);
			_historyObserver = null;
			_historyLiveData = null;
		}
	}

	/**
	 * Loads the typed address when the IME action arrives with no key event or on key-up; key-down
	 * is consumed without loading, and empty text loads nothing. currentUrl is updated on every
	 * call, even when nothing loads.
	 */
	private final TextView.OnEditorActionListener _onAddressChangedEditorActionListener = new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			currentUrl = v.getText().toString();

			if (event == null || event.getAction() == KeyEvent.ACTION_UP)
			// User pressed the GO button (or the equivalent key),
			// so load the entered address
			{

				hideKeyboard();
				if (!TextUtils.isEmpty(currentUrl)) {
					_viewModel.loadUrl(currentUrl, _webViewBinding.webView);
					_viewModel.setShowWebView(true);
					_viewModel.setShowList(false);
					_viewModel.setEnablePrint(false);

					_webViewBinding.urlInput.clearFocus();

				}

			}

			return true;
		}
	};

	/**
	 * Builds a dialog listing the certificate's issued-to and issued-by names and its validity
	 * dates as HTML. OK and cancel both reopen a fresh untrusted-certificate dialog with the same
	 * handler, so the decision stays pending.
	 */
	public AlertDialog createCertificateDetailDialog(final Context context,
													 final SslErrorHandler handler, final SslError error) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, StyleIds.AppTheme_Dialog);

		builder.setPositiveButton(ResourceIds.WebPagePrint_OK, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				sslDialog = createUntrustedCertDialog(context, handler, error);
				sslDialog.show();
				dialog.dismiss();
			}
		});

		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				sslDialog = createUntrustedCertDialog(context, handler, error);
				sslDialog.show();
				dialog.dismiss();
			}

		});

		builder.setTitle(ResourceIds.UntrustedCertificatePopup_certificate_detail_title);

		StringBuilder messageBuilder = new StringBuilder();
		messageBuilder
			.append(context.getResources().getText(ResourceIds.UntrustedCertificatePopup_certificate_detail_body))
			.append(newLine).append(newLine)
			.append(boldText(context.getResources().getText(
				ResourceIds.UntrustedCertificatePopup_certificate_detail_issued_to)))
			.append(newLine).append(newLine)
			.append(context.getResources().getText(
				ResourceIds.UntrustedCertificatePopup_certificate_detail_common_name))
			.append(newLine)
			.append(error.getCertificate().getIssuedTo().getCName())
			.append(newLine)
			.append(newLine)
			.append(context.getResources().getText(
				ResourceIds.UntrustedCertificatePopup_certificate_detail_organization))
			.append(newLine)
			.append(error.getCertificate().getIssuedTo().getOName())
			.append(newLine)
			.append(newLine)
			.append(context.getResources().getText(
				ResourceIds.UntrustedCertificatePopup_certificate_detail_organizational_unit))
			.append(newLine)
			.append(error.getCertificate().getIssuedTo().getUName())
			.append(newLine)
			.append(newLine)
			.append(boldText(context.getResources().getText(
				ResourceIds.UntrustedCertificatePopup_certificate_detail_issued_by)))
			.append(newLine)
			.append(newLine)
			.append(context.getResources().getText(
				ResourceIds.UntrustedCertificatePopup_certificate_detail_common_name))
			.append(newLine)
			.append(error.getCertificate().getIssuedBy().getCName())
			.append(newLine)
			.append(newLine)
			.append(context.getResources().getText(
				ResourceIds.UntrustedCertificatePopup_certificate_detail_organization))
			.append(newLine)
			.append(error.getCertificate().getIssuedBy().getOName())
			.append(newLine)
			.append(newLine)
			.append(context.getResources().getText(
				ResourceIds.UntrustedCertificatePopup_certificate_detail_organizational_unit))
			.append(newLine)
			.append(error.getCertificate().getIssuedBy().getUName())
			.append(newLine)
			.append(newLine)
			.append(newLine)
			.append(boldText(context.getResources().getText(
				ResourceIds.UntrustedCertificatePopup_certificate_detail_validity)))
			.append(newLine)
			.append(newLine)
			.append(context.getResources().getText(
				ResourceIds.UntrustedCertificatePopup_certificate_detail_issued_on))
			.append(newLine)
			.append(error.getCertificate().getValidNotBeforeDate())
			.append(newLine)
			.append(newLine)
			.append(context.getResources().getText(
				ResourceIds.UntrustedCertificatePopup_certificate_detail_expires_on))
			.append(newLine)
			.append(error.getCertificate().getValidNotAfterDate())
			.append(newLine);

		// The message is assembled as HTML with <br /> breaks and <b> headings, and Html.fromHtml
		// turns it into styled text.
		builder.setMessage(Html.fromHtml(messageBuilder.toString()));

		return builder.create();
	}

	@Override
	public void onRemoveFloatingElements() {
		/*
		 * Prepares the web view for capturing, shrinks its layout and starts
		 * caching the page content as print pages.
		 */
		try {
			// set bitmap related settings so that we get the bitmap
			// to work on
			capturing = true;
			// Paper size in the same units as the WebView width, used to scale the page slices.
			int pageWidth = getPaperSize().x;
			int pageHeight = getPaperSize().y;

			// freeMemory and a low-quality drawing cache reduce memory use during capture.
			_webViewBinding.webView.freeMemory();

			_webViewBinding.webView.setDrawingCacheEnabled(true);
			_webViewBinding.webView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);

			if (getActivity() != null) {
				InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

				if (inputManager != null){
					inputManager.hideSoftInputFromWindow(_webViewBinding.urlInput.getWindowToken(),
							InputMethodManager.HIDE_IMPLICIT_ONLY);

					captureCancelled = false;
					// The WebView is scaled relative to the paper, e.g. for a 1000 px wide WebView
					// and 2000 x 3000 paper: scale 0.5, height (3000 / 3) * 0.5 - 9 = 491 and
					// width 1000 - 18 = 982. The height uses integer division before scaling.
					float scaleFactor = (float) _webViewBinding.webView.getWidth() / pageWidth;
					Log.d(TAG, "CapturePage-Scale: " + scaleFactor);
					int height = (int) ((pageHeight / pageHeightFactor) * scaleFactor) - 9;
					int width = _webViewBinding.webView.getWidth() - 18;
					// Remember the current layout so it can be restored later
					layoutWidth = _webViewBinding.webView.getLayoutParams().width;
					layoutHeight = _webViewBinding.webView.getLayoutParams().height;

					// Hidden while capturing; restoreWebViewLayout makes it visible again.
					_webViewBinding.webView.setVisibility(View.INVISIBLE);

					if (_webPrintFragmentListener != null && !captureCancelled) {
						_webClipCacheTask = new GetWebClipCacheTask(getActivity(), _webViewBinding.webView,
								getPaperSize());
						_webClipCacheTask.setListener(this);
						_webClipCacheTask.execute(pageHeightFactor);
					}
					_webViewBinding.webView.setLayoutParams(new RelativeLayout.LayoutParams(width,
							height));
					_webViewBinding.webView.requestLayout();
				}
			}
		} catch (OutOfMemoryError ofmem) {
			ofmem.printStackTrace();
			capturing = false;
			Toast.makeText(getActivity(), ResourceIds.WebPagePrint_Error_Memory, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Lists three choices: view details, cancel or continue. Cancel and continue resolve the
	 * handler and clear the static dialog and handler; viewing details swaps in the detail dialog,
	 * which comes back here.
	 */
	public AlertDialog createUntrustedCertDialog(final Context context,
												 final SslErrorHandler handler, final SslError error) {

		// The dialog items act as buttons: bold and in the accent color

		String viewCertLabel =
				getResources().getString(ResourceIds.UntrustedCertificatePopup_initial_view_certificate_button);
		String cancelLabel =
				getResources().getString(ResourceIds.WebPagePrint_Cancel);

		String continueLabel =
				getResources().getString(ResourceIds.WebPagePrint_Continue);

		// The accent color is masked to its lower 24 bits, dropping alpha, and formatted as six
		// hex digits, e.g. 0xFF3F51B5 becomes #3F51B5.
		String colorStrColor =
				String.format("#%06X", (0xFFFFFF & Integer.valueOf(getResources().getColor(ColorIds.colorAccent))));
		final CharSequence[] items = {
				Html.fromHtml("<b><font color='" + colorStrColor + "'>" + viewCertLabel + "</font></b>"),
				Html.fromHtml("<b><font color='" + colorStrColor + "'>" + cancelLabel + "</font></b>"),
				Html.fromHtml("<b><font color='" + colorStrColor + "'>" + continueLabel + "</font></b>")
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), StyleIds.AppTheme_Dialog);
		builder.setCustomTitle(getActivity().getLayoutInflater().inflate(
				LayoutIds.untrusted_cert_dialog_title, null));
		// Not cancelable, so the back key and outside taps do not close it; the user has to pick
		// an item.
		builder.setCancelable(false);
		builder.setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int item) {
				switch (item) {
					case 0: {
						sslDialog =
								createCertificateDetailDialog(context, handler, error);
						sslDialog.show();
						dialog.dismiss();
						break;
					}

					case 1: {
						handler.cancel();
						dialog.dismiss();
						if (sslDialog != null) {
							sslDialog = null;
						}
						if (sslHandler != null) {
							sslHandler = null;

						}
						break;
					}

					case 2: {
						handler.proceed();
						dialog.dismiss();
						if (sslDialog != null) {
							sslDialog = null;
						}
						if (sslHandler != null) {
							sslHandler = null;

						}
						break;
					}
					default: {
						break;
					}
				}

			}

		});
		// Cancelling is handled like the Cancel item: the request is refused and the static fields
		// are cleared.
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				handler.cancel();
				dialog.dismiss();
				if (sslDialog != null) {
					sslDialog = null;
				}
				if (sslHandler != null) {
					sslHandler = null;

				}

			}
		});

		return builder.create();
	}

	/**
	 * Asks for a user name and password. OK proceeds with them and stores them in the WebView for
	 * this host and realm, so a later onHttpAuthRequest can reuse them if the handler allows.
	 * Cancel or dismissing refuses the request, and every path clears the static dialog and
	 * handler.
	 */
	public AlertDialog createHttpAuthDialog(final Context context,
											final HttpAuthHandler handler, final String host, final String realm) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), StyleIds.AppTheme_Dialog);

		LayoutInflater layoutInflater = getActivity().getLayoutInflater();

		View loginLayout = layoutInflater.inflate(LayoutIds.html_auth_dialog, null);

		final EditText usernameEdit = (EditText) loginLayout.findViewById(ViewIds.username_edit);

		final EditText passwordEdit = (EditText) loginLayout.findViewById(ViewIds.password_edit);

		builder.setView(loginLayout).setPositiveButton(ResourceIds.WebPagePrint_OK,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface vDialog, int vWhich) {
						String username = usernameEdit.getText().toString();
						String password = passwordEdit.getText().toString();
						handler.proceed(username, password);
						vDialog.dismiss();
						_webViewBinding.webView.setHttpAuthUsernamePassword(host, realm,
							username, password);
						if (httpAuthDialog != null) {
							httpAuthDialog = null;
						}
						if (httpAuthHandler != null) {
							httpAuthHandler = null;
						}
					}

				}).setNegativeButton(ResourceIds.WebPagePrint_Cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface vDialog, int vWhich) {
				handler.cancel();
				vDialog.dismiss();
				if (httpAuthDialog != null) {
					httpAuthDialog = null;
				}
				if (httpAuthHandler != null) {
					httpAuthHandler = null;
				}
			}

		});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				handler.cancel();
				dialog.dismiss();
				if (httpAuthDialog != null) {
					httpAuthDialog = null;
				}
				if (httpAuthHandler != null) {
					httpAuthHandler = null;
				}
			}
		});

		return builder.create();
	}

	@Override
	public void onTrappedException(Exception e) {
		// Ends the capture and routes the exception through the listener to onFatalException.
		capturing = false;
		_webPrintFragmentListener.onFatalException(e);
		_webClipCacheTask = null;
	}

	/**
	 * Undoes the capture changes to size, visibility, scroll position and scrollbars, using the
	 * layout saved by onRemoveFloatingElements.
	 */
	public void restoreWebViewLayout() {
		// Restore the layout saved before capturing
		if (layoutWidth != null && layoutHeight != null) {
			_webViewBinding.webView.setLayoutParams(new RelativeLayout.LayoutParams(layoutWidth, layoutHeight));
			_webViewBinding.webView.requestLayout();
			_webViewBinding.webView.setVisibility(View.VISIBLE);
			_webViewBinding.webView.scrollTo(0, 0);
			_webViewBinding.webView.setVerticalScrollBarEnabled(true);
			_webViewBinding.webView.setHorizontalScrollBarEnabled(true);
		}
	}

	/**
	 * IOException gets a storage-specific message; null or any other exception gets the generic
	 * one. Both paths dismiss the dialog and restore the WebView.
	 */
	@Override
	public void onFatalException(Exception e) {
		hideProgressDialog();
		restoreWebViewLayout();

		if (e != null && e instanceof IOException) {
			Toast.makeText(getActivity(), ResourceIds.WebPagePrint_Error_GeneratingPreview_storage, Toast.LENGTH_SHORT)
				.show();
		} else {
			Toast.makeText(getActivity(), ResourceIds.WebPagePrint_Error_GeneratingPreview, Toast.LENGTH_SHORT).show();
		}
	}

    /*---------------------------- Helper Methods ----------------------------*/

	public String boldText(CharSequence str) {
		return "<b>" + str + "</b>";
	}

	/**
	 * Gets the size of the paper used to calibrate the size of the WebView.
	 * @return the legal paper size
	 */
	private Point getPaperSize() {

		return WebClipPages.LEGAL_SIZE;
	}

    /*---------------------------- WebView_Navigation ----------------------------*/

	private void setupDownloads() {
		// Only downloads whose MIME type is in printableMimeTypes are opened, through ACTION_VIEW
		// with NO_HISTORY so the viewer is not kept on the back stack. Other types are ignored,
		// and a missing viewer shows a toast.
		_webViewBinding.webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(final String url, String userAgent,
										String contentDisposition, String mimetype,
										long contentLength) {
				if (printableMimeTypes.contains(mimetype)) {
					try {
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setDataAndType(Uri.parse(url), mimetype);
						i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						startActivity(i);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getActivity(), ResourceIds.feature_error, Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}

	/**
	 * Derives the output name from currentUrl, passes the file paths and their matching MIME types
	 * with PDF output and a web source, then finishes the activity. If no activity handles the
	 * action, a toast is shown and the browser stays open.
	 */
	public void launchPrintActivity(ArrayList<String> inputFiles, ArrayList<String> inputMimeTypes) {
		try {
			FileLogger.logUnfiltered(TAG, "to print screen");
			String saveFileName = AddressUtils.toFileName(AddressUtils.parseUrl(currentUrl));
			ActivityLauncherIntent printIntent = new ActivityLauncherIntent(this);
			printIntent.putExtra("EXTRA_INPUT_FILES", inputFiles);
			printIntent.putExtra("EXTRA_MIME_TYPES", inputMimeTypes);
			printIntent.putExtra("EXTRA_OUTPUT_FORMAT", "pdf");
			printIntent.putExtra("EXTRA_PRINT_SOURCE", "web");
			printIntent.putExtra("EXTRA_WEB_OUTPUT_NAME", saveFileName);
			printIntent.startActivity(".PRINT_ACTION");
			//Web print done. Finish current activity
			if (getActivity() != null) {
				getActivity().finish();
			}
		} catch (ActivityNotFoundException e) {
			if (getActivity() != null) {
				Toast.makeText(getActivity(), ResourceIds.feature_error, Toast.LENGTH_SHORT).show();
			}
		}
	}

	public void goBack() {
		_webViewBinding.webView.goBack();
	}

	/**
	 * Called from the view model's back event; the back and forward enabled states are refreshed
	 * in onPageStarted2.
	 */
	public void navigateBack() {
		goBack();
	}

	public void goForward() {
		_webViewBinding.webView.goForward();
	}

	/**
	 * Called from the view model's forward event and delegates to the WebView's own history.
	 */
	public void navigateForward() {
		goForward();
	}
}
