/*
 * Plays an animated Movie frame by frame, or shows a still bitmap, with the node's draw hooks run
 * before and after either. setMovie and setImageBitmap record the intrinsic size that both scaling
 * paths use. onDraw calls drawGif when a movie is set, and otherwise fitImageToBounds followed by
 * normal ImageView drawing. drawGif picks each frame from elapsed uptime and invalidates after
 * drawing, so the animation keeps running for as long as the view is drawn. setBackgroundColor
 * goes straight to the node, so setNode must have received a BaseImageComponent first.
 */
package com.qq.e.dl.node.widget.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.qq.e.dl.node.DLNode;
import com.qq.e.dl.node.NodeHolder;
import com.qq.e.dl.node.style.DrawHook;

class GifImageView extends ImageView implements NodeHolder {
    protected Movie movie;
    protected int imageWidth;
    protected int imageHeight;
    private long startTime;
    /**
     * -1 means not yet computed. The scale is worked out on the first GIF frame and then kept, so
     * later size changes do not recompute it.
     */
    private float scale = -1;
    /**
     * Horizontal shift in unscaled movie pixels, because it is passed to movie.draw after the
     * canvas has been scaled.
     */
    private float offsetX = 0;
    private BaseImageComponent component;


    public GifImageView(Context context) {
        super(context);
    }

    private void drawGif(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        // Zero marks the first frame, so playback time starts at the first draw rather than at
        // setMovie.
        if (startTime == 0) {
            startTime = now;
        }
        int duration = movie.duration();
        // A zero duration is replaced by one second so the modulo below never divides by zero.
        if (duration == 0) {
            duration = 1000;
        }
        int width = getWidth();
        int height = getHeight();
        // Example: duration 800 and 2100 ms elapsed gives frame time 500, so playback loops.
        int relTime = (int) ((now - startTime) % duration);
        movie.setTime(relTime);
        if (scale < 0) {
            // Comparing aspect ratios: a 200x100 view with a 100x100 image gives 0.5 < 1, so scale
            // = 2 by width and the image overflows vertically. A 100x200 view gives 2 >= 1, so
            // scale = 2 by height; in mode 3, offsetX = -((200-100)/2)/2 = -25, which is -50
            // canvas pixels and crops 50 from each side.
            if (height / (float) width < imageHeight / (float) imageWidth) {
                scale = width / (float) imageWidth;
            } else {
                scale = height / (float) imageHeight;
                if (component != null && component.getScaleMode() == 3) { // FIT_XY
                    offsetX = -((imageWidth * scale - width) / 2) / scale;
                }
            }
        }
        canvas.scale(scale, scale);
        movie.draw(canvas, offsetX, 0);
        // Requests the next frame straight away, so the movie keeps animating.
        invalidate();
    }

    @Override
    public void setNode(DLNode component) {
        this.component = (BaseImageComponent) component;
    }

    @Override
    protected void onDraw(Canvas canvas) { // 动态绘图的核心
        DrawHook drawHook = component == null ? null : component.getDrawHook();
        int width = 0;
        int height = 0;
        if (drawHook != null) {
            width = getWidth();
            height = getHeight();
            drawHook.beforeDraw(canvas, width, height);
        }
        if (movie == null) {
            fitImageToBounds(canvas);
            super.onDraw(canvas);
        } else {
            drawGif(canvas);
        }
        if (drawHook != null) {
            drawHook.afterDraw(canvas, width, height);
        }
    }

    @Override
    public void setBackgroundColor(int color) { // 绘制背景色
        component.setBackgroundColor(color);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // A null bitmap leaves the previously recorded dimensions in place.
        if (bitmap != null) {
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
        }
    }


    private void fitImageToBounds(Canvas canvas) {
        // Only scale mode 3 with known image and view sizes changes the drawable bounds; in every
        // other case the ImageView's own scale type applies.
        if (imageWidth <= 0 || imageHeight <= 0 || component == null) {
            return;
        }

        int height = getHeight();
        int width = getWidth();
        if (height <= 0 || width <= 0) {
            return;
        }

        int scaleMode = component.getScaleMode();
        if (scaleMode != 3) { // FIT_XY
            return;
        }

        // Integer arithmetic. A 200x100 view with a 100x100 image (0.5 <= 1) gives bounds 200x200
        // from the top, overflowing at the bottom. A 100x200 view gives offset = (100*200/100 -
        // 100)/2 = 50, so bounds run from -50 to 150, centred horizontally.
        if ((double) height / (double) width <= (double) imageHeight / (double) imageWidth) {
            int w = width;
            int h = imageHeight * width / imageWidth;
            getDrawable().setBounds(0, 0, w, h);
        } else {
            int offset = (imageWidth * height / imageHeight - width) / 2;
            getDrawable().setBounds(-offset, 0, width + offset, height);
        }
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
        if (movie != null) {
            // Layer types exist from API 11; below that the movie is drawn without this switch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            imageWidth = this.movie.width();
            imageHeight = this.movie.height();
            invalidate();
        }
    }
}
