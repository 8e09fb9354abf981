package app.theme;

import android.content.Context;

import androidx.annotation.NonNull;

import dev.ZallaNix.HKTides.R;

import resources.AttributeResolver;

/**
 * Reads the elevation overlay theme attributes and screen density once, so drawing code does not
 * resolve them again.
 */
public class ElevationOverlayStyle {

    public final float density;
    public final int elevationOverlayColor;
    public final boolean elevationOverlayEnabled;
    public final int surfaceColor;

    public ElevationOverlayStyle(@NonNull Context context) {
        // Missing attributes fall back to overlay disabled and colour 0.
        this.elevationOverlayEnabled = AttributeResolver.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.elevationOverlayColor = color.ColorResolver.getColor(context, R.attr.elevationOverlayColor, 0);
        this.surfaceColor = color.ColorResolver.getColor(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

}
