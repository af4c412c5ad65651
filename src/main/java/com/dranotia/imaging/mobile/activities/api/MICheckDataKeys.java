package com.dranotia.imaging.mobile.activities.api;

/**
 * JSON key names for check results, written by CheckData.toJson and read by its JSON constructor.
 * Changing a value stops JSON written under the old name from being read.
 */
public class MICheckDataKeys {
	public static final String CHECK_INFO_MICR_QUALITY = "checkMicrQuality";						// float
	public static final String CHECK_INFO_SIGNATURE_RATIO = "signatureQuadRatio";					// float
	public static final String CHECK_INFO_SIGNATURE_RATIO_VALID = "signatureQuadRatioValid";		// boolean - whether Signature is valid
	public static final String CHECK_INFO_TRANSIT_RATIO = "checkTransitRatio";						// float
	public static final String CHECK_INFO_TRANSIT_RATIO_VALID = "checkTransitRatioValid";			// boolean
	public static final String CHECK_INFO_ROUTING_CORRELATION = "checkRoutingCorrelation";			// float
	public static final String CHECK_INFO_ROUTING_CHECKSUM = "checkRoutingChecksum";				// int (0 = match)
	public static final String CHECK_INFO_ROUTING_CHECKSUM_VALID = "checkRoutingChecksumValid";		// boolean - if routing checksum is valid
}
