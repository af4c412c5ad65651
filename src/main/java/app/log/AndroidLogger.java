/*
 * Writes log messages to the Android system log and decides per tag whether logging is enabled.
 * isLoggable returns true for any tag when the installed package is signed with a certificate
 * whose subject equals DEBUG_DN; otherwise it defers to the system's per-tag setting. setContext
 * must be called before isLoggable, because the signature check reads the package through that
 * Context.
 */
package app.log;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.security.auth.x500.X500Principal;

public class AndroidLogger implements LogBackend
{
	public final static int DEFAULT_INDEX = 0;
	private Context         _context;

	private static final X500Principal DEBUG_DN = new X500Principal("CN=Android Debug,O=Android,C=US");

	// True when the app is signed with the Android debug certificate.
	private boolean isDebugBuild(final Context context)
	{
		boolean result = false;
		try
		{
			final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			final Signature  signatures[] = packageInfo.signatures;
			final int        signatureCount = signatures.length;

			final CertificateFactory certFactory = CertificateFactory.getInstance("X.509");

			// Stops at the first matching certificate; a certificate that fails to parse ends the
			// search with false even if a later one would match.
			for (int i = 0; i < signatureCount; i++)
			{
				final byte[] raw = signatures[i].toByteArray();
				try
				{
					final InputStream certStream = new ByteArrayInputStream(raw);
					final X509Certificate x509Cert = (X509Certificate) certFactory.generateCertificate(certStream);
					result = x509Cert.getSubjectX500Principal().equals(DEBUG_DN);
					if (result) break;
				}
				catch (Exception e)
				{
					result = false;
					break;
				}
			}
		}
		catch (Exception e)
		{

			// Any failure looking up the package or creating the certificate factory counts as not
			// debug-signed.
			result = false;
		}
		return result;
	}

	@Override
	public boolean isLoggable(final String tag, final int level)
	{
		// Tags longer than 23 characters are cut to their first 22; for example, a 30-character
		// tag becomes 22 characters, while a tag of exactly 23 passes unchanged.
		final String tag2 = tag.length() > 23 ? tag.substring(0, 22) : tag;
		// The signature check runs on every call, before the system setting is consulted.
		return isDebugBuild(_context) || Log.isLoggable(tag2, level);
	}

	@Override
	public Context getContext()
	{
		return _context;
	}

	@Override
	public void debugException(final String tag, final String msg, final Exception e)
	{
		Log.d(tag, msg, e);
	}

	@Override
	public void debug(final String tag, final String msg)
	{
		Log.d(tag, msg);
	}

	@Override
	public void verbose(final String tag, final String msg)
	{
		// Verbose messages are written at debug priority.
		Log.d(tag, msg);
	}

	@Override
	public void infoException(final String tag, final String msg, final Exception e)
	{
		// Written at warning priority.
		Log.w(tag, msg, e);
	}

	@Override
	public void warning(final String tag, final String msg)
	{
		// Written at error priority.
		Log.e(tag, msg);
	}

	@Override
	public void setContext(final Context context)
	{
		_context = context;
	}

	@Override
	public void info(final String tag, final String msg)
	{
		// Written at warning priority.
		Log.w(tag, msg);
	}

	@Override
	public void warningException(final String tag, final String msg, final Exception e)
	{
		Log.e(tag, msg, e);
	}

	@Override
	public void warn(final String tag, final String msg)
	{
		// Written at info priority.
		Log.i(tag, msg);
	}
}
