/*
 * Static factory methods that wire each repository from its local and remote data sources. Most
 * pieces come from their getInstance methods, and the shared database comes from
 * ApplicationDatabase.getDatabase. Every method returns null for a null context, so callers must
 * check the result. Most methods create fresh AppExecutors per call and write a verbose FileLogger
 * line before handing the sources to the repository's getInstance. provideServerRepository calls
 * provideDeviceRepository, so building the server repository also runs the whole device wiring.
 */
package app.di;

import android.content.Context;

import api.callback.ServerRepository;

import app.config.ConfigRepository;

import app.config3.ConfigLocalDataSource;

import app.data.DevicesRepository;

import app.data.QuickReleasePrinterRepository;

import app.data.ScannerDeviceRepository;

import app.device.dao.DevicesLocalSource;

import app.gateway.ServerLocalDataSource;

import app.jobs.JobRepository;

import app.jobs2.JobsLocalDataSource;

import app.jobstore.JobStore;

import app.log.FileLogger;

import app.prefs.BriroTiaPrefs;

import app.prefs.OnBoardingPrefs;

import app.prefs2.ContextSettingsStore;

import app.repository.CommonRepository;

import cloudapi.ServerRemoteDataSource;

import com.dranotia.mobile.repository.ApplicationDatabase;

import com.dranotia.mobile.repository.device.source.remote.DevicesRemoteSource;

import data.local.CommonLocalDataSource;

import data.remote.CommonRemoteDataSource;

import datasource.QuickReleasePrintersRemoteDataSource;

import datasource.ScannerDeviceRemoteDataSource;

import executors.AppExecutors;

import history.WebHistoryRepositoryImpl;

import printers.QuickReleasePrintersLocalDataSource;

import webhistory.WebHistoryRepository;

import webhistory.source.WebHistoryDataSource;

public class RepositoryModule
{
	/**
	 * Unlike the other factories, this one uses no database, executors or logging. The local
	 * source takes the context plus two newly built preference objects, and the remote source
	 * takes the context alone.
	 */
	public static CommonRepository provideCommonRepository(Context context)
	{
		if (context == null)
			return null;

		BriroTiaPrefs briroTiaPrefs = new BriroTiaPrefs();
		OnBoardingPrefs onBoardingPrefs = new OnBoardingPrefs();

		CommonLocalDataSource commonLocalDataSource = CommonLocalDataSource.getInstance(context, briroTiaPrefs, onBoardingPrefs);

		CommonRemoteDataSource commonRemoteDataSource = CommonRemoteDataSource.getInstance(context);

		return CommonRepository.getInstance(commonRemoteDataSource, commonLocalDataSource);
	}

	public static ConfigRepository provideConfigRepository(final Context context)
	{
		if (context == null)
			return null;

		// The config local source reads through the database's print-job DAO. The settings store
		// is looked up separately from the context and is passed first to
		// ConfigRepository.getInstance.
		ApplicationDatabase appDatabase = ApplicationDatabase.getDatabase(context);

		AppExecutors appExecutors = new AppExecutors();

		ConfigLocalDataSource configLocalDataSource = ConfigLocalDataSource.getInstance(context, appExecutors, appDatabase.getPrintJobDao());

		ContextSettingsStore settingsStore = ContextSettingsStore.getInstance(context);

		FileLogger.verbose("CONFIG_REPO", "");

		return ConfigRepository.getInstance(settingsStore, configLocalDataSource);
	}

	/**
	 * One DeviceNetworkInfo is shared by the scanner remote source and the devices remote source.
	 * The scanner source is built before the local source because the local source takes it as its
	 * last argument, alongside the source, device, queue and settings DAOs.
	 */
	public static DevicesRepository provideDeviceRepository(Context context)
	{
		if (context == null)
			return null;

		DeviceNetworkInfo networkInfoSource = new DeviceNetworkInfo();

		ApplicationDatabase appDatabase = ApplicationDatabase.getDatabase(context);

		ScannerDeviceRemoteDataSource scannerRemoteDataSouce = ScannerDeviceRemoteDataSource.getInstance(context, new AppExecutors(), networkInfoSource);

		// Each data source here gets its own AppExecutors instance rather than a shared one.
		DevicesLocalSource localSource = DevicesLocalSource.getInstance(context, new AppExecutors(),
				appDatabase.getSourceDao(),
				appDatabase.getDeviceDao(),
				appDatabase.getQueueDao(),
				appDatabase.getSettingsDao(),
				scannerRemoteDataSouce);

		DevicesRemoteSource remoteSource = DevicesRemoteSource.getInstance(context, new AppExecutors(), networkInfoSource);

		FileLogger.verbose("REPO", "");

		return DevicesRepository.getInstance(remoteSource, localSource);
	}

	public static JobRepository provideJobRepository(Context context)
	{
		if (context == null)
			return null;

		ApplicationDatabase appDatabase = ApplicationDatabase.getDatabase(context);

		AppExecutors appExecutors = new AppExecutors();

		// The local side reads the printer and document DAOs, and the remote side is the JobStore
		// obtained from the context.
		JobsLocalDataSource localSource = JobsLocalDataSource.getInstance(appExecutors, appDatabase.getPrinterDao(), appDatabase.getDocumentDao());

		JobStore remoteSource = JobStore.getInstance(context);

		FileLogger.verbose("REPO", "");

		return JobRepository.getInstance(remoteSource, localSource);
	}

	public static QuickReleasePrinterRepository provideQuickReleasePrinterRepository(Context context)
	{
		if (context == null)
			return null;

		ApplicationDatabase appDatabase = ApplicationDatabase.getDatabase(context);

		// The local and remote quick-release sources are both handed the same scan DAO, each with
		// a separate AppExecutors.
		QuickReleasePrintersLocalDataSource localSource = QuickReleasePrintersLocalDataSource.getInstance(context, new AppExecutors(), appDatabase.getScanDao());

		QuickReleasePrintersRemoteDataSource remoteSource = QuickReleasePrintersRemoteDataSource.getInstance(context, new AppExecutors(), appDatabase.getScanDao());

		FileLogger.verbose("QUICKRELEASE", "provideQuickReleasePrinterRepository");

		return QuickReleasePrinterRepository.getInstance(remoteSource, localSource);
	}

	public static ScannerDeviceRepository provideScannerDeviceRepository(Context context)
	{
		if (context == null)
			return null;

		AppExecutors appExecutors = new AppExecutors();

		DeviceNetworkInfo networkInfoSource = new DeviceNetworkInfo();

		ScannerDeviceRemoteDataSource scannerDeviceRemoteSource = ScannerDeviceRemoteDataSource.getInstance(context, appExecutors, networkInfoSource);

		FileLogger.verbose("SCAN_API", "provideScannerDeviceRepository");

		// Only the remote scanner source is supplied; null is passed in the local source's place.
		return ScannerDeviceRepository.getInstance(scannerDeviceRemoteSource, null);
	}

	public static ServerRepository provideServerRepository(Context context)
	{
		if (context == null)
			return null;

		ApplicationDatabase appDatabase = ApplicationDatabase.getDatabase(context);

		AppExecutors appExecutors = new AppExecutors();

		// Calling provideDeviceRepository here means a server repository also builds every device
		// data source and opens the database for them. Its null branch cannot be taken, because
		// context was already checked above.
		DevicesRepository devicesRepository = provideDeviceRepository(context);

		ServerLocalDataSource localSource = ServerLocalDataSource.getInstance(context, appExecutors, devicesRepository);

		DeviceNetworkInfo networkInfoSource = new DeviceNetworkInfo();

		// A new DeviceNetworkInfo and AppExecutors go to the remote source, while the local source
		// gets the executors created above plus the device repository.
		ServerRemoteDataSource remoteSource = ServerRemoteDataSource.getInstance(context, new AppExecutors(), networkInfoSource);

		FileLogger.verbose("SERVER_TAG", "");

		return ServerRepository.getInstance(remoteSource, localSource);
	}

	public static WebHistoryRepository provideWebHistoryRepository(Context context)
	{
		if (context == null)
			return null;

		ApplicationDatabase appDatabase = ApplicationDatabase.getDatabase(context);

		AppExecutors appExecutors = new AppExecutors();

		// The local side is a WebHistoryRepositoryImpl over the account DAO, and the remote side
		// comes from the context.
		WebHistoryRepositoryImpl localSource = WebHistoryRepositoryImpl.getInstance(appExecutors, appDatabase.getAccountDao());

		WebHistoryDataSource remoteDataSource = WebHistoryDataSource.getInstance(context);

		FileLogger.verbose("WEB_HISTORY", "");

		return WebHistoryRepository.getInstance(remoteDataSource, localSource);
	}
}
