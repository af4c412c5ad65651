/*
 * Forwards every logging call to a backend chosen at construction, here an AndroidLogger created
 * reflectively. Each method passes its arguments through unchanged, so tag handling, log
 * priorities and the stored context all come from that backend.
 */
package app.log;

import android.content.Context;

public class LoggerDelegate implements LogBackend
{
	private static final String LOGGER_IMPL_CLASS = "com.dranotia.mobile.logger.EnterpriseLogger";
	private LogBackend _log;
	private Context    _context;

	/**
	 * Package-private, so only code in app.log can create the delegate; if instantiation throws,
	 * _log is left null.
	 */
	LoggerDelegate()
	{
		try
		{
			_log = (LogBackend) AndroidLogger.class.newInstance();
		}
		catch (Exception e)
		{
			_log = null;
		}
	}

	@Override
	public void debugException(final java.lang.String tag, final java.lang.String msg, final java.lang.Exception e)
	{
		_log.debugException(tag, msg, e);
	}

	@Override
	public void debug(final java.lang.String tag, final java.lang.String msg)
	{
		_log.debug(tag, msg);
	}

	@Override
	public void verbose(final java.lang.String tag, final java.lang.String msg)
	{
		_log.verbose(tag, msg);
	}

	@Override
	public void infoException(final java.lang.String tag, final java.lang.String msg, final java.lang.Exception e)
	{
		_log.infoException(tag, msg, e);
	}

	@Override
	public void warning(final java.lang.String tag, final java.lang.String msg)
	{
		_log.warning(tag, msg);
	}

	@Override
	public void info(final java.lang.String tag, final java.lang.String msg)
	{
		_log.info(tag, msg);
	}

	@Override
	public void warningException(final java.lang.String tag, final java.lang.String msg, final java.lang.Exception e)
	{
		_log.warningException(tag, msg, e);
	}

	@Override
	public void warn(final java.lang.String tag, final java.lang.String msg)
	{
		_log.warn(tag, msg);
	}

	@Override
	public boolean isLoggable(final String tag, final int level)
	{
		return _log.isLoggable(tag, level);
	}

	@Override
	public Context getContext()
	{
		return _log.getContext();
	}

	@Override
	public void setContext(final Context context)
	{
		// The context is stored only in the backend, which AndroidLogger needs for its isLoggable
		// signature check.
		_log.setContext(context);
	}
}
