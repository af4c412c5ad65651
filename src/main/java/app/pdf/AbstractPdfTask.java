/*
 * Converts a PDF into a printer language through the imaging API. run() asks for the source's page
 * count, and only when that is positive does it go on. It then loads the native library,
 * optionally logs page sizes, builds PdfToPDLAdvancedParams from the ImagingJob and passes them to
 * toPdlValue, which subclasses implement as the actual conversion call. The task serves as its own
 * NativeHook and ParamsConverter, so it calls through _native and _advancedJob. Building the
 * params fills pagesToBePrinted from the page range first and then applies media size, orientation
 * and page selection in that order. A non-negative result counts as success.
 */
package app.pdf;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.dranotia.imaging.mobile.api.AdvancedImaging_base;
import com.dranotia.imaging.mrc.Mrc;
import com.dranotia.imaging.mrc.PdfPageInfo;
import com.dranotia.imaging.mrc.PdfResources;
import com.dranotia.imaging.mrc.PdfToPDLAdvancedParams;
import com.dranotia.mobile.imaginglib.ImagingJob;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.imaging.MediaSize;
import app.imaging.NativeHook;
import app.imaging.ParamsConverter;
import app.log.FileLogger;

public abstract class AbstractPdfTask implements ConversionJob, NativeHook, ParamsConverter {
    /**
     * Every build sets this resolution, whatever the job asks for.
     */
    private static final int DEFAULT_RESOLUTION = 300;
    private static final double DEFAULT_SCALING = 0.95d;
    private static final String TAG = "PdfToAnyTask";

    private ImagingJob _params;
    private AdvancedImaging_base _api;
    private WeakReference<Context> _weakContext;
    private int _pageCount = 0;
    private NativeHook _native;
    private ParamsConverter _advancedJob;

    private boolean _readablePageInfo;
    private boolean _readPageInfo;
    private double _maxWidth;
    private double _maxHeight;
    /**
     * Maps printed position, counting from 1, to the source page number as written in the range.
     * createPageParams fills it and applyPageSelection copies it into the params.
     */
    private HashMap<Integer,Integer> pagesToBePrinted = new HashMap<Integer,Integer>();

    public AbstractPdfTask(Context context, AdvancedImaging_base api, ImagingJob params) {
        _weakContext = new WeakReference<>(context);
        _api = api;
        _params = params;
        _native = this;
        _advancedJob = this;
        _readablePageInfo = false;
        _readPageInfo = false;
        _maxWidth = 0d;
        _maxHeight = 0d;
    }

    // sizes the params to the selected page range and maps printed page order to source pages;
    // max_page doesn't always translate to a printed page
    private PdfToPDLAdvancedParams createPageParams(int max_pages, ImagingJob params) {
    	// Example: the range "1-3,5" gives pageCount 4 and the map {1:1, 2:2, 3:3, 4:5}, so the
    	// params are sized for 4 pages. A part that is not an integer makes Integer.valueOf throw
    	// NumberFormatException.
    	int pageCount = 0;
    	PdfToPDLAdvancedParams p;
    	// TextUtils.isEmpty covers both null and "". In either case the params are sized to the
    	// whole document and the map is left as it is.
    	if (!TextUtils.isEmpty(params.getPageRange())) {
    		String[] indexRanges = params.getPageRange().split(",");
    		for (String range : indexRanges) {
    			if (range.contains("-")) {
    				String[] pageNum	= range.split("-");
    				// Each part must be a plain integer or "a-b"; spaces around the numbers are
    				// ignored. When a > b, that part adds no pages.
    				int first	= Integer.valueOf(pageNum[0].trim());
    				int last 	= Integer.valueOf(pageNum[1].trim());
    				for (int i = first; i <= last; i++) {
    					Integer number = i;
    					pageCount++;
    					pagesToBePrinted.put(pageCount, number);
    				}
    			} else {
    				pageCount++;
    				int page = Integer.valueOf(range.trim());
    	    		pagesToBePrinted.put(pageCount, page);
    			}
    		}
    		p = new PdfToPDLAdvancedParams(pageCount);
    	} else {
    		p = new PdfToPDLAdvancedParams(max_pages);
    	}
    	
    	return p;
    }

    /**
     * Returns null when params is null. The fields are then filled from the job, and the apply
     * steps run last.
     */
    private PdfToPDLAdvancedParams buildAdvancedParams(int pageCount, WeakReference<Context> weakContext, ImagingJob params) {
        PdfToPDLAdvancedParams p;

        if(params != null) {
            // This must come before applyPageSelection, since it is what fills pagesToBePrinted.
            p = createPageParams(pageCount, params);

            setupResources2(weakContext, params, p);

            p.srcFile = params.getSourcePath();
            p.outFile = params.getFinalOutputPath();

            // forceMono is the inverse of the job's colour flag: a colour job gives false.
            p.forceMono = !params.getColor();
            p.duplexMode = params.getDuplex();
            p.inputtray = params.getInputTray();
            p.jpgFlateCompression = true;

            p.resolution = DEFAULT_RESOLUTION;

            // applyOrientation reads the width and height that applyMediaSize set, so these two
            // calls must stay in this order.
            applyMediaSize(p, params);
            applyOrientation(p, params);
            applyPageSelection(p);
        } else return null;

        return p;
    }

    private void logPageInfo() {
        PdfPageInfo[] pdlPageInfoArray = _api.getPdfPageInfos(_params.getSourcePath(), null);
        // An empty array is treated as a PDF that could not be parsed. The maximum width and
        // height only ever grow across calls, since they start at 0 and are only raised.
        final int l = pdlPageInfoArray.length;
        if(l == 0) {
            FileLogger.verbose(TAG, "PdfGetPageInfos: PDF could not be parsed or opened");
            _readablePageInfo = false;
        } else {
            _readablePageInfo = true;

            StringBuilder buf = new StringBuilder();
            buf.append("Pdf Page Info summary\n");

            for(int i = 0; i < pdlPageInfoArray.length; i++) {
                if(_maxWidth < pdlPageInfoArray[i].width)
                    _maxWidth = pdlPageInfoArray[i].width;
                if(_maxHeight < pdlPageInfoArray[i].height)
                    _maxHeight = pdlPageInfoArray[i].height;

                buf.append("Page:" + i + " dim=" + pdlPageInfoArray[i].width + "x" + pdlPageInfoArray[i].height + " r=" + pdlPageInfoArray[i].rotate + "\n");
            }

            FileLogger.verbose(TAG, buf.toString());
        }
    }

    private void applyMediaSize(PdfToPDLAdvancedParams p, ImagingJob params) {
        // A named size wins. Otherwise a custom size is used, but only when both dimensions are
        // positive and a unit is given. If neither applies, the params keep their own media
        // values.
        MediaSize mediaSize = MediaSize.findByName(params.getMediaSize());
        if(mediaSize != null) {
            p.mediaWidth = mediaSize.getWidth();
            p.mediaHeight = mediaSize.getHeight();

        } else if (params.getMediaWidth() > 0 &&
                params.getMediaHeight() > 0  &&
                params.getMediaUnit() != null ) {

            MediaSize custom = MediaSize.customSize(params.getMediaWidth(), params.getMediaHeight(), params.getMediaUnit());
            p.mediaWidth = custom.getWidth();
            p.mediaHeight = custom.getHeight();
        }
    }

    private void applyOrientation(PdfToPDLAdvancedParams p, ImagingJob params) {
        // Example: width 8 and height 11 with LANDSCAPE become width 11 and height 8. Any
        // orientation other than PORTRAIT or LANDSCAPE keeps the sizes and sets rotate to -1. The
        // orientation must not be null.
        double smallerSide = Math.min(p.mediaHeight, p.mediaWidth);
        double largerSide = Math.max(p.mediaHeight, p.mediaWidth);
        String orientation = params.getOrientation();
        if(orientation.equalsIgnoreCase("PORTRAIT")) {
            p.mediaHeight = largerSide;
            p.mediaWidth = smallerSide;
            p.rotate = 0;
        } else if(orientation.equalsIgnoreCase("LANDSCAPE")) {
            p.mediaHeight = smallerSide;
            p.mediaWidth = largerSide;
            p.rotate = 0;
        } else {
            p.rotate = -1;
        }
    }

    private void applyPageSelection(PdfToPDLAdvancedParams p) {
		// Each entry tells the params which source page to print at each printed position.
		for (Map.Entry<Integer, Integer> entry : pagesToBePrinted.entrySet()) {
			p.pageParams.setPageId(entry.getKey(), entry.getValue());
		}
    }

    private void setupResources2(WeakReference<Context> weakContext, ImagingJob params, PdfToPDLAdvancedParams p) {
        File resDir = new File(params.getResourcesDirPath());
        // Needs the context to still be held by the weak reference, because its assets are read
        // here.
        AssetManager am = weakContext.get().getAssets();
        PdfResources docRes = new PdfResources(resDir, am);
        PdfResources.Resource res = docRes.setupResources(null);
        p.tmpdir = res.tmp_dir;
        p.resourcePath = res.xpdf_res;
    }

    @Override
    public boolean run() {
        boolean success = false;
        int result = -1;

        // A count of 0 or less skips conversion entirely. result stays -1, and run returns false.
        _pageCount = _api.getPdfPageCount(_params.getSourcePath());
        FileLogger.verbose(TAG, "page count : " + _pageCount);

        if(_pageCount > 0) {
            _native.checkNativeLibrary();
            if(_readPageInfo) logPageInfo();
            PdfToPDLAdvancedParams p = buildAdvancedParams(_pageCount, _weakContext, _params);
            result = _advancedJob.toPdlValue(p);
        }

        success = isSuccess(result);
        return success;
    }

    @Override
    public void checkNativeLibrary() {
        //force load native library
        try {
            Mrc.mrcVersion();
        } catch (Exception e) {}
    }

    /**
     * Non-negative codes count as success. For example, 0 gives true and -1 gives false.
     */
    public boolean isSuccess(int number) {
        return number >= 0;
    }
}
