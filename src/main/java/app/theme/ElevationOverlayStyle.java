/*
 * Reads the theme's elevation-overlay switch, overlay colour, surface colour and screen density
 * from a Context once, at construction, and keeps them in final fields for later use.
 */
package app.theme;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

import dev.ZallaNix.HKTides.R;

public class ElevationOverlayStyle {

    public final float density;
    public final int elevationOverlayColor;
    public final boolean elevationOverlayEnabled;
    public final int surfaceColor;

    public ElevationOverlayStyle(@NonNull Context context) {
        // Falls back to false when the theme lacks the attribute; the two colour lookups below
        // fall back to 0 in the same way.
        this.elevationOverlayEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.elevationOverlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

}
