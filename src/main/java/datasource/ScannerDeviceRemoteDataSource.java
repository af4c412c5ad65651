/*
 * Serves as the process-wide ScannerRepository that talks to one scanner through a ScanApiService.
 * findScanner has to run first: it cancels and drops any previous service, builds a new one from
 * the device's address and scan options, and stores it in scanApi. Until then scanApi is null, so
 * startScan, filterScanners and subscribeErrors have no service to call. Each service call can
 * return a ScanResponse right away or finish later through ScanApiCallback, a Kotlin Continuation
 * that hops to the app's callback executor. Both paths end in the same handler, so callers get one
 * kind of result either way.
 */
package datasource;

import android.content.Context;

import app.data.ScannerDeviceRepository;
import app.data.ScannerRepository;
import app.device.Device;
import app.log.FileLogger;
import app.scanservice.ScanApiService;
import app.scanservice.ScanListener;

import com.dranotia.mobile.scanapi.model.ScanProfile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import executors.AppExecutors;

import network.NetworkInfoSource;

import scan.ScanResponse;
import scan.ScanSetting;

import java.lang.ref.WeakReference;
import java.util.List;

public class ScannerDeviceRemoteDataSource implements ScannerRepository
{
	private static final String TAG = "ScannerDeviceRemoteDataSource";
	private static ScannerDeviceRemoteDataSource INSTANCE;

	private final AppExecutors _appExecutors;
	private final NetworkInfoSource _connection;
	private WeakReference<Context> _weakContext;

	/**
	 * Null until onScanApiReady stores a valid service. findScanner clears it again each time it
	 * starts over for a device.
	 */
	private ScanApiService scanApi = null;

	private ScannerDeviceRemoteDataSource(Context context, AppExecutors appExecutors, NetworkInfoSource connection)
	{
		_weakContext = new WeakReference<>(context);
		_appExecutors = appExecutors;
		_connection = connection;
	}

	public static ScannerDeviceRemoteDataSource getInstance(Context context, AppExecutors appExecutors,
			NetworkInfoSource connection)
	{
		if (INSTANCE == null)
		{
			synchronized (ScannerDeviceRepository.class)
			{
				if (INSTANCE == null)
				{
					INSTANCE = new ScannerDeviceRemoteDataSource(context, appExecutors, connection);
				}
			}
		}
		return INSTANCE;
	}

	@Override
	public void startScan(ScanProfile.Builder builder, ScanListener listener, ResultCallback<ScanResponse<String>> callback)
	{
		try
		{
			// The phone's current Wi-Fi address is put on the profile before the profile is built.
			builder.setIpAddress(_connection.getWifiIpAddress(_weakContext.get()));
			Object result = scanApi
					.scan(builder.build(), listener, new ScanApiCallback<ScanResponse<String>>(
							(response, error) -> deliverResult(callback, response, error), _appExecutors));
			// The value scan returns right away is passed to the callback, as a later one is.
			if (result instanceof ScanResponse)
			{
				deliverResult(callback, (ScanResponse<String>) result, null);
			}
		}
		catch (Exception ex)
		{
			FileLogger.warningException(TAG, ex.getMessage(), ex);
			// The exception is logged and then rethrown, so the caller still sees it.
			throw ex;
		}
	}

	/**
	 * The callback gets either the response, valid or not (a busy scanner's, say), with a null
	 * error, or null with the error.
	 */
	private static void deliverResult(ResultCallback<ScanResponse<String>> callback, ScanResponse<String> response, Throwable ex)
	{
		if (ex != null || response == null)
		{
			callback.onResult(null, ex);
			return;
		}
		// A null response with no error still reaches the callback, as (null, null).
		callback.onResult(response, null);
	}

	@Override
	public void subscribeErrors(ResultCallback<Throwable> callback)
	{
		// Cancels the current scan through scanApi. On success the callback gets (null, null). On
		// failure it gets the exception in both arguments, and the exception is then rethrown.
		try
		{
			scanApi.cancel();
			// Cancel completed successfully
			callback.onResult(null, null);
		}
		catch (Exception ex)
		{
			FileLogger.warningException(TAG, ex.getMessage(), ex);
			// Exception and Result are one and the same
			callback.onResult(ex, ex);
			throw ex;
		}
	}

	@Override
	public List<ScanSetting> filterScanners(ScanSetting setting)
	{
		try
		{
			// Returns the service's settings for the setting's name. Any failure is logged and
			// rethrown.
			return scanApi.getSettings(setting.getName());
		}
		catch (Exception ex)
		{
			FileLogger.warningException(TAG, ex.getMessage(), ex);
			throw ex;
		}
	}

	@Override
	public void findScanner(Device device, ResultCallback<ScannerRepository> callback)
	{
		// An exception from any step below is handed to the callback as its error and is not
		// rethrown, unlike in the other methods.
		try
		{
			if (!device.hasScanner())
			{
				// Scanner invalid, exit immediately
				callback.onResult(null, null);
				return;
			}

			/**
			 * Cancel all scan jobs and derefence {@link #scanApi}
			 */
			if (scanApi != null)
			{
				scanApi.cancel();
			}
			// Clearing the field before create means a failed creation leaves scanApi null rather
			// than holding the cancelled old service.
			scanApi = null;

			// Creation completes through onScanApiReady, on the callback executor or, when create
			// returns its result right away, here.
			Object result = new ScanApiService.Factory(device.getAddress()).create(device.getScanOptions(),
					new ScanApiCallback<>(new ResultCallback<ScanResponse<ScanApiService>>()
					{
						@Override
						public void onResult(ScanResponse<ScanApiService> response, Throwable ex)
						{
							onScanApiReady(callback, device, ScannerDeviceRemoteDataSource.this, response, ex);
						}
					}, _appExecutors));
			if (result instanceof ScanResponse)
			{
				onScanApiReady(callback, device, this, (ScanResponse<ScanApiService>) result, null);
			}
		}
		catch (Exception ex)
		{
			// Exception and Result are one and the same
			callback.onResult(null, ex);
		}
	}

	/**
	 * A missing or invalid response reports only its error, which is null when the response came
	 * back right away, and scanApi stays null. A valid response whose data is null reports a
	 * RuntimeException. Otherwise the service is stored, the device's scanner status is copied
	 * from it, and the repository itself is passed to the callback.
	 */
	private void onScanApiReady(ResultCallback<ScannerRepository> callback, Device device,
			ScannerRepository scanner, ScanResponse<ScanApiService> response, Throwable ex)
	{
		if (response == null || !response.isDataValid())
		{
			callback.onResult(null, ex);
			return;
		}

		scanApi = response.getDataOrNull();
		if (scanApi == null)
		{
			callback.onResult(null, new RuntimeException("Unable to obtain reference to ScanAPI"));
			return;
		}

		device.setScannerStatus(scanApi.getStatus());
		callback.onResult(scanner, null);
	}

	/**
	 * Adapts a ResultCallback into a Kotlin Continuation so Java code can pass it to suspend
	 * functions. Each resumed value goes to the callback on the app's callback executor, with a
	 * null error.
	 */
	final static class ScanApiCallback<T> implements Continuation<T>
	{
		private final AppExecutors executor;
		private final ResultCallback<T> callback;

		ScanApiCallback(ResultCallback<T> callback, AppExecutors executor)
		{
			this.callback = callback;
			this.executor = executor;
		}

		@Override
		public CoroutineContext getContext()
		{
			// Supplies no coroutine context elements.
			return EmptyCoroutineContext.INSTANCE;
		}

		@Override
		public void resumeWith(final Object details)
		{
			// The resuming thread only schedules the work; the callback itself runs on the
			// callback executor.
			executor.callbackExecutor().execute(() -> invokeCallback(details));
		}

		private void invokeCallback(Object details)
		{
			try
			{
				// If the callback throws, the exception is logged and the callback is called a
				// second time with the exception as its error.
				callback.onResult((T) details, null);
			}
			catch (Exception ex)
			{
				FileLogger.warningException(TAG, ex.getMessage(), ex);
				callback.onResult(null, ex);
			}
		}
	}
}
