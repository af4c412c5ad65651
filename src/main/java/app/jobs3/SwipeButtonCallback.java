/*
 * Adds swipe-to-reveal buttons to the rows of a RecyclerView backed by a JobsAdapter. During a
 * swipe, onChildDraw gets buttons from the subclass through instantiateButtons(), caches them per
 * position and paints them in the gap the row leaves. onSwiped then records that row as swipedPos
 * and adopts its buttons. A touch listener sends taps inside the open row to a GestureDetector
 * that hit-tests the buttons, and a tap elsewhere queues the row so recoverSwipedItems() redraws
 * it closed.
 */
package app.jobs3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;

public abstract class SwipeButtonCallback extends ItemTouchHelper.SimpleCallback {
	private static final int BUTTON_WIDTH = 250;
	private RecyclerView recyclerView;
	private List<SwipeButton> buttons;
	private GestureDetector gestureDetector;
	private int swipedPos = -1;
	private float swipeThreshold = 0.5f;
	private Map<Integer, List<SwipeButton>> buttonsBuffer;
	private Queue<Integer> recoverQueue;
	private boolean isSwiped = false;
	private boolean isTapped = false;

	private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onSingleTapConfirmed(MotionEvent event) {

			// This flag is the return value, so the tap is reported as handled only while a row is
			// displaced.
			boolean isSwiped = SwipeButtonCallback.this.isSwiped;
			if (isSwiped) {
				// Stops at the first button whose last drawn region contains the tap, so at most
				// one click fires.
				for (SwipeButton button : buttons)
					if (button.checkTouch(event.getX(), event.getY()))
						break;
			}

			if (swipedPos > -1) {
				JobsAdapter adapter = (JobsAdapter) recyclerView.getAdapter();
				JobHistoryItem jobHistoryItem = adapter.getJobAt(swipedPos);

				// On a state-3 row a tap deselects the job and sets isTapped, which makes
				// onChildDraw skip drawing until the next onSwiped clears it.
				if (jobHistoryItem.getState() == 3) {
					adapter.deselectJob(jobHistoryItem);
					adapter.updateSelectionUi();
					adapter.notifyItemChanged(swipedPos);
					isTapped = true;
				}

			}

			return isSwiped;
		}
	};

	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (swipedPos < 0) return false;
			Point point = new Point((int) event.getRawX(), (int) event.getRawY());
			RecyclerView.ViewHolder swipedViewHolder = recyclerView.findViewHolderForAdapterPosition(swipedPos);
			if (swipedViewHolder != null) {
				View swipedItem = Objects.requireNonNull(swipedViewHolder).itemView;
				Rect rect = new Rect();
				swipedItem.getGlobalVisibleRect(rect);

				if (event.getAction() == MotionEvent.ACTION_DOWN ||
						event.getAction() == MotionEvent.ACTION_UP ||
						event.getAction() == MotionEvent.ACTION_MOVE) {
					// Checks only the vertical bounds in screen coordinates: a tap at any x within
					// the row's band goes to the detector, and any other tap closes the row.
					if (rect.top < point.y && rect.bottom > point.y)
						gestureDetector.onTouchEvent(event);
					else {
						recoverQueue.add(swipedPos);
						swipedPos = -1;
						recoverSwipedItems();
					}
				}
			}
			// Always false, so the RecyclerView's own touch handling still runs.
			return false;
		}
	};

	@SuppressLint("ClickableViewAccessibility")
	public SwipeButtonCallback(Context context, RecyclerView recyclerView) {
		super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
		this.recyclerView = recyclerView;
		this.buttons = new ArrayList<>();
		this.gestureDetector = new GestureDetector(context, gestureListener);
		this.recyclerView.setOnTouchListener(onTouchListener);
		buttonsBuffer = new HashMap<>();
		// Queue of positions to redraw; a position is queued at most once
		recoverQueue = new LinkedList<Integer>() {
			@Override
			public boolean add(Integer integer) {
				if (contains(integer))
					return false;
				else
					return super.add(integer);
			}
		};

		attachToRecyclerView();
	}

	public abstract void instantiateButtons(List<SwipeButton> buffer);

	public void attachToRecyclerView() {
		new ItemTouchHelper(this).attachToRecyclerView(recyclerView);
	}


	private void drawButtons(Canvas c, View itemView, List<SwipeButton> buttons, int pos, float dX) {
		float right = itemView.getRight();
		float left = itemView.getLeft();
		// Splits the scaled swipe distance evenly: dX -500 with 2 buttons gives 250 pixels each.
		float dButton = (-1 * dX) / buttons.size();

		// Left swipes fill from the right edge leftward in list order; right swipes start at the
		// left edge and place the last button first.
		if (dX < 0) {
			for (SwipeButton button : buttons) {
				float rightBound = right - dButton;
				RectF onScreenRect = new RectF(rightBound, itemView.getTop(), right, itemView.getBottom());
				button.drawButton(c, onScreenRect, pos);
				right = rightBound;
			}
		} else if (dX > 0) {
			for (int i = buttons.size() - 1; i >= 0; i--) {
				float leftBound = left - dButton;
				RectF onScreenRect = new RectF(left, itemView.getTop(), leftBound, itemView.getBottom());
				buttons.get(i).drawButton(c, onScreenRect, pos);
				left = leftBound;
			}
		}
	}

	/**
	 * Empties the queue and redraws each polled position above -1 through notifyItemChanged; a -1
	 * queued by onSwiped is dropped.
	 */
	private synchronized void recoverSwipedItems() {
		while (!recoverQueue.isEmpty()) {
			int pos = (int) recoverQueue.poll();
			if (pos > -1) {
				RecyclerView.Adapter adapter = recyclerView.getAdapter();
				Objects.requireNonNull(adapter).notifyItemChanged(pos);
			}
		}
	}

	@Override
	public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
		return false;
	}

	@Override
	public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
		final int pos = viewHolder.getAdapterPosition();
		isTapped = false;

		// The previously open row, possibly -1, is queued for closing when a different row is
		// swiped.
		if (swipedPos != pos)
			recoverQueue.add(swipedPos);

		swipedPos = pos;

		// Adopts the buttons built while this row was dragged; the buffer is then emptied, so the
		// next swipe builds buttons afresh.
		if (buttonsBuffer.containsKey(swipedPos))
			buttons = buttonsBuffer.get(swipedPos);
		else
			buttons.clear();

		buttonsBuffer.clear();
		// Half the total button width over the item width, e.g. 2 buttons on a 1000-pixel item give
		// 250 * 2 * 0.5 / 1000 = 0.25; m() returns this value.
		swipeThreshold = BUTTON_WIDTH * (buttons.size() * 0.5f) / viewHolder.itemView.getWidth();
		recoverSwipedItems();
	}

	@Override
	public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
		final int pos = viewHolder.getAdapterPosition();
		int state = ((JobsAdapter) this.recyclerView.getAdapter()).getJobAt(pos).getState();
		// State-3 rows and rows after a tap get neither buttons nor the row translation, because
		// super.onChildDraw is skipped.
		if (state == 3 || isTapped)
			return;
		View itemView = viewHolder.itemView;

		if (dX == 0) {
			this.isSwiped = false;
		} else {
			this.isSwiped = true;
		}

		if (pos < 0) {
			swipedPos = pos;
			return;
		}

		if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
			List<SwipeButton> buffer;
			if (!buttonsBuffer.containsKey(pos)) {
				buffer = new ArrayList<>();
				instantiateButtons(buffer);
				buttonsBuffer.put(pos, buffer);
			} else
				buffer = buttonsBuffer.get(pos);

			// Scales the finger offset to the button strip: 2 buttons and dX -400 on a 1000-pixel
			// row give 2 * -400 * 250 / 1000 = -200, so the row moves less than the finger.
			dX = buffer.size() * dX * BUTTON_WIDTH / itemView.getWidth();
			drawButtons(c, itemView, buffer, pos, dX);
		}

		super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
	}

	@Override
	public float getSwipeEscapeVelocity(float defaultValue) {
		// One tenth of the default escape velocity lets a gentler fling complete a swipe.
		return (float) 0.1 * defaultValue;
	}

	@Override
	public float getSwipeVelocityThreshold(float defaultValue) {
		return 5 * defaultValue;
	}

	@Override
	public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
		return swipeThreshold;
	}

	public static class SwipeButton {
		private String text;
		private int imageResId, color, pos;
		private RectF clickRegion;
		private Context context;

		private SwipeButtonClickListener clickListener;

		public SwipeButton(Context context, String text, int imageResId, int color, SwipeButtonClickListener clickListener) {
			this.context = context;
			this.text = text;
			this.imageResId = imageResId;
			this.color = color;
			this.clickListener = clickListener;
		}

		/**
		 * Hit-tests against the region from the last drawButton call; before the first draw
		 * clickRegion is null and nothing matches.
		 */
		public boolean checkTouch(float x, float y) {
			if (clickRegion != null && clickRegion.contains(x, y)) {
				clickListener.onClick(pos);
				return true;
			}

			return false;
		}

		public void drawButton(Canvas canvas, RectF clickRegion, int position) {
			Paint paint = new Paint();
			paint.setColor(color);
			canvas.drawRect(clickRegion, paint);

			paint.setColor(Color.WHITE);
			float scale = context.getResources().getDisplayMetrics().scaledDensity;
			float textSize = 14 * scale;
			paint.setTypeface(Typeface.create("Roboto", Typeface.NORMAL));
			paint.setTextSize(textSize);
			Rect bounds = new Rect();
			float textHeight = clickRegion.height();
			float textWidth = clickRegion.width();
			paint.setTextAlign(Paint.Align.LEFT);
			paint.getTextBounds(text, 0, text.length(), bounds);
			// Centres the text: half the free width minus the left offset of the bounds, and half
			// the height plus half the text height minus the bottom of the bounds, since drawText
			// takes a baseline.
			float offsetX = textWidth / 2 - (float) bounds.width() / 2 - bounds.left;
			float offsetY = (textHeight / 2) + ((float) (bounds.height()) / 2) - bounds.bottom;
			canvas.drawText(text, (clickRegion.left + offsetX), (clickRegion.top + offsetY), paint);
			this.clickRegion = clickRegion;
			this.pos = position;

		}
	}

	public interface SwipeButtonClickListener {
		void onClick(int pos);
	}

}
