/*
 * Holds the string values of the Mobile Imaging API as public static final constants, grouped by
 * setting: page sizes, file formats, quality, orientation, color modes, crop modes, camera and
 * flash choices, binarization, TIFF compression, torch and sharpness modes, and OCR parser choice.
 * The class has no state and no methods. Each constant is a compile-time String, so its literal is
 * copied into every class that reads it, and a changed value only takes effect once those classes
 * are rebuilt. The nls suppression only silences warnings about literal strings in the source.
 */
package com.dranotia.imaging.mobile.activities.api;

/**
 * MIValues defines the values of the API of Mobile Imaging
 */
@SuppressWarnings("nls")
public class MIValues
{
	/** auto device rotation setting */
	public static final String PHYSICAL_MEDIA_ORIENTATION_AUTOROTATE = "autorotate";

	// types
	public static final String URI_VAL = "uri";
	/**
	 * Values are plain literals, so a String.equals comparison against them is exact and
	 * case-sensitive: "Image" would not match IMAGE_VAL.
	 */
	public static final String IMAGE_VAL = "image";

	/** The prefix marking an absolute path to the image */
	public static final String ABSOLUTE_PATH_PREFIX = "absolute:";

	// sizes
	public static final String SIZE_AUTO = "fromtile";
	/**
	 * The value of SIZE_AUTO is "fromtile", and the word auto appears nowhere in it, so search for
	 * the literal when tracing where this size is used.
	 */
	public static final String SIZE_A6 = "a6";
	public static final String SIZE_A5 = "a5";
	public static final String SIZE_A4 = "a4";
	public static final String SIZE_A3 = "a3";
	public static final String SIZE_LETTER = "letter";
	public static final String SIZE_LEGAL = "legal";
	public static final String SIZE_TABLOID = "tabloid";
	public static final String SIZE_EXECUTIVE = "executive";
	public static final String SIZE_STATEMENT = "statement";
	public static final String SIZE_FOLIO = "folio";
	/**
	 * These two values share the size group but are not paper names; like the paper sizes they are
	 * single lowercase words.
	 */
	public static final String SIZE_FIT_INSIDE = "fitinsidemedia";
	public static final String SIZE_STRETCH_FIT = "stretchtomedia";
	public static final String SIZE_JISB5 = "jisb5";
	public static final String SIZE_OFICIO = "oficio";
	public static final String SIZE_JISB4 = "jisb4";

	/**
	 * The envelope values join words with an underscore, unlike every other size value here.
	 */
	public static final String SIZE_MONARCH_ENVELOPE = "monarch_envelope";
	public static final String SIZE_COM10_ENVELOPE = "com10_envelope";
	public static final String SIZE_DL_ENVELOPE = "dl_envelope";
	public static final String SIZE_C5_ENVELOPE = "c5_envelope";
	public static final String SIZE_B5_ENVELOPE = "b5_envelope";
	public static final String SIZE_COM9_ENVELOPE = "com9_envelope";

	// file formats
	public static final String FILEFORMAT_PS = "ps";
	public static final String FILEFORMAT_PWG = "pwg";
	public static final String FILEFORMAT_PDF = "pdf";
	/**
	 * JPEG and TIFF each have a short and a long constant (jpg/jpeg, tif/tiff), so a match on
	 * either format has to accept both literals.
	 */
	public static final String FILEFORMAT_JPEG_SHORT = "jpg";
	public static final String FILEFORMAT_JPEG_LONG = "jpeg";
	public static final String FILEFORMAT_TIFF_SHORT = "tif";
	public static final String FILEFORMAT_TIFF_LONG = "tiff";
	public static final String FILEFORMAT_PCLM = "pclm";
	public static final String FILEFORMAT_PNG = "png";
	
	// qualities
	/** quality mode: low */
	public static final String QUALITY_SMALLEST = "qualitySmallest";
	/** quality mode: average */
	public static final String QUALITY_NORMAL = "qualityNormal";
	/** quality mode: best */
	public static final String QUALITY_BEST = "qualityBest";

	// orientations
	public static final String LANDSCAPE_VAL = "landscape";
	public static final String PORTRAIT_VAL = "portrait";

	// color scan methods
	public static final String FORCE_COLOR = "forcecolor";
	public static final String FORCE_BW = "forcebw";
	public static final String FORCE_MONO = "forcemono";
	/**
	 * FORCE_AUTOCOLOR is the only constant whose value is "auto"; SIZE_AUTO is a different string
	 * ("fromtile").
	 */
	public static final String FORCE_AUTOCOLOR = "auto";
	/**
	 * The gray and colormap values carry their depth or palette size in the literal, for example
	 * forcegray4bpp and forcecmap64.
	 */
	public static final String FORCE_GRAY_2BIT = "forcegray2bpp";
	public static final String FORCE_GRAY_4BIT = "forcegray4bpp";
	public static final String FORCE_GRAY_6BIT = "forcegray6bpp";
	public static final String FORCE_COLORMAP_16 = "forcecmap16";
	public static final String FORCE_COLORMAP_64 = "forcecmap64";
	public static final String FORCE_COLORMAP_256 = "forcecmap256";

	// crop methods
	public static final String CAMERA_VAL = "camera";
	public static final String HANDLE_VAL = "handle";
	/**
	 * The crop algorithm values are camelCase, while CAMERA_VAL and HANDLE_VAL above are
	 * lowercase; a comparison has to use the exact casing.
	 */
	public static final String CROP_ALGORITHM_DOCUMENT = "cropDocumentMode";
	public static final String CROP_ALGORITHM_PASSPORT = "cropPassportMode";
	public static final String CROP_ALGORITHM_CREDITCARD = "cropCreditcardMode";
	public static final String CROP_ALGORITHM_CHECK = "cropCheckMode";
	public static final String CROP_ALGORITHM_CORNER = "cropFromCorners";
	public static final String CROP_ALGORITHM_LINES = "cropFromLines";

	public static final String CROP_PERSPECTIVE_VAL = "perspective";
	public static final String CROP_RECTANGULAR_VAL = "rectangular";

	public static final String BACK_CAMERA = "back";
	public static final String FRONT_CAMERA = "front";

	// default for every camera selection
	public static final String DEFAULT_VAL = "default";
	/**
	 * PASSPORT_VAL and CHECK_VAL are different strings from cropPassportMode and cropCheckMode, so
	 * a camera selection value cannot stand in for a crop algorithm value.
	 */
	public static final String DOCUMENT_VAL = "document";
	public static final String PHOTO_VAL = "photo";
	public static final String PASSPORT_VAL = "passport";
	public static final String CREDITCARD_VAL = "creditCard";
	public static final String CHECK_VAL = "check";
	public static final String RECEIPT_VAL = "receipt";
	public static final String AUTO_FLASH = "autoFlash";
	public static final String FLASH_OFF = "flashOff";
	public static final String FORCE_TORCH = "forceTorch";
	public static final String FORCE_FLASH = "forceFlash";
	public static final String CURRENT_CAMERA_FLASH_MODE = "currentCameraLED";

	// image quality
	 /** Image quality (Preprocessing) */
	public static final String LOW_VAL = "low";
	public static final String MEDIUM_VAL = "medium";
	public static final String HIGH_VAL = "high";

	// binarization
	public static final String LAC_BINARIZATION = "lacBinarization";
	public static final String SAUVOLA_BINARIZATION = "sauvolaBinarization";

	// TIFF compression
	public static final String TIFF_COMPRESSION_JPEG = "tiffJpeg";
	public static final String TIFF_COMPRESSION_LZW = "tiffLzw";
	public static final String TIFF_COMPRESSION_FLATE = "tiffFlate";
	public static final String TIFF_COMPRESSION_V6 = "tiffV6";

	// Autotorch modes
	public static final String AUTOTORCH_DARK = "dark";
	public static final String AUTOTORCH_DIM = "dim";
	public static final String AUTOTORCH_OFFICE = "office";

	public static final String SHARPNESS_MODE_GENERAL = "sharpnessModeGeneral";
	public static final String SHARPNESS_MODE_ROI = "sharpnessModeROI";

	/** defines the value for the OCR text parser alphanumeric */
	public static final String SELECTION_OCRTEXTPARSER_ALPHANUMERIC = "alphanumeric";
	/**
	 * The two parser values differ only by the suffix Plus, so a startsWith test on "alphanumeric"
	 * matches both; only an exact comparison tells them apart.
	 */
	public static final String SELECTION_OCRTEXTPARSER_ALPHANUMERIC_PLUS = "alphanumericPlus";
}
