/*
 * Reports a completed print job to the server for accounting. doWork only logs and defers to
 * BaseJobWorker. doJob rejects a job that is null or has a blank source id. Otherwise
 * sendAccountingRecord reads page, n-up, copy, duplex and color values from the job's JSON data,
 * merges them with details of the destination printer and the source device, and hands the
 * resulting Bundle to serverClient. The job, both devices and serverClient are not declared here
 * and come from the base class. Each path through doJob calls finishWork once.
 */
package com.dranotia.mobile.repository.job.worker;

import android.content.Context;
import android.os.Bundle;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import api.callback.JsonCallback;

import com.google.gson.JsonElement;

import app.log.FileLogger;

import app.print5.PrinterCapabilities;

import java.net.InetAddress;
import java.net.URL;

import org.json.JSONObject;

import retrofit2.Response;

public class DocumentAccountingWorker extends BaseJobWorker {

	private final static String TAG = "DocumentAccountingWorker";

	private static final String JSON_DOCUMENT_ID = "documentId";
	private static final String JSON_DOC_COLOR = "documentColor";
	private static final String JSON_COPIES = "copies";
	private static final String JSON_COLOR = "color";
	private static final String JSON_NUP = "nUp";
	private static final String JSON_PAGES = "numOfPages";
	private static final String JSON_DUPLEX = "duplex";
	private static final String JSON_USERIDENTITY_ID = "queueUserIdentityId";
	private static final String JSON_IS_DUPLEX = "isDuplex";

	private static final String JOB_TYPE_PRINT = "PRINT";
	private static final String DEFAULT_TRUE = "true";
	private static final String DEFAULT_FALSE = "false";
	private static final String DEFAULT_0 = "0";
	/**
	 * Sent in place of a printer value that is null, empty or cannot be resolved: model name, MAC
	 * address, serial number, host name and domain name.
	 */
	private static final String DEFAULT_STRING = "?";
	private static final String PRINTED_STATE_PRINTED = "printed";
	private static final String PRINTED_STATE_PRINTED_AND_HELD = "printed and held";
	private static final String PRINTED_STATE_DELETED = "deleted";
	/**
	 * The printedState field is always sent with this value, so every record reports the job as
	 * printed.
	 */
	private static final String PRINTED_STATE_DEFAULT = PRINTED_STATE_PRINTED;
	private static final String ESF_APP_NAME = "Dranotia Mobile Printing Android";

	public DocumentAccountingWorker(Context context, WorkerParameters workerParams) {
		super(context, workerParams);
	}

	@Override
	public ListenableWorker.Result doWork() {
		FileLogger.logUnfiltered(TAG, "");
		return super.doWork();
	}

	@Override
	void doJob() {
		FileLogger.logUnfiltered(TAG, "");
		if (job != null) {
			// A whitespace-only source id counts as missing, and the job fails before any request
			// is built.
			if (job.getSourceId().trim().isEmpty()) {
				FileLogger.logUnfiltered(TAG, "No source device");
				failJob(job, "No source device", 0);
				finishWork(ListenableWorker.Result.failure());
				return;
			}
			sendAccountingRecord();
		} else {
			failJob(job, "Error Document Accounting", 0);
			finishWork(ListenableWorker.Result.failure());
		}
	}

	/**
	 * Any exception while building the request is caught and only logged: a missing JSON key, a
	 * non-numeric count or a bad URL. Either way the worker then finishes with Result.success(), and the
	 * server's reply only produces log lines.
	 */
	public void sendAccountingRecord() {
		try {
			Bundle parameters = new Bundle();

			parameters.putString("address", sourceDevice.getAddress());
			parameters.putString("deviceType", sourceDevice.getType());
			parameters.putString("deviceId", sourceDevice.getId());
			// Each getString below throws JSONException if its key is absent; that lands in the
			// catch at the end and skips the request.
			JSONObject json = new JSONObject(job.getJsonData());
			final String documentId = json.getString(JSON_DOCUMENT_ID);
			parameters.putString(JSON_DOCUMENT_ID, documentId);

			String color = json.getString(JSON_COLOR);
			String pages = json.getString(JSON_PAGES);
			String nUp = json.getString(JSON_NUP);
			String copies = json.getString(JSON_COPIES);
			String duplex = json.getString("duplex");
			String documentColor = json.getString(JSON_DOC_COLOR);

			PrinterCapabilities capabilities = destinationDevice.getPrinterDetails();
			// Only a DEVICE_TYPE_LSP_CLOUD source adds userIdentityId, and for that source the
			// queueUserIdentityId key becomes mandatory.
			if (sourceDevice.getType().equals("DEVICE_TYPE_LSP_CLOUD")) {
				parameters.putString("userIdentityId", json.getString(JSON_USERIDENTITY_ID));
			}

			//Calculating the sheet count.
			int sheetcount = SheetCalculator.calculateSheetCount(Integer.valueOf(pages), Integer.valueOf(nUp), Integer.valueOf(copies));
			URL url = destinationDevice.getAddress().trim().startsWith("http") ?
					new URL(destinationDevice.getAddress()) : new URL("http://" + destinationDevice.getAddress());
			String printerModelName = getPrinterModelName(capabilities);
			// Both name lookups go through InetAddress and may query DNS; each yields ? on failure
			// instead of throwing.
			String printerHostName = resolveHostName(url.getHost());
			// A null or empty MAC address is reported as ?, and the serial number below uses the
			// same fallback.
			String printerMacAddress = destinationDevice.getMacAddress() != null && !destinationDevice.getMacAddress().isEmpty() ?
					destinationDevice.getMacAddress() : DEFAULT_STRING;
			String printerDomainName = resolveDomainName(url.getHost());
			String deviceColor = Boolean.toString(capabilities.getColorSupported());
			String deviceDuplex = Boolean.toString(capabilities.getHasDuplexValue());
			boolean isColor = Boolean.parseBoolean(color);
			boolean isDocumentColor = Boolean.parseBoolean(documentColor);
			// impressions follows the document's own color flag, while colorImpressions follows
			// the requested color flag. With 6 sheets, documentColor true and color false, the
			// record carries impressions 6, colorImpressions 0 and totalImpressions 6.
			int impressionCount = isDocumentColor ? sheetcount : 0;
			int colorImpressionCount = isColor ? sheetcount : 0;
			String impressions = Integer.toString(impressionCount);
			String colorImpressions = Integer.toString(colorImpressionCount);
			String totalImpressions = Integer.toString(sheetcount);

			String finisher = capabilities.getPrinterFinisher();
			// Read from the same key as documentId, so printerJobId always equals documentId.
			String printerJobId = json.getString(JSON_DOCUMENT_ID);
			// A DEVICE_TYPE_LSP_PREMISE source reports the document's color flag as color; any
			// other source reports the requested color flag.
			String myColor = sourceDevice.getType().equals("DEVICE_TYPE_LSP_PREMISE") ?
					documentColor : color;

			parameters.putString("printerModelName", printerModelName);
			parameters.putString("printerIpAddress", url.getHost());
			parameters.putString("printerMacAddress", printerMacAddress);
			parameters.putString("printerHostName", printerHostName);
			parameters.putString("printerDomainName", printerDomainName);
			parameters.putString("esfAppName", ESF_APP_NAME);
			parameters.putString("duplex", duplex);
			parameters.putString("nUp", nUp);
			parameters.putString("physicalPageCount", Integer.toString(sheetcount));
			parameters.putString("copyCount", copies);
			parameters.putString("printedState", PRINTED_STATE_DEFAULT);
			parameters.putString("color", myColor);
			parameters.putString("deviceColor", deviceColor);
			parameters.putString("deviceDuplex", deviceDuplex);
			parameters.putString("impressions", impressions);
			parameters.putString("totalImpressions", totalImpressions);
			parameters.putString("colorImpressions", colorImpressions);
			// jobType, deviceTypeForAccounting and, after the serial number, isEna, mfpId,
			// paperTypeId, paperSizeId and deviceMfp are constants, identical for every record.
			parameters.putString("jobType", JOB_TYPE_PRINT);
			parameters.putString("deviceTypeForAccounting", DEFAULT_0);
			parameters.putString("printerSerialNo", destinationDevice.getSerialNumber() != null &&
					!destinationDevice.getSerialNumber().isEmpty()
					? destinationDevice.getSerialNumber() : DEFAULT_STRING);
			parameters.putString("isEna", DEFAULT_FALSE);
			parameters.putString("mfpId", DEFAULT_0);
			parameters.putString("paperTypeId", DEFAULT_0);
			parameters.putString("paperSizeId", DEFAULT_0);
			parameters.putString("deviceMfp", DEFAULT_FALSE);
			parameters.putString("finisher", finisher);
			parameters.putString("printerJobId", printerJobId);

			FileLogger.logUnfiltered(TAG, "address = "+sourceDevice.getAddress());
			FileLogger.logUnfiltered(TAG, "deviceType = "+sourceDevice.getType());
			FileLogger.logUnfiltered(TAG, "deviceId = "+sourceDevice.getId());
			FileLogger.logUnfiltered(TAG, "printerModelName = "+printerModelName);
			FileLogger.logUnfiltered(TAG, "esfAppName = "+ESF_APP_NAME);
			FileLogger.logUnfiltered(TAG, "duplex = "+duplex);
			FileLogger.logUnfiltered(TAG, "nUp = "+nUp);
			FileLogger.logUnfiltered(TAG, "physicalPageCount = "+Integer.toString(sheetcount));
			FileLogger.logUnfiltered(TAG, "copyCount = "+copies);
			FileLogger.logUnfiltered(TAG, "printedState = "+PRINTED_STATE_DEFAULT);
			FileLogger.logUnfiltered(TAG, "color = "+documentColor);
			FileLogger.logUnfiltered(TAG, "deviceColor = "+deviceColor);
			FileLogger.logUnfiltered(TAG, "deviceDuplex = "+deviceDuplex);
			FileLogger.logUnfiltered(TAG, "impressions = "+impressions);
			FileLogger.logUnfiltered(TAG, "totalImpressions = "+totalImpressions);
			FileLogger.logUnfiltered(TAG, "colorImpressions = "+colorImpressions);
			FileLogger.logUnfiltered(TAG, "jobType = "+JOB_TYPE_PRINT);
			FileLogger.logUnfiltered(TAG, "deviceTypeForAccounting = "+DEFAULT_0);
			FileLogger.logUnfiltered(TAG, "isEna = "+DEFAULT_FALSE);
			FileLogger.logUnfiltered(TAG, "mfpId = "+DEFAULT_0);
			FileLogger.logUnfiltered(TAG, "paperTypeId = "+DEFAULT_0);
			FileLogger.logUnfiltered(TAG, "paperSizeId = "+DEFAULT_0);
			FileLogger.logUnfiltered(TAG, "deviceMfp = "+DEFAULT_FALSE);
			FileLogger.logUnfiltered(TAG, "finisher = "+finisher);
			FileLogger.logUnfiltered(TAG, "printerJobId = "+printerJobId);

			// Neither callback calls finishWork, so the worker's result does not depend on the
			// server's answer; documentId is captured only for the log lines.
			serverClient.processDocumentAccounting(getApplicationContext(), parameters, documentId, new JsonCallback() {
				@Override
				public void onResponse(Response<JsonElement> response) {
					if (response.isSuccessful()) {
						if (response.body() != null) {
							FileLogger.warn(TAG, "Document accounting success for: " + documentId);
						} else {
							FileLogger.warning(TAG, "Document accounting failed for: " + documentId + " with response body null.");
						}
					} else {
						FileLogger.warning(TAG, "Document accounting failed for: " + documentId + " with error code: " + response.code());
					}
				}

				@Override
				public void onFailure(JsonElement response, Throwable e) {
					FileLogger.warning(TAG, "Document accounting failed for: " + documentId + " exception: " + e);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			FileLogger.logUnfiltered(TAG, "Process document accounting exception");
			FileLogger.warning(TAG, "Document accounting failed with exception: " + e);
		}

		// Reached both after the request is handed off and after the catch block, so a record that
		// was never sent still ends as success.
		finishWork(ListenableWorker.Result.success());
	}

	private String resolveDomainName(String url) {
		try {
			String domainName;
			String retString;

			domainName = InetAddress.getByName(url).getCanonicalHostName().toLowerCase();
			if (domainName.startsWith("www.")) {
				domainName = domainName.substring(4);
			}
			int index = domainName.indexOf('.');
			if (index > 0) {
				domainName = domainName.substring(index + 1);
			}
			retString = domainName;

			return retString;
		} catch (Exception e) {
			return DEFAULT_STRING;
		}
	}

	/**
	 * Follows the same steps as resolveDomainName but uses getHostName and keeps only the first
	 * label. For example, PRN01.Office.Example.COM becomes prn01, and a name without a dot is
	 * returned whole.
	 */
	private String resolveHostName(String url) {
		try {
			String hostName;
			String retString;

			hostName = InetAddress.getByName(url).getHostName().toLowerCase();
			if (hostName.startsWith("www.")) {
				hostName = hostName.substring(4);
			}
			int index = hostName.indexOf(".");
			if (index > 0) {
				hostName = hostName.substring(0, index);
			}
			retString = hostName;

			return retString;
		} catch (Exception e) {
			return DEFAULT_STRING;
		}
	}

	/**
	 * Falls back from the capabilities' model name to the destination device's name and then to ?,
	 * treating null and empty alike.
	 */
	private String getPrinterModelName(final PrinterCapabilities caps) {
		String modelName = caps.getPrinterModelName();
		if (modelName == null || modelName.isEmpty()) {
			modelName = destinationDevice.getName();
		}
		if (modelName == null || modelName.isEmpty()) {
			modelName = DEFAULT_STRING;
		}
		return modelName;
	}
}
