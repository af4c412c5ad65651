/*
 * Defines the string keys under which capture, crop, output, PDF, check and passport settings and
 * results are stored, and sorts keys into classes for keeping state. Two fixed key arrays are
 * copied once, at class load, into hash sets. isTransientKey is a single lookup in one set.
 * isInstanceKey first accepts selection keys that end in one of four suffixes, then falls back to
 * a lookup in the other set. isSelectionKey tests only the prefix, so the suffix rule applies only
 * to keys that begin with SELECTIONKEY_PREFIX. Nothing changes after class load, so the three
 * methods can be called in any order.
 */
package com.dranotia.imaging.mobile.activities.api;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

final public class MIKeys {			// cannot be extended
	public static final String APPKEY_PREFIX = "app_";
	/**
	 * isSelectionKey treats any key that begins with this string as a selection key. The selection
	 * suffixes further down are meant to follow it, as in "selection_" + id + "_crop".
	 */
	public static final String SELECTIONKEY_PREFIX = "selection_";

	public static final String SOURCE = "source";
	public static final String SOURCEDETAIL = "sourceDetail";
	public static final String DOC_URI = "docUri";	
	public static final String EST_OUTPUT_RES = "estOutputRes";
	public static final String EST_OUTPUT_WIDTH = "estOutputWidth";
	public static final String EST_OUTPUT_HEIGHT = "estOutputHeight";
	public static final String TOTAL_PIXEL_OVERRIDE = "totalPixelOverride";	
	
	public static final String CROP_METHOD = "cropMethod";
	public static final String ANTISHAKE_MOTION_THRESHOLD = "antishakeMotionThreshold";
	public static final String CAMERA_AUTOTRIGGER_THRESHOLD = "cameraAutotriggerThreshold";
	public static final String IMAGE_PHYSICAL_SIZE = "imagePhysicalSize";
	public static final String LONG_EDGE_PIXEL_MAXIMUM = "longEdgePixelMaximum";
	public static final String SHORT_EDGE_PIXEL_MINIMUM = "shortEdgePixelMinimum";
	public static final String JPEG_QUALITYFACTOR = "jpegQualityFactor";
	public static final String TIFF_COMPRESSION = "tiffCompression";
	public static final String CROP_ALGORITHM = "cropAlgorithm";
	public static final String CLEAN_BINARIZATION_ALG = "cleanBinarizationAlgorithm";
	public static final String CROP_PROMPT_TEXT = "cropPromptText";
	public static final String FORCE_CAPTURE_ORIENTATION = "forceCaptureOrientation";
	public static final String FORCE_COLOR_DEPTH = "forceColorDepth";
	
	public static final String CROP_QUAD = "cropQuad";
	public static final String CROP_RECT = "cropRect";
	public static final String AUTO_CROP_QUAD = "autoCropQuad";
	public static final String AUTO_CROP_RECT = "autoCropRect";
	public static final String PREVIEW_CAPTURE_QUAD = "previewCaptureQuad";
	public static final String PREVIEW_TRANSIT_QUAD = "previewTransitQuad";
	
	public static final String WHITEPOINT = "whitepoint";
	public static final String TIMEOUT_VELOCITY = "timeoutVelocity";
	public static final String CAPTURE_VELOCITY = "captureVelocity";
	public static final String GLARE_METRIC = "glareMetric";
	public static final String SHARPNESS_METRIC = "sharpnessMetric";
	public static final String SHARPNESS_MODE = "sharpnessMode";
	public static final String SHUTTER_VELOCITY = "shutterVelocity";
	public static final String SHARPNESS_ROI_METRIC = "sharpnessROIMetric";
	public static final String THUMB_URI = "thumbUri";
	public static final String THUMB_WIDTH = "thumbWidth";
	public static final String THUMB_HEIGHT = "thumbHeight";

	public static final String CROP_WIDTH = "cropWidth";
	public static final String CROP_HEIGHT = "cropHeight";	
	/**
	 * Although deprecated, both thumb scale keys are still listed in INSTANCE_KEYS, so
	 * isInstanceKey still returns true for "thumbScale" and "thumbVScale".
	 */
	@Deprecated public static final String THUMB_SCALE = "thumbScale";				
	@Deprecated public static final String THUMB_V_SCALE = "thumbVScale";	
	public static final String OUTPUTURI_JOB_KEY = "outputUri";
	public static final String ORIG_FILE_URL = "origFileURL";
	public static final String SCALED_FILE_URL = "scaledFileURL";
	public static final String ORIG_WIDTH = "origWidth";
	public static final String ORIG_HEIGHT = "origHeight";
	public static final String SCALED_WIDTH = "scaledWidth";
	public static final String SCALED_HEIGHT = "scaledHeight";
	public static final String CLEANFACTOR = "cleanFactor";
	public static final String SHOWCONTROL_CROP_MODE = "showControlCropMode";

	public static final String HANDLE = "handle";
	public static final String MOBILE_IMAGING_VERSION = "mobileImagingVersion";
	public static final String IMAGING_LIBRARY_VERSION = "imagingLibraryVersion";
	public static final String FINALIZE_CLEANFACTOR = "finalizeCleanFactor";
	public static final String FINALIZE_ENABLE_CLEAN = "finalizeEnableClean";
	public static final String FINALIZE_CLEAN_REMOVE_RESIDUAL_BORDERS = "finalizeCleanRemoveResidualBorders";
	public static final String CLEAN_REMOVE_RESIDUAL_BORDERS = "cleanRemoveResidualBorders";
	public static final String QUAD_QUALITY_KEY = "quadQuality";
	public static final String ASPECT_RATIO_KEY = "aspectRatio";
	public static final String DESIRED_ASPECT_RATIO_KEY = "desiredAspectRatio";
	
	public static final String CROP_INFO_STRING = "cropInfoString";
	public static final String PICROTATION = "picRotation";
	public static final String MRC_OPTIONS = "mrcOptions";
	
	public static final String PDF_VERSION = "pdfVersion";
	public static final String PDF_TITLE = "pdfTitle";
	public static final String PDF_IMAGE_ORIGIN = "pdfMediaOrigin";
	public static final String PDF_MEDIA_SIZE = "pdfMediaSize";
	public static final String PDF_MEDIA_BORDER = "pdfMediaBorder";
	public static final String PDF_MEDIA_ORIENTATION = "pdfMediaOrientation";
	
	public static final String JOBSETTINGS_JOB_KEY = "jobSettings";	
	public static final String ROTATE_KEY = "rotate";
	public static final String IMAGES_JOB_KEY = "images";
	public static final String CLONE_IMAGES_JOB_KEY = "cloneImages";
	public static final String FORMAT_JOB_KEY = "format";
	public static final String OUTPUT_JOB_KEY = "output";	
	public static final String CURRENT_TYPE = "currentType";

	// prefix by SELECTIONKEY_PREFIX
	public static final String SELECTIONWIDTH_SUFFIX = "_width";
	/**
	 * The width, height, crop and uri suffixes are the only ones that isInstanceKey tests for. A
	 * key such as "selection_a_height" is therefore an instance key even though it is not in
	 * INSTANCE_KEYS.
	 */
	public static final String SELECTIONHEIGHT_SUFFIX = "_height";
	public static final String SELECTIONCROP_SUFFIX = "_crop";
	/**
	 * The prompt, help, _ocrtextparser and _textvalue suffixes are not tested in isInstanceKey,
	 * and no selection key is in TRANSIENT_KEYS. A key such as "selection_a_prompt" is thus
	 * neither an instance key nor a transient key.
	 */
	public static final String SELECTIONPROMPT_SUFFIX = "_prompt";
	public static final String SELECTIONHELP_SUFFIX = "_help";
	/**
	 * Unlike the suffixes around it, this is a whole key: it has no leading underscore and no
	 * selection prefix. isSelectionKey returns false for it.
	 */
	public static final String SELECTION_ACTIVITY_TITLE = "selectionActivityTitle";
	public static final String SELECTION_OCRTEXT_PARSER = "_ocrtextparser";
	public static final String SELECTION_TEXT_VALUE = "_textvalue";			
	public static final String SELECTIONURI_SUFFIX = "_uri";			
	
	// config keys
	public static final String CACHEDIR = "cachedir";	
	public static final String SELECTIONIDS_ARR_KEY = "selectionIds";	
	public static final String INITIALSTATE_CAMERA_SELECTION = "initialState_cameraSelection";
	public static final String INITIALSTATE_FLASH = "initialState_flash";
	public static final String INITIALSTATE_BATCH_CAPTURE = "initialState_batchCapture";
	public static final String INITIALSTATE_AUTOTORCH = "initialState_autoTorch";
	public static final String SHOWCONTROL_PRECAP_WHITEBALANCE = "showControl_precapWhitebalance";
	
	public static final String ENABLE_CROP = "enableCrop";	
	public static final String ENABLE_AUTOCROP = "enableAutocrop";
	public static final String ENABLE_WHITEBALANCE = "enableWhitebalance";	
	public static final String ENABLE_SELECTION = "enableSelection";
	public static final String ENABLE_CAMERA_AUTO_TRIGGER = "enableCameraAutoTrigger";
	public static final String ENABLE_ANTISHAKE = "enableAntiShake";
	public static final String ENABLE_MOTION_UI = "enableMotionUI";
	public static final String ENABLE_CLEAN = "enableClean";
	
	public static final String ENABLE_GRID_OVERLAY = "enable_gridOverlay";
	public static final String ENABLE_DISKLESS_MODE = "enableDisklessMode";

	public static final String ENABLE_PDF_PARSING = "enablePdfParsing";
	public static final String PDF_PARSE_PAGE_NUMS = "pdfParsePageNums";
	public static final String PDF_SRC_FILENAME = "pdfSrcFilename";
	public static final String PDF_PARSE_RESOLUTION = "pdfParseResolution";
	public static final String PDF_PARSE_OWNER_PW = "pdfParseOwnerPW";
	public static final String PDF_PARSE_OUTPUT_FILENAMES = "pdfParseOutputFilenames";
	public static final String PDF_PARSE_RESULT_RC = "pdfParseResultRc";
	public static final String PDF_PARSE_RESULT_OBJ = "pdfParseResultObj";

	public static final String CAPTURE_PROMPT_TEXT = "capturePromptText";
	public static final String SHOWCONTROL_FLASH = "showControl_flash";
	public static final String SHOWCONTROL_CAMERA_SELECTION = "showControl_cameraSelection";
	public static final String SHOWCONTROL_ADVANCED_CAMERA_MENU = "showControl_cameraMenu";
	public static final String SHOWCONTROL_BATCH_CAPTURE = "showControl_batchCapture";
	public static final String ENABLE_SHARPNESS_CALCULATION = "enableSharpnessCalc";
	public static final String ENABLE_GLARE_CALCULATION = "enableGlareCalc";
	/**
	 * Key strings are matched exactly and case-sensitively by the set lookups, so the mixed
	 * spellings ("enable_autoTorch" here, "enableGlareCalc" above) must be used exactly as
	 * written.
	 */
	public static final String ENABLE_AUTOTORCH = "enable_autoTorch";
	public static final String ENABLE_ANALYSIS_ONLY = "enableAnalysisOnly";
	public static final String ENABLECROPMODE_ALGORITHM_TOGGLE = "enableCropmodeAlgorithmToggle";
	public static final String CAPTURE_ACTIVITY_LAYOUT_ID = "captureActivityLayoutId";
	public static final String CROP_ACTIVITY_LAYOUT_ID = "cropActivityLayoutId";	
	public static final String FLASH_ROW_LAYOUT_ID = "flashRowLayoutId";
	public static final String SHOW_ALTERNATE_CAPTURE_UI = "showAlternateCaptureUI";
	public static final String ENABLE_CAMERA_CROP_PREVIEW = "enableCameraCropPreview";
	
	public static final String DISABLE_FINALIZE_PROGRESS_DIALOG = "disableFinalizeProgressDialog";
	public static final String DISABLE_BACKGROUND_PROGRESS_DIALOG = "disableBackgroundProgressDialog";
		
	public static final String TYPE_KEY = "type";	
	public static final String TUNING_OBJ_KEY = "tuning";
	
	// settings for check and passport functionality
	public static final String ENABLE_CHECK_MICR_ANALYSIS = "enableCheckMicr";
	/**
	 * The check and passport enable flags are listed in TRANSIENT_KEYS, while the two result
	 * objects below are listed in INSTANCE_KEYS. The request to analyze is therefore classed as
	 * transient, and only its results count as instance state.
	 */
	public static final String ENABLE_CHECK_ROUTING_ANALYSIS = "enableCheckRouting";
	public static final String ENABLE_PASSPORT_QUALITY_ANALYSIS = "enablePassportQuality";
	public static final String ENABLE_PASSPORT_PRIMARY_DATA_EXTRACTION = "enablePassportPrimaryDataExtraction";
	public static final String ENABLE_PASSPORT_ALL_DATA_EXTRACTION = "enablePassportAllDataExtraction";
	public static final String CHECK_INFO_DATA_OBJ = "checkDataObj";
	public static final String PASSPORT_INFO_DATA_OBJ = "passportDataObj";

	/** 
	 * This is a list of keys that should be preserved between activity creation and resumption
	 */
	private static final String[] INSTANCE_KEYS = new String[] {
		MIKeys.ORIG_HEIGHT,
		MIKeys.ORIG_WIDTH,
		MIKeys.THUMB_URI,
		MIKeys.THUMB_WIDTH,
		MIKeys.THUMB_HEIGHT,
		MIKeys.SCALED_WIDTH,
		MIKeys.SCALED_HEIGHT,
		MIKeys.THUMB_SCALE,
		MIKeys.THUMB_V_SCALE,
		MIKeys.CROP_HEIGHT,
		MIKeys.CROP_WIDTH,
		MIKeys.GLARE_METRIC,
		MIKeys.SHARPNESS_METRIC,
		MIKeys.SHARPNESS_ROI_METRIC,
		
		MIKeys.EST_OUTPUT_WIDTH,
		MIKeys.EST_OUTPUT_HEIGHT,
		MIKeys.HANDLE,
		MIKeys.SCALED_FILE_URL,
		MIKeys.PICROTATION,	
		MIKeys.ORIG_FILE_URL,
		MIKeys.SHUTTER_VELOCITY,
		MIKeys.CAPTURE_VELOCITY,
		MIKeys.CROP_QUAD,
		MIKeys.CROP_RECT,	
		MIKeys.AUTO_CROP_QUAD,
		MIKeys.AUTO_CROP_RECT,	
		MIKeys.PREVIEW_CAPTURE_QUAD,
		
		MIKeys.ASPECT_RATIO_KEY,
		MIKeys.QUAD_QUALITY_KEY,
		
	    // check and passport results
	    MIKeys.CHECK_INFO_DATA_OBJ,
	    MIKeys.PASSPORT_INFO_DATA_OBJ,	    
	};

	/**
	 * No key appears in both this array and INSTANCE_KEYS, and none begins with "selection_". For
	 * any key, then, at most one of isTransientKey and isInstanceKey returns true, and a key in
	 * neither list makes both return false.
	 */
	private static final String[] TRANSIENT_KEYS = new String[]	{
		MIKeys.INITIALSTATE_BATCH_CAPTURE,
		MIKeys.ENABLE_CROP,		
		MIKeys.ENABLE_WHITEBALANCE,
		MIKeys.ENABLE_SELECTION,
		MIKeys.TUNING_OBJ_KEY,
	    MIKeys.SHOWCONTROL_CROP_MODE,
	    MIKeys.CROP_ACTIVITY_LAYOUT_ID,
	    MIKeys.ENABLE_AUTOCROP,
	    
	    MIKeys.ENABLE_GLARE_CALCULATION,
	    MIKeys.ENABLE_SHARPNESS_CALCULATION,
	    MIKeys.SHARPNESS_MODE,
	    MIKeys.FINALIZE_CLEANFACTOR,
	    MIKeys.FINALIZE_ENABLE_CLEAN,
	    MIKeys.FINALIZE_CLEAN_REMOVE_RESIDUAL_BORDERS,
	    
	    // transient settings for check and passport support
	    MIKeys.ENABLE_CHECK_MICR_ANALYSIS,
	    MIKeys.ENABLE_CHECK_ROUTING_ANALYSIS,
	    MIKeys.ENABLE_PASSPORT_ALL_DATA_EXTRACTION,
	    MIKeys.ENABLE_PASSPORT_PRIMARY_DATA_EXTRACTION,
	    MIKeys.ENABLE_PASSPORT_QUALITY_ANALYSIS,	    
	    
	};
	
	/**
	 * Both sets are filled once from the arrays when the class is initialized. A duplicate entry
	 * in an array would collapse into a single set member, and later lookups cost one hash probe
	 * instead of a scan of the array.
	 */
	private static final Set<String> transientKeys = new HashSet<String>( Arrays.asList( TRANSIENT_KEYS ) );
	private static final Set<String> instanceKeys = new HashSet<String>( Arrays.asList( INSTANCE_KEYS ) );
	
	/**
	 * This is a single exact-match lookup with no prefix or suffix handling, so a selection key
	 * always returns false here. A null key also returns false, because HashSet accepts null in
	 * contains.
	 */
	public static boolean isTransientKey( String key ) {
		return transientKeys.contains( key );
	}
	
	/**
	 * The key must not be null, because isSelectionKey calls startsWith on it first. Example:
	 * "selection_x_crop" starts with "selection_" and ends with "_crop", so this returns true at
	 * once, while "cropQuad" fails the prefix test and is found in instanceKeys.
	 */
	public static boolean isInstanceKey( String key ) {
		// selection record specific instance items
		if( isSelectionKey( key ) && (	key.endsWith( SELECTIONCROP_SUFFIX ) || 
										key.endsWith( SELECTIONHEIGHT_SUFFIX ) || 
										key.endsWith( SELECTIONWIDTH_SUFFIX ) || 
										key.endsWith( SELECTIONURI_SUFFIX ) ) ) {
			// A selection key with one of these suffixes needs no set lookup. The set could not
			// hold such keys anyway, because their middle part varies.
			return true;
		} 
		
		// This branch handles plain keys and selection keys whose suffix was not matched. A
		// selection key reaching this point returns false, since no entry in INSTANCE_KEYS begins
		// with "selection_".
		return instanceKeys.contains( key );
	}
	
	public static boolean isSelectionKey( String key ) {
		// The test is a case-sensitive prefix match only: "Selection_x" and the empty string both
		// return false, and the key "selection_" on its own returns true.
		return key.startsWith( SELECTIONKEY_PREFIX );
	}
}
