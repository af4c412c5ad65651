/*
 * Defines the JSON field names for passport results: the document fields read from the page, plus
 * quality, distance-ratio, checksum and correlation values. They parallel the check keys in
 * MICheckDataKeys.
 */
package com.dranotia.imaging.mobile.activities.api;

public class MIPassportDataKeys {
	public static final String PASSPORT_INFO_DATA_DOC_NUM = "documentNumber";
	public static final String PASSPORT_INFO_DATA_DOC_TYPE = "documentType";
	public static final String PASSPORT_INFO_DATA_ISSUING_CTRY = "issuingCountry";
	public static final String PASSPORT_INFO_DATA_SURNAME = "surname";
	public static final String PASSPORT_INFO_DATA_GIVENNAME = "givenName";
	public static final String PASSPORT_INFO_DATA_NATIONALITY = "nationality";
	public static final String PASSPORT_INFO_DATA_BIRTH_DATE = "birthDate";
	public static final String PASSPORT_INFO_DATA_SEX = "sex";
	public static final String PASSPORT_INFO_DATA_EXP_DATE = "expirationDate";	
	public static final String PASSPORT_INFO_QUALITY = "passportQuality";
	public static final String PASSPORT_INFO_DISTANCE_RATIO = "passportDistanceRatio";
	/**
	 * The distance ratio and the checksum each have a companion key with "Valid" appended. This
	 * follows the check keys, where CheckData writes a raw value next to a boolean verdict.
	 */
	public static final String PASSPORT_INFO_DISTANCE_RATIO_VALID = "passportDistanceRatioValid";
	public static final String PASSPORT_INFO_CHECKSUM = "passportChecksum";
	public static final String PASSPORT_INFO_CHECKSUM_VALID = "passportChecksumValid";
	public static final String PASSPORT_INFO_DATA_NAME_CORR = "nameCorrelation";
	public static final String PASSPORT_INFO_DATA_COUNTRY_CORR = "countryCorrelation";
	public static final String PASSPORT_INFO_CORRELATION = "passportCorrelation";
	public static final String PASSPORT_INFO_RECO_VALID = "passportInfoRecoValid";
}
