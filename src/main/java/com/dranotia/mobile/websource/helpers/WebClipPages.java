/*
 * Turns captured web page bitmaps into printable page images and can be passed between components
 * as a Parcelable. Each captured bitmap is saved as a clip file through WebPrintFiles. A cache
 * chosen by capture mode then builds each page on demand and stores it as a page file: one tall
 * clip is cut into page slices, or several clips are stacked on each page. Scaled previews are
 * fitted inside the margin. The first clip added sets the scale and the logical page size from the
 * physical paper size, so addWebClip must come before any rendering. A parcel carries only the
 * fields, so the clip files must still be on disk when it is read.
 */
package com.dranotia.mobile.websource.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class WebClipPages implements Parcelable
{
	/**
	 * Default inset in pixels that fitToPage leaves blank on each side of a preview.
	 */
	public static final int MARGIN = 9;
	public static final Point LEGAL_SIZE = new Point(612, 1008);

	private static final int BACKGROUND_COLOR = Color.WHITE;
	private static final int MARGIN_COLOR = Color.WHITE;
	/**
	 * Means scale and logical size are not set yet; the constructors store -1, which equals this.
	 */
	private static final int UNDEFINED = -1;

	public interface WebClipCache
	{
		/**
		 * Counts pages, not clips; in multiple mode several clips make one page.
		 */
		int getPageCount2();

		FileInputStream openPageStream(int pageIndex, Context context) throws IOException;
		Bitmap getPreview(int pageIndex, int scale, Context context) throws IOException;

		void addPage(Bitmap page, Context context) throws IOException;

		Bitmap renderPage(int pageIndex, Context context) throws IOException;
	}

	public enum CaptureMode
	{
		SINGLE_CAPTURE, MULTIPLE_CAPTURE
	}

	private CaptureMode _mode = CaptureMode.SINGLE_CAPTURE;
	private String _address;
	/**
	 * In single mode this is the number of page slices cut from the one clip; in multiple mode it
	 * is the number of clips added so far.
	 */
	private int _captureCount;
	/**
	 * Number of clips stacked vertically on one page; the single-capture constructor fixes it at
	 * 1.
	 */
	private int _capturesPerPage;
	private int _physicalPageHeight;
	private int _physicalPageWidth;
	/**
	 * Pixel size of a rendered page: the physical size scaled so its width matches the first clip.
	 * It is -1 until that clip arrives.
	 */
	private int _logicalPageHeight;
	private int _logicalPageWidth;
	private int _margin = MARGIN;
	/**
	 * Clip pixels per physical unit, set from the first clip's width.
	 */
	private float _scale;
	private WebClipCache _webCache;

	public WebClipPages(String address, int capturesPerPage, int pageHeight, int pageWidth)
	{
		_mode = CaptureMode.MULTIPLE_CAPTURE;
		_address = address;
		_captureCount = 0;
		_capturesPerPage = capturesPerPage;
		_physicalPageHeight = pageHeight;
		_physicalPageWidth = pageWidth;
		_logicalPageHeight = -1;
		_logicalPageWidth = -1;
		_scale = -1;
		_webCache = newWebClipCache(_mode);
	}

	private WebClipCache newWebClipCache(CaptureMode mode)
	{
		if (mode == CaptureMode.SINGLE_CAPTURE)
		{
			return new SingleCaptureCache();
		}

		return new MultipleCaptureCache();
	}

	public static final Parcelable.Creator<WebClipPages> CREATOR = new Parcelable.Creator<WebClipPages>()
	{
		public WebClipPages createFromParcel(Parcel in)
		{
			return new WebClipPages(in);
		}

		public WebClipPages[] newArray(int size)
		{
			return new WebClipPages[size];
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The Parcel constructor reads in exactly this order, including the repeated logical
		// height and width pair. Any field added here must be added there at the same position.
		// The cache is not written; it is rebuilt from the mode.
		dest.writeInt(_mode.ordinal());
		dest.writeString(_address);
		dest.writeInt(_captureCount);
		dest.writeInt(_capturesPerPage);
		dest.writeInt(_physicalPageHeight);
		dest.writeInt(_physicalPageWidth);
		dest.writeInt(_logicalPageHeight);
		dest.writeInt(_logicalPageWidth);
		dest.writeInt(_logicalPageHeight);
		dest.writeInt(_logicalPageWidth);
		dest.writeFloat(_scale);
		dest.writeInt(_margin);
	}

	// constructor
	public WebClipPages(Parcel in)
	{
		// Any ordinal other than SINGLE_CAPTURE's maps to MULTIPLE_CAPTURE.
		_mode = in.readInt() == CaptureMode.SINGLE_CAPTURE.ordinal() ? CaptureMode.SINGLE_CAPTURE : CaptureMode.MULTIPLE_CAPTURE;
		_address = in.readString();
		_captureCount = in.readInt();
		_capturesPerPage = in.readInt();
		_physicalPageHeight = in.readInt();
		_physicalPageWidth = in.readInt();
		_logicalPageHeight = in.readInt();
		_logicalPageWidth = in.readInt();
		_logicalPageHeight = in.readInt();
		_logicalPageWidth = in.readInt();
		_scale = in.readFloat();
		_margin = in.readInt();

		// The cache keeps no fields of its own and reads this object's fields, so a fresh one
		// works as long as the clip files exist.
		_webCache = newWebClipCache(_mode);
	}

	public WebClipPages(String address, int papersizeHeight, int papersizeWidth)
	{
		_mode = CaptureMode.SINGLE_CAPTURE;
		_address = address;
		_captureCount = 0;
		_capturesPerPage = 1;
		_physicalPageHeight = papersizeHeight;
		_physicalPageWidth = papersizeWidth;
		_logicalPageHeight = -1;
		_logicalPageWidth = -1;
		_scale = -1;
		_webCache = newWebClipCache(_mode);
	}

	public int getPhysicalPageWidth()
	{
		return _physicalPageWidth;
	}

	public int getPhysicalPageHeight()
	{
		return _physicalPageHeight;
	}

	public String getAddress()
	{
		return _address;
	}

	public FileInputStream getPageImageStream(int index, Context context) throws IOException
	{
		return _webCache.openPageStream(index, context);
	}

	public Bitmap getPagePreview(int index, int scale, Context context) throws IOException
	{
		return _webCache.getPreview(index, scale, context);
	}

	protected Bitmap getPageImage(int i, Context context) throws IOException
	{
		return _webCache.renderPage(i, context);
	}

	public void addWebClip(Bitmap clip, Context context) throws IOException
	{
		_webCache.addPage(clip, context);
	}

	public int getPageCount()
	{
		return _webCache.getPageCount2();
	}

	public int getLogicalPageHeight()
	{
		return _logicalPageHeight;
	}

	public int getLogicalPageWidth()
	{
		return _logicalPageWidth;
	}

	/**
	 * Empties the whole shared temp directory, including files written for any other WebClipPages.
	 */
	public void cleanup(Context context)
	{
		WebPrintFiles.clearCache(context);
	}

	public int getMargin()
	{
		return _margin;
	}

	public void setMargin(int marginsPixel)
	{
		_margin = marginsPixel;
	}

	/**
	 * Holds the page count, stream, preview and add logic shared by both modes. Subclasses differ
	 * only in how renderPage builds a page from clips. As an inner class, it reads and updates the
	 * outer object's fields directly.
	 */
	protected abstract class BaseWebClipCache implements WebClipCache
	{
		public int getPageCount2()
		{
			if (_mode == CaptureMode.SINGLE_CAPTURE)
			{
				return _captureCount;
			}
			// Rounds up: 7 captures at 3 per page gives 2 remainder 1, so 3 pages.
			int count = _captureCount / _capturesPerPage;
			return _captureCount % _capturesPerPage > 0 ? ++count : count;
		}

		public FileInputStream openPageStream(int index, Context context) throws IOException
		{
			File pageFile = WebPrintFiles.getPageFile(index, context);
			// Renders and saves the page only for its file side effect; the returned bitmap is
			// recycled at once.
			if (!pageFile.exists())
			{
				Bitmap page = renderPage(index, context);
				page.recycle();
			}

			return new FileInputStream(pageFile);
		}

		public Bitmap getPreview(int index, int scale, Context context) throws IOException
		{
			File previewFile = WebPrintFiles.getPreviewFile(index, context);
			File pageFile = WebPrintFiles.getPageFile(index, context);
			// A stored preview wins. addPage in multiple mode deletes it whenever its page gains a
			// capture.
			if (previewFile.exists())
			{
				return BitmapFactory.decodeFile(previewFile.getAbsolutePath());
			}
			else
			{
				if (!pageFile.exists())
				{
					FileInputStream in = openPageStream(index, context);
					in.close();
				}

				// inSampleSize downsamples on decode; 4 gives a quarter of the width and height.
				// fitToPage then stretches the result back to the full logical size, so the
				// preview has the page's size but less detail.
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = scale;
				Bitmap page = BitmapFactory.decodeFile(pageFile.getAbsolutePath(), options);
				Bitmap result = fitToPage(page);
				if (result != null)
				{
					FileOutputStream out = new FileOutputStream(previewFile);
					result.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.close();
				}

				return result;
			}
		}

		public void addPage(Bitmap page, Context context) throws IOException
		{
			// Runs only for the first clip. For a clip 1224 wide on paper 612 by 1008, scale is
			// 2.0, logical width 1224 and logical height 2016.
			if (_scale == UNDEFINED || _logicalPageHeight == UNDEFINED || _logicalPageWidth == UNDEFINED)
			{
				float scale = ((float) page.getWidth()) / _physicalPageWidth;
				_scale = scale;
				_logicalPageHeight = (int) (_physicalPageHeight * _scale);
				_logicalPageWidth = page.getWidth();
			}

			// The clip is saved under the current capture count, before the count changes; in
			// multiple mode that is the next index in sequence.
			FileOutputStream clipOut = new FileOutputStream(WebPrintFiles.getClipFile(_captureCount, context));
			page.compress(Bitmap.CompressFormat.JPEG, 100, clipOut);
			clipOut.close();
			if (_mode == CaptureMode.SINGLE_CAPTURE)
			{
				// The page count is the clip height divided by the page height, rounded up: 5000 /
				// 2016 is 2 remainder 968, so 3 pages.
				_captureCount = page.getHeight() / _logicalPageHeight;
				if ((page.getHeight() % _logicalPageHeight) > 0)
				{
					_captureCount++;
				}
			}
			else
			{
				// Finds the page that receives this capture and deletes its saved page and preview
				// so both are rebuilt with it. For example, with 4 captures so far at 3 per page,
				// that is page 1.
				int pageIndex = _captureCount / _capturesPerPage;
				WebPrintFiles.getPageFile(pageIndex, context).delete();
				WebPrintFiles.getPreviewFile(pageIndex, context).delete();
				_captureCount++;
			}
		}

		/**
		 * 
		 * This function fits a web clip page onto the page size.
		 * The original page size is altered by the margin variable of WebClipPages. 
		 * @param page - The page image that will be transformed.
		 * @return The image after self-containing and size change.
		 * 
		 */
		public Bitmap fitToPage(Bitmap page)
		{
			// Null input gives null, and getPreview then writes no preview file.
			if (page != null)
			{
				Bitmap result = Bitmap.createBitmap(_logicalPageWidth, _logicalPageHeight, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(result);
				canvas.drawColor(MARGIN_COLOR);
				// The whole page is stretched into this inset rectangle without keeping its aspect
				// ratio. For 1224 by 2016 with a margin of 9, the area is 1206 by 1998.
				RectF rect = new RectF(_margin, _margin, _logicalPageWidth - _margin, _logicalPageHeight - _margin);
				canvas.drawBitmap(page, null, rect, null);
				return result;
			}

			return null;
		}
	}

	/**
	 * Each page is a vertical slice of clip 0, cut at page-height steps.
	 */
	protected class SingleCaptureCache extends BaseWebClipCache
	{
		public Bitmap renderPage(int index, Context context) throws IOException
		{
			Bitmap result = null;
			File pageFile = WebPrintFiles.getPageFile(index, context);
			if (pageFile.exists())
			{
				result = BitmapFactory.decodeFile(pageFile.getAbsolutePath());
			}
			else
			{
				File clipFile = WebPrintFiles.getClipFile(0, context);
				Bitmap clip = BitmapFactory.decodeFile(clipFile.getAbsolutePath());
				result = Bitmap.createBitmap(_logicalPageWidth, _logicalPageHeight, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(result);
				canvas.drawColor(BACKGROUND_COLOR);

				if (clip != null)
				{
					// The last slice can be short. With a clip 5000 high and pages 2016 high, page
					// 2 asks for a bottom of 6048, so it draws only 5000 - 4032 = 968 rows; the
					// rest stays background.
					int requestHeight = index * _logicalPageHeight + _logicalPageHeight;
					int drawHeight = _logicalPageHeight;
					if (requestHeight > clip.getHeight())
					{
						drawHeight = clip.getHeight() - index * _logicalPageHeight;
					}
					canvas.drawBitmap(clip, new Rect(0, index * _logicalPageHeight, _logicalPageWidth, index * _logicalPageHeight + drawHeight),
							new Rect(0, 0, _logicalPageWidth, drawHeight), null);
				}

				// Saving the page makes later calls decode it from disk instead of cutting it
				// again.
				FileOutputStream out = new FileOutputStream(pageFile);
				result.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.close();
			}

			return result;
		}
	}

	/**
	 * Each page stacks up to _capturesPerPage clips in order, starting at clip index *
	 * _capturesPerPage.
	 */
	protected class MultipleCaptureCache extends BaseWebClipCache
	{
		public Bitmap renderPage(int index, Context context) throws IOException
		{
			Bitmap result = null;
			File pageFile = WebPrintFiles.getPageFile(index, context);
			if (pageFile.exists())
			{
				result = BitmapFactory.decodeFile(pageFile.getAbsolutePath());
			}
			else
			{
				File clipFile = WebPrintFiles.getClipFile(index * _capturesPerPage, context);
				Bitmap clip = BitmapFactory.decodeFile(clipFile.getAbsolutePath());
				result = Bitmap.createBitmap(_logicalPageWidth, _logicalPageHeight, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(result);
				canvas.drawColor(BACKGROUND_COLOR);
				if (clip != null)
				{
					// The first clip's height sets the slot height for every clip on the page.
					// Each later clip is scaled into slot i and every clip is stretched to the
					// logical width. If the first clip is missing, the page stays blank.
					int imageHeight = clip.getHeight();
					canvas.drawBitmap(clip, null, new Rect(0, 0, _logicalPageWidth, imageHeight), null);
					clip.recycle();
					for (int i = 1; i < _capturesPerPage; i++)
					{
						File clipP2 = WebPrintFiles.getClipFile(index * _capturesPerPage + i, context);
						clip = BitmapFactory.decodeFile(clipP2.getAbsolutePath());
						// A missing later clip leaves its slot as background.
						if (clip != null)
						{
							canvas.drawBitmap(clip, null, new Rect(0, i * imageHeight, _logicalPageWidth, (i + 1) * imageHeight), null);
							clip.recycle();
						}
					}
				}

				FileOutputStream out = new FileOutputStream(pageFile);
				result.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.close();
			}

			return result;
		}
	}
}
