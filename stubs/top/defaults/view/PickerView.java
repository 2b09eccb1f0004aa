// Stand-in for top.defaults.view.PickerView (PickerView library, not served here): a wheel that
// shows a few items around the selected one in the middle band. Dragging scrolls it and snaps to
// an item on release; tapping an item above or below selects that item.
package top.defaults.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PickerView extends View {

    /** An item of the wheel. */
    public interface PickerItem {
        String getText();
    }

    /** Told when the selected item changes. */
    public interface OnItemSelectedListener<T extends PickerItem> {
        void onItemSelected(T item);
    }

    /** Told when the selected position changes. */
    public interface OnSelectedItemChangedListener {
        void onSelectedItemChanged(PickerView pickerView, int previousPosition, int selectedItemPosition);
    }

    private static final int VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private final float textSize;
    private final int touchSlop;
    private final int minFling;

    private List<? extends PickerItem> items = Collections.emptyList();
    private boolean cyclic = true;
    /** Scroll position in pixels: item i is centred at i * itemHeight. */
    private float scroll;
    private int selectedPosition;
    private OnSelectedItemChangedListener changedListener;
    private OnItemSelectedListener<PickerItem> itemListener;

    private VelocityTracker velocityTracker;
    private ValueAnimator snapAnimator;
    private float downY;
    private float lastY;
    private boolean dragging;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Item height and text size are fixed here at 40dp and 17sp, and the attrs are only passed
        // to View, unlike the library's PickerView, which lets both be set from layout attributes
        // and setters.
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#FFDDDDDD"));
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        setClickable(true);
    }

    /** Whether the wheel wraps around from the last item to the first. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setScroll(scroll);
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    /** Shows items (null means none) with the first one selected; listener hears later selections. */
    @SuppressWarnings("unchecked")
    public <T extends PickerItem> void setItems(List<? extends T> items, OnItemSelectedListener<T> listener) {
        this.items = items == null ? Collections.<T>emptyList() : new ArrayList<>(items);
        this.itemListener = (OnItemSelectedListener<PickerItem>) listener;
        cancelSnap();
        selectedPosition = 0;
        scroll = 0;
        requestLayout();
        invalidate();
    }

    public void setOnSelectedItemChangedListener(OnSelectedItemChangedListener listener) {
        this.changedListener = listener;
    }

    public int getItemCount() {
        return items.size();
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    public void setSelectedItemPosition(int position) {
        if (items.isEmpty()) return;
        cancelSnap();
        int p = Math.max(0, Math.min(items.size() - 1, position));
        setScroll(p * itemHeight);
        invalidate();
    }

    /** The selected item, or null when there are no items. */
    public <T extends PickerItem> T getSelectedItem(Class<T> cls) {
        if (items.isEmpty()) return null;
        return cls.cast(items.get(selectedPosition));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) Math.ceil(itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = (int) (textSize * 8);
        }
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        int n = items.size();
        if (n == 0) return;
        int center = Math.round(scroll / itemHeight);
        int half = VISIBLE_ITEMS / 2 + 1;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = center - half; i <= center + half; i++) {
            int index = cyclic ? Math.floorMod(i, n) : i;
            if (index < 0 || index >= n) continue;
            float y = centerY + i * itemHeight - scroll;
            float distance = Math.abs(y - centerY) / itemHeight;
            if (distance > half) continue;
            boolean selected = distance < 0.5f;
            textPaint.setTextSize(selected ? textSize * 1.1f : textSize);
            textPaint.setColor(selected ? Color.parseColor("#FF222222") : Color.parseColor("#FF999999"));
            textPaint.setAlpha((int) (255 * Math.max(0.25f, 1f - distance / (half + 0.5f))));
            String text = items.get(index).getText();
            fm = textPaint.getFontMetrics();
            canvas.drawText(text == null ? "" : text, centerX, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || items.isEmpty()) return super.onTouchEvent(event);
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelSnap();
                downY = lastY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) dragging = true;
                if (dragging) {
                    setScroll(scroll - (event.getY() - lastY));
                    invalidate();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float target;
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float v = velocityTracker.getYVelocity();
                    // A fling carries on for about a third of a second of its speed.
                    float travel = Math.abs(v) > minFling ? -v * 0.3f : 0f;
                    target = Math.round((scroll + travel) / itemHeight) * itemHeight;
                } else {
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    int rows = Math.round((event.getY() - centerY) / itemHeight);
                    target = (Math.round(scroll / itemHeight) + rows) * itemHeight;
                    performClick();
                }
                recycleTracker();
                snapTo(target);
                return true;
            case MotionEvent.ACTION_CANCEL:
                recycleTracker();
                snapTo(Math.round(scroll / itemHeight) * itemHeight);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void snapTo(float target) {
        cancelSnap();
        float clamped = clamp(target);
        if (clamped == scroll) {
            setScroll(clamped);
            return;
        }
        snapAnimator = ValueAnimator.ofFloat(scroll, clamped);
        snapAnimator.setDuration(200);
        snapAnimator.setInterpolator(new DecelerateInterpolator());
        snapAnimator.addUpdateListener(a -> {
            setScroll((Float) a.getAnimatedValue());
            invalidate();
        });
        snapAnimator.start();
    }

    private void cancelSnap() {
        if (snapAnimator != null) {
            snapAnimator.cancel();
            snapAnimator = null;
        }
    }

    private float clamp(float value) {
        if (cyclic || items.isEmpty()) return value;
        return Math.max(0f, Math.min((items.size() - 1) * itemHeight, value));
    }

    /** Moves the wheel and updates the selection to the item nearest the middle. */
    private void setScroll(float value) {
        scroll = clamp(value);
        int n = items.size();
        if (n == 0) return;
        int position = Math.floorMod(Math.round(scroll / itemHeight), n);
        if (position != selectedPosition) {
            int previous = selectedPosition;
            selectedPosition = position;
            if (changedListener != null) changedListener.onSelectedItemChanged(this, previous, position);
            if (itemListener != null) itemListener.onItemSelected(items.get(position));
        }
    }
}
