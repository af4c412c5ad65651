/*
 * PostScript form of AbstractPdfTask. Its toPdlValue is called by the base run() with the built
 * params. It passes them to the imaging API's PostScript conversion and returns that call's code,
 * where non-negative means success.
 */
package app.pdf;

import android.content.Context;

import com.dranotia.imaging.mobile.api.AdvancedImaging_base;
import com.dranotia.imaging.mrc.PdfToPDLAdvancedParams;
import com.dranotia.mobile.imaginglib.ImagingJob;

import app.log.FileLogger;

public class PdfToPsTask extends AbstractPdfTask {
    private static final String TAG = "PdfToPsTask";

    @Override
    public int toPdlValue(PdfToPDLAdvancedParams p) {
        FileLogger.verbose(TAG, "doPdfToPostscriptAdvancedJob");
        return AdvancedImaging_base.doPdfToPostscriptAdvancedJob(p);
    }

    public PdfToPsTask(Context context, AdvancedImaging_base api, ImagingJob params) {
        super(context, api, params);
    }
}
