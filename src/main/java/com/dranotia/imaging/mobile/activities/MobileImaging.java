/*
 * Runs an image capture and document workflow for a host activity. execute maps an action name
 * (capture, convert, deleteImages, deleteCachedir, version, encrypt or decrypt) to a handler. The
 * handler either answers at once or starts another activity with startActivityForResult and
 * returns a CONTINUE result. Each launch carries a MobileImagingParms parcel and a request code.
 * parseActivityResult later reads that code and the returned parcel. It then either starts the
 * next step (crop, white balance, selection, sharpness measurement or background processing) or
 * builds the final JSON through getReturnObject. The parent interface is the only shared state: it
 * supplies the Activity used for contexts, storage and every launch.
 */
package com.dranotia.imaging.mobile.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;

import com.googlecode.leptonica.android.Pix;
import com.googlecode.leptonica.android.ReadFile;
import com.dranotia.imaging.R;
import com.dranotia.imaging.mobile.activities.api.MobileImagingActivityInterface;
import com.dranotia.imaging.mobile.activities.api.MobileImagingResult;
import com.dranotia.imaging.mobile.activities.api.MobileImagingResult.ReturnCode;
import com.dranotia.imaging.mrc.Mrc;
import com.dranotia.imaging.mrc.TiffSplit;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import javax.crypto.SecretKey;

import app.util2.CountAndFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobileImaging
{
    /**
     * Request codes given to startActivityForResult. parseActivityResult branches on them to
     * decide which step has just finished, so each value must stay distinct. The two camera codes
     * are public; the rest are package-visible.
     */
    public static final int MY_CAMERA_REQUEST        = 29042;
    public static final int MY_DISKLESS_CAMERA_REQUEST = 29048;
    static final int MY_CROP_REQUEST          = 29043;
    static final int MY_WHITEBALANCE_REQUEST  = 29045;
    static final int MY_SELECTION_REQUEST     = 29044;
    static final int MY_FINALIZE_REQUEST      = 29047;
    static final int MY_BACKGROUND_REQUEST    = 29046;

    // debugging
    private static final String tag = "MobileImaging";
    
    // The calling activity
    private MobileImagingActivityInterface _parent;

    /**
     * Keeps the parent for every later launch and storage lookup. Calling Mrc.mrcVersion here
     * reaches the native imaging library once, at construction.
     */
    public MobileImaging(MobileImagingActivityInterface parent)
    {
        _parent = parent;
        
        // log a version string just to make sure we can and to get an ID string out
        // if there are ever issues with the installed version
        Log.d(tag, "mrc version: " + Mrc.mrcVersion());
    }

    // sets parent to new value
    // Should not really need to call this, but may as well provide access to alter
    // internal data
    public void setParent(MobileImagingActivityInterface parent)
    {
        _parent = parent;
    }

    /**
     * Returns null when the app has no external files directory, so callers must check the result
     * before using it. Otherwise it builds a parameter set rooted in that directory from the JSON
     * arguments.
     */
    public MobileImagingParms createParms(JSONObject args)
    {
        String outputDirPath = getOutputDirPath();
        if (outputDirPath == null)
        {
            return null;
        }
        else
        {
            return new MobileImagingParms(args, outputDirPath);
        }
    }
    
    // executes an image capture/analysis operation
    // args: json object with input arguments
    // returns result status
    //
    public MobileImagingResult execute(String actionType, JSONObject args)
    {
        // get some common information from the context
        //
        
        String appVersion = _parent.getActivity().getString(R.string.mobileimaging_version_name);
        // Reads both the version name and the version code from the app's resources. Only the name
        // is passed on, to doGetVersion.
        Log.d(tag,"mobile-imaging version: " + appVersion + " code=" + _parent.getActivity().getResources().getInteger(R.integer.mobileimaging_version_code));
        
        // get the path to internal temp storage
        String outputDirPath = getOutputDirPath();
        
        // make sure we have a temp storage path
        //
        if (outputDirPath == null)
        {
            // this should never happen
            MobileImagingResult r = new MobileImagingResult();
            // Every action needs this directory, so the check comes before the arguments are
            // inspected.
            r.setError("Temporary storage could not be mounted.");
            return r;
        }
        
        // make sure we have arguments
        //
        if (args == null)
        {
            MobileImagingResult r = new MobileImagingResult();
            // A null args object is rejected here, so handlers can dereference args without
            // checking it.
            r.setError("No parameters given");
            return r;
        }

        // do the action as specified
        //
        
        MobileImagingResult result = null;
        // The action name is matched case-insensitively, so "Capture" and "CAPTURE" pick the same
        // handler. A handler either returns a finished result or marks it CONTINUE after starting
        // an activity whose outcome arrives later through parseActivityResult.
        try
        {
            /******** Image capture *****************************
             * 
             */
            if (actionType.equalsIgnoreCase("capture")) 
            {
                // Capture may return a finished result, for example after a rotate, but usually
                // returns CONTINUE.
                result = doCapture(args, outputDirPath);
            } 
            /******** Convert captured images to searchable PDF ********************
             * 
             */
            else if (actionType.equalsIgnoreCase("convert")) 
            {
                // Conversion always continues; the document URI or the PDF parse result arrives
                // under MY_FINALIZE_REQUEST.
                result = doConvert(args, outputDirPath);
            }
            /******** Delete captured images from temp storage ********************
             * 
             */
            else if (actionType.equalsIgnoreCase("deleteImages")) 
            {
                result = doDelete(args, outputDirPath);
            }
            
            /******** Delete cache directory from temp storage ********************
            * 
            */
            else if (actionType.equalsIgnoreCase("deleteCachedir")) 
            {
                // Removes a whole cache directory below the output directory, not single images.
                result = doDeleteCachedir(args, outputDirPath);
            }
            /******** Get mobile imaging version ********************
             * 
             */
            else if (actionType.equalsIgnoreCase("version")) 
            {
                // Answers at once with the app and library versions; nothing is launched.
                result = doGetVersion(appVersion);
            }
            /******** Decrypt an image file *****************************
            * 
            */
           else if (actionType.equalsIgnoreCase("decrypt"))
           {
               // Decryption and encryption both run in the background activity and return CONTINUE
               // at once.
               result = doDecryptBackground(args,outputDirPath);
                    
          }
            /******** Encrypt an image file *****************************
           * 
           */
          else if (actionType.equalsIgnoreCase("encrypt"))
          {
              result = doEncryptBackground(args,outputDirPath);
                  
         }
            

        } catch (JSONException je)
        {
            // Only doConvert, doDelete and doGetVersion can throw JSONException. A missing
            // required key there, such as "output" or "images", becomes an error result instead of
            // an exception reaching the caller.
            result = new MobileImagingResult();
            result.setError("JSONException: "+ je.toString());
        }

        // Still null means no branch matched. Every handler returns a non-null result, so only an
        // action name outside the seven listed ends here.
        if (result == null)
        {
            // unknown command
            result = new MobileImagingResult(); 
            result.setError("MobileImaging: Unknown command str" + actionType);
        }

        return result;
    }

    //split a multi-page image into an array of single page images
    public List<String> splitTiff(String inPath, String outDir, String newFileBase)
    {
        // The output paths are built before any check, so entry i of the list always names page i.
        // On any error the list is cleared, so an empty list is the only failure signal this
        // method gives.
        List<String> pathList = new Vector<String>();
        String errorString = null;
        
        // Leptonica's sniff reports both the image format and the number of pages without decoding
        // the pixels.
        CountAndFormat sniffResult = ReadFile.sniffFile(new File(inPath));
        Log.d(tag, "sniff result: format=" + sniffResult.getFormat() + " pageCount=" + sniffResult.getCount());
        int pageCount = sniffResult.getCount();
        
        for (int i=0; i<pageCount; i++)
        {
            // Page numbers are padded to three digits. For example, base "doc" and page 4 give
            // outDir + separator + "doc-004.tif".
            String outPath = outDir+System.getProperty("file.separator")+newFileBase+"-"+String.format("%03d",i)+".tif";
            pathList.add(outPath);
        }
        
        // set up the output directory
        
        File outDirFile = new File(outDir);
        // The directory is created only if it is missing. A failed mkdirs stops the split below.
        if (!outDirFile.exists())
        {
            if(!outDirFile.mkdirs())
            {
                errorString = "Could not create output directory";
            }
        }

        // do the split
        
        if (errorString == null)
        {
            if (pageCount > 1)
            {
                // TiffSplit returns how many pages it wrote. Any count other than pageCount is
                // treated as a failure, even if some pages were written.
                int numSplit = TiffSplit.split(inPath, pathList.toArray(new String[0]));
                if (numSplit != pageCount)
                {
                    errorString = "Could not split input TIFF: " + numSplit + "/" + pageCount;
                }
            }
            else if (1 == pageCount)
            {
                // A single page needs no split. copyFile's return is used with this method's
                // convention: null on success, otherwise a message.
                errorString = MIUtilities.copyFile(inPath, pathList.get(0));
            }
            else
            {
                // Zero or fewer pages means the sniff found no readable image.
                errorString = "No pages found in input TIFF";
            }
        }

        if (errorString != null)
        {
            Log.e(tag, errorString);
            // Paths to pages that may already exist on disk are dropped from the returned list;
            // the files themselves are not deleted.
            pathList.clear();
        }
        
        // all done
        
        return pathList;
    }

    
    // "processTransactionInBackground" hands a diskless capture over to
    // BackgroundProcessActivity for processing
    // 
    private void processTransactionInBackground(MobileImagingParms parms) {
        // Used for diskless captures. Thumbnail creation is switched off, and the progress dialog
        // follows the parms setting. The result comes back under MY_BACKGROUND_REQUEST, where
        // diskless parms go straight to getReturnObject.
        String activityName  = "com.dranotia.imaging.mobile.activities.BackgroundProcessActivity";
        
        Intent i = new Intent();
        i.setClassName(_parent.getActivity(), activityName);
        i.setAction(Intent.ACTION_SEND);
        i.putExtra("parms", parms);
        i.putExtra("com.dranotia.imaging.mobile.activities.disklessModeEnabled", true);
        i.putExtra("com.dranotia.imaging.mobile.activities.createthumbEnabled", false);
        i.putExtra("com.dranotia.imaging.mobile.activities.disableBackgroundProgressDialog", parms.getBackgroundProgressDialogDisabled());
        _parent.startActivityForResult(i, MY_BACKGROUND_REQUEST);    
    }
    
    
    /**
     * Only quarter turns are accepted. Any other value returns an error without touching files or
     * parms.
     */
    private MobileImagingResult applyRotate(int incrementalRotation, MobileImagingParms parms)
    {
        // rotate image by the specified incremental amount. The image will be fully re-written
        // so it is important to accumulate rotation values and do them all at once, like when
        // the user returns to this application step

        if (incrementalRotation == 90||
            incrementalRotation == 180||
            incrementalRotation == 270)
        {
            // The increment is added to the stored rotation and reduced below 360. For example, a
            // stored 270 plus an increment of 180 gives 450, which becomes 90.
            int newPicRotation = parms.getPicRotation() + incrementalRotation;
            while(newPicRotation >= 360)
            {
                newPicRotation -= 360;
            }
            
            // adjust remembered the crop rectangle and any tuning info
            // that was set and remembered from the initial autocrop
            String oldCropRect = parms.getCropRect();
            // The crop rectangle and quad are rotated by the same increment as the pixels, so they
            // keep framing the same part of the page.
            String newCropRect = MIUtilities.rotateRectString(oldCropRect, incrementalRotation);
            parms.setCropRect(newCropRect);

            String oldCropQuad = parms.getCropQuad();
            String newCropQuad = MIUtilities.rotateQuadString(oldCropQuad, incrementalRotation);
            parms.setCropQuad(newCropQuad);
            
            // The auto-crop rectangle exists as a tuning option only when an earlier autocrop
            // stored one. An absent value is left absent.
            String autoCropRectStr = parms.getTuningOpt("autoCropRect");
            if (autoCropRectStr != null)
            {
                String rotatedAutoCropRectStr = MIUtilities.rotateRectString(autoCropRectStr, incrementalRotation);
                parms.setTuningOpt("autoCropRect", rotatedAutoCropRectStr);
            }

            // The three quad tuning options are rotated only if present, through the same helper.
            rotateQuadStr(parms, "autoCropQuad", incrementalRotation);
            rotateQuadStr(parms, "previewCaptureQuad", incrementalRotation);
            rotateQuadStr(parms, "previewTransitQuad",  incrementalRotation);
            
            // The total rotation must be stored before the fallback below, because createScaled
            // reads getPicRotation and rotates the regenerated image by the full accumulated
            // amount.
            parms.setPicRotation(newPicRotation);
            Uri thumb = parms.getThumbUri();
            Uri scaled = parms.getScaledUri();
            
            // rotate the internal thumbnail
            // this is used in the cropping and whitebalance steps
            //
            PixFileUtilities.rotateFile(thumb.getPath(), incrementalRotation);
            
            // rotate the scaled image; if that fails, regenerate it
            // from the original with the accumulated rotation applied
            //
            if (!PixFileUtilities.rotateFile(scaled.getPath(), incrementalRotation))
            {
                // Regenerating from the original with updateThumb set rewrites both the scaled
                // image and the thumbnail. It also resets the thumb and crop dimensions itself, so
                // this path skips the swap below.
                createScaled(parms,true);
            }
            else
            {
                // A quarter turn swaps width and height, while 180 keeps them. For example, an
                // 800x600 thumbnail rotated by 90 is recorded as 600x800.
                if (incrementalRotation == 90 || incrementalRotation == 270)
                {
                    // swap dimensionality
                    int thumbWidth  = parms.getThumbWidth();
                    int thumbHeight = parms.getThumbHeight();
                    parms.setThumbHeight(thumbWidth);
                    parms.setThumbWidth(thumbHeight);
                    
                    // The crop dimensions follow the thumbnail, because both describe the same
                    // rotated scaled image.
                    int cropWidth  = parms.getCropWidth();
                    int cropHeight = parms.getCropHeight();
                    parms.setCropHeight(cropWidth);
                    parms.setCropWidth(cropHeight);
                }
            }

            // save the parameter values
            //
            parms.saveParms();

            // return the results
            //
            MobileImagingResult result = getReturnObject(parms);
            // Rotation answers synchronously with the updated image description; no activity is
            // launched.
            return result;
        }
        else
        {
            MobileImagingResult result = new MobileImagingResult();
            result.setError("Unsupported rotation: " + incrementalRotation);
            return result;
        }
    }

    /**
     * Tuning options that are absent are left untouched rather than created.
     */
    private void rotateQuadStr(MobileImagingParms parms, String key, int incrementalRotation)
    {
        // certain values in parms are strings of values representing quads
        // rotate those if present
        
        String oldQuadStr = parms.getTuningOpt(key);
        if (oldQuadStr != null)
        {
            String newQuadStr = MIUtilities.rotateQuadString(oldQuadStr, incrementalRotation);
            parms.setTuningOpt(key, newQuadStr);
        }
    }
    
    
    /**
     * Returns the app's external files directory with a trailing separator, so callers can append
     * names directly (as doDeleteCachedir does). Returns null when that storage is unavailable.
     */
    private String getOutputDirPath()
    {
        String outputDirPath = null;
        
        File externalFilesDir = _parent.getActivity().getExternalFilesDir(null);
        if (externalFilesDir != null)
        {
            outputDirPath = externalFilesDir + System.getProperty("file.separator"); 
            Log.d(tag," execute() outputDirPath" + outputDirPath);
        }

        return outputDirPath;
    }
    
    
    private MobileImagingResult doCapture(JSONObject args, String outputDirPath) {
        // optString gives "" for a missing key, so an absent source falls through to the "Unknown
        // capture source" error rather than throwing.
        String source = args.optString("source");

        // Crop defaults to on. Selection, white balance and diskless mode default to off.
        boolean cropEnabled        = args.optBoolean("enableCrop"        , true);
        args.optBoolean("enableAnalysisOnly", false);
        boolean selectionEnabled   = args.optBoolean("enableSelection"   , false);
        boolean whitebalanceEnabled= args.optBoolean("enableWhitebalance", false);
        boolean disklessModeEnabled= args.optBoolean("enableDisklessMode", false);

        MobileImagingResult result = new MobileImagingResult();
        JSONArray selectionIds  = null;

        // Selection needs a non-empty selectionIds array. This is checked before any parameter set
        // is built, so the early return leaves nothing to clean up.
        if (selectionEnabled)
        {
            selectionIds = args.optJSONArray("selectionIds");

            if ( (selectionIds == null) ||
                    (selectionIds.length() < 1) )
            {
                result.setError("Selection error: no ids provided");
                return result;
            }
        }

        Log.d("MobileImaging.doCapture", args.toString());

        // Camera capture: the image does not exist yet. In diskless mode the parms are built
        // without the output directory.
        if (source.equals("camera")) 
        {
            MobileImagingParms parms;
            if (disklessModeEnabled)
                parms = new MobileImagingParms(args);
            else
                parms = new MobileImagingParms(args, outputDirPath);
            parms.setCropEnabled(cropEnabled);
            parms.setSelectionEnabled(selectionEnabled);
            parms.setWhitebalanceEnabled(whitebalanceEnabled);

            if (selectionEnabled) {
                for (int i = 0; i < selectionIds.length(); i++) {
                    String currentId = selectionIds.optString(i);
                    // Blank ids are skipped, so an array of only blanks passes the check above but
                    // adds no ids.
                    if (!"".equals(currentId)){
                        parms.addSelectionId(currentId);
                    }
                }
            } 

            // The outcome returns under MY_CAMERA_REQUEST or MY_DISKLESS_CAMERA_REQUEST, depending
            // on the diskless flag.
            startCaptureController(parms);
            result.setContinue();
        } 
        else if (source.equals("handle"))
        {
            // Handle source: reopens an earlier capture, named by sourceDetail within the given
            // cache directory.
            String handleOrPath  = args.optString("sourceDetail");
            String cacheDir  = args.optString("cachedir");
            MobileImagingParms parms = new MobileImagingParms(handleOrPath, outputDirPath, cacheDir, args);
            parms.setCropEnabled(cropEnabled);
            parms.setSelectionEnabled(selectionEnabled);
            parms.setWhitebalanceEnabled(whitebalanceEnabled);

            // Marked CONTINUE early because every remaining path but rotation launches an
            // activity, and rotation returns its own result.
            result.setContinue();
            
            if (selectionEnabled) {
                for (int i = 0; i < selectionIds.length(); i++) {
                    String currentId = selectionIds.optString(i);
                    if (!"".equals(currentId)) {
                        parms.addSelectionId(currentId);
                    }
                }
            }

            // check for any incremental rotation specifier
            // if present then rotate the existing image accordingly
            // and return
            //
            int incrementalRotation = args.optInt("rotate", -1);
            // The default -1 and an explicit 0 both mean no rotation. Any positive value goes to
            // applyRotate, which rejects anything but 90, 180 or 270.
            if (incrementalRotation > 0)
            {
                return applyRotate(incrementalRotation, parms);
            }
            
            // consider the premise of the call
            //
            if (cropEnabled) {
                // Only the first enabled step starts, in the order crop, white balance, selection.
                // parseActivityResult chains the later ones when each step returns.
                startCropController(parms);
            } 
            else
            if (whitebalanceEnabled) {
                startWhiteBalanceController(parms);
            } 
            else
            if (selectionEnabled) {
                startSelectionController(parms);
            }
            else
            {
                // With no interactive step enabled, the image goes straight to background autocrop
                // and thumbnail creation.
                autoCropAndCreateThumbnail(parms);
            }
        } 
        else if (source.equals("uri")) 
        {
            // URI source: an existing image is imported from a file, content or asset URI.
            MobileImagingParms parms = new MobileImagingParms(args, outputDirPath);
            parms.setCropEnabled(cropEnabled);
            parms.setSelectionEnabled(selectionEnabled);
            parms.setWhitebalanceEnabled(whitebalanceEnabled);
            
            if (selectionEnabled) 
            {
                for (int i = 0; i < selectionIds.length(); i++) 
                {
                    String currentId = selectionIds.optString(i);
                    if (!"".equals(currentId)) {
                        parms.addSelectionId(currentId);
                    }
                }
            }
            
            // Image data comes in here only via URI
            //
            String uriStr  = args.optString("sourceDetail");
            // A missing sourceDetail also arrives here as "", because optString does not return
            // null.
            if (uriStr.length() <= 0)
            {
                Log.e("MobileImaging.doCapture", "Empty uriStr");
                result.setError("Empty uriStr");
                // Files the new parameter set may have allocated are removed before the error is
                // returned.
                parms.deleteFiles();
                return result;
            }
            
            // Asset URIs are first copied into the parms' original-image location; other URIs are
            // only parsed.
            Uri imgUriContent = parseUriStr(uriStr, parms);
            
            if (imgUriContent == null)
            {
                result.setError("Could not parse uri " + uriStr);
                parms.deleteFiles();
                return result;
            }
            
            // Yields a filesystem path. For content URIs without a file path, the stream is copied
            // into the original-image location first.
            String imgRealPath = getRealPathFromURI(imgUriContent, parms);
            String sniffErrorString = null;
            ArrayList<MobileImagingParms> parmsList = null;
            CountAndFormat sniffResult = null;
            
            if (imgRealPath != null)
            {
                // we have a path to the image file, examine before we import
                // to determine the file type
                // import image
                
                sniffResult = ReadFile.sniffFile(new File(imgRealPath));
                Log.d("MobileImaging.doCapture", "sniff result: format=" + sniffResult.getFormat() + " pageCount=" + sniffResult.getCount());
                // More than one page sends the import down the split path; one page or fewer is a
                // plain copy.
                int sniffPageCount = sniffResult.getCount();
                // Every import ends at this parms-owned location, which later steps read.
                String outPath = parms.getOrigUri().getPath();
                
                if (sniffPageCount > 1)
                {
                    // more than one page, is probably a TIFF - split out all
                    // of the pages in to their own parameter sets
                    
                    String[] pageOutPaths = new String[sniffPageCount];
                    // Page 0 goes to the primary parameter set's own location; later pages get
                    // their own sets below.
                    pageOutPaths[0] = outPath;
                    String cleanupTempPath = null;
                    
                    // When the source already sits at the output path, split would write page 0
                    // over its own input. The input is first renamed by adding a ".tif" suffix
                    // (path P becomes P.tif) and deleted after the split.
                    if (imgRealPath.equals(outPath))
                    {
                        // make sure we change any input file names so as not to
                        // overwrite - it's trying to reuse the name of a file to be created exactly once
                        
                        cleanupTempPath = imgRealPath;
                        imgRealPath = imgRealPath+".tif";
                        File orig = new File(cleanupTempPath);
                        File renamed = new File(imgRealPath);
                        boolean success = orig.renameTo(renamed);
                        if (! success)
                        {
                            Log.d("MobileImaging.doCapture","tiff rename failed.");
                        }
                    }
                    
                    // Each extra page gets a copy of the primary parms, with its own
                    // original-image path, so page i is written to parmsList.get(i).
                    parmsList = new ArrayList<MobileImagingParms>(sniffPageCount);
                    parmsList.add(parms);
                    for (int i=1; i < sniffPageCount; i++)
                    {
                        MobileImagingParms nextParms = new MobileImagingParms(parms);
                        parmsList.add(nextParms);
                        pageOutPaths[i] = nextParms.getOrigUri().getPath();
                    }
                    
                    // As in splitTiff, a short page count fails the whole import.
                    int numSplit = TiffSplit.split(imgRealPath, pageOutPaths);
                    if (numSplit != sniffPageCount)
                    {
                        sniffErrorString = "Could not split input TIFF: " + numSplit + "/" + sniffPageCount;
                    }
                    
                    // remove the renamed temporary input
                    if (cleanupTempPath!=null)
                        new File(imgRealPath).delete();
                    
                }
                else
                {
                    // file system path of image with unknown type - copy to standard location
                    
                    sniffErrorString = MIUtilities.copyFile(imgRealPath, outPath);
                }
            }
            else
            {
                // Also reached when the content stream could not be copied.
                sniffErrorString = "NULL real path for original image";
            }
            
            // Errors from the sniff, split or copy delete the primary parameter set's files and
            // end the capture.
            if (sniffErrorString != null)
            {
                result.setError(sniffErrorString);
                parms.deleteFiles();
                return result;
            }
            
            // launch the batch or create the thumbnail
            
            if (parmsList != null)
            {
                // batch the image creation into the background process
            	// 
            	
            	boolean allScaledCreated = true;
            	// A scaled image is made for each page in order. The && stops scaling at the first
            	// failure, which returns an error at once.
            	for( MobileImagingParms tempParms : parmsList){
            		allScaledCreated = allScaledCreated && createScaled(tempParms,false);
            		if (!allScaledCreated)
                    {
                        result.setError("Could not scale thumbnail from uri: "+ uriStr);
                        return result;
                    }
            	}
                
            
                // The batch goes to the background activity, carrying the first page's URI and
                // flags and the whole list. The thumbnail is forced on for every page.
                String activityName  = "com.dranotia.imaging.mobile.activities.BackgroundProcessActivity";
                Intent i = new Intent();
                i.setClassName(_parent.getActivity(), activityName);
                i.setAction(Intent.ACTION_SEND);
                
                i.setData(parms.getOrigUri());
                i.putExtra("com.dranotia.imaging.mobile.activities.autocropEnabled", parms.getAutocropEnabled());    
                i.putExtra("com.dranotia.imaging.mobile.activities.measuresharpEnabled", parms.getMeasuresharpEnabled());
                i.putExtra("com.dranotia.imaging.mobile.activities.createthumbEnabled" , true); // force thumbnail creation since desire is to batch
                i.putExtra("parmList", parmsList);
                _parent.startActivityForResult(i, MY_BACKGROUND_REQUEST);
                result.setContinue();
            }
            else
            if ( (sniffResult == null) || (sniffResult.getFormat() == 0) )
            {
                // A format of 0 from the sniff is treated as unrecognised, so the file is not
                // processed further.
                Log.e("MobileImaging.doCapture", "Image file sniff failed; unknown format");
                result.setError("Unknown image file format");
            }
            else
            {
                // fail only if this is a jpg & EXIF metadata read failed
                if (sniffResult.getFormat() == 2 && !setPicRotationFromExif(parms))
                {
                    // Only a failed EXIF read on a format-2 file, which the code treats as JPEG,
                    // stops the import. Other formats keep rotation 0.
                    Log.e("MobileImaging.doCapture", "ExifInterface failed for " + uriStr);
                    result.setError("ExifInterface could not read image from uri " + uriStr);
                    return result;
                }
                        
                // This must follow the EXIF step, because createScaled rotates the scaled image by
                // the rotation just stored.
                if (!createScaled(parms,false))
                {
                    result.setError("Could not scale thumbnail from uri: "+ uriStr);
                    return result;
                }
            
                if (cropEnabled)
                {
                    // Crop is the only interactive step this path starts. White balance and
                    // selection follow through parseActivityResult.
                    result.setContinue();
                    startCropController(parms);
                }
                else
                {
                    // Without crop, background autocrop creates the thumbnail.
                    autoCropAndCreateThumbnail(parms);
                    result.setContinue();
                }
            }
        } 
        else
        {
            // Any source other than camera, handle or uri ends here.
            result.setError("Unknown capture source: " + source);
        }

        return result;
    }
    
    

    private Uri parseUriStr(String uriStr, MobileImagingParms outParms)
    {
        // Asset URIs cannot be read through the filesystem, so the asset is streamed into the
        // parms' original-image file and that file's URI is returned instead.
        if (uriStr.startsWith("file:///android_asset/"))
        {
            // we have an asset in the apk - copy out to raw local file before parsing
            AssetManager assetManager = _parent.getActivity().getAssets();
            try
            {
                Uri origUri = outParms.getOrigUri();
                InputStream in = assetManager.open(uriStr.substring(22));
                OutputStream out = new FileOutputStream(origUri.getPath());

                // Copies in 1 KB chunks until read returns 0 or -1.
                byte[] buf = new byte[1024];
                int len;
                do
                {
                    len = in.read(buf);
                    if (len > 0)
                        out.write(buf, 0, len);
                } while (len > 0);
                out.close();
                in.close();
                
                return origUri;
            } catch (IOException e)
            {
                // On failure the method falls through to parse the original asset string.
                e.printStackTrace();
                // fall thru and try the given uri
            }
        }
        
        return Uri.parse(uriStr);
    }
    

    /*
     * decrypt an encrypted image in the background process
     */
    private MobileImagingResult doDecryptBackground(JSONObject args, String outputDirPath)
    {
        MobileImagingResult result = new MobileImagingResult();
        String handle = args.optString("handle");
        String cacheDir  = args.optString("cachedir");
        String thumbUri = args.optString("thumbUri");
        // The extension is taken from the last dot of thumbUri, dot included. For example,
        // "t.jpg.enc" gives ".enc", and a name with no dot gives "".
        String fileExt = thumbUri.lastIndexOf(".") < 0 ? "" : thumbUri.substring(thumbUri.lastIndexOf("."),thumbUri.length());
        // Only an image whose thumbnail ends in .enc may be decrypted. Anything else returns an
        // error without launching.
        if (!fileExt.matches(".enc")){
            Log.d(tag,"Image handle is not encrypted.");
            result.setError("Image is not encrypted.");
            return result;
        }
        // This constructor takes the ".enc" suffix, so the parms point at the encrypted files.
        MobileImagingParms parms = new MobileImagingParms(".enc", handle, outputDirPath, cacheDir, args); // only encrypted images should decrypt
        // The key must have been put into the JSON object as a SecretKey object, not as text. A
        // missing key casts to null; any other type throws ClassCastException.
        SecretKey key = (SecretKey)args.opt("KEY");
        String activityName  = "com.dranotia.imaging.mobile.activities.BackgroundProcessActivity";

        Intent i = new Intent();
        i.setClassName(_parent.getActivity(), activityName);
        i.setAction(Intent.ACTION_SEND);
        i.putExtra("parms",parms);
        // A SecretKey is a java.security.Key, which is Serializable, so it travels as a
        // serializable extra.
        i.putExtra("key", key);
        i.putExtra("com.dranotia.imaging.mobile.activities.decrypt", true);
        // The decrypted result returns under MY_BACKGROUND_REQUEST and goes through the same
        // handling as other background runs.
        _parent.startActivityForResult(i, MY_BACKGROUND_REQUEST);
        result.setContinue();
        
        return result;
    }

    private MobileImagingResult doEncryptBackground(JSONObject args, String outputDirPath)
    {
        MobileImagingResult result = new MobileImagingResult();
        String handle = args.optString("handle");
        String cacheDir  = args.optString("cachedir");
        String thumbUri = args.optString("thumbUri");
        String fileExt = thumbUri.lastIndexOf(".") < 0 ? "" : thumbUri.substring(thumbUri.lastIndexOf("."),thumbUri.length());
        // The reverse check of decryption: a thumbnail already ending in .enc is refused.
        if (fileExt.matches(".enc")){
            Log.d(tag,"Image handle is already encrypted.");
            result.setError("Image is already encrypted.");
            return result;
        }
        MobileImagingParms parms = new MobileImagingParms(handle, outputDirPath, cacheDir, args); 
        // Same key rule as decryption: a SecretKey object placed directly into args.
        SecretKey key = (SecretKey)args.opt("KEY");
        String activityName  = "com.dranotia.imaging.mobile.activities.BackgroundProcessActivity";

        Intent i = new Intent();
        i.setClassName(_parent.getActivity(), activityName);
        i.setAction(Intent.ACTION_SEND);
        i.putExtra("parms",parms);
        i.putExtra("key", key);
        i.putExtra("com.dranotia.imaging.mobile.activities.encrypt", true);
        _parent.startActivityForResult(i, MY_BACKGROUND_REQUEST);
        result.setContinue();
        return result;
    }
    

    /*
     * check orientation metadata read from EXIF data and set parameter set accordingly
     */
    private boolean setPicRotationFromExif(MobileImagingParms outParms)
    {
        // Stays false only when the file cannot be read as EXIF or the path is null. A file with
        // no orientation tag still counts as success with rotation 0.
        boolean exifOk = false;
        String outFilename = outParms.getOrigUri().getPath();
        int outRotation = 0;
        
        if (outFilename != null)
        {
            try
            {
                ExifInterface exif = new ExifInterface(outFilename);
                // A missing tag defaults to ORIENTATION_NORMAL, which keeps rotation 0.
                int outOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                switch (outOrientation)
                {
                // EXIF 90 is stored as 270 and EXIF 270 as 90, while 180 stays 180. Flipped or
                // transposed orientations hit no case and keep 0.
                case ExifInterface.ORIENTATION_ROTATE_90:
                    outRotation = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    outRotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    outRotation = 90;
                    break;
                }
                // The rotation is recorded only in parms; the file on disk keeps its pixels, and
                // createScaled applies the rotation to the scaled copy.
                outParms.setPicRotation(outRotation);
                exifOk = true;
            } catch (IOException e1)
            {
            }
            
            Log.d("MobileImaging", "setPicRotationFromExif fname " + outFilename + " to rotation=" + outRotation);
        }
        else
        {
            Log.d("MobileImaging", "setPicRotationFromExif: null fname");
        }
        
        return exifOk;
    }

    private String getRealPathFromURI(Uri contentUri, MobileImagingParms outParms)
    {
        String realPath = null;
        
        // A null URI gives a null path, which doCapture reports as an error.
        if (contentUri == null)
        {
            return realPath;
        }
        
        String scheme = contentUri.getScheme();
        if (scheme == null || !scheme.equals("content"))
        {
            realPath = contentUri.getPath();
        }
        else
        {
            // content scheme
            // need to open the image and get the name of the underlying file
            //
            
            String[] proj = { MediaStore.Images.Media.DATA };
            // Asks the content provider for the MediaStore DATA column. A null cursor leaves the
            // path null.
            Cursor cursor = _parent.getActivity().getContentResolver().query(contentUri, proj, null, null, null);
            if(cursor != null)
            {
                String osPicturePath = null;
                try
                {
                    // getColumnIndexOrThrow throws IllegalArgumentException when the provider has
                    // no DATA column; that is caught below and treated like an empty column.
                    int pathIdx  = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    // An empty cursor leaves the path null, which triggers the stream copy below.
                    if (cursor.moveToFirst())
                    {
                        osPicturePath = cursor.getString(pathIdx);
                    }
                } catch (IllegalArgumentException e)
                {
                    // DATA path doesn't exist in the cursor
                }
                
                // With no file path exposed, the content is copied byte for byte into the parms'
                // original-image file. That file's path is returned instead.
                if (osPicturePath == null)
                {
                    // no file path available: read the stream contents
                    // into the original image location
                    InputStream inputStream = null;
                    OutputStream out = null;
                    try
                    {
                        inputStream = _parent.getActivity().getContentResolver().openInputStream(contentUri);
                        Uri dstUri = outParms.getOrigUri();
                        out = new FileOutputStream(dstUri.getPath());

                        byte[] buf = new byte[1024];
                        int len;
                        do
                        {
                            len = inputStream.read(buf);
                            if (len > 0)
                                out.write(buf, 0, len);
                        } while (len > 0);
                        out.close();
                        inputStream.close();
                        // The path is set only after the whole stream is copied and closed, so a
                        // failure midway leaves the result null.
                        realPath = dstUri.getPath();
                    } catch (IOException e1)
                    {
                        // well, that's all I can do
                    }
                    finally
                    {
                        // Runs on the error path as well, releasing streams that an exception left
                        // open.
                        closeQuietly(out);
                        closeQuietly(inputStream);
                    }
                }
                else
                {
                    realPath = osPicturePath;
                }
                // The cursor is closed whichever branch supplied the path.
                cursor.close();
            }
        }

        return realPath;
    }

    /**
     * Accepts null and swallows close errors, so cleanup never throws from a finally block.
     */
    private static void closeQuietly(Closeable c)
    {
        if (c != null)
        {
            try
            {
                c.close();
            } catch (IOException e)
            {
                // nothing more to do
            }
        }
    }

    private MobileImagingResult doConvert(JSONObject args, String outputDirPath) throws JSONException
    {
        // A missing "output" object or "outputUri" string throws JSONException, which execute
        // turns into an error result.
        JSONObject output = args.getJSONObject("output");
        // The whole argument object is passed on as the job description, not only the output
        // section.
        String pdfUtilsCommand = args.toString();

        String activityName  = "com.dranotia.imaging.mobile.activities.FinalizeActivity";
        Intent i = new Intent();
        i.setClassName(_parent.getActivity(), activityName);
        i.setData(Uri.parse(output.getString("outputUri")));
        i.setAction(Intent.ACTION_SEND);
        i.putExtra("jobargs", pdfUtilsCommand);

        boolean disableProgressDialog = args.optBoolean("disableFinalizeProgressDialog", false);
        boolean pdfUtilsEnabled = args.optBoolean("enablePdfParsing", false);
        i.putExtra("com.dranotia.imaging.mobile.activities.disable_finalize_progress_dialog", disableProgressDialog);
        i.putExtra("com.dranotia.imaging.mobile.activities.pdfutilsEnabled", pdfUtilsEnabled);
        i.putExtra("outputPath", outputDirPath);
        // The finished document or PDF parse result arrives under MY_FINALIZE_REQUEST.
        _parent.startActivityForResult(i, MY_FINALIZE_REQUEST);
        
        MobileImagingResult result = new MobileImagingResult();
        result.setContinue();
        return result;
    }

    private MobileImagingResult doDelete(JSONObject args, String outputDirPath) throws JSONException
    {

        // delete the files of each handle in the JSON array
        JSONArray images = args.getJSONArray("images");
        for (int i = 0; i < images.length(); i++){
            // Each entry must have a "handle" string. A missing one throws, leaving earlier
            // entries deleted and later ones untouched.
            JSONObject image = images.getJSONObject(i);
            String handle = image.getString("handle");
            Log.d("imgHandle",handle);
            String cacheDir  = image.optString("cachedir");
            // A parameter set is rebuilt from the handle only so that deleteFiles knows which
            // files belong to that image.
            MobileImagingParms parms = new MobileImagingParms(handle, outputDirPath, cacheDir, image);
            parms.deleteFiles();
        }
        
        MobileImagingResult result = new MobileImagingResult(); 
        // Reports "Done" without checking whether any file existed.
        result.statusStr = "Done";

        return result;
    }
    
    private MobileImagingResult doDeleteCachedir(JSONObject args, String outputDirPath) 
    {
        // An empty cachedir falls back to the directory name "mi".
        String cacheDir = args.optString("cachedir");
        if (cacheDir == null || cacheDir.equals(""))
        {
        	cacheDir = "mi";
        }
    	// The directory is first renamed to a unique sibling, for example "deletedCache123456",
    	// and the renamed copy is then deleted.
    	String timestamp = "deletedCache" + Calendar.getInstance().getTimeInMillis();
    	String newCacheDir = outputDirPath + timestamp;
    	File newDir = new File(newCacheDir);
    	String oldCacheDir = outputDirPath + cacheDir;
    	File oldDir = new File(oldCacheDir);
    	// The rename happens only if the cache directory resolves strictly below the output
    	// directory and exists. A cachedir of "." or "../x" fails the containment test and nothing
    	// is touched.
    	if (isInsideDir(new File(outputDirPath), oldDir) && oldDir.exists() && oldDir.renameTo(newDir)){
    		MIUtilities.removeDirectory(newCacheDir);
    	} else {
    		// The result is still "Done" when nothing was renamed or deleted.
    		Log.d(tag, "Could not rename orig dir before deleting");
    	}

    	MobileImagingResult result = new MobileImagingResult(); 
        result.statusStr = "Done";

        return result;
    }
    
    
    /**
     * Canonical paths resolve "." and ".." and symbolic links before comparing. The trailing
     * separator stops "/a/out" from accepting "/a/output2", and also rejects the base directory
     * itself. An IOException counts as outside.
     */
    private static boolean isInsideDir(File baseDir, File file)
    {
        try
        {
            String basePath = baseDir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e)
        {
            return false;
        }
    }

    private MobileImagingResult doGetVersion(String appVersion) throws JSONException
    {

        MobileImagingResult result = new MobileImagingResult(); 
        // The version query always succeeds unless putOpt throws.
        result.rc = ReturnCode.OK;
        result.jsonResult.putOpt("mobileImagingVersion", appVersion);
        String libVersion = Mrc.mrcVersion();
        result.jsonResult.putOpt("imagingLibraryVersion", libVersion);
        // For example, app version A and library version L give the status "A; L".
        result.statusStr = appVersion + "; " + libVersion;

        return result;
    }
    
    /**
     * Absent tuning options are left out of the JSON rather than written as null.
     */
    private void addValueIfPresent(MobileImagingResult result, MobileImagingParms parms, String key)
            throws JSONException {
        String tmpValue = parms.getTuningOpt(key);
        if (tmpValue != null)
        {
            result.jsonResult.putOpt(key, tmpValue);
        }
    }

    /**
     * Builds the single-image reply from parms. Fixed fields come first, then tuning options that
     * are present, then selection and application parameters. A later put with the same name
     * replaces an earlier one.
     */
    private MobileImagingResult getReturnObject(MobileImagingParms parms) 
    {
        MobileImagingResult result = new MobileImagingResult();
        try
        {
            // no error - return value
            //
            result.imageCount=1;
            result.jsonResult.putOpt("thumbUri",       parms.getThumbUri());
            result.jsonResult.putOpt("handle",         parms.getHandle());
            result.jsonResult.putOpt("cachedir",       parms.getCacheDir());
            result.jsonResult.putOpt("scaledFileURL",  parms.getScaledUri());
            result.jsonResult.putOpt("thumbHeight",    parms.getThumbHeight());
            result.jsonResult.putOpt("thumbWidth",     parms.getThumbWidth());
            result.jsonResult.putOpt("thumbScale",     parms.getThumbScale());
            result.jsonResult.putOpt("origHeight",     parms.getOrigHeight());
            result.jsonResult.putOpt("origWidth",      parms.getOrigWidth());
            result.jsonResult.putOpt("currentType",    parms.getType());
            addValueIfPresent(result, parms, "cropMethod");
            addValueIfPresent(result, parms, "cleanFactor");
            addValueIfPresent(result, parms, "cleanBinarizationAlgorithm");
            addValueIfPresent(result, parms, "enableClean");
            addValueIfPresent(result, parms, "imagePhysicalSize");
            addValueIfPresent(result, parms, "forceColorDepth");
            addValueIfPresent(result, parms, "showControl_cameraMenu");
            addValueIfPresent(result, parms, "enableAntiShake");
            addValueIfPresent(result, parms, "initialState_flash");
            addValueIfPresent(result, parms, "estOutputHeight");
            addValueIfPresent(result, parms, "estOutputWidth");
            addValueIfPresent(result, parms, "estOutputRes");
            addValueIfPresent(result, parms, "pdfMediaSize");
            addValueIfPresent(result, parms, "pdfMediaOrientation");
            addValueIfPresent(result, parms, "pdfMediaBorder");
            addValueIfPresent(result, parms, "sharpnessMetric");
            addValueIfPresent(result, parms, "sharpnessROIMetric");
            addValueIfPresent(result, parms, "glareMetric");
            addValueIfPresent(result, parms, "aspectRatio");
            addValueIfPresent(result, parms, "quadQuality");
            addValueIfPresent(result, parms, "cropInfoString");
            addValueIfPresent(result, parms, "checkDataObj");        //static check data
            addValueIfPresent(result, parms, "passportDataObj");            // passport data
            // Written under the same name it was read from, like the tuning options above.
            String rawThumbUri = parms.getTuningOpt("rawThumbUri");
            if (rawThumbUri != null)
            {
                result.jsonResult.putOpt("rawThumbUri", rawThumbUri);
            }
            
            // Selection parameters come from the selection step and are added under their own
            // names.
            List<MobileParm> tmpParms = parms.getSelectionParms();
            for (MobileParm mParm : tmpParms)
            {
                result.jsonResult.putOpt(mParm.name, mParm.value);
            }
            
            // Application parameters are written last, so on a name clash their value wins.
            tmpParms = parms.getApplicationParms();
            for (MobileParm mParm : tmpParms)
            {
                result.jsonResult.putOpt(mParm.name, mParm.value);
            }
        } catch (JSONException e)
        {
            // On any JSON failure the partial object is dropped, and rc and status carry the error
            // instead.
            result.jsonResult = null;
            result.rc = ReturnCode.ERROR;
            result.statusStr = e.toString();
        }
        
        return result;
    }
    
    /*  Starts background processing of a batch for any request other than the background
     * process itself; for a background process result, collects the results of all images.
     */
    private MobileImagingResult handleBatchResult(ArrayList<Parcelable> parmsList, MobileImagingResult result, int requestCode) {

        // A batch returning from any other step is sent on for background processing. The first
        // entry supplies the URI and the autocrop and sharpness flags, and the whole list is
        // forwarded.
        if ( MY_BACKGROUND_REQUEST != requestCode)
        {
            MobileImagingParms parms = (MobileImagingParms) parmsList.get(0);
            String activityName  = "com.dranotia.imaging.mobile.activities.BackgroundProcessActivity";
            Intent i = new Intent();
            i.setClassName(_parent.getActivity(), activityName);
            i.setAction(Intent.ACTION_SEND);
            
            i.setData(parms.getOrigUri());
            i.putExtra("com.dranotia.imaging.mobile.activities.autocropEnabled", parms.getAutocropEnabled());    
            i.putExtra("com.dranotia.imaging.mobile.activities.measuresharpEnabled", parms.getMeasuresharpEnabled());
            i.putExtra("com.dranotia.imaging.mobile.activities.createthumbEnabled" , true);
            i.putExtra("parmList", parmsList);
            _parent.startActivityForResult(i, MY_BACKGROUND_REQUEST);
            result.setContinue();
        }
        else
        {
            // handle zero or more images
            JSONArray images = new JSONArray();
            // A finished background batch becomes a JSON array with one getReturnObject reply per
            // image. An empty list gives an empty array and an imageCount of 0.
            for (Parcelable p : parmsList)
            {
                MobileImagingParms parms = (MobileImagingParms)p;
                MobileImagingResult tempResult = getReturnObject(parms);
                images.put(tempResult.jsonResult);
            }
            
            // done - return json array of resulting images and normal completion
            result.imageCount = images.length();
            try
            {
                result.jsonResult.put("images", images);
            } catch (JSONException e)
            {
                result.setError(e.toString());
            }
            // rc is set to OK as the last step, after the array has been attached.
            result.rc = ReturnCode.OK;       
        }

        return result;
    }

    // autocrop here in the background with a progress spinner
    private void autoCropAndCreateThumbnail(MobileImagingParms parms)
    {
        // Runs autocrop in the background activity. A thumbnail is made unless analysis-only is
        // set, and the outcome returns under MY_BACKGROUND_REQUEST.
        String activityName  = "com.dranotia.imaging.mobile.activities.BackgroundProcessActivity";
        
        Intent i = new Intent();
        i.setClassName(_parent.getActivity(), activityName);
        i.setData(parms.getOrigUri());
        i.setAction(Intent.ACTION_SEND);
        i.putExtra("parms", parms);
        i.putExtra("com.dranotia.imaging.mobile.activities.autocropEnabled", parms.getAutocropEnabled());    
        i.putExtra("com.dranotia.imaging.mobile.activities.analysisonlyEnabled", parms.getAnalysisOnlyEnabled());
        i.putExtra("com.dranotia.imaging.mobile.activities.measuresharpEnabled", parms.getMeasuresharpEnabled());
        i.putExtra("com.dranotia.imaging.mobile.activities.disableBackgroundProgressDialog", parms.getBackgroundProgressDialogDisabled());
        boolean notAnalysisOnly = !parms.getAnalysisOnlyEnabled();
        // An analysis-only run skips thumbnail creation.
        i.putExtra("com.dranotia.imaging.mobile.activities.createthumbEnabled" , notAnalysisOnly);
        _parent.startActivityForResult(i, MY_BACKGROUND_REQUEST);    
    }

    private void measureSharpInBackground(MobileImagingParms parms)
    {
        // Runs only the sharpness measurement: autocrop and thumbnail creation are forced off
        // whatever parms say.
        String activityName  = "com.dranotia.imaging.mobile.activities.BackgroundProcessActivity";
        
        Intent i = new Intent();
        i.setClassName(_parent.getActivity(), activityName);
        i.setData(parms.getOrigUri());
        i.setAction(Intent.ACTION_SEND);
        i.putExtra("parms", parms);
        i.putExtra("com.dranotia.imaging.mobile.activities.autocropEnabled", false);
        i.putExtra("com.dranotia.imaging.mobile.activities.measuresharpEnabled", true);
        i.putExtra("com.dranotia.imaging.mobile.activities.createthumbEnabled" , false);
        i.putExtra("com.dranotia.imaging.mobile.activities.disableBackgroundProgressDialog", parms.getBackgroundProgressDialogDisabled());
        _parent.startActivityForResult(i, MY_BACKGROUND_REQUEST);    
    }
    
    private void startCaptureController(MobileImagingParms parms)
    {
        // The capture activity writes the new photo at the parms' original-image URI.
        Uri outUri = parms.getOrigUri();

        Intent i = new Intent();
        i.setClassName(_parent.getActivity(), "com.dranotia.imaging.mobile.capture.CaptureActivity");
        i.setData(outUri);
        i.putExtra("parms", parms);
        i.putExtra("captureOnly", true);
        
        // Diskless mode picks the other request code, so the return goes to
        // processTransactionInBackground instead of the crop or autocrop chain.
        if (parms.isDisklessModeEnabled())
        {
            _parent.startActivityForResult(i, MY_DISKLESS_CAMERA_REQUEST);
        }
        else
        {
            _parent.startActivityForResult(i, MY_CAMERA_REQUEST);
        }
        

    }
    
    private void startCropController(MobileImagingParms parms)
    {
        Intent i = new Intent();
        // cropOnly is sent as true on every launch from here.
        i.setClassName(_parent.getActivity(), "com.dranotia.imaging.mobile.crop.CropActivity");
        i.setData(parms.getOrigUri());
        i.setAction(Intent.ACTION_SEND);
        i.putExtra("cropOnly", true);
        i.putExtra("parms", parms);
        _parent.startActivityForResult(i, MY_CROP_REQUEST);
    }

    private void startWhiteBalanceController(MobileImagingParms parms)
    {
        Intent i = new Intent();
        // Launched after crop, after a background run, or directly from a handle capture;
        // parseActivityResult continues the chain from here.
        i.setClassName(_parent.getActivity(), "com.dranotia.imaging.mobile.whitebalance.WhiteBalanceActivity");
        i.setData(parms.getOrigUri());
        i.setAction(Intent.ACTION_SEND);
        i.putExtra("parms", parms);
        _parent.startActivityForResult(i, MY_WHITEBALANCE_REQUEST);
    }

    private void startSelectionController(MobileImagingParms parms)
    {
        Intent i = new Intent();
        // Selection is the last interactive step; after it only the sharpness measurement or the
        // final reply can follow.
        i.setClassName(_parent.getActivity(), "com.dranotia.imaging.mobile.selection.SelectionActivity");
        i.setData(parms.getOrigUri());
        i.setAction(Intent.ACTION_SEND);
        i.putExtra("parms", parms);
        _parent.startActivityForResult(i, MY_SELECTION_REQUEST);
    }

    // note: this method transforms the full size image, written to a temp file
    // in the original pixel space, in to a scaled and format converted image for
    // display. the parms structure is updated with the new files and sizes
    //
    // if successful, returns true
    // if the image cannot be read or the scaled images cannot be written, returns false
    private boolean createScaled(MobileImagingParms parms, boolean updateThumb)
    {
    	// Stays false if the original cannot be read, the scaled JPEG cannot be written, or a
    	// requested thumbnail cannot be written.
    	boolean success = false;
        String path = parms.getOrigUri().getPath();
        
        // leptonica will read in JPEGs and PNGs
        final File inFile = new File(path);
        // Leptonica returns null when the file is gone or unreadable. parms are then left
        // unchanged and false is returned.
        final Pix pix = ReadFile.readFile(inFile);
        
        // sometimes its possible that the image is gone; if we have read an image
        // through leptonica then proceed to save in JPEG type for web rendering
        //
        if (null != pix)
        {
            // The original size is recorded before scaling so the reply can report it.
            parms.setOrigHeight(pix.getHeight());
            parms.setOrigWidth(pix.getWidth());

            // make a version for on-screen presentation -
            // smaller size (so transits faster) and native viewable type (JPEG)
            //
            Display display = _parent.getActivity().getWindowManager().getDefaultDisplay();
            // thumbScale starts as the original width and is divided by the scaled width below,
            // giving the reduction factor. For example, 3264 divided by 816 gives 4.0.
            float thumbScale = pix.getWidth();
            Pix scaledPix = MIUtilities.createScaledPixForDisplay(display, pix);
            
            // Sharpness is measured on the full-size pix only when neither crop nor autocrop will
            // run later, and it must come before pix.recycle() is called.
            if (!parms.getCropEnabled() && !parms.getAutocropEnabled() && parms.getMeasuresharpEnabled())
            {
                // Sharpness is measured here only when no crop or autocrop step will follow.
                MIUtilities.measureSharpness(parms, "sharpnessMetric", pix);
            }
            // Frees the full-size native image; only the scaled copy is used after this.
            pix.recycle();
            
            int intScale = scaledPix.getWidth();
            // A zero scaled width would divide by zero, so the scale and scaled size are then left
            // unchanged.
            if (intScale > 0)
            {
                thumbScale = thumbScale / intScale;
                parms.setThumbScale(thumbScale);
                parms.setScaledWidth(intScale);
                parms.setScaledHeight(scaledPix.getHeight());
            }
            
            // apply rotation and write out the scaled version
            // also write out the thumbnail if requested
            
            int picRotation = parms.getPicRotation();
            // Rotation applies only to the scaled copy; the original file keeps its pixels.
            if (picRotation > 0)
            {
               Pix rotatedPix = PixFileUtilities.getRotatedImage(scaledPix, picRotation);
                scaledPix.recycle();
                scaledPix = rotatedPix;
            }
            
            PixFileUtilities canvas = new PixFileUtilities();
            Uri scaledUri = parms.getScaledUri();

            // These dimensions are taken after rotation, so a quarter turn swaps them. The crop
            // size starts equal to the thumbnail size.
            parms.setThumbWidth(scaledPix.getWidth());
            parms.setThumbHeight(scaledPix.getHeight());
            parms.setCropWidth(scaledPix.getWidth());
            parms.setCropHeight(scaledPix.getHeight());
            
            boolean scaleSuccess = false;
            // saveImageToJpeg returns the URI it wrote, or null. On success that URI replaces the
            // stored scaled URI.
            Uri checkUri = canvas.saveImageToJpeg(scaledUri.getPath(), scaledPix);
            if (checkUri != null)
            {
                scaleSuccess = true;
                parms.setScaledUri(checkUri);
            }
            
            // Without updateThumb, success depends only on the scaled write, and the short-circuit
            // skips the thumbnail write. With it, the thumbnail write must also succeed.
            if (!updateThumb || canvas.saveImageToJpeg(parms.getThumbUri().getPath(), scaledPix) != null)
            {
            	success = scaleSuccess;
            }
            
            // Freed after both writes, since the thumbnail is written from the same pixels.
            scaledPix.recycle();
        }
        
        return success;
    }

    /**
     * Entry point for the host's result callback. It decides from the request code which step
     * finished and either launches the next step (returning CONTINUE) or completes the reply.
     */
    @SuppressWarnings("unchecked")
    public MobileImagingResult parseActivityResult(int requestCode, int resultCode, Intent data)
    {
        MobileImagingResult result = new MobileImagingResult();
        // CONTINUE is the default, so request codes this class did not issue pass through
        // untouched.
        result.rc = ReturnCode.CONTINUE;

        // With no data there are no parms to continue with. Any of this class's request codes
        // becomes an error; other codes just continue.
        if (data==null)
        {
            switch (requestCode)
            {
            case MY_CAMERA_REQUEST: case MY_CROP_REQUEST: case MY_SELECTION_REQUEST: 
            case MY_WHITEBALANCE_REQUEST: case MY_FINALIZE_REQUEST: case MY_BACKGROUND_REQUEST:
            case MY_DISKLESS_CAMERA_REQUEST:
                result.setError("Unknown error");
                break;
            default:
                // Just continue
            }
            return result;
        }

        if (MY_FINALIZE_REQUEST == requestCode)
        {
            String output = data.getStringExtra("docUri");
            if (output != null)
            {
                try
                {
                    File outputFile = new File(output);
                    Uri finalUri = Uri.fromFile(outputFile); 
                    result.jsonResult.putOpt("docUri", finalUri);
                    result.rc = ReturnCode.OK;
                } catch (JSONException e)
                {
                    result.setError(e.toString());
                }
            }
            else
            {
                // check for pdf utils command result
                String pdfResultString = data.getStringExtra("pdfParseResultObj");
                if (pdfResultString == null)
                {
                    result.setError("No output URI or pdf parse resultspecified");
                }
                else
                {
                    // -10 is left when the result string is not valid JSON, and -11 when it lacks
                    // pdfParseResultRc. Both are below 1, so they count as errors.
                    int pdfUtilsRc = -10;
                    try
                    {
                        JSONObject pdfUtilsResult = new JSONObject(pdfResultString);
                        pdfUtilsRc = pdfUtilsResult.optInt("pdfParseResultRc", -11);
                        // The raw parse result is returned as the status only when it parsed as
                        // JSON.
                        result.statusStr = pdfResultString;
                    } catch (JSONException e)
                    {
                        // defaults are sufficient
                    }
                    
                    // Any return code of 1 or more counts as success.
                    if (pdfUtilsRc >= 1)
                    {
                        result.rc = ReturnCode.OK;
                    }
                    else
                    {
                        result.setError("pdf parse result is error=" + pdfResultString);
                    }
                } 
            }
            
            return result;
        }
        
        // A returned parameter list marks a batch; it takes priority over a single parms extra.
        ArrayList<Parcelable> parmsList = data.getParcelableArrayListExtra("parmsList");
        if (parmsList != null)
        {
            // perform additional processing on the batch
            result = handleBatchResult(parmsList, result, requestCode);
            return result;
        }

        MobileImagingParms parms = (MobileImagingParms) data.getParcelableExtra("parms");
        // No parms means an error or a cancel without detail; the reply stays CONTINUE.
        if (parms == null)
        {
            // an error or cancel occurred
            return result;
        }

        if (resultCode == Activity.RESULT_OK)
        {
            // These flags, read from the returned parms, decide which step comes next.
            boolean hasSelection        = parms.getSelectionEnabled();
            boolean hasCrop             = parms.getCropEnabled();
            boolean hasWhbal            = parms.getWhitebalanceEnabled();
            boolean hasMsharp           = parms.getMeasuresharpEnabled();
            boolean disklessModeEnabled = parms.isDisklessModeEnabled();

            switch (requestCode)
            {
            case MY_CAMERA_REQUEST:
                // After a camera shot, crop runs if enabled; otherwise background autocrop makes
                // the thumbnail.
                if (hasCrop)
                {
                    startCropController(parms);
                }
                else
                {
                    // no crop required but we may have to regenerate the scaled version
                    // for rotated images
                    autoCropAndCreateThumbnail(parms);
                }
                break;

            case MY_DISKLESS_CAMERA_REQUEST:
                // Diskless captures skip the interactive steps and go straight to background
                // processing.
                processTransactionInBackground(parms);
                break;

            case MY_CROP_REQUEST:
                // After crop the chain is white balance, then selection, then sharpness
                // measurement; only the first enabled step starts. With none enabled, the reply is
                // built now.
                if (hasWhbal)
                {
                    // no need to regenerate the scaled version
                    // it will be exported from native if required
                    startWhiteBalanceController(parms);
                }
                else if (hasSelection)
                {
                    startSelectionController(parms);
                }
                else if (hasMsharp)
                {
                    measureSharpInBackground(parms);
                }
                else
                {
                    result = getReturnObject(parms);
                }
                break;

            case MY_WHITEBALANCE_REQUEST:
                // no need to regenerate the scaled version
                // it will be exported from native if required
                if (hasSelection)
                {
                    startSelectionController(parms);
                }
                else if (hasMsharp)
                {
                    measureSharpInBackground(parms);
                }
                else
                {
                    result = getReturnObject(parms);
                }
                break;

            case MY_SELECTION_REQUEST:
                // no need to regenerate the scaled version
                // it will be exported from native if required
                if (hasMsharp)
                {
                    measureSharpInBackground(parms);
                }
                else
                {
                    result = getReturnObject(parms);
                }
                break;
            
            case MY_BACKGROUND_REQUEST:
                // A diskless background run is final, so its reply is built at once.
                if (disklessModeEnabled)
                {
                    result = getReturnObject(parms);
                    break;
                }

                // After autocrop, white balance or selection may still follow. Once neither
                // remains, parms are saved and the reply is built.
                if (hasWhbal)
                {
                    startWhiteBalanceController(parms);
                }
                else if (hasSelection)
                {
                    startSelectionController(parms);
                }
                else
                {
                    // note: scaled version created either by the background process
                    // or here if back from whbal or selection, both of which
                    // are unlikely to change the crop rectangle
                    
                    parms.saveParms();
                    result = getReturnObject(parms);
                }
                break;
            }
        }
        else if (resultCode == Activity.RESULT_CANCELED)
        {
            // first handle all simple special cases
            //
            if (requestCode == MY_CAMERA_REQUEST || MY_DISKLESS_CAMERA_REQUEST == requestCode )
            {
                // A cancelled camera capture removes its files. The capture activity's error text
                // is used when it sent one.
                parms.deleteFiles();
                String errorInfo = data.getStringExtra("com.dranotia.imaging.mobile.errorInfo");
                result.setError(errorInfo == null ? "Capture canceled." : errorInfo);
            }
            else if (requestCode == MY_CROP_REQUEST)
            {
                // Cancelling crop of a fresh camera shot deletes it and restarts capture with a
                // copy of the parms, so the user can retake the photo.
                if (parms.isCameraCapture())
                {
                    parms.deleteFiles();
                    startCaptureController(new MobileImagingParms(parms));
                }
                else
                {
                    // For other sources, files are deleted only for an initial capture, so
                    // cancelling a re-crop of a stored image keeps it.
                    if (parms.isInitialCapture())
                    {
                        parms.deleteFiles();
                    }
                    result.setError("Crop canceled.");
                }
            }
            else if (requestCode == MY_SELECTION_REQUEST)
            {
                // Cancelling selection returns to crop when crop is enabled; otherwise the capture
                // ends with an error.
                if (parms.getCropEnabled())
                {
                    startCropController(parms);
                }
                else
                {
                    result.setError("Selection canceled.");
                }
            }
            else if (requestCode == MY_FINALIZE_REQUEST)
            {
                result.setError("Document creation canceled.");
            }
            else if (requestCode == MY_BACKGROUND_REQUEST)
            {
                // A cancelled white-balance step, and any result code other than OK or CANCELED,
                // leave the reply as CONTINUE.
                result.setError("Background process cancelled or encountered an error.");
            }
        }

        return result;
    }
}
