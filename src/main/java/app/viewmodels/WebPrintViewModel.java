/*
 * Holds the state and click events of a web page screen bound through data binding. The view binds
 * to the observable fields and observes the one-shot events, which the click methods fire. The
 * view model acts on a WebView only when handed one, either by loading a checked address or by
 * injecting layout-fixing script. Visited pages are saved to the web history repository, and
 * history is cleared through it, with results reported to callbacks.
 */
package app.viewmodels;

import android.app.Application;
import android.util.Patterns;
import android.webkit.WebView;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import app.log.FileLogger;

import webhistory.WebHistory;

import webhistory.WebHistoryCallbacks;
import webhistory.WebHistoryRepository;

import event.SingleLiveEvent;

import java.util.Date;
import java.util.regex.Pattern;

public class WebPrintViewModel
	extends AndroidViewModel
{
	private static final String TAG = "WebPrintViewModel";

	private static final String SCHEME_HTTPS_PROTOCOL = "https://";
	private static final String REMOVE_FLOATING_ELEMENTS_JS_ALERT = "removeFloatingElementsJS";

	/**
	 * Every field here starts holding null, so bound views see null, not false, until the matching
	 * setter runs.
	 */
	private final ObservableField<String> url = new ObservableField<>();

	private final ObservableField<Boolean> showEmptyView = new ObservableField<>();

	private final ObservableField<Boolean> showList = new ObservableField<>();
	private final ObservableField<Boolean> showWebView = new ObservableField<>();

	private final ObservableField<Boolean> enableBackward = new ObservableField<>();
	private final ObservableField<Boolean> enableForward = new ObservableField<>();
	private final ObservableField<Boolean> enablePrint = new ObservableField<>();

	/**
	 * Fired by the click and notify methods below and exposed through getters for the view to
	 * observe.
	 */
	private final SingleLiveEvent<Void> _onClickGo = new SingleLiveEvent<>();
	private final SingleLiveEvent<Void> _onClickRefresh = new SingleLiveEvent<>();
	private final SingleLiveEvent<Void> _onClickPrint = new SingleLiveEvent<>();
	private final SingleLiveEvent<Void> _onTextChanged = new SingleLiveEvent<>();
	private final SingleLiveEvent<Void> _onInvalidWebAddress = new SingleLiveEvent<>();
	private final SingleLiveEvent<Void> _onClickForward = new SingleLiveEvent<>();
	private final SingleLiveEvent<Void> _onClickBackward = new SingleLiveEvent<>();

	private final WebHistoryRepository _webHistoryRepository;

	public WebPrintViewModel(Application application, WebHistoryRepository webHistoryRepository)
	{
		super(application);
		_webHistoryRepository = webHistoryRepository;
	}

	public void loadUrl(String url, WebView webView)
	{
		FileLogger.logUnfiltered(TAG, "loadUrl");
		// A null address is ignored, and no event is fired.
		if (null != url)
		{
			// Prepend https:// when the address has no scheme
			if (!Pattern.matches("^.*://.*", url))
			{
				url = SCHEME_HTTPS_PROTOCOL + url;
			}
			// Only an address that passes the web URL pattern after prefixing is loaded. Before
			// loading, the running load is stopped and the memory cache is cleared, with
			// clearCache(false) keeping disk files.
			if (Patterns.WEB_URL.matcher(url).matches())
			{
				webView.stopLoading();
				webView.clearCache(false);
				webView.loadUrl(url);
			}
			else
			{
				// An invalid address loads nothing; the view learns of it only through this event.
				_onInvalidWebAddress.call();
			}
		}
	}

	public void saveHistory(final String originalUrl, final String title)
	{
		// The timestamp is the save time in milliseconds since the epoch.
		WebHistory webHistory = new WebHistory(title, originalUrl, new Date().getTime());
		_webHistoryRepository.addEntry(webHistory,
			new WebHistoryCallbacks.EntryCallback()
			{
				@Override
				public void onAdded(long taskId)
				{
					// A task id above zero counts as success. Either way the outcome is only
					// logged, not reported to the caller.
					if (taskId > 0)
					{
						FileLogger.logUnfiltered(TAG, "Successfully added");
					} else
					{
						FileLogger.logUnfiltered(TAG, "Failed to add");
					}
				}

			});
	}

	public SingleLiveEvent<Void> getOnClickGo()
	{
		return _onClickGo;
	}

	public SingleLiveEvent<Void> getOnClickPrint()
	{
		return _onClickPrint;
	}

	public SingleLiveEvent<Void> getOnClickRefresh()
	{
		return _onClickRefresh;
	}

	public SingleLiveEvent<Void> getOnInvalidWebAddress()
	{
		return _onInvalidWebAddress;
	}

	public SingleLiveEvent<Void> getOnTextChanged()
	{
		return _onTextChanged;
	}

	public ObservableField<Boolean> getShowEmptyView()
	{
		return showEmptyView;
	}

	public ObservableField<Boolean> getShowList()
	{
		return showList;
	}

	public ObservableField<Boolean> getShowWebView()
	{
		return showWebView;
	}

	public ObservableField<String> getUrl()
	{
		return url;
	}

	public void clickBackward()
	{
		_onClickBackward.call();
	}

	public void clickForward()
	{
		_onClickForward.call();
	}

	public void clickGo()
	{
		_onClickGo.call();
	}

	public void clickPrint()
	{
		_onClickPrint.call();
	}

	public void clickRefresh()
	{
		_onClickRefresh.call();
	}

	public void notifyTextChanged()
	{
		_onTextChanged.call();
	}

	public void fixFloatingElements(WebView webView)
	{
		// Inject JS that turns fixed-position elements into relative (when anchored
		// at the bottom) or absolute positioned ones
		String js = "javascript:(function(){"
			+ "window.el=[];"
			+ "var x=document.querySelectorAll('*');"
			+ "for(var i=0;i<x.length;i++){"
			+ "var p=window.getComputedStyle(x[i],null).getPropertyValue('position');"
			+ "if(p=='fixed'){"
			+ "var rect = x[i].getBoundingClientRect();"
			+ "var bot = x[i].style.bottom;"
			+ "if(bot == '0px'){"
			+ "x[i].style.setProperty('position', 'relative', 'important');"
			+ "}else{"
			+ "x[i].style.setProperty('position', 'absolute', 'important');"
			+ "}"
			+ "}"
			+ "}"
			+ "})();";
		// The javascript: URL runs the script in the current page. The script tests the computed
		// position but reads the inline style.bottom. So an element fixed at bottom 0 by a
		// stylesheet has an empty string there and becomes absolute, not relative.
		webView.loadUrl(js);
	}

	/**
	 * Loads nothing itself: it asks the repository to clear history, passing 1 as the first
	 * argument. The caller learns the outcome through the clear callback.
	 */
	public void loadHistory(WebHistoryCallbacks.HistoryClearCallback callback)
	{
		final long NEW_THREAD = 1;
		_webHistoryRepository.clearHistory(NEW_THREAD, callback);
	}

	public void setEnableBackward(Boolean enabled)
	{
		enableBackward.set(enabled);
	}

	public void setEnableForward(Boolean enabled)
	{
		enableForward.set(enabled);
	}

	public void setEnablePrint(Boolean enabled)
	{
		enablePrint.set(enabled);
	}

	public void setShowEmptyView(Boolean showEmptyView)
	{
		this.showEmptyView.set(showEmptyView);
	}

	public void setShowList(Boolean showList)
	{
		this.showList.set(showList);
	}

	public void setShowWebView(Boolean showWebView)
	{
		this.showWebView.set(showWebView);
	}

	public void setUrl(String url)
	{
		this.url.set(url);
	}

	public ObservableField<Boolean> getEnableBackward()
	{
		return enableBackward;
	}

	public ObservableField<Boolean> getEnableForward()
	{
		return enableForward;
	}

	public ObservableField<Boolean> getEnablePrint()
	{
		return enablePrint;
	}

	public SingleLiveEvent<Void> getOnClickBackward()
	{
		return _onClickBackward;
	}

	public SingleLiveEvent<Void> getOnClickForward()
	{
		return _onClickForward;
	}

}
