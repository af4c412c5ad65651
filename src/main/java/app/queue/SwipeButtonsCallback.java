/*
 * Lets a RecyclerView row be swiped sideways to reveal coloured text buttons drawn beneath it, and
 * routes taps on those buttons to listeners. While a swipe is drawn, onChildDraw asks the subclass
 * for the buttons of that row, caches them by position and draws them sized to the scaled offset.
 * onSwiped then records the open row, makes its cached buttons the tap targets and sets the swipe
 * threshold from their count. A touch listener sends touches inside the open row to a gesture
 * detector, whose confirmed single tap reaches the buttons and unchecks the row's document. A
 * touch elsewhere queues the row for recovery, where notifyItemChanged redraws it.
 */
package app.queue;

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

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;

public abstract class SwipeButtonsCallback extends ItemTouchHelper.SimpleCallback {
    /**
     * Set on each draw from whether the offset is nonzero; taps go to the buttons only while it is
     * true.
     */
    private boolean isSwiped = false;
    private Context context;
    private RecyclerView recyclerView;
    private List<UnderlayButton> buttons;
    private GestureDetector gestureDetector;
    /**
     * Adapter position of the open row, or negative when none is open; the touch listener ignores
     * events while it is negative.
     */
    private int swipedPos = -1;
    /**
     * Returned by getSwipeThreshold; starts at one half and is recomputed from the button count
     * after each swipe.
     */
    private float swipeThreshold = 0.5f;
    /**
     * Buttons built during drawing, keyed by adapter position, so a row builds its buttons once;
     * onSwiped takes the swiped row's list and empties the map.
     */
    private Map<Integer, List<UnderlayButton>> buttonsBuffer;
    /**
     * Positions waiting to be redrawn; the add override skips a position already queued, so each
     * gets one notifyItemChanged per drain.
     */
    private Queue<Integer> recoverQueue;

    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            boolean handled = false;
            if (isSwiped) {
                // the first button containing the tap handles it
                for (UnderlayButton button : buttons) {
                    if (button.handleClick(e.getX(), e.getY())) {
                        break;
                    }
                }
                // Set whenever a row shows its buttons, whether or not any button contained the
                // tap.
                handled = true;
            }
            if (swipedPos > -1) {
                // The cast requires a DocumentAdapter; a tap while a row is open also unchecks
                // that row and lowers the selection count by one.
                DocumentAdapter adapter = (DocumentAdapter) recyclerView.getAdapter();

                DocumentItem doc = adapter.getDocument(swipedPos);
                if (doc.isChecked()) {
                    doc.setChecked(false);
                    adapter.notifyItemChanged(swipedPos);
                    adapter.setSelectedCount(adapter.getSelectedCount() - 1);
                }
            }
            return handled;
        }
    };

    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent e) {
            // The listener always returns false, so the RecyclerView still processes every event
            // itself.
            if (swipedPos < 0) return false;
            Point point = new Point((int) e.getRawX(), (int) e.getRawY());

            RecyclerView.ViewHolder swipedViewHolder = recyclerView.findViewHolderForAdapterPosition(swipedPos);
            if (swipedViewHolder != null) {
                View swipedItem = swipedViewHolder.itemView;
                Rect rect = new Rect();
                swipedItem.getGlobalVisibleRect(rect);

                if (e.getAction() == MotionEvent.ACTION_DOWN ||
                        e.getAction() == MotionEvent.ACTION_UP ||
                        e.getAction() == MotionEvent.ACTION_MOVE) {
                    // Only the vertical band is tested, using screen coordinates on both sides:
                    // touches in the open row feed the detector, others close the row.
                    if (rect.top < point.y && rect.bottom > point.y)
                        gestureDetector.onTouchEvent(e);
                    else {
                        recoverQueue.add(swipedPos);
                        swipedPos = -1;
                        recoverPendingItems();
                    }
                }
            }
            return false;
        }
    };

    private static final int BUTTON_WIDTH = 88;

    @SuppressLint("ClickableViewAccessibility")
    public SwipeButtonsCallback(Context context, RecyclerView recyclerView) {
        // No drag directions; both horizontal swipe directions.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.context = context;
        this.recyclerView = recyclerView;
        this.buttons = new ArrayList<>();
        this.gestureDetector = new GestureDetector(context, gestureListener);
        this.recyclerView.setOnTouchListener(onTouchListener);
        buttonsBuffer = new HashMap<>();
        recoverQueue = new LinkedList<Integer>() {
            @Override
            public boolean add(Integer o) {
                if (contains(o)) {
                    return false;
                } else {
                    return super.add(o);
                }
            }
        };

        // Attached last, so all fields are ready before ItemTouchHelper calls back.
        initTouchHelper();
    }

    /**
     * Drains the queue, asking the adapter to rebind each non-negative position so that row is
     * redrawn; negative entries, such as -1 queued when no row was open, are dropped.
     */
    private synchronized void recoverPendingItems() {
        while (!recoverQueue.isEmpty()) {
            int pos = recoverQueue.poll();
            if (pos > -1) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                Objects.requireNonNull(adapter);
                adapter.notifyItemChanged(pos);
            }
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int actionState) {
        int pos = viewHolder.getAdapterPosition();

        // Opening a different row queues the previous one for redrawing.
        if (swipedPos != pos)
            recoverQueue.add(swipedPos);

        swipedPos = pos;

        // The swiped row's cached buttons become the tap targets; with no cache entry the list is
        // emptied, so taps hit nothing.
        if (buttonsBuffer.containsKey(swipedPos))
            buttons = buttonsBuffer.get(swipedPos);
        else
            buttons.clear();

        buttonsBuffer.clear();
        float x = BUTTON_WIDTH * context.getResources().getDisplayMetrics().scaledDensity;
        // Example: two buttons at scaledDensity 2 give x = 176 and a threshold of 176 * 2 * 0.5 =
        // 176.
        swipeThreshold = x * buttons.size() * 0.5f;

        recoverPendingItems();
    }

    public void initTouchHelper() {
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(this);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // A fling must be five times faster than the default to count as a swipe.
        return defaultValue * 5;
    }

    @Override
    public float getSwipeVelocityThreshold(float defaultValue) {
        // Caps the computed pointer velocity at a tenth of the default, which together with the
        // raised escape velocity keeps flings from completing a swipe.
        return defaultValue * 0.1f;
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return swipeThreshold;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Drag moves are never accepted.
        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        int pos = viewHolder.getAdapterPosition();

        // Checked rows return before super.onChildDraw, so they are neither offset nor given buttons.
        if (this.recyclerView.getAdapter() instanceof DocumentAdapter && ((DocumentAdapter) this.recyclerView.getAdapter()).getDocument(pos).isChecked()) return;

        View itemView = viewHolder.itemView;
        isSwiped = dX != 0;

        // A negative position marks no row as open and skips all drawing, including the default
        // offset.
        if (pos < 0) {
            swipedPos = pos;
            return;
        }

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            List<UnderlayButton> buffer = new ArrayList<>();

            if (!buttonsBuffer.containsKey(pos)) {
                instantiateUnderlayButton(buffer);
                buttonsBuffer.put(pos, buffer);
            } else {
                buffer = buttonsBuffer.get(pos);
            }

            float buttonWidthWithoutPadding = BUTTON_WIDTH * context.getResources().getDisplayMetrics().scaledDensity;
            // Rescales the finger's travel across the row to the total button width: two 176-pixel
            // buttons on a 1080-pixel row turn a swipe of -1080 into -352.
            dX = dX * buffer.size() * buttonWidthWithoutPadding / itemView.getWidth();

            drawButtons(c, itemView, buffer, pos, dX);
        }

        // The scaled dX is passed on, so the row slides only as far as its buttons reach.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    private void drawButtons(Canvas c, View itemView, List<UnderlayButton> buffer, int pos, float dX) {
        float right = itemView.getRight();
        float left = itemView.getLeft();
        // Each button gets an equal share of the offset, positive for left swipes and negative for
        // right swipes.
        float dButtonWidth = -1f * dX / buffer.size();

        // Left swipe: buttons fill from the row's right edge leftward, in list order.
        if (dX < 0) {
            for (UnderlayButton button : buffer) {
                RectF rightButton = new RectF(right - dButtonWidth, itemView.getTop(), right, itemView.getBottom());
                button.drawButton(c, rightButton, pos);
                right -= dButtonWidth;
            }
        } else if (dX > 0) {
            // Right swipe: the share is negative, so each rectangle runs rightward from left,
            // starting at the row's left edge with the last button.
            for (int i = buffer.size() - 1; i >= 0; i--) {
                UnderlayButton button = buffer.get(i);
                RectF leftButton = new RectF(left, itemView.getTop(), left - dButtonWidth, itemView.getBottom());
                button.drawButton(c, leftButton, pos);
                left -= dButtonWidth;
            }
        }
    }

    /**
     * Subclasses append one row's buttons to the given empty list; it runs whenever that position
     * has no cached list.
     */
    public abstract void instantiateUnderlayButton(List<UnderlayButton> buffer);

    public interface UnderlayButtonClickListener {
        void onClick(int pos);
    }

    public static class UnderlayButton {
        private String text;
        private int imageResId;
        private int color;
        private int pos;
        /**
         * Rectangle from the last drawButton call; while null, handleClick rejects every tap.
         */
        private RectF clickRegion;
        private UnderlayButtonClickListener clickListener;
        private Context context;

        public UnderlayButton(Context context, String text, int imageResId, int color, UnderlayButtonClickListener clickListener) {
            this.context = context;
            this.text = text;
            this.imageResId = imageResId;
            this.color = color;
            this.clickListener = clickListener;
        }

        public boolean handleClick(float x, float y) {
            if (clickRegion != null) {
                if (clickRegion.contains(x, y)) {
                    clickListener.onClick(pos);
                    return true;
                }
            }
            return false;
        }

        public void drawButton(Canvas c, RectF rect, int pos) {
            Paint p = new Paint();
            // draw background
            p.setColor(color);
            c.drawRect(rect, p);
            // Draw text
            p.setColor(Color.WHITE);
            float fontSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
            Typeface font = Typeface.create("Roboto", Typeface.NORMAL);
            p.setTypeface(font);
            p.setTextSize(fontSize);
            Rect r = new Rect();
            float cHeight = rect.height();
            float cWidth = rect.width();
            p.setTextAlign(Paint.Align.LEFT);
            p.getTextBounds(text, 0, text.length(), r);
            // r holds the text bounds relative to the baseline origin, so subtracting r.left and
            // r.bottom centres the measured box within rect.
            float x = cWidth / 2f - r.width() / 2f - r.left;
            float y = cHeight / 2f + r.height() / 2f - r.bottom;
            c.drawText(text, rect.left + x, rect.top + y, p);
            // Keeping the drawn rectangle and position lets a later tap be matched and reported
            // with the row's position.
            clickRegion = rect;
            this.pos = pos;
        }
    }
}
