/*
 * Captures a WebView's page as a series of viewport-sized bitmaps on a background thread and
 * collects them into a WebClipPages object for a listener. doInBackground reads the
 * captures-per-page count and runs captureWebPages. That method zooms out, scrolls to the top,
 * then loops until canScrollFurther reports the end: scroll one viewport further, grab the drawing
 * cache, crop any overlap, add the bitmap. Scrolling, zooming and drawing-cache reads are posted
 * to the UI thread with runOnUiThread, and the worker blocks on the shared _latchWebView until the
 * posted code counts it down. Failures are trapped into fields and reported by onPostExecute
 * rather than thrown.
 */
package com.dranotia.mobile.websource.helpers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.webkit.WebView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

// This should never be reused.
public class GetWebClipCacheTask extends AsyncTask<Integer, Void, WebClipPages> {

    private static final String TAG = "GetWebClipCacheTask";

    /**
     * Reads scroll position and heights, and holds lastCaptureIndex, the row where the current
     * capture was meant to start.
     */
    private WebViewValues _webViewValuesHelper = new WebViewValues();
    /**
     * Set by the capture loop, which stops once either trapped field is non-null; onPostExecute
     * reports the error ahead of the exception.
     */
    private Exception _trappedException = null;
    private Error _trappedError = null;

    /**
     * Written on the UI thread in getDrawingCacheBitmap and read by the worker after the latch
     * releases.
     */
    private Bitmap _syncDrawingCache = null; // To be assigned with Main ui thread

    private String _domainAddress = null;
    private WebClipListener _listener;

    /**
     * Holds the same value doInBackground returns; onPostExecute passes this field to the
     * listener.
     */
    private WebClipPages cache = null;

    /**
     * Taken from params[0]; zero turns off the page-count log after the loop.
     */
    private int _capturesPerPage = 0;
    /**
     * Viewport bottom seen by the previous canScrollFurther call; an unchanged bottom means the
     * last scroll did not move, which ends the loop.
     */
    private int _prevScrollEndIndex = 0;

    @SuppressLint("StaticFieldLeak")
    private Activity _context;
    @SuppressLint("StaticFieldLeak")
    private WebView _webView;
    private Point _paperSize;
    private String _filename = "Clipboard";
    private int _margin = 9;

    /**
     * True until the first bitmap is added, so scrollToNextCapture leaves the view at the top for
     * the first capture.
     */
    private boolean _firstCapture;
    private int _webPageEndIndex;

    /**
     * Recreated before each UI-thread hop and shared by every method that waits; hops never
     * overlap because each caller awaits before the next one starts.
     */
    private CountDownLatch _latchWebView;
    private static final int MAX_WEB_PAGE_END_INDEX = 199999;

    public interface WebClipListener {
        void onWebClipReady(WebClipPages cache);
        void onTrappedError(Error error);
        void onTrappedException(Exception exception);
    }

    /**
     * paperSize's y and x are later passed to WebClipPages in that order.
     */
    public GetWebClipCacheTask(Activity context, WebView webview, Point paperSize) {
        _context = context;
        _webView = webview;
        _paperSize = paperSize;
    }

    private class WebViewValues {
        public int lastCaptureIndex = 0;

        public WebViewValues() {
        }

        /**
         * Past the page end it returns the overshoot, for example bottom 3199 and end 2999 give
         * 200 rows to crop from the bottom; otherwise it returns the gap between the bottom and
         * the capture end.
         */
        public int getRemainingHeight() {
            int bottom = getViewportBottom();
            int endIndex = getWebPageEndIndex();
            int totalCaptureEndIndex = getCaptureEndIndex();

            if (bottom >= endIndex) {
                return Math.abs(bottom - endIndex);
            } else {
                return Math.abs(totalCaptureEndIndex - bottom);
            }
        }

        /**
         * Rows already captured when the view could not reach the requested start, for example a
         * start of 2400 reached only as 2200 gives 200 rows.
         */
        public int getScrollOffsetFromLast() {
            int scrollY = getScrollY();
            return Math.abs(lastCaptureIndex - scrollY);
        }

        /**
         * A start of 800 with an 800-row view gives an end of 1599.
         */
        public int getCaptureEndIndex() {
            int height = getViewHeight();
            int lastScrapStartIndex = _webViewValuesHelper.lastCaptureIndex;
            return lastScrapStartIndex + height - 1; // Subtract 1 since the start index must be included in the difference.
        }

        /**
         * Returns the highest scroll offset at which a whole viewport still fits: an end index of
         * 2999 and a height of 800 give 2200, showing rows 2200 to 2999.
         */
        public int getTotalCaptureCount() {
            int endIndex = getWebPageEndIndex();
            int height = getViewHeight();
            int difference = endIndex - height + 1; // Add 1 in case it's same as viewport height.
            return difference;
        }

        public int getViewportBottom() {
            return _webView.getScrollY() + _webView.getMeasuredHeight() - 1; // Subtract 1 to exclude the bottom border itself.
        }

        /**
         * Blocks the worker until the UI thread has computed the value; an interrupted wait
         * returns the previous value.
         */
        public int getWebPageEndIndex() {
            _latchWebView = new CountDownLatch(1);

            _context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Last content row, scaled to view pixels and floored.
                    _webPageEndIndex = (int) Math.floor((float) (_webView.getContentHeight() - 1) * _webView.getScale());
                    _latchWebView.countDown();
                }
            });

            try {
                _latchWebView.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return _webPageEndIndex;
        }

        public int getViewHeight() {
            return _webView.getMeasuredHeight();
        }

        public int getScrollY() {
            return _webView.getScrollY();
        }
    }

    private class CropInfo2 {

        public CropMode cropMode = CropMode.NO_CROPPING;
        public int topCropPixels = 0;
        public int bottomCropPixels = 0;

        public CropInfo2() {
        }

    }

    protected enum CropMode {
        FROM_TOP,
        FROM_BOTTOM,
        NO_CROPPING
    }

    /**
     * Proposes the row after the current viewport bottom, clamped to the last full-viewport
     * offset. lastCaptureIndex keeps the unclamped proposal, so computeCropInfo later sees the
     * view above it and crops the overlap. Example: bottom 2399 and last fit 2200 scroll to 2200
     * while lastCaptureIndex becomes 2400.
     */
    private void scrollToNextCapture() {
        _latchWebView = new CountDownLatch(1);

        int viewportBottom = _webViewValuesHelper.getViewportBottom();
        int totalCaptures = _webViewValuesHelper.getTotalCaptureCount();


        if (!_firstCapture) {
            int proposedScrollStartIndex = viewportBottom + 1;
            if (proposedScrollStartIndex > totalCaptures) {
                // This is to prevent the page from scrolling further using the proposed index.

                Log.d(TAG, "The new scollstartIndex [" + proposedScrollStartIndex + "] is higher than the last fit [" + totalCaptures + "]");

                scrollWebViewTo(0, totalCaptures);
            } else {
                scrollWebViewTo(0, proposedScrollStartIndex);
            }

            _webViewValuesHelper.lastCaptureIndex = proposedScrollStartIndex;
        }

        _latchWebView.countDown();

        try {
            _latchWebView.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * With lastCaptureIndex 2400 and scrollY 2200 it returns FROM_TOP with 200 rows. FROM_BOTTOM
     * arises when the view sits at the requested start but runs past the page end, for example on
     * the first capture of a page shorter than the viewport.
     */
    private CropInfo2 computeCropInfo() {
        int scrollViewY = _webViewValuesHelper.getScrollY();
        int viewportBottom = _webViewValuesHelper.getViewportBottom();
        int webPageEndIndex = _webViewValuesHelper.getWebPageEndIndex();

        CropInfo2 bounds = new CropInfo2();
        bounds.cropMode = CropMode.NO_CROPPING;

        bounds.topCropPixels = _webViewValuesHelper.getScrollOffsetFromLast();
        bounds.bottomCropPixels = _webViewValuesHelper.getRemainingHeight();

        int lastCaptureIndex = _webViewValuesHelper.lastCaptureIndex;

        // The view stopped above the requested start index, so the overlap is cropped from the top.
        if (scrollViewY < lastCaptureIndex) {
            bounds.cropMode = CropMode.FROM_TOP;
        } else if (scrollViewY == lastCaptureIndex) {

            // If the scrollbar has reached the end.
            if (viewportBottom <= webPageEndIndex) {
                bounds.cropMode = CropMode.NO_CROPPING;
            } else if (viewportBottom > webPageEndIndex) {
                bounds.cropMode = CropMode.FROM_BOTTOM;
            }

        } else if (scrollViewY > lastCaptureIndex) {
            bounds.cropMode = CropMode.NO_CROPPING;
        }

        return bounds;
    }

    /**
     * Returns true only when the viewport bottom moved since the last call and more than 2 rows of
     * the page remain below it. With an end of 2999, a bottom of 1599 continues, while a bottom of
     * 2998 or 2999 stops.
     */
    private boolean canScrollFurther() {
        boolean canScroll = false;

        _latchWebView = new CountDownLatch(1);
        int endIndex = _webViewValuesHelper.getWebPageEndIndex();

        if (endIndex > MAX_WEB_PAGE_END_INDEX) {
            Log.d(TAG, "webPageEndIndex(" + endIndex + ") exceeds the max web page end index which is " + MAX_WEB_PAGE_END_INDEX);
        }

        // Clamping means a longer page is captured only down to MAX_WEB_PAGE_END_INDEX.
        endIndex = endIndex >= MAX_WEB_PAGE_END_INDEX ? MAX_WEB_PAGE_END_INDEX : endIndex;

        int bottom = _webViewValuesHelper.getViewportBottom();
        int difference = endIndex - bottom;

        // Make sure not to capture a page multiple times.
        if (_prevScrollEndIndex != bottom && difference > 2) { // If difference is <= 2 it's the last capture page
            _prevScrollEndIndex = bottom;

            if (bottom < endIndex) {
                Log.d(TAG, "canWeScroll: YES");
                canScroll = true;
            } else {
                Log.d(TAG, "canWeScroll: NO");
            }
        }

        _latchWebView.countDown();

        try {
            _latchWebView.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            canScroll = false;
        }

        return canScroll;
    }

    /**
     * Draws the bitmap at the top of a new white bitmap of the given height, keeping the width and
     * pixel config.
     */
    private Bitmap padBitmap(Bitmap rawBitmap, int modifiedHeight) {
        Bitmap carryBitmap = Bitmap.createBitmap(rawBitmap.getWidth(), modifiedHeight, rawBitmap.getConfig());
        carryBitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(carryBitmap);
        canvas.drawBitmap(rawBitmap, 0, 0, null);
        return carryBitmap;
    }

    /**
     * After a top crop the kept rows move up and the result is padded back to the view height with
     * white; a bottom crop just shortens the bitmap.
     */
    private Bitmap cropBitmap(Bitmap rawBitmap, int bitmapIndex) throws FileNotFoundException {
        Bitmap bitmap = rawBitmap;

        CropInfo2 cropInfo = computeCropInfo();

        Log.d(TAG, "DifferenceStart: " + cropInfo.topCropPixels);
        Log.d(TAG, "DifferenceEnd: " + cropInfo.bottomCropPixels);

        if (cropInfo.cropMode == CropMode.FROM_TOP) {
            if (cropInfo.topCropPixels != 0) {
                Log.d(TAG, "Crop from Top1: " + cropInfo.topCropPixels);
                Log.d(TAG, "bitmap h: " + bitmap.getHeight());
                Log.d(TAG, "bitmap w: " + bitmap.getWidth());
                // Bitmap.createBitmap rejects a zero or negative height, so an offset at least as
                // tall as the bitmap skips the cut and only pads.
                if (bitmap.getHeight() - cropInfo.topCropPixels > 0) {
                    bitmap = Bitmap.createBitmap(bitmap, 0, cropInfo.topCropPixels, bitmap.getWidth(), bitmap.getHeight() - cropInfo.topCropPixels);
                }
                bitmap = padBitmap(bitmap, _webView.getMeasuredHeight());
            } else {
                Log.d(TAG, "Crop from Top2: " + cropInfo.topCropPixels);
            }
        } else if (cropInfo.cropMode == CropMode.FROM_BOTTOM) {
            Log.d(TAG, "Crop from Bottom: " + cropInfo.bottomCropPixels);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight() - (cropInfo.bottomCropPixels));
        } else {
            Log.d(TAG, "No Cropping");
        }

        return bitmap;
    }

    private String getHostName() {
        String url = _webView.getUrl();

        if (_webView != null && url != null) {
            Uri uri = Uri.parse(url);
            String hostname = uri.getHost();
            if (hostname != null && hostname.startsWith("www.")) {
                return hostname.substring(4);
            }

            return hostname;
        }

        return null;
    }

    /**
     * Rebuilds the view's drawing cache so it reflects the current scroll position before it is
     * read; called only from the UI-thread runnable in getDrawingCacheBitmap.
     */
    private Bitmap captureDrawingCache() {
        _webView.freeMemory();
        _webView.clearCache(false);
        _webView.destroyDrawingCache();
        _webView.buildDrawingCache(true);
        Bitmap bitmap = _webView.getDrawingCache(false);
        return bitmap;
    }

    /**
     * Returns null when there is no WebView or when any capture throws; otherwise it returns pages
     * holding every cropped capture in scroll order.
     */
    private WebClipPages captureWebPages() {
        if (_webView == null) {
            return null;
        }

        // Force the drawing to finish first.
        try {
            Thread.sleep(2000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d(TAG, "Attempting to capture WebView by drawing cache.");
        _trappedError = null;
        _trappedException = null;

        zoomOutWebView(10);

        _latchWebView = new CountDownLatch(1);

        // Starts from the top, and hides the scrollbars so they are not drawn into the captures.
        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _webView.scrollTo(0, 0);
                _webView.setVerticalScrollBarEnabled(false);
                _webView.setHorizontalScrollBarEnabled(false);
                _latchWebView.countDown();
            }
        });

        try {
            _latchWebView.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // getDomainAddress makes its own UI-thread hop, and falls back to _filename when the URL
        // has no host.
        WebClipPages webClip = new WebClipPages(getDomainAddress(), _capturesPerPage, _paperSize.y, _paperSize.x);
        webClip.setMargin(_margin);
        webClip.cleanup(_context);

        int captureCount = 0;

        Log.d(TAG, "y = " + _paperSize.y);
        Log.d(TAG, "x = " + _paperSize.x);

        _firstCapture = true;

        do {
            try {
                zoomOutWebView(10);
                scrollToNextCapture();
                Bitmap bitmap = getDrawingCacheBitmap();
                Log.d(TAG, "getWebViewDrawingCacheCapture-#: " + captureCount);

                // A null bitmap is not counted and leaves _firstCapture unchanged, so the loop
                // condition decides whether to try again.
                if (bitmap != null) {
                    bitmap = cropBitmap(bitmap, captureCount);
                    webClip.addWebClip(bitmap, _context);
                    bitmap.recycle();
                    _firstCapture = false;
                    captureCount++;
                }
            } catch (IOException e) {
                _trappedException = e;
                webClip.cleanup(_context);
                webClip = null;
                e.printStackTrace();
            } catch (Exception e) {
                _trappedException = e;
                webClip.cleanup(_context);
                webClip = null;
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                _trappedError = e;
                webClip.cleanup(_context);
                webClip = null;
                e.printStackTrace();
            }

            if (isCancelled()) {
                break;
            }
        } while (canScrollFurther() && _trappedError == null && _trappedException == null);

        // Only logs: 7 captures at 3 per page pass every test and report page 3.
        if (_capturesPerPage != 0 && (captureCount % _capturesPerPage) != 0 && captureCount > _capturesPerPage) {
            int currentPage = (captureCount / _capturesPerPage) + 1;

            Log.d(TAG, "Captured page B" + currentPage);
        }

        cleanupDrawingCache();

        // reset scroll to top
        scrollWebViewTo(0, 0);

        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return webClip;
    }

    /**
     * Falls back to _filename when there is no host, and returns an empty string if the wait is
     * interrupted.
     */
    private String getDomainAddress() {
        _latchWebView = new CountDownLatch(1);

        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _domainAddress = getHostName();

                if (_domainAddress == null) {
                    _domainAddress = _filename;
                }

                _latchWebView.countDown();
            }
        });

        try {
            _latchWebView.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            _domainAddress = "";
        }

        return _domainAddress;
    }

    private void cleanupDrawingCache() {
        _latchWebView = new CountDownLatch(1);

        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (_webView != null) {
                    _webView.destroyDrawingCache();
                    _webView.setDrawingCacheEnabled(false);
                }

                _latchWebView.countDown();
            }
        });

        try {
            _latchWebView.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the WebView is gone or the wait is interrupted.
     */
    private Bitmap getDrawingCacheBitmap() {
        _latchWebView = new CountDownLatch(1);

        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (_webView != null) {
                    _syncDrawingCache = captureDrawingCache();
                } else {
                    _syncDrawingCache = null;
                }

                _latchWebView.countDown();
            }
        });

        try {
            _latchWebView.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            _syncDrawingCache = null;
        }

        return _syncDrawingCache;
    }

    private void scrollWebViewTo(final int x, final int y) {
        _latchWebView = new CountDownLatch(1);

        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (_webView != null) {
                    _webView.scrollTo(x, y);
                }

                _latchWebView.countDown();
            }
        });

        try {
            _latchWebView.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls zoomOut repeatedly; WebView stops zooming out once it reaches its minimum, so extra
     * calls have no further effect.
     */
    private void zoomOutWebView(final int zoomCount) {
        _latchWebView = new CountDownLatch(1);

        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (_webView != null) {
                    for (int i = 0; i < zoomCount; i++) {
                        _webView.zoomOut();
                    }
                }

                _latchWebView.countDown();
            }
        });

        try {
            _latchWebView.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs setListener to have been called before the task finishes, because the listener is
     * called without a null check.
     */
    @Override
    protected void onPostExecute(WebClipPages webClipPages) {
        if (_trappedError != null) {
            _listener.onTrappedError(_trappedError);
        } else if (_trappedException != null) {
            _listener.onTrappedException(_trappedException);
        } else {
            _listener.onWebClipReady(cache);
        }
    }

    /**
     * Expects at least one Integer, the number of captures per page.
     */
    @Override
    protected WebClipPages doInBackground(Integer... params) {
        _capturesPerPage = (int) params[0];
        _trappedError = null;
        _trappedException = null;

        cache = captureWebPages();
        return cache;
    }

    public void setListener(WebClipListener listener) {
        _listener = listener;
    }
}
