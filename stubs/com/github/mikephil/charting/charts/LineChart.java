// Stand-in for MPAndroidChart's LineChart (the library is not served here): a View that draws
// the LineData it is given inside axes: grid, axis labels (through each axis' ValueFormatter), the
// line through the entries (straight, stepped or bezier), fill, circles, values, legend and
// description. animateX reveals the lines from left to right.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class LineChart extends View {

    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private LineData data;
    private String noDataText = "No chart data available.";
    private boolean drawGridBackground = false;
    /**
     * Touch, drag and scale flags are only stored in this stub, which handles no touch events,
     * unlike MPAndroidChart, where touch enables highlighting, dragging and pinch zoom.
     */
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    /** Share of the x range shown, 0..1, moved by animateX. */
    private float phaseX = 1f;
    private ValueAnimator animator;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Null until data is set. */
    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public float getPhaseX() {
        return phaseX;
    }

    public void animateX(int durationMillis) {
        animateX(durationMillis, Easing.Linear);
    }

    /** Reveals the data from left to right over durationMillis, paced by easing. */
    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            phaseX = (Float) a.getAnimatedValue();
            invalidate();
        });
        phaseX = 0f;
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedW = (int) (320 * density);
        int wantedH = (int) (240 * density);
        int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? wantedW : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(w, resolveSize(wantedH, heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            if (noDataText != null && !noDataText.isEmpty()) {
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setTextSize(12 * density);
                textPaint.setColor(Color.rgb(247, 189, 51));
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }
        float d = density;

        float xMin = data.getXMin();
        float xMax = data.getXMax();
        if (xMax == xMin) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        float yMin = data.getYMin();
        float yMax = data.getYMax();
        float yRange = yMax - yMin;
        if (yRange == 0f) yRange = Math.abs(yMax) > 0f ? Math.abs(yMax) : 1f;
        // 10% room above and below the data, as the library leaves.
        yMin -= yRange * 0.1f;
        yMax += yRange * 0.1f;

        List<Float> yLabels = labels(yMin, yMax, 6, axisLeft.isEnabled() ? axisLeft : axisRight);
        List<Float> xLabels = labels(xMin, xMax, 6, xAxis);

        float leftWidth = labelColumnWidth(axisLeft, yLabels);
        float rightWidth = labelColumnWidth(axisRight, yLabels);
        textPaint.setTextSize(xAxis.getTextSize() * d);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float xLabelHeight = fm.descent - fm.ascent + 6 * d;
        XAxis.XAxisPosition pos = xAxis.getPosition();
        boolean drawXLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        // TOP_INSIDE and BOTTOM_INSIDE give no x labels in this stub, while MPAndroidChart draws
        // labels for those positions inside the content area.
        boolean xBottom = drawXLabels && (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED);
        boolean xTop = drawXLabels && (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED);
        float legendHeight = legend.isEnabled() ? Math.max(maxFormSize() * d, legend.getTextSize() * d) + 10 * d : 0f;

        RectF content = new RectF(
                getPaddingLeft() + leftWidth + 8 * d,
                getPaddingTop() + (xTop ? xLabelHeight : 0f) + 10 * d,
                getWidth() - getPaddingRight() - rightWidth - 12 * d,
                getHeight() - getPaddingBottom() - (xBottom ? xLabelHeight : 0f) - legendHeight - 6 * d);
        if (content.width() <= 0 || content.height() <= 0) return;

        if (drawGridBackground) {
            fillPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, fillPaint);
        }

        // y axis: grid lines and labels
        linePaint.setStrokeWidth(Math.max(1f, d * 0.5f));
        for (float v : yLabels) {
            float y = mapY(v, yMin, yMax, content);
            YAxis gridAxis = axisLeft.isEnabled() ? axisLeft : axisRight;
            if (gridAxis.isEnabled() && gridAxis.isDrawGridLinesEnabled()) {
                linePaint.setColor(Color.rgb(220, 220, 220));
                canvas.drawLine(content.left, y, content.right, y, linePaint);
            }
            drawYLabel(canvas, axisLeft, v, content.left - 6 * d, y, Paint.Align.RIGHT);
            drawYLabel(canvas, axisRight, v, content.right + 6 * d, y, Paint.Align.LEFT);
        }
        // x axis: grid lines and labels
        for (float v : xLabels) {
            float x = mapX(v, xMin, xMax, content);
            if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
                linePaint.setColor(Color.rgb(220, 220, 220));
                canvas.drawLine(x, content.top, x, content.bottom, linePaint);
            }
            if (xBottom) drawXLabel(canvas, v, x, content.bottom + 4 * d - fm.ascent);
            if (xTop) drawXLabel(canvas, v, x, content.top - 4 * d - fm.descent);
        }
        // axis lines
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(d);
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) canvas.drawLine(content.left, content.top, content.left, content.bottom, linePaint);
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) canvas.drawLine(content.right, content.top, content.right, content.bottom, linePaint);
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            if (pos != XAxis.XAxisPosition.TOP && pos != XAxis.XAxisPosition.TOP_INSIDE) canvas.drawLine(content.left, content.bottom, content.right, content.bottom, linePaint);
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.TOP_INSIDE || pos == XAxis.XAxisPosition.BOTH_SIDED) canvas.drawLine(content.left, content.top, content.right, content.top, linePaint);
        }

        // data, revealed up to phaseX of the width
        float phase = Math.max(0f, Math.min(1f, phaseX));
        canvas.save();
        canvas.clipRect(0, 0, content.left + content.width() * phase + 1, getHeight());
        for (LineDataSet set : data.getDataSets()) drawDataSet(canvas, set, xMin, xMax, yMin, yMax, content);
        canvas.restore();

        if (legend.isEnabled()) drawLegend(canvas, getHeight() - getPaddingBottom() - legendHeight / 2f);
        if (description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textPaint.setTextSize(description.getTextSize() * d);
            textPaint.setColor(description.getTextColor());
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - 10 * d, getHeight() - getPaddingBottom() - 10 * d, textPaint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, float xMin, float xMax, float yMin, float yMax, RectF content) {
        List<Entry> entries = new ArrayList<>(set.getEntries());
        if (entries.isEmpty()) return;
        Collections.sort(entries, (a, b) -> Float.compare(a.getX(), b.getX()));
        float d = density;
        List<PointF> pts = new ArrayList<>(entries.size());
        for (Entry e : entries) pts.add(new PointF(mapX(e.getX(), xMin, xMax, content), mapY(e.getY(), yMin, yMax, content)));

        Path path = new Path();
        path.moveTo(pts.get(0).x, pts.get(0).y);
        float k = set.getCubicIntensity();
        for (int i = 1; i < pts.size(); i++) {
            PointF p1 = pts.get(i - 1);
            PointF p2 = pts.get(i);
            switch (set.getMode()) {
                case STEPPED:
                    path.lineTo(p2.x, p1.y);
                    path.lineTo(p2.x, p2.y);
                    break;
                case CUBIC_BEZIER: {
                    PointF p0 = pts.get(Math.max(i - 2, 0));
                    PointF p3 = pts.get(Math.min(i + 1, pts.size() - 1));
                    path.cubicTo(p1.x + (p2.x - p0.x) * k, p1.y + (p2.y - p0.y) * k,
                            p2.x - (p3.x - p1.x) * k, p2.y - (p3.y - p1.y) * k, p2.x, p2.y);
                    break;
                }
                case HORIZONTAL_BEZIER: {
                    float mid = (p1.x + p2.x) / 2f;
                    path.cubicTo(mid, p1.y, mid, p2.y, p2.x, p2.y);
                    break;
                }
                default:
                    path.lineTo(p2.x, p2.y);
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(pts.get(pts.size() - 1).x, content.bottom);
            fill.lineTo(pts.get(0).x, content.bottom);
            fill.close();
            // The fill here always takes the line's color, whereas MPAndroidChart fills with a
            // separate fill color that has its own default.
            fillPaint.setColor(set.getColor());
            fillPaint.setAlpha(85);
            canvas.drawPath(fill, fillPaint);
        }
        linePaint.setColor(set.getColor());
        linePaint.setStrokeWidth(set.getLineWidth() * d);
        canvas.drawPath(path, linePaint);

        if (set.isDrawCirclesEnabled()) {
            fillPaint.setColor(set.getColor());
            // Circles here are solid in the line's color, whereas MPAndroidChart by default draws
            // them in their own circle colors with a white hole in the middle.
            for (PointF p : pts) canvas.drawCircle(p.x, p.y, set.getCircleRadius() * d, fillPaint);
        }
        if (set.isDrawValuesEnabled()) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(set.getValueTextSize() * d);
            textPaint.setColor(Color.BLACK);
            float lift = (set.isDrawCirclesEnabled() ? set.getCircleRadius() * d : 0f) + 4 * d;
            for (int i = 0; i < pts.size(); i++) {
                canvas.drawText(plain(entries.get(i).getY()), pts.get(i).x, pts.get(i).y - lift, textPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas, float centerY) {
        float d = density;
        float x = getPaddingLeft() + 8 * d;
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(legend.getTextSize() * d);
        textPaint.setColor(legend.getTextColor());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (LineDataSet set : data.getDataSets()) {
            float size = set.getFormSize() * d;
            fillPaint.setColor(set.getColor());
            canvas.drawRect(x, centerY - size / 2f, x + size, centerY + size / 2f, fillPaint);
            x += size + 4 * d;
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, centerY - (fm.ascent + fm.descent) / 2f, textPaint);
            x += textPaint.measureText(label) + 12 * d;
        }
    }

    private void drawYLabel(Canvas canvas, YAxis axis, float value, float x, float y, Paint.Align align) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return;
        textPaint.setTextAlign(align);
        textPaint.setTextSize(axis.getTextSize() * density);
        textPaint.setColor(axis.getTextColor());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(axis.getFormattedLabel(value), x, y - (fm.ascent + fm.descent) / 2f, textPaint);
    }

    private void drawXLabel(Canvas canvas, float value, float x, float baseline) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(xAxis.getTextSize() * density);
        textPaint.setColor(xAxis.getTextColor());
        String text = xAxis.getFormattedLabel(value);
        float angle = xAxis.getLabelRotationAngle();
        if (angle != 0f) {
            canvas.save();
            canvas.rotate(angle, x, baseline);
            canvas.drawText(text, x, baseline, textPaint);
            canvas.restore();
        } else {
            canvas.drawText(text, x, baseline, textPaint);
        }
    }

    private float labelColumnWidth(YAxis axis, List<Float> values) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return 0f;
        textPaint.setTextSize(axis.getTextSize() * density);
        float w = 0f;
        for (float v : values) w = Math.max(w, textPaint.measureText(axis.getFormattedLabel(v)));
        return w;
    }

    private float maxFormSize() {
        float s = 0f;
        for (LineDataSet set : data.getDataSets()) s = Math.max(s, set.getFormSize());
        return s;
    }

    /** Label values inside min..max: about count of them, on a round step no finer than the axis granularity. */
    private static List<Float> labels(float min, float max, int count, AxisBase axis) {
        List<Float> out = new ArrayList<>();
        double range = max - min;
        if (range <= 0 || Double.isInfinite(range) || Double.isNaN(range)) return out;
        double raw = range / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = magnitude;
        for (double m : new double[]{1, 2, 5, 10}) {
            step = m * magnitude;
            if (step >= raw) break;
        }
        if (axis.isGranularityEnabled() && step < axis.getGranularity()) step = axis.getGranularity();
        if (step <= 0) return out;
        double first = Math.ceil(min / step) * step;
        for (double v = first; v <= max + step * 1e-6; v += step) out.add((float) v);
        return out;
    }

    private static float mapX(float x, float min, float max, RectF content) {
        return content.left + (x - min) / (max - min) * content.width();
    }

    private static float mapY(float y, float min, float max, RectF content) {
        return content.bottom - (y - min) / (max - min) * content.height();
    }

    private static String plain(float v) {
        if (v == Math.rint(v)) return String.valueOf((long) v);
        return String.format(Locale.ROOT, "%.1f", v);
    }
}
