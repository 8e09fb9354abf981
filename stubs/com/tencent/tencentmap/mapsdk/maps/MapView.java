package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.model.Marker;

/**
 * Stand-in for the Tencent map SDK's map view: no tiles, only a plain plane in a simple
 * equirectangular projection around the camera target, with the markers as dots (their titles
 * when the info window is open) and the user's location; a touch taps the nearest marker.
 */
public class MapView extends View {

    public final TencentMap map = new TencentMap(this);
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(200, 230, 201));
        paint.setTextSize(32);
    }

    public TencentMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** Pixels per degree at the camera's zoom. */
    public float scale() {
        return (float) (256 * Math.pow(2, map.camera.zoom) / 360);
    }

    public float x(double longitude) {
        return getWidth() / 2f + (float) (longitude - map.camera.target.longitude) * scale();
    }

    public float y(double latitude) {
        return getHeight() / 2f - (float) (latitude - map.camera.target.latitude) * scale();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Marker marker : map.markers) {
            float mx = x(marker.position.longitude), my = y(marker.position.latitude);
            paint.setColor(marker.infoWindowShown ? Color.RED : Color.rgb(21, 101, 192));
            canvas.drawCircle(mx, my, 12, paint);
            if (marker.infoWindowShown && marker.title != null)
                canvas.drawText(marker.title, mx + 16, my - 16, paint);
        }
        if (map.myLocation != null) {
            paint.setColor(Color.rgb(255, 143, 0));
            canvas.drawCircle(x(map.myLocation.getLongitude()), y(map.myLocation.getLatitude()), 10, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP)
            return true;
        Marker nearest = null;
        double best = 48 * 48;
        for (Marker marker : map.markers) {
            double dx = x(marker.position.longitude) - event.getX(), dy = y(marker.position.latitude) - event.getY();
            if (dx * dx + dy * dy < best) {
                best = dx * dx + dy * dy;
                nearest = marker;
            }
        }
        if (nearest != null)
            map.tapMarker(nearest);
        return true;
    }
}
