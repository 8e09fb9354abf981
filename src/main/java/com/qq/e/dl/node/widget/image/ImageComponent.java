/*
 * Image node whose view is a GifImageView. It maps numeric scale modes to ImageView scale types
 * and loads image values of several kinds into that view. setImage hands a String to the engine's
 * ImageLoader with a callback, sets a Bitmap or Movie directly, and tries a File first as a Movie
 * and then as a Bitmap. Factory creates one instance per call for a given DLContext.
 */
package com.qq.e.dl.node.widget.image;

import android.graphics.Bitmap;
import android.graphics.Movie;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.qq.e.dl.DLContext;
import com.qq.e.dl.ImageLoader;
import com.qq.e.dl.node.DLNode;
import com.qq.e.dl.i.view.ViewWrapper;

import java.io.File;

public class ImageComponent extends BaseImageComponent {
    private GifImageView imageView;

    public ImageComponent(DLContext engine) {
        super(engine);
        imageView = new GifImageView(engine.getContext());
        // FIT_XY matches scaleTypeOf's result for mode 3 and for unknown modes.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setNode(this);
        imageView.addOnAttachStateChangeListener(attachListener);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            imageView.setCropToPadding(true);
        }
        viewWrapper = new ViewWrapper<ImageView>(this, imageView);
    }

    @Override
    public void setScaleMode(int scaleMode) {
        ImageView.ScaleType scaleType = scaleTypeOf(scaleMode);
        // cropToPadding is only ever turned on here and is never cleared for other scale types;
        // the constructor already enables it on API 16 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && scaleType == ImageView.ScaleType.CENTER_CROP) {
            imageView.setCropToPadding(true);
        }
        imageView.setScaleType(scaleType);
    }

    @Override
    public View getView() {
        return imageView;
    }

    private ImageView.ScaleType scaleTypeOf(int scaleMode) {
        // Example: 2 gives CENTER_CROP, while 0 or 7 fall through to FIT_XY.
        switch (scaleMode) {
            case 1:
                return ImageView.ScaleType.FIT_CENTER;
            case 2:
                return ImageView.ScaleType.CENTER_CROP;
            case 4:
                return ImageView.ScaleType.CENTER;
            case 3:
            default:
                return ImageView.ScaleType.FIT_XY;
        }
    }

    public static class Factory implements NodeFactory {
        @Override
        public DLNode create(DLContext engine) {
            return new ImageComponent(engine);
        }
    }

    @Override
    public void setImage(Object value) {
        // A null value is ignored and the current image stays; values of any other unlisted type
        // are ignored too.
        if (value == null)
            return;

        ImageLoader imageLoader = dlContext.getImageLoader();
        if (value instanceof String) {
            imageLoader.loadImage((String) value, new ImageLoader.ImageCallback() {
                @Override
                public void onLoaded(@Nullable Movie movie, @Nullable Bitmap bitmap) {
                    // A movie is preferred over a bitmap; if both are null the view is left
                    // unchanged.
                    if (movie != null) {
                        imageView.setMovie(movie);
                    } else if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            });
        } else if (value instanceof Bitmap) {
            imageView.setImageBitmap((Bitmap) value);
        }
        else if(value instanceof Movie) {
            imageView.setMovie((Movie)value);
        }
        else if (value instanceof File) {
            File file = (File) value;
            // Loads on the calling thread. The movie is tried first so that an animated file plays
            // instead of showing one frame.
            Movie movie = imageLoader.loadMovie(file);
            if (movie == null) {
                Bitmap bitmap = imageLoader.loadBitmap(file);
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            } else {
                imageView.setMovie(movie);
            }
        }
    }
}
