package com.dranotia.imaging.mobile.activities;

import android.graphics.Point;
import android.util.Log;
import android.view.Display;

import com.googlecode.leptonica.android.Box;
import com.googlecode.leptonica.android.Pix;
import com.googlecode.leptonica.android.Scale;
import com.dranotia.imaging.mrc.Crop;
import com.dranotia.imaging.mrc.CropMethodParams;
import com.dranotia.imaging.mrc.Mrc;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class MIUtilities {
    private static final String tag = "MIUtilities";
    
    // Key used for passing error information
    public static final String CAPTURE_ERROR_INFO = "com.dranotia.imaging.mobile.errorInfo";

    /**
     * Composite object containing processing info relating to physical image size
     */
    public class SizeFittingParms {
        /**
         * This inner class is not static, so instances need an MIUtilities instance. Dividing fw
         * or fh by res gives the physical size used for the offsets, and offY carries the opposite
         * sign to offX.
         */
        public boolean specifyDimensions = false;
        public float fw = 0.0f;
        public float fh = 0.0f;
        
        public float tw = 0.0f;
        public float th = 0.0f;
        
        public float wscale = 1.0f;
        public float hscale = 1.0f;
        public float res = 0.0f;
        
        public float offX = 0.0f;
        public float offY = 0.0f;
        
        public String toString() {
            String rv;
            rv = "fs=" + fw + "x" + fh + " ts=" + tw + "x" + th + " scale=" + wscale + "," + hscale + " res=" + res +
                " trans=" + offX + "," + offY;
            return rv;
        }
    }
    
    /**
     * If both destination dimensions are positive, then the aspect ratio and the resolution are derived
     * from them.
     * 
     * If both destination dimensions are -2, then the output is fitted to the full available crop area.
     * 
     * Otherwise the long edge, short edge and total pixel tuning properties decide whether dimensions are
     * specified. If no dimensions are given, then the resolution defaults to 200dpi (photos use an 8x10 print size).
     * 
     * @param parms source image dimensions, crop bounding rectangle dimensions, optional desired long
     *              and/or short edge lengths, optional total-pixel specification
     * @param tw target width, or -2 for fill-available
     * @param th target height, or -2 for fill-available
     * @return the size parameters with specifyDimensions, output width and height and resolution populated
     *         as best as can be done with provided parameters, or null if the crop box is missing
     */
    private SizeFittingParms fitToSize(MobileImagingParms parms, float tw, float th) {
        SizeFittingParms sizeParms = new SizeFittingParms();

        sizeParms.specifyDimensions = false;

        // Determine whether explicit target dimensions or a fill-available request were given
        boolean someOrAllRequired = false;
        boolean allRequired = false;
        // These are exact comparisons against sentinels. The public fitToSize passes -1 for "no
        // size", which matches neither test.
        if ((-2.0f == th) && (-2.0f == tw)) {
            allRequired = true;
        }
        if ((tw > 0.0f) && (th > 0.0f)) {
            someOrAllRequired = true;
        }
        
        // Now see if there are any overriding tuning option constraints on the sizes
        int totalPixelMax = parms.getIntProperty("totalPixelOverride", -1);
        int longEdgeConstraint = parms.getIntProperty("longEdgePixelMaximum", -1);
        int shortEdgeMin = parms.getIntProperty("shortEdgePixelMinimum", -1);
        
        // Any one tuning constraint is enough to switch to explicit dimensions, even without a
        // target size. When nothing applies, the result keeps specifyDimensions false and every
        // default.
        if (someOrAllRequired || allRequired || (totalPixelMax > 0) || (longEdgeConstraint > 0) || (shortEdgeMin > 0)) {
            sizeParms.specifyDimensions = true;
            
            // Get the original and scaled image sizes
            int oRes = parms.getOrigWidth();          // original resolution (hi-res)
            int oResHi = parms.getOrigHeight();
            int sRes = parms.getScaledWidth();        // scaled resolution
            int sResHi = parms.getScaledHeight();
            
            // Determine the dimensions of the cropped image from the original image and scaled image
            Box oBox = getCropOutputSize(parms, oRes, oResHi);
            Box sBox = getCropOutputSize(parms, sRes, sResHi);
            if (null == oBox) {
                Log.d("fitToSize", "fix your code; crop box is null");      // make sure oBox has dimensions, otherwise crash occurs
                return null;
            }
            Log.d("fitToSize", "cropOutputSize " + oBox.getWidth() + "x" + oBox.getHeight() + " / orig " + parms.getOrigWidth() + "x" + parms.getOrigHeight());
            
            // Get the short-edge and long-edge lengths from the cropped output size
            int se = Math.min(oBox.getWidth(), oBox.getHeight());
            int le = Math.max(oBox.getWidth(), oBox.getHeight());
            
            // Determine the aspect ratio expected in the final image
            float ar;
            if (someOrAllRequired) {
                // use the aspect ratio specified by the incoming requests (destination size x and y)
                ar = tw / th;
            } else {
                // use the aspect ratio of the cropped area within the original image
                ar = ((float) oBox.getWidth()) / ((float) oBox.getHeight());
            }
            
            // compute bounds on short and long edge lengths where we bound to the scaled image dimensions
            FPoint clipBox = boundedFit(ar, new FPoint(sRes, sResHi), new FPoint(sBox.getWidth(), sBox.getHeight()));
            sizeParms.th = clipBox.y;
            sizeParms.tw = clipBox.x;
            
            Log.d("fitToSize", "ar=" + ar + " cb=" + oBox.getWidth() + "x" + oBox.getHeight() + " se=" + se + " le=" + le);
            
            // clip long edge if so indicated
            if ((longEdgeConstraint > 0) && (le > longEdgeConstraint)) {
                le = longEdgeConstraint;
                
                // An ar below 1 is portrait, so the short edge is le * ar; otherwise it is le /
                // ar. Example: le clipped to 2000 gives se 1500 at ar 0.75 and se 1333 at ar 1.5.
                if (1.0f > ar) {
                    se = Math.round(le * ar);
                } else {
                    se = Math.round(le / ar);
                }
                
                Log.d("fitToSize", "longEdge clip to " + le + "x" + se);
            } else if (someOrAllRequired) {
                // if a long edge max was not specified and the dimensions were specified, then make sure there are enough pixels to
                // .. make the full-size image required
                FPoint clipBox2 = boundedFit(ar, new FPoint(oRes, oResHi), new FPoint(oBox.getWidth(), oBox.getHeight()));
                se = Math.round(Math.min(clipBox2.x, clipBox2.y));
                le = Math.round(Math.max(clipBox2.x, clipBox2.y));
            }
            
            // clip to max pixel area if specified
            if ((totalPixelMax > 0) && ( (se * le) > totalPixelMax)) {
                // Example: totalPixelMax 1,000,000 and ar 0.75 give b = 1154.7, lle 1155 and sle
                // 866. The cap is approximate: after rounding, 1155 x 866 = 1,000,230.
                double b = Math.sqrt(totalPixelMax / ar);           // edge length for the requested pixel area
                int lle = (int) Math.round(b);            // round the edge length to the nearest int.
                
                le = lle;
                int sle = Math.round(le * ar);              // other edge is the edge * aspect ratio
                se = Math.min(lle, sle);
                le = Math.max(lle, sle);
            }
            
            Log.d("fitToSize", "ll=" + le + " sl=" + se);
            // apply short- and long-edge clip; first determine which one is the width & height
            if (ar > 1.0f) {
                sizeParms.fw = le;
                sizeParms.fh = se;
            } else {
                sizeParms.fw = se;
                sizeParms.fh = le;
            }
            
            // determine the resolution
            if (someOrAllRequired) {
                // This is pixels per requested unit. Example: fw 2550 for tw 8.5 gives res 300.
                sizeParms.res = sizeParms.fw / tw;                      // result resolution should be output W / desired W
            } else {
                // if looking for default result, use 200 dpi
                if (parms.getType().equals("photo")) {
                    // Taking the larger ratio keeps both edges within 8 by 10 units. Example:
                    // 1600x3000 gives max(200, 300) = 300, which prints at 5.33 by 10.
                    sizeParms.res = Math.max(se/  8.0f, le / 10.0f);        // based on 8x10 print size
                } else {
                    sizeParms.res = 200.0f;
                }
            }
            
            Log.d("fitToSize", sizeParms.toString());
        } 
        return sizeParms;
    }
    
    /**
     * Take a width and height and compute the fitted width and height with the aspect ratio indicated by requestedAr
     * .. but with the constraint that the resulting fitted width and height must be <= the bounds indicated by
     * .. bound params
     * 
     * @param requestedAr aspect ratio (width / height) the final result is guaranteed to have
     * @param boundAxes width and height of the bounding box
     * @param fitAxes width and height of the rectangle that is going to be fitted
     * @return the width (x) and height (y) of a clipped rectangle with the ratio 'requestedAr'
     */
    private static FPoint boundedFit(float requestedAr, FPoint boundAxes, FPoint fitAxes) {
        // Worked example: requestedAr 2, fitAxes 100x100 and boundAxes 150x150. The wide branch
        // gives 200x100, and the width clamp then gives 150x75, still a ratio of 2.
        FPoint rv = new FPoint(0.0f, 0.0f);
        
        float fitVal1 = fitAxes.x;
        float fitVal2 = fitAxes.y;
        
        // compare the areas of the "wide" and "tall" hypothetical boxes
        float boxArea = fitVal1 * fitVal2;
        float clipArea = boxArea * requestedAr;
        float clipAreaTall = boxArea / requestedAr;
        
        // For a positive area this test is true exactly when requestedAr > 1. A wide ratio keeps
        // the fit height and widens; a ratio of 1 or less keeps the fit width. The result may
        // exceed fitAxes, because only boundAxes caps it.
        if (clipArea > clipAreaTall) {
            // Then we're scaling to a tall fitted box
            rv.y = fitVal2;
            rv.x = fitVal2 * requestedAr;
            
        } else {
            // Then we're scaling to a wide fitted box
            rv.x = fitVal1;
            rv.y = fitVal1 / requestedAr;
        }
        
        // Now check against the actual width and height of the bounding box
        if (rv.x > boundAxes.x) {
            float oldX = rv.x;
            rv.x = boundAxes.x;
            rv.y = rv.y * (boundAxes.x / oldX);
        }
        
        if (rv.y > boundAxes.y) {
            float oldY = rv.y;
            rv.y = boundAxes.y;
            rv.x = rv.x * (boundAxes.y / oldY);
        }
        
        return rv;
    }
    
    
    /**
     * An object containing the dimensions required for scaling an image to achieve the target output size
     * @param parms necessary information to derive the current image dimensions and the required target dimensions
     * @return scale factors are filled in;
     */
    public SizeFittingParms fitToSize(MobileImagingParms parms) {
        String tuningOpt = parms.getTuningOpt("imagePhysicalSize");
        
        // Determine the crop dimensions used for various operations below
        Box cropBox;
        cropBox = MIUtilities.getCropOutputSize(parms, parms.getOrigWidth(), parms.getOrigHeight());        
        // This orientation comes from the crop as it lands in the rotated original, and it drives
        // AUTO_ROTATE below.
        boolean isPortrait = (cropBox.getWidth() < cropBox.getHeight());
        
        // Load various sizes from the tuning options
        PageSize pdfMediaSize = PageSizeEnum.parse(parms.getTuningOpt("pdfMediaSize"));
        PageSize desiredSize = PageSizeEnum.parse(tuningOpt);
        boolean isMediaFit = false;
        if ((null != tuningOpt) && (tuningOpt.equalsIgnoreCase("fitinsidemedia") || tuningOpt.equalsIgnoreCase("stretchtomedia"))) {
            isMediaFit = true;
        }
        
        // Backward compatability check. If:
        // - The user previously specified a pdf media size
        // ... and if the 'imagePhysicalSize' is still default
        // ... then move to the new method of dealing with it to be consistent (physical file size should correspond to actual image size)
        if (!pdfMediaSize.isDefault() && desiredSize.isDefault() && !isMediaFit) {
            isMediaFit = true;
            tuningOpt = "fitinsidemedia";           // force pipeline to come back to this routine (see use of tuningOpt below)
        }
        
        // Determine the media width and height in the requested orientation
        float th;
        float tw;
        if (pdfMediaSize.isDefault()) {
            // -1 marks "no media size", which the private fitToSize treats as neither an explicit
            // size nor a fill request.
            tw = -1.0f;
            th = -1.0f;
        } else {
            MediaOrientation mediaOrientation = MediaOrientation.parse(parms.getTuningOpt("pdfMediaOrientation"));
            
            // These starting values are replaced in every branch of the switch, default included.
            th = pdfMediaSize.width();
            tw = pdfMediaSize.height();        
            // LANDSCAPE puts the longer media side across. AUTO_ROTATE keeps the media's own width
            // and height for a portrait crop and swaps them otherwise. Every other orientation
            // puts the longer side down.
            switch (mediaOrientation) {
                case LANDSCAPE:
                    th = Math.min(pdfMediaSize.width(), pdfMediaSize.height());
                    tw = Math.max(pdfMediaSize.height(), pdfMediaSize.width());
                    break;
                case AUTO_ROTATE:
                    th = (isPortrait ? pdfMediaSize.height() : pdfMediaSize.width());
                    tw = (isPortrait ? pdfMediaSize.width() : pdfMediaSize.height());
                    break;
                default:
                    th = Math.max(pdfMediaSize.width(), pdfMediaSize.height());
                    tw = Math.min(pdfMediaSize.height(), pdfMediaSize.width());
                    break;
            }
            
        }
        
        // Either fix the output physical size to a specified height and width, or
        // let the imaging pipeline make the final result look great
        SizeFittingParms sizeParams;
        float fitW = -1.0f;
        float fitH = -1.0f;
        if (isMediaFit) {                  // are we sizing an image to fit on a piece of paper (optionally leaving a margin)?
            sizeParams = new SizeFittingParms();

            // A media-fit request with no media size returns defaults, so specifyDimensions stays
            // false.
            if (pdfMediaSize.isDefault()) {
                return sizeParams;
            }
            
            // Stretching passes the media size on as the target, so the private fitToSize takes
            // its aspect ratio from the page rather than the crop.
            if (tuningOpt.equalsIgnoreCase("stretchtomedia")) {
                // Ask for an output size that is equal to the desired media size
                fitW = tw;
                fitH = th;
            } else {
                float boxW = tw;
                float boxH = th;
                if (tuningOpt.equalsIgnoreCase("fitinsidemedia")) {
                    // Ask for an output size that is deflated by a little bit to allow for a border
                    float borderPoints = Math.max(0.0f, parms.getFloatProperty("pdfMediaBorder", 12.0f));
                    float borderInches = borderPoints / 72.0f;
                    float totalMargin = 2.0f * borderInches;                     // set a user-defined margin on the paper
                    totalMargin = Math.min(Math.min(tw, th) / 2.0f, totalMargin);   // don't allow margin to be larger than half the shortest page size.
                               
                    boxW = tw - totalMargin;
                    boxH = th - totalMargin;
                }
                
                // scale the resulting box so that it fits inside the desired parameters
                float s = Math.max(((float) cropBox.getWidth()) / boxW, ((float) cropBox.getHeight()) / boxH);
                float outH = ((float) cropBox.getHeight()) / s;
                float outW = ((float) cropBox.getWidth()) / s;

                sizeParams.offX = (tw - outW) / 2.0f;
                // offY is negated and offX is not, the same convention the offset step at the end
                // of this method uses.
                sizeParams.offY = -(th - outH) / 2.0f;
                sizeParams.res = s;
                // s * outW equals the crop's own pixel width, and likewise for height. Only res
                // and the offsets reflect the page.
                sizeParams.fw = s * outW;
                sizeParams.fh = s * outH;
                
                sizeParams.specifyDimensions = true;
                return sizeParams;
            }
        } else if (!desiredSize.isDefault()) {
            float[] dims;
            int w = parms.getCropWidth();
            int h = parms.getCropHeight();

            // This branch reads the crop size from getCropWidth and getCropHeight, not from
            // cropBox, and always lets the page orientation follow the crop.
            boolean cropIsPortrait = ( h > w );
            MediaOrientation physicalPageOrient = MediaOrientation.AUTO_ROTATE;
            
            dims = PageSizeEnum.parseToFloatArray(tuningOpt, cropIsPortrait, physicalPageOrient);
            
            fitW = dims[0];
            fitH = dims[1];
        }
                        
        // Now create the fixed-size image
        sizeParams = fitToSize(parms, fitW, fitH);
        
        // Take care of potentially left over undesired offset
        if ((null != tuningOpt) && (!desiredSize.isDefault()) && (!isMediaFit) && (!pdfMediaSize.isDefault())) {
            float fw = sizeParams.fw;
            float fh = sizeParams.fh;
            float r = sizeParams.res;
            sizeParams.offX = (tw - (fw / r)) / 2.0f;
            sizeParams.offY = -(th - (fh / r)) / 2.0f;           
        } 
        
        return sizeParams;
    }
    
    
    /**
     * Scales everything by res / parms.res so the result is at res. Example: parms.res 300, fw
     * 2400 and res 150 give a factor of 0.5, so fw becomes 1200 and res 150. A non-positive res or
     * an unset parms.res leaves everything unchanged. tw, th and the offsets are never touched.
     */
    public void scaleSizeParmsForOutputRes(SizeFittingParms parms, int res) {
        // Scale the output width/height, the scale factors and the resolution by 'res' / current resolution
        if (res > 0) {
            float targetRes = parms.res;
            if (targetRes > 0.0f) {
                float scaleFactor = ((float) res) / targetRes;
                parms.fh = parms.fh * scaleFactor;
                parms.fw = parms.fw * scaleFactor;
                parms.res = targetRes * scaleFactor;
                parms.hscale = parms.hscale * scaleFactor;
                parms.wscale = parms.wscale * scaleFactor;
            }
        }
    }
    
    
    /**
     * Create the scaled pix for display: general approach:
     * * get device dimensions
     * * if device is low-res display (less than 720p), then scale it up to 720p
     * * if pix is notably larger than the display, then scale pix down to fit the display
     * @param display screen to display image on
     * @param sourcePix source image
     * @return Pix scaled down depending on criteria described above
     */
    public static Pix createScaledPixForDisplay(Display display, Pix sourcePix) {
		Point tempSize = new Point();
		com.dranotia.imaging.mobile.activities.DeprecationUtilities.getDisplaySize(display, tempSize);
		int mW = tempSize.x;
		int mH = tempSize.y;		

    	int dw = Math.min(mW, mH);
		int dl = Math.max(mW, mH);
		int pw = sourcePix.getWidth();		
		int ph = sourcePix.getHeight();
		final int MINDISPLAY = 720;
		final float UPSCALE = 0.8f;
		
    	// if small display, then upsize to min. display size
		if (MINDISPLAY > dw) {
			// This keeps the display's aspect ratio. Example: an 800x480 display is treated as
			// 1200x720.
			int upsized = Math.round(dl * (float) MINDISPLAY / dw);
			Log.d(tag, "small display: upsizing from " + dl + "x" + dw + " to " + upsized + "x" + MINDISPLAY);
			dw = MINDISPLAY;
			dl = upsized;
		}
		
    	// only scale down if the pix is notably larger than the display
		int dispW;
		int dispH;
		// The display box is turned to match the pix, so a landscape pix uses the long display
		// edge as its width.
		if (pw > ph) {
			dispW = dl;
			dispH = dw;
		} else {
			dispW = dw;
			dispH = dl;
		}
		float scaleW = ((float) dispW) / ((float) pw);
		float scaleH = ((float) dispH) / ((float) ph);
		float scaleToFit = Math.min(scaleW, scaleH);
		Pix displayPix;
		// The pix is shrunk only when it is more than 25% larger than the display in its tighter
		// dimension. Example: a 2000x1500 pix on 1920x1080 gives min(0.96, 0.72) = 0.72, which
		// shrinks.
		if (scaleToFit < UPSCALE) {
			Log.d(tag, "scale down from " + pw + "x" + ph + " for display " + dl + "x" + dw + " scale=" + scaleToFit);
			displayPix = Scale.scaleToSize(sourcePix, dispW, dispH, Scale.ScaleType.FIT_SHRINK, Scale.ScaleMethod.PixScaleSmooth);
			Log.d(tag, "scaled down to " + displayPix.getWidth() + "x" + displayPix.getHeight());
		} else {
			// Returning a clone rather than sourcePix lets callers handle both branches' results
			// alike.
			displayPix = sourcePix.clone();
		}
		return displayPix;
    }
    
    public static Pix bytesToPix(byte[] srcData, int w, int h) {
        return Mrc.bytesToPix(srcData, w, h);
    }
    
    
    /**
     * Get the crop output size, taking the picture rotation into account.
     * @param parms parameter object
     * @param w width of actual image to be cropped, or pass in -1 if you want the output crop size of the image in the internal cache
     * @param h height of actual image to be cropped, or pass in -1 if you want the output crop size of the image in the internal cache
     * @return cropBox        - the resulting cropped output size
     */
    public static Box getCropOutputSize(MobileImagingParms parms, int w, int h) {
        // A -1 in either argument falls back to the original image size for that axis only.
        if (-1 == w) {
            w = parms.getOrigWidth();
        }
        if (-1 == h) {
            h = parms.getOrigHeight();
        }
        
        Box cropBox;
        
        // Get the crop parameterization
        FPoint crop[] = null;
        switch (parms.getCropMethod()) {
            default:
                FPoint[] rlt;
                // The rect string holds x, y, width, height in normalized units. rlt[1] holds a
                // width and height, which are added to the origin.
                rlt = FPoint.stringArrayToFPoint(parms.getCropRect());
                if (null != rlt) {
                    float tlx = rlt[0].x;
                    float tly = rlt[0].y;
                    float brx = rlt[1].x;
                    float bry = rlt[1].y;
                    // Corners are built as top-left, bottom-left, bottom-right, top-right, the
                    // same order convertRectStringToQuad produces. A perspective quad must follow
                    // that order too.
                    crop = new FPoint[4];
                    crop[0] = new FPoint(tlx, tly);
                    crop[1] = new FPoint(tlx, bry + tly);
                    crop[2] = new FPoint(tlx + brx, bry + tly);
                    crop[3] = new FPoint(tlx + brx, tly);
                }
                break;
                
            case PERSPECTIVE:
                crop = FPoint.stringArrayToFPoint(parms.getCropQuad());
                break;
        };            // in the normalized coordinates
        
        // Get the dimensions after the blind rotation is applied
        int xParm;
        int yParm;
        switch (parms.getPicRotation()) {
            // A quarter turn swaps the axes before cropping. Any other rotation value keeps them.
            case 90: case 270:
                xParm = h;
                yParm = w;
                break;
                
            case 0: case 180:
            default:
                xParm = w;
                yParm = h;
                break;
        }
        
        if (crop != null) {            
            float hypotLen = 1.0f;
            
            if ((-2.0f == xParm) && (-2.0f == yParm)) {
                hypotLen = 0.0f;
            }
            // Corners are passed as 0, 3, 1, 2, i.e. top-left, top-right, bottom-left,
            // bottom-right in the order built above.
            cropBox = Crop.getCropOutputSize(xParm, yParm, hypotLen, crop[0].x, crop[0].y, crop[3].x, crop[3].y, crop[1].x, crop[1].y, crop[2].x, crop[2].y);
        }
        else {
            // Without a crop, the box covers the whole rotated image.
            cropBox = new Box(0, 0, xParm, yParm);
        }
        
        return cropBox;
    }

    
    
    /**
     * Measure the sharpness in the parameter object
     * @param parms parameter object receiving the sharpness tuning opt
     * @param tuningOptSharp name of sharpness measure tuning opt
     * @param pix pix data on which to measure sharpness
     * @return true if sharpness tuning opt designated and storable, also if sharpness metric acquired
     */
    public static boolean measureSharpness(MobileImagingParms parms, String tuningOptSharp, Pix pix) {
    	// Get maximum of a few sample areas around the image
    	Log.d(tag, "measured sharpness is " + Mrc.measureSharpness(pix, true, 0.2f, 0.2f, 0.6f, 0.6f));
    	// The stored score is the best of three 10% squares down the middle, at heights 0.2, 0.45
    	// and 0.7. The first measurement above and the four corner ones are only logged.
    	float sharpness = Mrc.measureSharpness(pix, true, 0.45f, 0.2f, 0.1f, 0.1f);
    	Log.d(tag, "top measured sharpness is " + sharpness);
    	float sharpnessTwo = Mrc.measureSharpness(pix, true, 0.45f, 0.45f, 0.1f, 0.1f);
    	Log.d(tag, "middle measured sharpness is " + sharpnessTwo);
    	float sharpnessThree = Mrc.measureSharpness(pix, true, 0.45f, 0.7f, 0.1f, 0.1f);
    	Log.d(tag, "bottom measured sharpness is " + sharpnessThree);
    	
    	sharpness = Math.max(sharpnessThree, Math.max(sharpnessTwo, sharpness));
    	
    	Log.d(tag, "top left measured sharpness is " + Mrc.measureSharpness(pix, true, 0.1f, 0.1f, 0.1f, 0.1f));
    	Log.d(tag, "bottom left measured sharpness is " + Mrc.measureSharpness(pix, true, 0.1f, 0.8f, 0.1f, 0.1f));
    	Log.d(tag, "bottom right measured sharpness is " + Mrc.measureSharpness(pix, true, 0.8f, 0.8f, 0.1f, 0.1f));
    	Log.d(tag, "top right measured sharpness is " + Mrc.measureSharpness(pix, true, 0.8f, 0.1f, 0.1f, 0.1f));
    	
    	
        boolean rv = false;
        // A negative score is not stored and returns false.
        if ((0.0f <= sharpness) && (null != tuningOptSharp) && (null != parms)) {
        	parms.setTuningOpt(tuningOptSharp, Float.toString(sharpness));
        	rv = true;
        }
        return rv;
    }
    
    
    
    /**
     * Measure sharpness in the region of the image given by the crop rect or crop quad
     * @param parms parameter object holding the crop and receiving the sharpness tuning opt
     * @param tuningOptSharp tuning opt name into which to put the measured sharpness
     * @param imagePix Pix representation of the data on which sharpness will be measured
     * @return true if the sharpness was measured and stored in the tuning opt
     */
    public static boolean measureSharpnessInsideCrop(MobileImagingParms parms, String tuningOptSharp, Pix imagePix) {
        // First pull out the corners of the region of interest
        float tlx = 0.2f;
        // Without a usable crop, the central 60% of the image is measured.
        float tly = 0.2f;
        float width = 0.6f;
        float height = 0.6f;
        CropMethod method = parms.getCropMethod();
        if (null != method) {
            switch(method) {
                default:
                    String tuningOpt = parms.getCropRect();
                    if (tuningOpt.length() > 0) {
                        FPoint[] crop = FPoint.stringArrayToFPoint(tuningOpt);
                        // The rect string is x, y, width, height, used as it stands.
                        if (2 == crop.length) {
                            tlx = crop[0].x;
                            tly = crop[0].y;
                            width = crop[1].x;
                            height = crop[1].y;
                        }
                    }
                    break;
                    
                case PERSPECTIVE:
                    tuningOpt = parms.getCropQuad();
                    if (tuningOpt.length() > 0) {
                        FPoint[] crop = FPoint.stringArrayToFPoint(tuningOpt);
                        if (4 == crop.length) {
                            Log.d(tag, "sharp quad corner string is: " + tuningOpt);
                            // Indexes 0 and 1 are the left corners and 0 and 3 the top ones, in
                            // the order convertRectStringToQuad uses. The upright box is bounded
                            // by the innermost corner on each side. Example: corners (0.1,0.1),
                            // (0.12,0.9), (0.9,0.92), (0.88,0.08) give origin 0.12,0.1 and size
                            // 0.76x0.8. The origin is capped at 0.8, and an inverted side falls
                            // back to 0.1.
                            tlx = Math.min(0.8f, Math.max(crop[0].x, crop[1].x));
                            tly = Math.min(0.8f, Math.max(crop[0].y, crop[3].y));
                            width = Math.min(crop[2].x, crop[3].x);
                            if (width > tlx) {
                                width = width - tlx;
                            } else {
                                width = 0.1f;
                            }
                            height = Math.min(crop[1].y, crop[2].y);
                            if (height > tly) {
                                height = height - tly;
                            } else {
                                height = 0.1f;
                            }
                            
                        }
                    }
                    break;
            }
        }
            
        float sharpness = Mrc.measureSharpness(imagePix , true, tlx, tly, width, height);                // measure the sharpness based on the pixel data
        Log.d(tag, "measured sharpness is " + sharpness + " for region@" + tlx + "," + tly + " " + width + "x" + height);
        
        Log.d(tag, "original pix dims are " + imagePix.getWidth() + "x" + imagePix.getHeight());
        
        boolean rv = false;
        if ((0.0f <= sharpness) && (null != tuningOptSharp)) {
            parms.setTuningOpt(tuningOptSharp, Float.toString(sharpness));
            rv = true;
        }
        return rv;
    }
    
    
    
    /**
     * Copy a file from source location to target path.
     * 
     * @param srcPath source path
     * @param dstPath target path
     * @return null or an error string if there was a problem
     */
    @SuppressWarnings("resource")
	public static String copyFile(String srcPath, String dstPath) {
        String error = null;
        // The same path returns early, because opening the destination for output would truncate
        // the source before it is read.
        if (srcPath.equals(dstPath)) {
            return null;
        }

        // Copy the source to the destination file
        FileInputStream srcInputStream = null;
        FileOutputStream dstOutputStream = null;
        FileChannel srcChannel;
        FileChannel dstChannel;
        // Copies the source's full size from position 0 into the destination, replacing any
        // existing content. Returns null on success; otherwise it returns the exception text,
        // including a NullPointerException from a null path.
        try {            
            srcInputStream = new FileInputStream(srcPath);
            dstOutputStream = new FileOutputStream(dstPath);
            srcChannel = srcInputStream.getChannel();
            dstChannel = dstOutputStream.getChannel();
            if ((null != srcChannel) && (null != dstChannel)) {
                long srcSize = srcChannel.size();
                dstChannel.transferFrom(srcChannel, 0, srcSize);
            } else {
                error = "Image copy error: null src or dest";
            }
            if (null != srcChannel)
            {
                srcChannel.close();
                srcInputStream.close();
            }
            if (null != dstChannel)
            {
                dstChannel.close();
                dstOutputStream.close();
            }
        } catch (IOException e) {
            error = e.toString();
        } catch (NullPointerException e) {
            error = e.toString();
        } finally {
            closeQuietly(srcInputStream);
            closeQuietly(dstOutputStream);
        }

        return error;
    }

    private static void closeQuietly(Closeable c) {
        if (null != c) {
            try {
                c.close();
            } catch (IOException e) {
                Log.d(tag, "close failed: " + e);
            }
        }
    }
    
    /**
     * Remove a directory and everything in it.
     * @param directory path of the directory to remove
     */
    public static void removeDirectory(String directory) {         
    	File dir = new File(directory);
    	
    	if(dir.isDirectory()) {
            File[] children = dir.listFiles();
            for(File child : children) {
                // Children go first because File.delete does not remove a non-empty directory. A
                // path that is not a directory is left alone.
                if(child.isDirectory()) {
                    removeDirectory(child.getPath());
                }
                child.delete();
            }
            dir.delete();        	
    	}        	
     }
    
    /**
     * Take in quad string and rotate 90, 180 or 270 about center
     * @param quad quad string to rotate
     * @param rot amount of rotation about center, clockwise
     * @return a quad string rotated by the specified amount, or the same string in case of any error
     */
    public static String rotateQuadString(String quad, int rot) {
        String rv = quad;
        // Rotations below 90 and strings shorter than 16 characters come back unchanged.
        if ((null != rv) && (16 <= rv.length()) && (90 <= rot)) {
            FPoint[] qf = FPoint.stringArrayToFPoint(quad);
            if (qf.length < 4) {
                // quad not in reasonable state, return same string
                return quad;
            }
            
            FPoint tlf = qf[0];
            FPoint trf = qf[1];
            FPoint brf = qf[2];
            FPoint blf = qf[3];
            
            FPoint nt;
            FPoint nr;
            FPoint nb;
            FPoint nl;
            // Each case picks which old corner becomes each new corner after rotatePoint moves it.
            // Other values, such as 360, rotate each corner in place. The output is eight
            // comma-separated values in the order nt, nr, nb, nl.
            switch (rot) {
                case 90:
                    nt = FPoint.rotatePoint(blf, rot);
                    nr = FPoint.rotatePoint(tlf, rot);
                    nb = FPoint.rotatePoint(trf, rot);
                    nl = FPoint.rotatePoint(brf, rot);
                    break;
                    
                case 180:
                    nt = FPoint.rotatePoint(brf, rot);
                    nr = FPoint.rotatePoint(blf, rot);
                    nb = FPoint.rotatePoint(tlf, rot);
                    nl = FPoint.rotatePoint(trf, rot);
                    break;
                
                case 270:
                    nt = FPoint.rotatePoint(trf, rot);
                    nr = FPoint.rotatePoint(brf, rot);
                    nb = FPoint.rotatePoint(blf, rot);
                    nl = FPoint.rotatePoint(tlf, rot);
                    break;
                    
                default:
                    nt = FPoint.rotatePoint(tlf, rot);
                    nr = FPoint.rotatePoint(trf, rot);
                    nb = FPoint.rotatePoint(brf, rot);
                    nl = FPoint.rotatePoint(blf, rot);
                    break;
            }
            rv = nt.x + "," + nt.y + "," + nr.x + "," + nr.y + "," + nb.x + "," + nb.y + "," + nl.x + "," + nl.y;
        }
        
        return rv;
    }
    
    /**
     * Rotate a string rect (followed by coordinate) - length 4.
     * @param rect string to be rotated, with 4 comma-separated values
     * @param rot angle of rotation, a multiple of 90
     * @return the rotated rect string or the same string if there was a problem
     */
    public static String rotateRectString(String rect, int rot) {
        String rv = rect;
        if ((null != rv) && (rect.length() >= 8) && (rot >= 90)) {
            FPoint[] r = FPoint.stringArrayToFPoint(rect);
            if (r.length < 2) {
                // rect not in reasonable state, return same string
                return rect;
            }
            float ox = r[0].x;
            float oy = r[0].y;
            float ow = r[1].x;
            float oh = r[1].y;
            
            float nx = ox;
            float ny = oy;
            float nw = ow;
            float nh = oh;
            switch (rot) {
                // Worked example in normalized coordinates: 0.1,0.2,0.3,0.4 becomes
                // 0.2,0.6,0.4,0.3 at 90, with width and height swapped. At 180 it becomes
                // 0.6,0.4,0.3,0.4.
                case 90:
                    nx = oy;
                    ny = -ox + 1.0f - ow;
                    nw = oh;
                    nh = ow;
                    break;
                    
                case 180:
                    nx = -ox + 1.0f - ow;
                    ny = -oy + 1.0f - oh;
                    break;
                    
                case 270:
                    nx = -oy + 1.0f - oh;
                    ny = ox;
                    nw = oh;
                    nh = ow;
                    break;
                    
                // Any other value, such as 360, returns the input unchanged, as do rotations below
                // 90.
                default:
                    return rv;
            }
            rv = nx + "," + ny + "," + nw + "," + nh;
        }
        return rv;
    }
    
    
    /**
     * Turn the string crop action into a specific set of modifiable measurement options
     * @param cropOptions options object to be modified to correspond to one of a library of specific settings
     * @param cropAction valid values below, otherwise defaults to cropping using lines
     * @param enableExtendedMeasurements if true, then enable various measurements based on the crop type
     */
    public static void setCropAlgorithmFromString(CropMethodParams cropOptions, String cropAction, boolean enableExtendedMeasurements) {
        // A null action leaves cropOptions untouched. Names match ignoring case, and anything
        // unrecognized selects line cropping.
        if (null != cropAction) {
            if (cropAction.equalsIgnoreCase("cropFromCorners")) {
                cropOptions.setToCropUsingCorners();
                if (enableExtendedMeasurements) {
                    cropOptions.computeSharpness = true;
                }
                
            } else if (cropAction.equalsIgnoreCase("cropCheckMode")) {
                cropOptions.setToCropUsingCheckmode();
                if (enableExtendedMeasurements) {
                    cropOptions.checkAnalyzeRouting = true;
                    cropOptions.checkComputeMicr = true;
                    cropOptions.computeSharpness = true;
                }
                
            } else if (cropAction.equalsIgnoreCase("cropCreditcardMode")) {
                cropOptions.setToCropUsingCreditcardmode();
                if (enableExtendedMeasurements) {
                    cropOptions.computeSharpness = true;
                }
                
            } else if (cropAction.equalsIgnoreCase("cropPassportMode")) {
                cropOptions.setToCropUsingPassportmode();
                if (enableExtendedMeasurements) {
                    cropOptions.computeSharpness = true;
                    cropOptions.passportComputeQuality = true;
                    cropOptions.passportExtractPrimaryData = true;
                }
                
            } else if (cropAction.equalsIgnoreCase("cropDocumentMode")) {
                cropOptions.setToCropUsingDocumentmode();
                if (enableExtendedMeasurements) {
                    cropOptions.computeSharpness = true;
                }
                
            } else {
                cropOptions.setToCropUsingLines();
                if (enableExtendedMeasurements) {
                    cropOptions.computeSharpness = true;
                }
            }
        }
    }
    
    
    /**
     * Configure the basic parameters to crop an image
     * @param cropOptions crop options to be configured
     * @param parms parameter object supplying the settings
     */
    public static void configureCropParamsFromParms(CropMethodParams cropOptions, MobileImagingParms parms) {
        // This branches on cropAlgorithm, so setCropAlgorithmFromString must run first. The
        // assignments here then replace the computeSharpness, passport and check flags it set.
        if (CropMethodParams.CropAlgorithm.CROP_USING_PASSPORTMODE == cropOptions.cropAlgorithm) {
            // Special cases for different types of crop
            cropOptions.passportComputeQuality = parms.getBooleanProperty("enablePassportQuality", true);
            cropOptions.passportExtractPrimaryData = parms.getBooleanProperty("enablePassportPrimaryDataExtraction", true);
            cropOptions.passportExtractAllData = parms.getBooleanProperty("enablePassportAllDataExtraction", true);
            
        } else if (CropMethodParams.CropAlgorithm.CROP_USING_CHECKMODE == cropOptions.cropAlgorithm) {
            cropOptions.checkComputeMicr = parms.getBooleanProperty("enableCheckMicr", true);
            cropOptions.checkAnalyzeRouting = parms.getBooleanProperty("enableCheckRouting", true);
            cropOptions.desiredAspectRatio = parms.getFloatProperty("desiredAspectRatio", 0.0f);
            
        } else if (CropMethodParams.CropAlgorithm.CROP_USING_DOCUMENTMODE == cropOptions.cropAlgorithm) {
            cropOptions.desiredAspectRatio = parms.getFloatProperty("desiredAspectRatio", 0.0f);
        }
        
        // Set features to be computed during the crop operation
        cropOptions.computeSharpness = parms.getMeasuresharpEnabled();
        
        String sharpMode = parms.getSharpnessMode();
        // Any other mode string leaves sharpnessMode as it was.
        if (sharpMode.equalsIgnoreCase("sharpnessModeGeneral")) {
            cropOptions.sharpnessMode = CropMethodParams.SharpnessMode.GENERAL;
        } else if (sharpMode.equalsIgnoreCase("sharpnessModeROI")) {
            cropOptions.sharpnessMode = CropMethodParams.SharpnessMode.REGION_OF_INTEREST;
        }
        cropOptions.computeGlare = parms.getMeasureglareEnabled();
        
        // Perspective-specific parms used for just analysis; no normalization
        if (parms.getAnalysisOnlyEnabled()) {           // only tell mrc the pre-defined quad for non-normalization scenario
            cropOptions.setPredefinedQuad(parms.getCropQuad());
        }
    }
    
    /**
     * Convert a rectangle string "x,y,w,h" to the corresponding quad string with the same upright orientation
     * @param rect valid rectangle with at least 4 dimensions
     * @return a valid quad string vaguely consistent with the incoming rect.
     */
    public static String convertRectStringToQuad(String rect) {
        FPoint[] dims = FPoint.stringArrayToFPoint(rect);
        // Fewer than two points returns the input unchanged.
        if (dims.length < 2) {
            return rect;
        }
        float x = dims[0].x;
        float y = dims[0].y;
        float w = dims[1].x;
        float h = dims[1].y;
        
        // Example: "0.1,0.2,0.3,0.4" gives corners (0.1,0.2), (0.1,0.6), (0.4,0.6), (0.4,0.2), in
        // the order getCropOutputSize builds.
        FPoint tl = new FPoint(x, y);
        FPoint bl = new FPoint(x, y + h);
        FPoint br = new FPoint(x + w, y + h);
        FPoint tr = new FPoint(x + w, y);
        
        String rv = tl.x + "," + tl.y + "," + bl.x + "," + bl.y + "," + br.x + "," + br.y + "," + tr.x + "," + tr.y;
        
        return rv;
    }
    
}
