/*
 * Builds the option list that Mrc.mrcpdf reads to convert an image, and runs that conversion for
 * thumbnails. addConvertOpts adds the clean, whitepoint, crop, size, resolution and offset options
 * from the tuning options in MobileImagingParms, and it writes the estimated output size back into
 * those parms. addDepthOpts adds the color depth, quantization, JPEG quality and PostScript
 * compression options for one output format. thumbnailMaker calls the two in that order with
 * thumbnail settings, adds the input and output paths last, then converts. validatePDFVersion maps
 * a requested PDF version onto a fixed list of accepted spellings.
 */
package com.dranotia.imaging.mobile.activities;

import android.util.Log;

import com.dranotia.imaging.mrc.Mrc;

import java.util.Vector;

public class MrcUtil {

    private static final String TAG = "MobileImagingPlugin";

	/**
	 * FROM_PARMS reads the clean switch from the tuning options, while FORCE_CLEAN and
	 * DISABLE_CLEAN ignore them.
	 */
	public enum CleanOverride {
		FROM_PARMS,
		FORCE_CLEAN,
		DISABLE_CLEAN;

	}


    /**
     * Thumbnails read only defOption. Final output reads finalOption and falls back to defOption
     * when it is unset, so an unset finalizeCleanFactor yields the cleanFactor value.
     */
    private static String getCleanOpt(MobileImagingParms parms, String finalOption, String defOption, boolean genThumbnail) {
    	String ret = null;
		if (genThumbnail) {
    		ret = parms.getTuningOpt(defOption);	//thumbnails use default option
    	} else {
    		ret = parms.getTuningOpt(finalOption);
    		if (ret == null) {	// use default option for final preview
    			ret = parms.getTuningOpt(defOption);
    		}
    	}
    	return ret;
    }

    //WARNING: private function returns null if crop information is invalid!!!
    private static String useDetectedCrop(CropMethod cropMethod, MobileImagingParms parms, MIUtilities.SizeFittingParms sizeParms) {
        // Returns null when the stored quad or rect string is empty. A rect becomes a -T option
        // without size fitting; with size fitting it is turned into a quad, so the dimensions
        // added later always follow a -C form.
        String result = null;
    	switch (cropMethod) {
	    	case PERSPECTIVE: {
	            String quad = parms.getCropQuad();
	            if (quad.length() > 0) result = "-C" + quad;
	            break;
	    	}
	    	default:
	    		String rect = parms.getCropRect();
	    		if (rect.length() > 0) {
	    			if (sizeParms == null) {
						result = "-T" + rect;
					}
					else{
						result = "-C" + MIUtilities.convertRectStringToQuad(rect);
					}
	    		}
	    		break;
    	}
        return result;
    }

	/**
	 * For PERSPECTIVE, only "cropFromCorners" selects -A0, and an unset or unknown cropAlgorithm
	 * falls back to -A1. Every other crop method gives -a0.
	 */
	private static String doAutocrop(CropMethod cropMethod, MobileImagingParms parms){
		String result = null;
		String crop_Algorithm = parms.getTuningOpt("cropAlgorithm");
		switch(cropMethod){
			case PERSPECTIVE:
				if("cropFromContours".equals(crop_Algorithm)){
					result = "-A1";
				}
				else if("cropFromCorners".equals(crop_Algorithm)){
					result = "-A0";
				}
				else{
					result = "-A1";
				}
				break;
			default:
				result = "-a0";
				break;
		}
		return result;
	}

    /**
     * Options are added in a fixed order: -L, then --cleanparms, -w, the crop option and finally
     * -x. On the diskless autocrop path the method returns before the crop, offset and estimate
     * steps.
     */
    public static void addConvertOpts(MobileImagingParms parms, Vector<String> opts, boolean genThumbnail, CleanOverride cleanOverride, int outputMaxRes) {
        String tmp = null;
    	String offsetOpt = null;
    	String mrcOpt = null;

        switch (cleanOverride) {
        case FORCE_CLEAN:
        	tmp = "true";
        	break;
        case DISABLE_CLEAN:
        	tmp = "0";
        	break;
        case FROM_PARMS:
        default:
        	tmp = getCleanOpt(parms, "finalizeEnableClean", "enableClean", genThumbnail);
        	break;
        }

        // Boolean.parseBoolean accepts only "true" in any case, so DISABLE_CLEAN's "0" and a
        // tuning value such as "1" both produce -L0.
        if ((tmp != null) && Boolean.parseBoolean(tmp)) {
            mrcOpt = "-L1";
        } else {
            mrcOpt = "-L0";
        }
        opts.add(mrcOpt);
       	mrcOpt = getCleanOpt(parms, "finalizeCleanFactor", "cleanFactor", genThumbnail);
        String cleanBinarizationAlgorithm = parms.getTuningOpt("cleanBinarizationAlgorithm");
       	String lacBinarizationEnable = ",0";
       	if (cleanBinarizationAlgorithm != null && cleanBinarizationAlgorithm.equalsIgnoreCase("lacBinarization")) {
       		lacBinarizationEnable = ",1";
       	}
        String cleanRemoveResidualBorders = getCleanOpt(parms, "finalizeCleanRemoveResidualBorders", "cleanRemoveResidualBorders", genThumbnail);
        String cleanRemoveResidualBordersEnable = ",0";
        if(cleanRemoveResidualBorders != null && cleanRemoveResidualBorders.equals("1")){
        	cleanRemoveResidualBordersEnable = ",1";
        }
        if (mrcOpt != null) {
            // Six fixed values come first, then the clean factor and the two flags. For example,
            // factor "3" with lacBinarization and no border removal gives
            // --cleanparms=10,10,20,80,15,50,3,1,0. When no clean factor is set, the two flags are
            // dropped as well.
            opts.add("--cleanparms=10,10,20,80,15,50,"+mrcOpt + lacBinarizationEnable + cleanRemoveResidualBordersEnable);
        }
        MIUtilities util = new MIUtilities();
        // A null sizeParms means no size fitting. It selects the -T default crop and skips the
        // dimensions, resolution, offset and estimated-size steps.
        MIUtilities.SizeFittingParms sizeParms = util.fitToSize(parms);

	    // Thumbnails pass 0 here, so only final output is scaled to the resolution limit.
	    if(outputMaxRes > 0 && sizeParms != null){
	    	util.scaleSizeParmsForOutputRes(sizeParms, outputMaxRes);
	    }

        mrcOpt = parms.getTuningOpt("whitepoint");
        if (mrcOpt != null) {
            opts.add("-w"+mrcOpt);
        }

        String cropOpt = null;
        CropMethod cropMethod = parms.getCropMethod();
        if (cropMethod != null) {
        	// In diskless mode with autocrop, the autocrop flag takes the place of the whole crop
        	// option. Because the method returns here, no dimensions are added and no estOutput
        	// values are set.
        	if(parms.isDisklessModeEnabled() && parms.getAutocropEnabled()){
        		cropOpt = doAutocrop(cropMethod, parms);
        		opts.add(cropOpt);
        		return;
        	}
        	cropOpt = useDetectedCrop(cropMethod, parms, sizeParms);
        }

        // The fallback crop is the whole frame: a unit-square quad when size fitting is active,
        // otherwise the rect 0,0,1,1.
        if (cropOpt == null) {
        	if(sizeParms != null){
        		cropOpt = "-C0.0,0.0, 0.0,1.0, 1.0,1.0, 1.0,0.0";
        	}
        	else{
        		cropOpt = "-T0,0,1,1";
        	}
        }

        // The media origin is "x,y", and y is negated, so "0.5,1" gives offX 0.5 and offY -1.0.
        // Because of the split limit, "1,2,3" leaves "2,3" in the second part, which fails to
        // parse and resets both offsets to zero. A value with no comma leaves the offsets
        // unchanged.
        mrcOpt = parms.getTuningOpt("pdfMediaOrigin");
        if ((mrcOpt != null) && (sizeParms != null)) {
            String origin[] = mrcOpt.split(",", 2);
            if (2 == origin.length) {
            	try {
            		sizeParms.offX = Float.parseFloat(origin[0]);
            		sizeParms.offY = 0f - Float.parseFloat(origin[1]);
	            } catch(NullPointerException e1) {
	            	sizeParms.offX = 0f;
	            	sizeParms.offY = 0f;
	            } catch(NumberFormatException e2) {
	            	sizeParms.offX = 0f;
	            	sizeParms.offY = 0f;
	            }
            }
        }

        // Thumbnails use tw and th. Final output uses fw and fh, swapped when the picture is
        // rotated by 90 or 270 degrees.
        if ((sizeParms != null) && sizeParms.specifyDimensions) {
            if (genThumbnail) {
                cropOpt += "," + sizeParms.tw + "," + sizeParms.th;
            } else {
                int rotDeg = parms.getPicRotation();
                if ((90 == rotDeg) || (270 == rotDeg)) {
                    cropOpt += "," + sizeParms.fh + "," + sizeParms.fw;
                } else {
                    cropOpt += "," + sizeParms.fw + "," + sizeParms.fh;
                }

                if ((sizeParms.offX != 0f) || (sizeParms.offY != 0f)) {	//offset requested
                    offsetOpt = "-x" + sizeParms.offX + "," + sizeParms.offY;
                }
            }
        } else if (!genThumbnail && (sizeParms != null) && ((sizeParms.offX != 0f) || (sizeParms.offY != 0f))) { //if don't have size parms but have offset, fake destination parms
            // The two zeros take the place of width and height in the crop option when no
            // dimensions are specified.
            cropOpt += ",0.0,0.0";
            offsetOpt = "-x" + sizeParms.offX + "," + sizeParms.offY;
        }
        // The same resolution is added twice, for the horizontal and the vertical axis, and only
        // for final output.
        if (!genThumbnail && (sizeParms != null)) {
            cropOpt += "," + sizeParms.res + "," + sizeParms.res;
        }
        if (sizeParms != null) {
            // These values are rounded. estOutputRes goes through Float.toString of a rounded int,
            // so a res of 299.6 is stored as "300.0".
            parms.setTuningOpt("estOutputHeight", Integer.toString(Math.round(sizeParms.fh)));//set estimated output height in parms
            parms.setTuningOpt("estOutputWidth", Integer.toString(Math.round(sizeParms.fw)));//set estimated output width in parms
            parms.setTuningOpt("estOutputRes", Float.toString(Math.round(sizeParms.res)));//set estimated output resolution in parms
        }

        opts.add(cropOpt);
        if (offsetOpt != null) {
            opts.add(offsetOpt);
        }
    }

    /**
     * The depth comes from the forceColorDepth tuning option. The stages below then add the depth,
     * quantization, quality and PostScript options, each keyed on depth and outputFormat.
     */
    public static void addDepthOpts(MobileImagingParms parms, Vector<String> opts, FormatEnum outputFormat) {
    	ColorDepthEnum depth = ColorDepthEnum.parse(parms.getTuningOpt("forceColorDepth"));
    	String docType = parms.getType();

    	// Forced depths map directly to -d1, -d8, -d24 or -d0. In the default case, receipts and
    	// checks get -d1 for TIFF and -d8 for JPEG, previews get no depth option, and everything
    	// else gets -d24.
    	switch (depth) {
		case DEPTH_BW:
			opts.add("-d1");
			break;
		case DEPTH_MONO:
		case DEPTH_GRAY_2BPP:
		case DEPTH_GRAY_4BPP:
		case DEPTH_GRAY_6BPP:
			opts.add("-d8");
			break;
		case DEPTH_COLOR_MAX16:
		case DEPTH_COLOR_MAX64:
		case DEPTH_COLOR_MAX256:
		case DEPTH_COLOR:
			opts.add("-d24");
			break;
		case DEPTH_AUTO:
			opts.add("-d0");
			break;
		default:
			if (FormatEnum.eTIFF == outputFormat) {
				if (docType.equalsIgnoreCase("receipt") || docType.equalsIgnoreCase("check")) {
					opts.add("-d1");	//default TIFF for receipts
				} else {
					opts.add("-d24");
				}
			} else if (FormatEnum.eJPEG == outputFormat) {
				if (docType.equalsIgnoreCase("receipt") || docType.equalsIgnoreCase("check")) {
					opts.add("-d8");	//default JPEG for receipts
				} else {
					opts.add("-d24");
				}
			} else if (FormatEnum.ePREVIEW == outputFormat) {
				// no depth option for previews
			} else {
				opts.add("-d24");
			}
			break;
    	}

    	// The quantize count matches the forced depth: 2bpp gives 4 levels, 4bpp or 16 colors
    	// gives 16, and 6bpp or 64 colors gives 64.
    	if ((FormatEnum.eTIFF == outputFormat) || (FormatEnum.ePNG == outputFormat)) {
    		switch (depth) {
    		case DEPTH_GRAY_2BPP:
    			opts.add("--quantize=4");
    			break;
    		case DEPTH_GRAY_4BPP:
    		case DEPTH_COLOR_MAX16:
    			opts.add("--quantize=16");
    			break;
    		case DEPTH_GRAY_6BPP:
    		case DEPTH_COLOR_MAX64:
    			opts.add("--quantize=64");
    			break;
    		case DEPTH_COLOR_MAX256:
    			opts.add("--quantize=256");
    			break;
    		case DEPTH_DEFAULT:
    			if ((FormatEnum.ePNG == outputFormat) && (docType.equalsIgnoreCase("receipt") || docType.equalsIgnoreCase("check"))) {
					opts.add("--quantize=256");	//default PNG256 for receipts
				}
    			break;
    		default:
    			break;
    		}
    	}

    	// The named quality levels map to -q-9, -q-5 or -q-1 for JPEG and to -Q90, -Q75 or -Q50
    	// for PDF. Any other value is read as an int defaulting to -100 and is added as -q only
    	// within 5..100, so "80" gives -q80 and "200" adds nothing, for JPEG and PDF alike.
    	if ((FormatEnum.eJPEG == outputFormat) || (FormatEnum.ePDF == outputFormat)) {
    		switch (depth) {
    		case DEPTH_AUTO:
    		case DEPTH_COLOR:
    		case DEPTH_MONO:
    		case DEPTH_DEFAULT: {
    			String jpegQualityFactor = parms.getTuningOpt("jpegQualityFactor");
    			if ((jpegQualityFactor != null) && !jpegQualityFactor.equalsIgnoreCase("default")) {
    				if (jpegQualityFactor.equalsIgnoreCase("qualityBest")) {
    					if (FormatEnum.eJPEG == outputFormat) {
    						opts.add("-q-9");
    					} else {
    						opts.add("-Q90");
    					}    				
    				} else if (jpegQualityFactor.equalsIgnoreCase("qualityNormal")) {
    					if (FormatEnum.eJPEG == outputFormat) {
    						opts.add("-q-5");
    					} else {
    						opts.add("-Q75");
    					}
    				} else if (jpegQualityFactor.equalsIgnoreCase("qualitySmallest")) {
    					if (FormatEnum.eJPEG == outputFormat) {
    						opts.add("-q-1");
    					} else {
    						opts.add("-Q50");
    					}    				
    				} else {
    					int jpegQualityFactorVal = parms.getIntProperty("jpegQualityFactor", -100);
    					
    					if (jpegQualityFactorVal >= 5 && jpegQualityFactorVal <= 100) {
    						opts.add("-q"+jpegQualityFactorVal);
    					}
    				}
    			}
    			break;
    		}
    		default:
    			break;
    		}
    	}

    	// PostScript output is always binary, using G4 compression for bilevel pages and flate for
    	// all other depths.
    	if (FormatEnum.ePS == outputFormat) {
        	opts.add("--psoutbinary");
    		switch (depth) {
    		case DEPTH_BW:
    			opts.add("--bitmapcompression=g4");
    			break;
    		default:
    			opts.add("--contonecompression=flate");
    			break;
    		}
    	}
 

    }

    /**
     * Passes genThumbnail true and outputMaxRes 0, and uses the preview format, so no depth option
     * is added unless one is forced. The input and output paths must be the last two options. The
     * result of Mrc.mrcpdf is not checked, so this returns true whenever nothing throws.
     */
    public static boolean thumbnailMaker(MobileImagingParms parms, String fileIn, String fileOut, CleanOverride cleanOverride) {
    	Vector<String> opts = new Vector<String> ();
    	addConvertOpts(parms, opts, true, cleanOverride, 0);
    	addDepthOpts(parms, opts, FormatEnum.ePREVIEW);

    	opts.add(fileIn);
    	opts.add(fileOut);

    	Log.d(TAG, "convertThumbnail");
    	Mrc.mrcpdf(opts.toArray(new String[0]));
    	return true;
    }

    /**
     * Function to validate PDF VERSION
     * @param version requested PDF version
     * @return the matching supported version, or null if it is not supported
     */

    public static String validatePDFVersion(String version) {
        // Matching ignores case and returns the listed spelling, so "a1b" gives "A1b" and an
        // unlisted version gives null.
        String[] validPDFVer	= new String[]{"1.2",	"1.3",		"1.4",		"1.5",
					"1.6",	"1.7",		"1.7.3",	"1.7.8",
					"A1a",	"A1b",		"A2a",		"A2b" };

	String inputVer		= version;

	for (String ver : validPDFVer) {
	    if (inputVer.equalsIgnoreCase(ver)) {
		return ver;
	    }
	}
	return null;
    }
}
