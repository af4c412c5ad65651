/*
 * Works out whether a host address is a cloud or an on-premise print server and stores what it
 * learns as string entries in the inherited extras bundle. doDiscovery runs the cloud check in
 * place, then starts an asynchronous mobile-info request for the premise check, and polls every
 * 250 ms until both busy flags clear. Both checks read and rewrite the inherited host field and
 * may set the shared found flag. The cloud check runs first and can normalize host in place, so
 * the premise check then starts from that normalized address rather than the raw one.
 */
package com.dranotia.mobile.discovery;

import android.os.Bundle;

import id.AddressUtils;

import app.gateway.ServerGateway;
import app.log.FileLogger;
import app.util.DataCenterHelper;

import api.service.MobilePrintApi;
import api.service.ServiceBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ServerExplorer
	extends HostDiscoveryRunnable
{
	private static final String TAG = "ServerExplorer";

	/**
	 * Volatile because the premise flag is cleared from the request callback while doDiscovery
	 * polls both flags on its own thread.
	 */
	private volatile boolean _discoveringCloud = false;
	private volatile boolean _discoveringPremise = false;
	/**
	 * Set by either check on success and read once both busy flags clear; nothing resets it, so a
	 * later doDiscovery on the same instance keeps an earlier true.
	 */
	private boolean _hasFoundServer = false;

	public ServerExplorer(DiscoveryAsyncTask task, Bundle extras)
	{
		super(task, extras);
	}

	// Discovery process
	//	If "/mobile" is contained in the host, it is a premise server.
	//	If the host is in the cloud domain it is considered an
	//	Enterprise/Cloud server. Otherwise it is an unknown server.
	//
	private void discoverCloud()
	{
		_discoveringCloud = true;

		String hostUrl = host;

		if (hostUrl.isEmpty() == false)
		{
			if (host.contains("/mobile"))
			{
				// cloud address should not contain "/mobile"
				_discoveringCloud = false;
				return;
			}

			// Normalization is written back into host, so discoverPremise later works from this
			// form and not the raw input.
			host = AddressUtils.normalizeAddress(host);
			hostUrl = AddressUtils.toBaseUrl(host);
			ServiceBuilder.setBaseUrl(hostUrl);
		}

		// An empty host leaves hostUrl empty, so this check fails and nothing is found. Cloud
		// hosts (the cloud domain or a data centre's gateway) are answered from fixed values
		// without any request.
		if (hostUrl.contains("cloud-print.example") || isDataCenterGateway(hostUrl))
		{
			// The values stored here are fixed and nothing is read from the server; the address
			// entry is the base URL, not the raw host.
			extras = new Bundle();
			extras.putString("type", "server");
			extras.putString("server_type", "cloud");
			extras.putString("address", hostUrl);
			extras.putString("NICKNAME", "Cloud Release Suite");
			extras.putString("soltaVioApiVersion", "2.0");
			extras.putString("documentAccountingApiVersion", "2.1.4");
			extras.putString("buildNumber", "260");
			extras.putString("revision", "c58f338b0f543147c27b2088c00464462b04aa4c");

			FileLogger.verbose(TAG, "discover cloud successful");
			_hasFoundServer = true;
		}

		_discoveringCloud = false;
	}

	/**
	 * True when the address is the print-management gateway of one of the data centres.
	 */
	private static boolean isDataCenterGateway(String hostUrl)
	{
		// Matching uses exact string equality, so any difference in form such as case, scheme or a
		// trailing slash makes the gateway lookup fail.
		for (ServerGateway gateway : DataCenterHelper.getServerList())
		{
			if (hostUrl.equals(gateway.getLpmGateway()))
			{
				return true;
			}
		}
		return false;
	}

	private void discoverPremise()
	{
		_discoveringPremise = true;

		// With an empty host the base URL is left unchanged, and the request below still goes out.
		String baseAddress = host;

		if (host.isEmpty() == false)
		{
			host = AddressUtils.normalizeAddress(host);
			// Every "/mobile/" segment collapses to "/", for example "srv/mobile/" becomes "srv/",
			// so the base URL points at the server root.
			host = host.replace("/mobile/", "/");
			baseAddress = AddressUtils.toBaseUrl(host);

			ServiceBuilder.setBaseUrl(baseAddress);
		}

		// The address is fixed in a final local here so the callback records the address the
		// request was built from.
		final String address = baseAddress;

		Call<JsonElement> call = ServiceBuilder.createService(MobilePrintApi.class).getMobileInfo();
		// enqueue returns at once; each outcome must clear _discoveringPremise, or the polling
		// loop in doDiscovery never ends.
		call.enqueue(new Callback<JsonElement>() {
			@Override
			public void onResponse(Call<JsonElement> call, Response<JsonElement> response)
			{
				if (response.isSuccessful())
				{
					// Gson returns null from get for an absent key, so a reply missing
					// printQueueName, version, capabilities or api throws into the catch, leaving
					// _hasFoundServer false and possibly a half-filled bundle.
					try
					{
						JsonElement body = response.body();
						JsonObject root = body.getAsJsonObject();

						String nickName = root.get("printQueueName").getAsString();

						// toString keeps each object's raw JSON text, while the copyJsonString
						// calls below pull single fields out under their own keys.
						String version = root.get("version").toString();
						String capabilities = root.get("capabilities").toString();
						String api = root.get("api").toString();

						// A new bundle replaces the entries the cloud check stored; the cloud
						// check has already finished by now, so when both checks match, the
						// premise entries win.
						extras = new Bundle();
						extras.putString("type", "server");
						extras.putString("server_type", "premise");
						extras.putString("address", address);
						extras.putString("NICKNAME", nickName);
						extras.putString("VERSION", version);
						extras.putString("CAPABILITIES", capabilities);
						extras.putString("API", api);

						// parse version information
						JsonObject jsonVersion = root.getAsJsonObject("version");

						copyJsonString(jsonVersion, "soltaVioApiVersion", "PRINT_RELEASE_API_VERSION");
						copyJsonString(jsonVersion, "documentAccountingApiVersion", "DOCUMENT_ACCOUNTING_API_VERSION");
						copyJsonString(jsonVersion, "printSubmissionApiVersion", "PRINT_SUBMISSION_API_VERSION");

						// parse capabilities
						JsonObject jsonCapabilities = root.getAsJsonObject("capabilities");
						JsonObject jsonPrintSettings = jsonCapabilities.getAsJsonObject("printSettings");
						JsonObject jsonServerSettings = jsonCapabilities.getAsJsonObject("serverSettings");

						// print settings
						copyJsonString(jsonPrintSettings, "copies", "COPIES");
						copyJsonString(jsonPrintSettings, "duplex", "DUPLEX");
						copyJsonString(jsonPrintSettings, "nup", "NUP");
						copyJsonString(jsonPrintSettings, "color", "COLOR");
						copyJsonString(jsonPrintSettings, "collation", "COLLATION");
						copyJsonString(jsonPrintSettings, "title", "TITLE");
						copyJsonString(jsonPrintSettings, "description", "DESCRIPTION");

						// server settings
						copyJsonString(jsonServerSettings, "thirdPartyReleaseEnabled", "THIRD_PARTY_RELEASE_ENABLED");
						copyJsonString(jsonServerSettings, "quotaEnabled", "QUOTA_ENABLED");
						copyJsonString(jsonServerSettings, "delegatorsEnabled", "DELEGATORS_ENABLED");
						copyJsonString(jsonServerSettings, "serverReleaseEnabled", "SERVER_RELEASE_ENABLED");
						copyJsonString(jsonServerSettings, "policiesEnabled", "POLICIES_ENABLED");

						// parse api
						JsonObject jsonApi = root.getAsJsonObject("api");

						copyJsonString(jsonApi, "currentVersion", "CURRENT_VERSION");
						copyJsonString(jsonApi, "supportedVersions", "SUPPORTED_VERSIONS");

						FileLogger.verbose(TAG, "discover premise successful");
						_hasFoundServer = true;
					}
					catch (Exception e)
					{
						FileLogger.infoException(TAG, "discover premise failed, might be a cloud server", e);
					}
				}
				else
				{
					FileLogger.verbose(TAG, "discover premise failed");
				}

				// Cleared only after parsing, so doDiscovery never returns before extras is
				// filled.
				_discoveringPremise = false;
			}

			@Override
			public void onFailure(Call<JsonElement> call, Throwable t)
			{
				// A network failure just ends the premise check; nothing is logged and the found
				// flag is left alone.
				_discoveringPremise = false;
			}
		});
	}

	@Override
	protected boolean doDiscovery()
	{
		discoverCloud();
		discoverPremise();

		// An interrupt that arrives during the two calls returns false right away without waiting
		// for the premise reply.
		if (Thread.currentThread().isInterrupted())
		{
			return false;
		}

		// This loop has no time limit; it ends only when both callbacks have cleared their flags
		// or the thread is interrupted.
		while (_discoveringCloud || _discoveringPremise)
		{
			try
			{
				Thread.sleep(250);
			}
			catch (InterruptedException e)
			{
				// An interrupt during a sleep restores the interrupt status and reports no server.
				e.printStackTrace();
				Thread.currentThread().interrupt();
				return false;
			}
		}

		return (_hasFoundServer);
	}

	/**
	 * A missing key makes get return null, and any value getAsString cannot turn into a string
	 * throws; either way the exception is swallowed and bundleName is left unset.
	 */
	private void copyJsonString(JsonObject jsonParent, String jsonName, String bundleName)
	{
		try
		{
			String value = jsonParent.get(jsonName).getAsString();
			extras.putString(bundleName, value);
		}
		catch (Exception e)
		{
			// do nothing, not found
		}
	}

}
