/*
 * Holds one process-wide PrinterRepository instance, built from a context, executors and a
 * quick-release printers DAO. getInstance creates the instance on its first call under a class
 * lock. Every later call returns that same object and ignores its arguments. The context is kept
 * only through a weak reference.
 */
package datasource;

import android.content.Context;

import app.data.PrinterRepository;

import executors.AppExecutors;

import printers.QuickReleasePrintersDao;

import java.lang.ref.WeakReference;

public class QuickReleasePrintersRemoteDataSource implements PrinterRepository
{
	private static final String TAG = "QuickReleasePrintersRemoteDataSource";
	/**
	 * Set once by getInstance and then shared by every caller.
	 */
	private static QuickReleasePrintersRemoteDataSource INSTANCE;

	private final QuickReleasePrintersDao _quickReleasePrintersDao;

	private final AppExecutors _appExecutors;
	private WeakReference<Context> _weakContext;

	private QuickReleasePrintersRemoteDataSource(Context context,
			AppExecutors pAppExecutors, QuickReleasePrintersDao quickReleasePrintersDao)
	{
		// A weak reference lets the context be collected even while this singleton stays alive.
		_weakContext = new WeakReference<>(context);
		_appExecutors = pAppExecutors;
		_quickReleasePrintersDao = quickReleasePrintersDao;
	}

	public static QuickReleasePrintersRemoteDataSource getInstance(Context context,
			AppExecutors pAppExecutors, QuickReleasePrintersDao quickReleasePrintersDao)
	{
		// The outer check skips locking once the instance exists. The inner check stops a second
		// thread that waited on the lock from building another one.
		if (INSTANCE == null)
		{
			synchronized (QuickReleasePrintersRemoteDataSource.class)
			{
				if (INSTANCE == null)
				{
					INSTANCE = new QuickReleasePrintersRemoteDataSource(context, pAppExecutors,
							quickReleasePrintersDao);
				}
			}
		}
		return INSTANCE;
	}

	@Override
	public void getPrinters(PrinterListCallback callback)
	{
	}

	@Override
	public void createPrinter(String newPrinterAddress, CreateCallback callback)
	{
	}

	@Override
	public void deleteAllPrinters(PrinterListCallback callback)
	{
	}

	@Override
	public void deletePrinter(String printerAddress, PrinterListCallback callback)
	{
	}
}
