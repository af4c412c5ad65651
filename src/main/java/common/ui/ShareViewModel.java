/*
 * Turns an Intent shared into the app into one of four observable events: a web page to open,
 * files to print, a config file to load, or a notice that the share is unsupported.
 * handleSharedIntent2 checks shared text first, so an http URL in EXTRA_TEXT wins over any
 * attached streams. Otherwise the send and view actions are split by UriHelper.isLmpcfFile. The
 * other methods read onboarding and settings flags from the two repositories and hold the URIs
 * chosen for printing.
 */
package common.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;

import app.config.ConfigRepository;
import app.log.FileLogger;
import app.repository.CommonRepository;
import app.util.SettingsHelper;
import app.util.UriHelper;

import event.ObservableEvent;
import event.SingleLiveEvent;

import java.util.ArrayList;

public class ShareViewModel extends AndroidViewModel
{
	private static final String TAG = "ShareViewModel";
	/**
	 * Matched as a plain substring, so it also finds the start of https links.
	 */
	private static final String SCHEME_HTTP = "http";

	private final ObservableEvent<String> launchWebPageEvent = new ObservableEvent<>();

	private final SingleLiveEvent<ArrayList<Uri>> printFileEvent = new ObservableEvent<>();

	private final SingleLiveEvent<Void> featureUnsupportedEvent = new ObservableEvent<>();

	private final SingleLiveEvent<Uri> configFileEvent = new ObservableEvent<>();

	private ArrayList<Uri> printFileUris;
	private final ConfigRepository _configRepository;
	private final CommonRepository _commonRepository;

	private ArrayList<Uri> _allPdfUri;
	private ArrayList<Uri> _nonImageUri;
	private ArrayList<Uri> _allImageUri;

	public ShareViewModel(Application application, CommonRepository commonRepository,
			ConfigRepository configRepository)
	{
		super(application);
		_commonRepository = commonRepository;
		_configRepository = configRepository;
	}

	/**
	 * True only when EXTRA_TEXT is present and UriHelper.isHttpUrl accepts the whole extra string.
	 */
	public boolean hasSharedText(Intent intent)
	{
		if (!intent.hasExtra(Intent.EXTRA_TEXT))
		{
			return false;
		}

		String sharedWebPage = intent.getStringExtra(Intent.EXTRA_TEXT);
		if (!UriHelper.isHttpUrl(sharedWebPage))
		{
			return false;
		}

		return true;
	}

	public void handleSharedIntent2(Intent intent, Context context)
	{
		FileLogger.logUnfiltered(TAG, "handleSharedIntent()");
		if (intent == null)
		{
			return;
		}
		// setFlags replaces every flag already on the caller's intent with NEW_TASK and
		// CLEAR_TASK.
		intent.setFlags(
				Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

		String action = intent.getAction();
		String type = intent.getType();

		// A missing action or MIME type is reported as unsupported before any branch reads them,
		// so action.equals below never sees null.
		if ((action == null) || (type == null))
		{
			featureUnsupportedEvent.call();
			return;
		}

		if (hasSharedText(intent))
		{
			// getSharedText drops any text before the first "http", so observers of
			// launchWebPageEvent get a value that starts at the URL.
			String url = getSharedText(intent);
			launchWebPageEvent.setValue(url);
		}
		else if (action.equals(Intent.ACTION_SEND) || action.equals(Intent.ACTION_SEND_MULTIPLE)
				|| action.equals(Intent.ACTION_VIEW))
		{
			ArrayList<Uri> uris = UriHelper.getUrisFromIntent(intent, context);
			// When isLmpcfFile accepts the URIs, only the first one goes out as the config file;
			// otherwise the whole list goes to printing.
			if (UriHelper.isLmpcfFile(context, uris))
			{
				configFileEvent.setValue(uris.get(0));
			}
			else
			{
				printFileEvent.setValue(uris);
			}
		}
		else
		{
			featureUnsupportedEvent.call();
		}
	}

	public String getSharedText(Intent intent)
	{
		String sharedWebPage = intent.getStringExtra(Intent.EXTRA_TEXT);
		if (sharedWebPage == null)
		{
			return null;
		}
		String url = extractUrl(sharedWebPage);
		return url;
	}

	public String extractUrl(String pText)
	{
		int prefixIndex = pText.indexOf(SCHEME_HTTP);
		if (pText.equals("") || prefixIndex == -1)
		{
			return pText;
		}
		else
		{
			return pText.substring(prefixIndex);
		}
	}

	public boolean isSetupComplete()
	{
		return _commonRepository.isOnboardingDone();
	}

	public boolean isAddProvidersEnabled()
	{
		// Reads the boolean setting stored under the "add-providers" key.
		return SettingsHelper.getBooleanSetting(_configRepository, "add-providers");
	}

	public boolean hasConfigFeature()
	{
		// Answered by the EULA-accepted setting.
		return SettingsHelper.isEulaAccepted(_configRepository);
	}

	public boolean isFeatureBenefitShown()
	{
		return _commonRepository.isFeatureBenefitDone();
	}

	public boolean isUserConsentGiven()
	{
		return _commonRepository.isTermsAccepted();
	}

	public boolean isDataImported()
	{
		return _commonRepository.isDataImported();
	}

	public boolean isDeviceAdded()
	{
		return _commonRepository.isAddDeviceDone();
	}

	/**
	 * Stores the list reference as given, and getPrintFileUris returns that same list.
	 */
	public void setPrintFileUris(ArrayList<Uri> uris)
	{
		printFileUris = uris;
	}

	public ArrayList<Uri> getPrintFileUris()
	{
		return printFileUris;
	}

	public SingleLiveEvent<Uri> getConfigFileEvent()
	{
		return configFileEvent;
	}

	public SingleLiveEvent<Void> getFeatureUnsupportedEvent()
	{
		return featureUnsupportedEvent;
	}

	public ObservableEvent<String> getLaunchWebPageEvent()
	{
		return launchWebPageEvent;
	}

	public SingleLiveEvent<ArrayList<Uri>> getPrintFileEvent()
	{
		return printFileEvent;
	}
}
