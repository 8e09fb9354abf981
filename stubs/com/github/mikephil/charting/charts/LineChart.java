package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;

/**
 * Stand-in for MPAndroidChart's line chart, which is not served here: a plain renderer that draws
 * each data set as a line, the bottom and left axis labels from the axes' formatters, and on a
 * touch the marker at the entry nearest in x. The looks it is told to set are taken and not drawn.
 */
public class LineChart extends View {

    public final b.a_2 A = new b.a_2(this);
    public final d.j_2 xAxis = new d.j_2();
    public final d.k_2 leftAxis = new d.k_2(), rightAxis = new d.k_2();
    public final Legend legend = new Legend();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public e.d_2 data;
    public d.i_2 marker;
    public Entry highlighted;
    public boolean touchEnabled;
    public float minX, maxX, minY, maxY;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(28);
    }

    public void setData(e.d_2 data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public void setDescription(String description) {
    }

    public void setDrawBorders(boolean draw) {
    }

    public void setBorderWidth(float width) {
    }

    /**
     * Zoom and scale settings are taken and ignored, and touches never drag or zoom this chart,
     * unlike MPAndroidChart, where such gestures pan and scale it.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean draw) {
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setMarker(d.i_2 marker) {
        this.marker = marker;
    }

    public d.j_2 getXAxis() {
        return xAxis;
    }

    public d.k_2 getAxisLeft() {
        return leftAxis;
    }

    public d.k_2 getAxisRight() {
        return rightAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Fits the data's range, with 10% room above and below; false when there is no point. */
    public boolean fit() {
        minX = minY = Float.MAX_VALUE;
        maxX = maxY = -Float.MAX_VALUE;
        if (data == null)
            return false;
        for (e.g_2 set : data.i)
            for (Entry entry : set.entries) {
                minX = Math.min(minX, entry.x);
                maxX = Math.max(maxX, entry.x);
                minY = Math.min(minY, entry.y);
                maxY = Math.max(maxY, entry.y);
            }
        float room = (maxY - minY) / 10 + 0.01f;
        minY -= room;
        maxY += room;
        return maxX > minX;
    }

    public float px(float x) {
        return 100 + (x - minX) / (maxX - minX) * (getWidth() - 130);
    }

    public float py(float y) {
        return getHeight() - 50 - (y - minY) / (maxY - minY) * (getHeight() - 80);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!fit())
            return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(xAxis.e);
        for (int k = 0; k <= 8; k++) {
            float x = minX + (maxX - minX) * k / 8;
            if (xAxis.f != null)
                canvas.drawText(xAxis.f.formatLabel(x, xAxis), px(x) - 30, getHeight() - 10, paint);
        }
        // Only the left axis gets labels, and they are drawn even when its enabled flag a is off;
        // MPAndroidChart also draws the right axis unless disabled and leaves out a disabled axis.
        paint.setColor(leftAxis.e);
        for (int k = 0; k <= 4; k++) {
            float y = minY + (maxY - minY) * k / 4;
            if (leftAxis.f != null)
                canvas.drawText(leftAxis.f.formatLabel(y, leftAxis), 5, py(y) + 10, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        for (e.g_2 set : data.i) {
            Path path = new Path();
            int count = (int) Math.ceil(set.entries.size() * A.phaseX);
            for (int k = 0; k < count; k++) {
                Entry entry = set.entries.get(k);
                float y = py(minY + (entry.y - minY) * A.phaseY);
                if (k == 0)
                    path.moveTo(px(entry.x), y);
                else
                    path.lineTo(px(entry.x), y);
            }
            paint.setColor(set.a == null || set.a.isEmpty() ? 0xff000000 : set.a.get(0));
            paint.setStrokeWidth(set.z);
            canvas.drawPath(path, paint);
        }
        if (marker != null && highlighted != null) {
            float x = px(highlighted.x), y = py(highlighted.y);
            canvas.drawCircle(x, y, 8, paint);
            marker.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
            l.c_2 offset = marker.b(x, y);
            canvas.save();
            canvas.translate(x + offset.x, y + offset.y);
            marker.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !touchEnabled || !fit())
            return false;
        float best = Float.MAX_VALUE;
        for (e.g_2 set : data.i)
            for (Entry entry : set.entries)
                if (Math.abs(px(entry.x) - event.getX()) < best) {
                    best = Math.abs(px(entry.x) - event.getX());
                    highlighted = entry;
                }
        if (marker != null)
            marker.a(highlighted, new g.b_2(highlighted.x, highlighted.y));
        invalidate();
        return true;
    }
}
