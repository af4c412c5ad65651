/*
 * Adds swipe-to-reveal buttons to RecyclerView items. A subclass supplies the buttons in
 * addButtons, onChildDraw draws them behind the item as it is dragged, and taps on the revealed
 * row reach the buttons through a GestureDetector. The constructor installs a touch listener on
 * the RecyclerView and attaches an ItemTouchHelper, so constructing the callback enables left and
 * right swipes. The swiped position, the buttons buffered per position and a queue of positions to
 * redraw closed are shared by these paths. A touch outside the swiped item, or a swipe on a
 * different item, queues the old position and notifies the adapter so that item redraws without
 * buttons.
 */
package com.dranotia.mobile.websource.helpers;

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
import java.util.Queue;

public abstract class SwipeButtonCallback extends ItemTouchHelper.SimpleCallback {
    private static final int BUTTON_WIDTH = 88; // Swipe button width, scaled by the display density.
    private static final int TYPE_HEADER = 0;
    /**
     * True while the item is drawn with a nonzero offset; only then are taps consumed.
     */
    private boolean isSwiped = false;

    /**
     * -1 means no item is swiped, and the touch listener then passes every event through.
     */
    private int swipedPos = -1;
    /**
     * A fraction of the item width. After each completed swipe in B it becomes half the total
     * button width divided by the item width, and m returns it.
     */
    private float swipeThreshold = 0.5f;

    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;
    private List<SwipeButton> buttons;
    /**
     * Buttons built by addButtons for each adapter position while drawing; cleared after every
     * completed swipe.
     */
    private Map<Integer, List<SwipeButton>> buttonsBuffer;
    private Queue<Integer> recoverQueue;
    private Context context;

    // Passes single taps on a swiped item to its buttons.
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener(){
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            boolean tapped = false;
            if (isSwiped) {
                for (SwipeButton button : buttons) {
                    if (button.handleClick(e.getX(), e.getY())) {
                        tapped = true;
                        break;
                    }
                }
                // Any single tap while an item is swiped is reported as handled, whether or not it
                // hit a button.
                tapped = true;
            }
            return tapped;
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener onTouchListener = new View.OnTouchListener(){
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (swipedPos < 0) {
                return false;
            }

            // Raw screen coordinates are compared with the item's global visible rectangle, and
            // only the vertical range is checked, so any point in the item's row counts as inside.
            Point point = new Point((int) event.getRawX(), (int) event.getRawY());

            RecyclerView.ViewHolder swipedViewHolder = recyclerView.findViewHolderForAdapterPosition(swipedPos);
            if (swipedViewHolder != null) {

                assert swipedViewHolder != null;
                View swipedItem = swipedViewHolder.itemView;
                Rect rect = new Rect();
                swipedItem.getGlobalVisibleRect(rect);

                // Touches within the swiped item go to the gesture detector; touches elsewhere restore the item.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (rect.top < point.y && rect.bottom > point.y) {
                        gestureDetector.onTouchEvent(event);

                    } else {
                        // The old position is queued and cleared before recovery, so the adapter
                        // redraws that item without buttons.
                        recoverQueue.add(swipedPos);
                        swipedPos = -1;
                        recoverPendingItems();
                    }
                }
            }

            return false;
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    public SwipeButtonCallback(Context context, RecyclerView recyclerView){
        // Drag directions are 0, so items can only be swiped, not moved.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.context = context;
        this.recyclerView = recyclerView;
        this.buttons = new ArrayList<>();
        this.gestureDetector = new GestureDetector(context, this.gestureListener);
        this.recyclerView.setOnTouchListener(this.onTouchListener);
        buttonsBuffer = new HashMap<>();
        // Ignores positions already queued, so one recovery pass notifies each item at most once.
        recoverQueue = new LinkedList<Integer>() {
            @Override
            public boolean add(Integer e) {
                if (this.contains(e)) {
                    return false;
                } else {
                    return super.add(e);

                }
            }
        };

        attachToRecyclerView();
    }

    public void attachToRecyclerView() {
        new ItemTouchHelper(this).attachToRecyclerView(recyclerView);
    }

    // Defines buttons for a swiped recycler view item.
    public static class SwipeButton {
        private String text;
        private int imageResId;
        private int color;
        private int pos;
        private SwipeButtonListener clickListener;
        private Context context;
        private RectF clickRegion;

        public SwipeButton(Context context, String text, int imageResId, int color, SwipeButtonListener listener){
            this.context = context;
            this.text = text;
            this.imageResId = imageResId;
            this.color = color;
            this.clickListener = listener;
        }

        // Returns true if a click event occurs on
        // a button's clickable area.
        public boolean handleClick(float x, float y){
            // clickRegion stays null until the button has been drawn once; pos is the adapter
            // position from the latest draw.
            if (clickRegion != null && clickRegion.contains(x, y)) {
                clickListener.onButtonClicked(pos);
                return true;
            }
            return false;
        }

        // Draws UI of the button.
        public void drawButton(Canvas canvas, RectF rect, int position) {
            Paint paint = new Paint();

            // Draw background.
            paint.setColor(color);
            canvas.drawRect(rect, paint);

            // Draw text.
            paint.setColor(Color.WHITE);
            float textSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
            paint.setTypeface(Typeface.create("Roboto", Typeface.NORMAL));
            paint.setTextSize(textSize);

            Rect r = new Rect();
            float cHeight = rect.height();
            float cWidth = rect.width();
            paint.setTextAlign(Paint.Align.LEFT);
            paint.getTextBounds(text, 0, text.length(), r);
            float x = cWidth / 2f - r.width() / 2f - r.left;
            float y = cHeight / 2f + r.height() / 2f - r.bottom;
            canvas.drawText(text, rect.left + x, rect.top + y, paint);
            clickRegion = rect;
            this.pos = position;
        }
    }

    public interface SwipeButtonListener{
        void onButtonClicked(int position);
    }

    /**
     * List order sets the layout: on a left swipe the first button sits at the item's right edge,
     * on a right swipe the first button sits nearest the item.
     */
    public abstract void addButtons(List<SwipeButton> buttons);

    private synchronized void recoverPendingItems(){
        while (!recoverQueue.isEmpty()){
            int pos = recoverQueue.poll();
            // Negative positions, such as the -1 queued from onSwiped, are skipped.
            if (pos > -1) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                assert adapter != null;
                adapter.notifyItemChanged(pos);
            }
        }
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    // Handles a completed swipe on an item.
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // A different previously swiped position is queued for recovery; a -1 is queued too but
        // skipped when drained.
        int pos = viewHolder.getAdapterPosition();
        if(swipedPos != pos) {
            recoverQueue.add(swipedPos);
        }
        swipedPos = pos;
        if (buttonsBuffer.containsKey(swipedPos)) {
            buttons = buttonsBuffer.get(swipedPos);
        } else {
            buttons.clear();
        }
        // Clearing the buffer makes the next drag call addButtons again for each position.
        buttonsBuffer.clear();

        float  buttonWidthWithoutPadding = BUTTON_WIDTH * context.getResources().getDisplayMetrics().scaledDensity;
        // Two buttons at scaledDensity 2 are 176 pixels each, giving a threshold of 0.5 * 2 * 176
        // / 1080 = 0.16 on a 1080-pixel item.
        swipeThreshold = 0.5f * buttons.size() * buttonWidthWithoutPadding / viewHolder.itemView.getWidth();
        recoverPendingItems();
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // Five times the default minimum fling speed, so completing a swipe depends mostly on
        // distance against swipeThreshold.
        return defaultValue * 5;
    }

    @Override
    public float getSwipeVelocityThreshold(float defaultValue) {
        return defaultValue * 0.1f;
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        return swipeThreshold;
    }

    // Draws the swipe buttons behind the item.
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Header items get no swipe buttons.
        if(viewHolder.getItemViewType() == TYPE_HEADER){
            return;
        }

        int pos = viewHolder.getAdapterPosition();
        View itemView = viewHolder.itemView;
        if (dX == 0) {
            isSwiped = false;
        } else {
            isSwiped = true;
        }

        // A negative adapter position is recorded and nothing is drawn, and the item is not
        // translated either because super is skipped.
        if (pos < 0) {
            swipedPos = pos;
            return;
        }

        // Draws buttons UI.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            List<SwipeButton> buffer = new ArrayList<>();

            if (!buttonsBuffer.containsKey(pos)) {
                addButtons(buffer);
                buttonsBuffer.put(pos, buffer);
            } else {
                buffer = buttonsBuffer.get(pos);
            }

            float buttonWidthWithoutPadding = BUTTON_WIDTH * context.getResources().getDisplayMetrics().scaledDensity;
            // The drag is scaled to the total button width: two buttons of 176 pixels on a
            // 1080-pixel item turn a full -1080 drag into -352, so the item moves only far enough
            // to uncover every button.
            dX = buffer.size() * dX * buttonWidthWithoutPadding / itemView.getWidth();
            drawButtons(c, itemView, buffer, pos, dX);
        }

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    // Draws every button thats been added to the buffer according to the distanceX travelled.
    private void drawButtons(Canvas c, View itemView, List<SwipeButton> buffer, int pos, float dX) {
        float right = itemView.getRight();
        float left = itemView.getLeft();
        // Each button gets an equal share of the scaled drag; on a right swipe dX is positive, so
        // this width is negative and right2 ends up to the right of left.
        float dButtonWidth = (-1) * dX / buffer.size();

        if (dX < 0) {
            for (SwipeButton button : buffer) {
                float left2 = right - dButtonWidth;
                button.drawButton(c, new RectF(left2, itemView.getTop(), right, itemView.getBottom()), pos);
                right = left2;
            }

            // Swipe from left to right.
        } else if (dX > 0) {

            for (int i = buffer.size() - 1; i >= 0; i--) {
                float right2 = left - dButtonWidth;
                buffer.get(i).drawButton(c, new RectF(left, itemView.getTop(), right2, itemView.getBottom()), pos);
                left = right2;
            }
        }
    }
}
