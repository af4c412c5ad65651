/*
 * Names and locates the files used in web clip capture: clips, rendered pages and previews. They
 * sit in a tempwebprint folder under the app's files directory, each name carrying its index.
 * clearCache empties that folder. exportPages copies each rendered page into web_clips under the
 * cache directory and returns file URIs. getTempDir creates the folder whenever it is missing, so
 * any accessor works on a fresh install.
 */
package com.dranotia.mobile.websource.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import fileutil.FileUtils;

@SuppressLint("DefaultLocale")
public class WebPrintFiles
{
	private static final String TAG = "GetWebClipCacheTask";
	private static final boolean USE_TEMP_EXTERNAL_STORAGE = false;

	private static final String WEB_PRINT_TEMP_DIR = "tempwebprint";
	private static final String CLIP_FILE_PREFIX = "webClip";
	private static final String CLIP_FILE_NAME = "webClip%d.img";
	private static final String PAGE_FILE_PREFIX = "tempPage";
	private static final String PREVIEW_FILE_PREFIX = "previewPage";
	private static final String CACHE_FILE_PREFIX = "tempCachePage";
	private static final String PAGE_FILE_NAME = "tempPage%d.img";
	private static final String PREVIEW_FILE_NAME = "previewPage%d.img";
	private static final String WEB_PICTURE_FILE_NAME = "tempWebViewImage" + ".img";

	public static void clearCache(Context context)
	{
		File dir = getTempDir(context);
		if (dir.isDirectory())
		{
			File[] files = dir.listFiles();
			for (File file : files)
			{
				file.delete();
			}
		}
	}

	/**
	 * Copies each page to a new file under cacheDir/web_clips and returns file URIs. A page that
	 * throws or fails to copy is skipped, so the list can be shorter than the page count.
	 */
	public static ArrayList<Uri> exportPages(Context context, WebClipPages pages)
	{
		int size = pages.getPageCount();
		ArrayList<Uri> uris = new ArrayList<>();
		File outputDir = new File(context.getCacheDir(), "web_clips");
		// A new folder is created; an existing one is emptied first, so files from earlier exports
		// are removed.
		if (!outputDir.exists())
		{
			if (!outputDir.mkdir())
			{
				Log.d(TAG, "output directory not created");
			}
		}
		else
		{
			Log.d(TAG, "directory cleanup");
			FileUtils.clearDirectory(outputDir);
		}

		for (int i = 0; i < size; i++)
		{
			FileInputStream pageStream;
			try
			{
				// Renders and saves the page first if its page file is not yet on disk.
				pageStream = pages.getPageImageStream(i, context);
				// createTempFile adds a unique part to the name, so repeated exports never
				// collide.
				File file = File.createTempFile("web" + "_" + i, ".png", outputDir);
				if (FileUtils.copyStream(pageStream, file))
				{
					uris.add(Uri.fromFile(file));
				}
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return uris;
	}

	private static File getTempDir(Context context)
	{
		File dir;
		try
		{
			dir = context.getFilesDir();
		} catch (Exception e)
		{
			e.printStackTrace();
			dir = context.getFilesDir();
		}
		String path = dir.getAbsolutePath() + File.separator + WEB_PRINT_TEMP_DIR;
		dir = new File(path);
		if (!dir.exists())
		{
			// Nested folders are created if absent; the result of mkdirs is not checked.
			dir.mkdirs();
		}

		return dir;
	}

	private static File getFile(String name, Context context)
	{
		File dir = getTempDir(context);
		return new File(dir, name);
	}

	public static File getClipFile(int clipIndex, Context context)
	{
		// Clip index 3 gives "webClip3.img".
		String path = String.format(CLIP_FILE_NAME, clipIndex);
		return getFile(path, context);
	}

	public static File getPageFile(int pageIndex, Context context)
	{
		String path = String.format(PAGE_FILE_NAME, pageIndex);
		return getFile(path, context);
	}

	public static File getPreviewFile(int pageIndex, Context context)
	{
		String path = String.format(PREVIEW_FILE_NAME, pageIndex);
		return getFile(path, context);
	}
}
