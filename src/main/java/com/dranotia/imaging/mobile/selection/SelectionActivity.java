package com.dranotia.imaging.mobile.selection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.googlecode.leptonica.android.Clip;
import com.googlecode.leptonica.android.Pix;
import com.googlecode.leptonica.android.WriteFile;
import com.dranotia.imaging.mobile.activities.FPoint;
import com.dranotia.imaging.mobile.activities.ImageEditActivity;
import com.dranotia.imaging.mobile.activities.MobileImagingParms;
import com.dranotia.imaging.mobile.activities.api.MIKeys;
import com.dranotia.imaging.mobile.ui.R;

import java.io.File;
import java.util.List;

/**
 * The selection step that MobileImaging starts by class name. For each selection id of the
 * capture, in order, the user drags a rectangle around the part of the page its prompt asks for
 * and confirms it from the menu. Each region is cut from the thumbnail and saved in the instance
 * directory as selection_&lt;id&gt;.jpg, and parms gets selection_&lt;id&gt;_uri/_width/_height/_crop
 * (the crop as left-top and right-bottom fractions of the page). After the last id the activity
 * returns RESULT_OK with "parms"; back returns RESULT_CANCELED with "parms".
 */
public class SelectionActivity extends ImageEditActivity
{
	private static final String tag = "SelectionActivity";

	private List<String> selectionIds;
	private int currentIndex = 0;
	private Pix pixThumb;
	private SelectionView selectionView;
	private TextView promptView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initiator = getIntent();
		parms = (MobileImagingParms) initiator.getParcelableExtra("parms");
		setContentView(R.layout.selection_activity);
		promptView = (TextView) findViewById(R.id.selection_prompt_text);

		String title = parms.getTuningOpt(MIKeys.SELECTION_ACTIVITY_TITLE);
		if (title != null)
			setTitle(title);
		else
			setTitle(R.string.selection_prompt);

		selectionIds = parms.getSelectionIdList();
		pixThumb = getImgPix(initiator, PreviewType.THUMBNAIL);
		if (pixThumb == null || selectionIds.isEmpty())
		{
			Log.e(tag, "No image or no selection ids");
			returnToCaller(Activity.RESULT_CANCELED);
			return;
		}

		selectionView = new SelectionView(this, WriteFile.writeBitmap(pixThumb));
		((FrameLayout) findViewById(R.id.selection_frame)).addView(selectionView);
		showPrompt();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.selection_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.menu_selection_done)
		{
			saveSelection();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed()
	{
		returnToCaller(Activity.RESULT_CANCELED);
	}

	private void showPrompt()
	{
		String id = selectionIds.get(currentIndex);
		String prompt = parms.getTuningOpt(MIKeys.SELECTIONKEY_PREFIX + id + MIKeys.SELECTIONPROMPT_SUFFIX);
		promptView.setText(prompt != null ? prompt : id);
		selectionView.reset();
	}

	/** Cuts the marked region for the current id, records it in parms and moves to the next id. */
	private void saveSelection()
	{
		String id = selectionIds.get(currentIndex);
		RectF r = selectionView.getSelection();
		int w = pixThumb.getWidth(), h = pixThumb.getHeight();
		int x = (int) (r.left * w), y = (int) (r.top * h);
		Pix region = Clip.clipRectangle(pixThumb, x, y, Math.max(1, (int) (r.right * w) - x), Math.max(1, (int) (r.bottom * h) - y));
		String fileName = MIKeys.SELECTIONKEY_PREFIX + id + ".jpg";
		File file = new File(parms.createUri(fileName).getPath());
		if (!WriteFile.writeImpliedFormat(region, file, 90, false))
		{
			Log.e(tag, "Could not write " + file);
			region.recycle();
			returnToCaller(Activity.RESULT_CANCELED);
			return;
		}
		String crop = FPoint.fpointArrayToString(new FPoint[] { new FPoint(r.left, r.top), new FPoint(r.right, r.bottom) });
		parms.setSelectionImage(id, fileName, region.getWidth(), region.getHeight(), crop);
		parms.setSelectionKey(id, MIKeys.SELECTION_TEXT_VALUE, "");
		region.recycle();

		currentIndex++;
		if (currentIndex < selectionIds.size())
		{
			showPrompt();
		}
		else
		{
			parms.saveParms();
			returnToCaller(Activity.RESULT_OK);
		}
	}

	private void returnToCaller(int resultCode)
	{
		Intent result = new Intent();
		result.putExtra("parms", parms);
		setResult(resultCode, result);
		finish();
	}

	@Override
	protected void thumbnailCreated()
	{
	}

	/**
	 * Shows the page fitted into the view and the rectangle being dragged. The selection is kept
	 * in fractions of the page; it starts as the whole page.
	 */
	private static class SelectionView extends View
	{
		private final Bitmap page;
		private final RectF selection = new RectF();
		private final RectF pageRect = new RectF();
		private final Paint paint = new Paint();
		private float startX, startY;

		SelectionView(Context context, Bitmap page)
		{
			super(context);
			this.page = page;
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.GREEN);
			paint.setStrokeWidth(4);
		}

		void reset()
		{
			selection.set(0, 0, 1, 1);
			invalidate();
		}

		RectF getSelection()
		{
			return new RectF(selection);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh)
		{
			float scale = Math.min((float) w / page.getWidth(), (float) h / page.getHeight());
			float pw = page.getWidth() * scale, ph = page.getHeight() * scale;
			pageRect.set((w - pw) / 2, (h - ph) / 2, (w + pw) / 2, (h + ph) / 2);
		}

		@Override
		protected void onDraw(Canvas canvas)
		{
			canvas.drawBitmap(page, null, pageRect, null);
			canvas.drawRect(pageRect.left + selection.left * pageRect.width(), pageRect.top + selection.top * pageRect.height(),
					pageRect.left + selection.right * pageRect.width(), pageRect.top + selection.bottom * pageRect.height(), paint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event)
		{
			if (pageRect.width() <= 0 || pageRect.height() <= 0)
				return false;
			float fx = Math.max(0, Math.min(1, (event.getX() - pageRect.left) / pageRect.width()));
			float fy = Math.max(0, Math.min(1, (event.getY() - pageRect.top) / pageRect.height()));
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				startX = fx;
				startY = fy;
			}
			else if (fx != startX && fy != startY)
			{
				selection.set(Math.min(startX, fx), Math.min(startY, fy), Math.max(startX, fx), Math.max(startY, fy));
				invalidate();
			}
			return true;
		}
	}
}
