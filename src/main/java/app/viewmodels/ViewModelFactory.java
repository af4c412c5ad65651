/*
 * Builds view models with their repositories injected. getInstance lazily creates one shared
 * factory whose repositories come from ServiceProvider. obtainViewModel hands that factory to
 * ViewModelProviders, which calls create only when the activity has no cached instance of the
 * requested class.
 */
package app.viewmodels;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import api.callback.ServerRepository;

import app.config.ConfigRepository;
import app.data.DevicesRepository;
import app.data.QuickReleasePrinterRepository;
import app.jobs.JobRepository;
import app.resources5.ServiceProvider;

import webhistory.WebHistoryRepository;

public class ViewModelFactory
	implements ViewModelProvider.Factory
{
	/**
	 * volatile makes a thread that reads a non-null INSTANCE also see its fully built fields,
	 * which the double-checked locking below relies on.
	 */
	private static volatile ViewModelFactory INSTANCE;
	private final Application _application;
	private final DevicesRepository _devicesRepository;
	private final JobRepository _jobsRepository;
	private final ConfigRepository _configRepository;
	private final ServerRepository _serverRepository;
	private final WebHistoryRepository _webHistoryRepository;
	private final QuickReleasePrinterRepository _quickReleaseRepository;

	private ViewModelFactory(Application application,
		DevicesRepository devicesRepository,
		JobRepository jobRepository,
		ConfigRepository configRepository,
		ServerRepository serverRepository,
		WebHistoryRepository webHistoryRepository,
		QuickReleasePrinterRepository quickReleaseRepository)
	{
		_application = application;
		_devicesRepository = devicesRepository;
		_jobsRepository = jobRepository;
		_configRepository = configRepository;
		_serverRepository = serverRepository;
		_webHistoryRepository = webHistoryRepository;
		_quickReleaseRepository = quickReleaseRepository;
	}

	public static ViewModelFactory getInstance(Application application)
	{
		if (INSTANCE == null)
		{
			synchronized (ViewModelFactory.class)
			{
				// Rechecked under the lock so that two threads which both saw null before locking
				// don't each build a factory. Once INSTANCE exists, the application passed on
				// later calls is ignored.
				if (INSTANCE == null)
				{
					Context context = application.getApplicationContext();
					INSTANCE = new ViewModelFactory(application,
						ServiceProvider.getDevicesRepository(context),
						ServiceProvider.getJobRepository(context),
						ServiceProvider.getConfigRepository(context),
						ServiceProvider.getServerRepository(context),
						ServiceProvider.getWebHistoryRepository(context),
						ServiceProvider.getQuickReleasePrinterRepository(context));
				}
			}
		}
		return INSTANCE;
	}

	public static ViewModel obtainViewModel(FragmentActivity activity, final Class viewModelClass)
	{
		// Use a Factory to inject dependencies into the ViewModel
		ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
		// The returned instance is scoped to the activity, so later calls from the same activity
		// get the same object.
		return ViewModelProviders.of(activity, factory).get(viewModelClass);
	}

	@Override
	public <T extends ViewModel> T create(Class<T> modelClass)
	{
		// isAssignableFrom also matches supertypes, and the checks run in order, so
		// create(ViewModel.class) returns a WebPrintViewModel because this first check accepts it.
		if (modelClass.isAssignableFrom(WebPrintViewModel.class))
		{
			return (T) new WebPrintViewModel(_application, _webHistoryRepository);
		}
		if (modelClass.isAssignableFrom(MenuViewModel.class))
		{
			return (T) new MenuViewModel(_application);
		}
		if (modelClass.isAssignableFrom(ManageDevicesViewModel.class))
		{
			return (T) new ManageDevicesViewModel(_application, _devicesRepository);
		}
		// Any class that none of the three checks matches ends here.
		throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
	}
}
