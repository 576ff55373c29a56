/*
 * The wheel's position is the pixel offset scrollPos, and item i sits on the center row exactly
 * when scrollPos equals i * itemHeight. A drag moves scrollPos directly. Release hands it to a
 * Scroller as a fling or a short snap. computeScroll advances that animation each frame and snaps
 * again if a fling stops between rows. Only onSettled turns the final position into selectedIndex
 * and calls the listener. Setters that change text metrics recompute itemHeight and re-anchor
 * scrollPos to the selected item.
 */
package com.torvevik.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel. It shows the selected item between two divide lines with offset items
 * above and below it; dragging or flinging scrolls the items and always settles on one, and
 * tapping an item above or below scrolls to it. The listener hears of a new selection once the
 * wheel has settled on it; setSeletion moves the wheel without telling the listener.
 */
public class WheelView extends View {

    /**
     * Called with the index and text of the item the wheel came to rest on, and only when that
     * differs from the previous selection.
     */
    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final List<String> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Obtained on the first touch of a gesture and recycled on up or cancel, so it is null between
     * gestures.
     */
    private VelocityTracker velocityTracker;
    private OnWheelViewListener listener;

    /**
     * The wanted height is itemHeight * (2 * offset + 1), so the default gives a three-row wheel.
     */
    private int offset = 1;
    private int textPaddingLeft;
    private int textPaddingTop;
    private int textPaddingRight;
    private int textPaddingBottom;
    private int textFocusColor = Color.BLACK;
    private int textOutsideColor = Color.GRAY;
    private int itemHeight;
    /**
     * Compared against the settled position so the listener fires only on a change; setItems and
     * setSeletion write it without notifying.
     */
    private int selectedIndex;
    /** Scroll position in pixels: selectedIndex * itemHeight when settled. */
    private int scrollPos;
    /**
     * Y of the previous move while dragging; each move scrolls by the difference from it.
     */
    private float lastY;
    /**
     * Y of the down event, used for the slop test and to tell a tap from a drag.
     */
    private float downY;
    private boolean dragging;
    /**
     * True while the Scroller drives scrollPos; computeScroll returns at once otherwise, and a new
     * touch or any setter that jumps the wheel clears it.
     */
    private boolean settling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
        maxFlingVelocity = config.getScaledMaximumFlingVelocity();
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        // The divider is at least 1 px and grows with density, for example 3 px at density 3.
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        // Goes through updateItemHeight so itemHeight is set before the first measure.
        setTextSize(20);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    public void setDivideLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setTextFocusColor(int color) {
        textFocusColor = color;
        invalidate();
    }

    public void setTextOutsideColor(int color) {
        textOutsideColor = color;
        invalidate();
    }

    /**
     * Size in sp.
     */
    public void setTextSize(int sp) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics()));
        updateItemHeight();
    }

    /**
     * A null typeface means the default one.
     */
    public void setFontFace(Typeface typeface) {
        textPaint.setTypeface(typeface);
        updateItemHeight();
    }

    /**
     * Number of items shown above and below the selected one.
     */
    public void setOffset(int offset) {
        // Negative values clamp to 0, which shows only the center row.
        this.offset = Math.max(0, offset);
        requestLayout();
        invalidate();
    }

    /**
     * Padding around each item's text, in pixels; top and bottom add to the item height.
     */
    public void setTextPadding(int left, int top, int right, int bottom) {
        textPaddingLeft = left;
        textPaddingTop = top;
        textPaddingRight = right;
        textPaddingBottom = bottom;
        updateItemHeight();
    }

    /**
     * Replaces the items and selects the first one.
     */
    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // Stops a running fling or snap so it cannot push the wheel past the new, possibly shorter
        // list.
        scroller.forceFinished(true);
        settling = false;
        selectedIndex = 0;
        scrollPos = 0;
        requestLayout();
        invalidate();
    }

    public void refresh(List<String> list) {
        setItems(list);
    }

    /**
     * Empties the wheel.
     */
    public void refresh() {
        setItems(null);
    }

    /**
     * Moves the wheel to the item at position; positions outside the items are ignored.
     */
    public void setSeletion(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        scroller.forceFinished(true);
        settling = false;
        selectedIndex = position;
        // Jumps without animation and skips onSettled, so the listener is not told.
        scrollPos = position * itemHeight;
        invalidate();
    }

    private void updateItemHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Height is the font's ascent-to-descent span, rounded up, plus vertical padding, and is
        // kept at least 1 so the integer divisions by itemHeight never divide by zero. For
        // example, a span of 23.5 with padding 4 and 4 gives 24 + 8 = 32.
        itemHeight = Math.max(1, (int) Math.ceil(fm.descent - fm.ascent) + textPaddingTop + textPaddingBottom);
        scroller.forceFinished(true);
        settling = false;
        // Old pixel offsets are meaningless after a height change, so the position snaps back onto
        // the selected item.
        scrollPos = selectedIndex * itemHeight;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxTextWidth = 0;
        // Width fits the widest item; an empty list measures only the padding.
        for (String item : items) {
            maxTextWidth = Math.max(maxTextWidth, textPaint.measureText(item));
        }
        int width = (int) Math.ceil(maxTextWidth) + textPaddingLeft + textPaddingRight
                + getPaddingLeft() + getPaddingRight();
        // With offset 1 and itemHeight 32 and no view padding, the wanted height is 96 before
        // resolveSize applies the parent's limits.
        int height = itemHeight * (offset * 2 + 1) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = centerY();
        // The two lines bound the center row and are drawn even with no items.
        float lineTop = centerY - itemHeight / 2f;
        float lineBottom = centerY + itemHeight / 2f;
        canvas.drawLine(getPaddingLeft(), lineTop, getWidth() - getPaddingRight(), lineTop, linePaint);
        canvas.drawLine(getPaddingLeft(), lineBottom, getWidth() - getPaddingRight(), lineBottom, linePaint);

        if (items.isEmpty()) {
            return;
        }
        // Horizontal center of the space left after view and text padding; the paint is
        // center-aligned, so each string is centered on x.
        float x = getPaddingLeft() + textPaddingLeft
                + (getWidth() - getPaddingLeft() - getPaddingRight() - textPaddingLeft - textPaddingRight) / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moves the baseline so the glyph box is centered on the item's center: ascent -18 and
        // descent 5 give a shift of 6.5.
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        int nearest = nearestIndex();
        // Draws only rows that can be on screen: offset rows either side of the row at scrollPos,
        // plus one more each way for partly scrolled rows. For example, scrollPos 100, itemHeight
        // 32 and offset 1 give 100 / 32 = 3, so rows 1 to 5, clamped to the list.
        int first = Math.max(0, scrollPos / itemHeight - offset - 1);
        int last = Math.min(items.size() - 1, scrollPos / itemHeight + offset + 1);
        for (int i = first; i <= last; i++) {
            // Item i is placed i rows below the center and lifted by scrollPos, so at scrollPos =
            // i * itemHeight it sits on the center.
            float itemCenter = centerY + i * itemHeight - scrollPos;
            // The focus color follows the row nearest the center during a drag, before any
            // selection is reported.
            textPaint.setColor(i == nearest ? textFocusColor : textOutsideColor);
            canvas.drawText(items.get(i), x, itemCenter + baselineShift, textPaint);
        }
    }

    private int nearestIndex() {
        // Rounds to the nearest row and clamps to the list: scrollPos 50 with itemHeight 32 gives
        // round(1.56) = 2. An empty list yields 0.
        int index = Math.round(scrollPos / (float) itemHeight);
        return Math.max(0, Math.min(index, items.size() - 1));
    }

    private int maxScroll() {
        // The limit places the last item on the center; it is 0 for an empty or one-item list.
        return Math.max(0, (items.size() - 1) * itemHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel falls through to View's default handling.
        if (items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch catches a running animation where it is; release snaps again.
                scroller.forceFinished(true);
                settling = false;
                downY = event.getY();
                lastY = downY;
                dragging = false;
                // Stops ancestors from intercepting the rest of this gesture, so a vertical drag
                // stays with the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging starts only past the slop, and lastY is reset at that point so the slop
                // distance is not scrolled in one jump.
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = event.getY();
                }
                if (dragging) {
                    // A finger moving up (new Y below lastY) raises scrollPos; the clamp keeps a
                    // drag within the first and last item.
                    scrollPos = Math.max(0, Math.min(maxScroll(), scrollPos + (int) (lastY - event.getY())));
                    lastY = event.getY();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // The velocity is negated because an upward fling has negative Y velocity
                        // but must raise scrollPos. The fling is bounded to 0..maxScroll, and
                        // computeScroll snaps its end onto a row.
                        scroller.fling(0, scrollPos, 0, -velocity, 0, 0, 0, maxScroll());
                        settling = true;
                        postInvalidate();
                    } else {
                        settleAt(nearestIndex());
                    }
                } else {
                    // A tap picks the row under the finger by its distance from the center: 70 px
                    // below with itemHeight 32 gives round(2.19) = 2 rows down, clamped to the
                    // list.
                    int rows = Math.round((event.getY() - centerY()) / itemHeight);
                    settleAt(Math.max(0, Math.min(items.size() - 1, nearestIndex() + rows)));
                }
                recycleTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                settleAt(nearestIndex());
                recycleTracker();
                break;
        }
        return true;
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        dragging = false;
    }

    private void settleAt(int index) {
        int target = index * itemHeight;
        // Already on the row: settle at once, so a drag that ends exactly on a boundary is still
        // reported.
        if (target == scrollPos) {
            settling = false;
            onSettled();
            return;
        }
        // A 200 ms snap; computeScroll drives it and calls onSettled when it ends on the row.
        scroller.startScroll(0, scrollPos, 0, target - scrollPos, 200);
        settling = true;
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        if (!settling) {
            return;
        }
        // While the Scroller runs, its position is copied and another frame is requested, which
        // calls computeScroll again.
        if (scroller.computeScrollOffset()) {
            scrollPos = scroller.getCurrY();
            postInvalidate();
        } else {
            // A fling that stopped between rows starts a snap to the nearest one; only a position
            // exactly on a row ends the settling.
            int target = nearestIndex() * itemHeight;
            if (scrollPos != target) {
                settleAt(nearestIndex());
            } else {
                settling = false;
                onSettled();
            }
        }
    }

    private void onSettled() {
        int index = nearestIndex();
        // Landing again on the selected item reports nothing.
        if (index != selectedIndex) {
            selectedIndex = index;
            if (listener != null) {
                listener.onSelected(index, items.get(index));
            }
        }
    }
}
