/*
 * Bundles a float density, an integer width, height and pitch, and an optional nested TextInfo,
 * and moves them through the JCE tagged stream under tags 0 to 4. writeTo and readFrom share that
 * tag mapping. The nested TextInfo travels as its own struct under tag 4, and readFrom decodes it
 * using the static cache_textInfo as the prototype. display and displaySimple print the same five
 * fields in tag order.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceStruct;

import t0.JceDisplayer;
import t0.JceInputStream;
import t0.JceOutputStream;
import t0.JceUtil;

public final class TextBitmapInfo extends JceStruct implements Cloneable {
    /**
     * This shared prototype tells the input stream which struct type to decode for tag 4. Because
     * it is static, every instance's readFrom passes the same object.
     */
    static TextInfo cache_textInfo = new TextInfo();
    public float density;
    public int height;
    public int pitch;
    public TextInfo textInfo;
    public int width;

    /**
     * textInfo starts null, so a default instance writes only tags 0 to 3 until a TextInfo is set.
     */
    public TextBitmapInfo() {
        this.density = 0.0F;
        this.width = 0;
        this.height = 0;
        this.pitch = 0;
        this.textInfo = null;
    }

    public String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.TextBitmapInfo";
    }

    public String className() {
        return "tx_mapsdk.TextBitmapInfo";
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The four numeric fields are always written; tag 4 appears only when textInfo is non-null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.density, 0);
        _os.write(this.width, 1);
        _os.write(this.height, 2);
        _os.write(this.pitch, 3);
        if (this.textInfo != null) {
            _os.write(this.textInfo, 4);
        }

    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.density, "density");
        _ds.display(this.width, "width");
        _ds.display(this.height, "height");
        _ds.display(this.pitch, "pitch");
        _ds.display(this.textInfo, "textInfo");
    }

    /**
     * Only textInfo, the last value, passes false, so no separator trails the output.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.density, true);
        _ds.displaySimple(this.width, true);
        _ds.displaySimple(this.height, true);
        _ds.displaySimple(this.pitch, true);
        _ds.displaySimple(this.textInfo, false);
    }

    /**
     * Returns false for null; otherwise it casts o and compares the four numbers and then the
     * nested textInfo through JceUtil.equals, stopping at the first mismatch.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            TextBitmapInfo other = (TextBitmapInfo)o;
            return JceUtil.equals(this.density, other.density) && JceUtil.equals(this.width, other.width) && JceUtil.equals(this.height, other.height) && JceUtil.equals(this.pitch, other.pitch) && JceUtil.equals(this.textInfo, other.textInfo);
        }
    }

    /**
     * The copy is shallow, so the clone refers to the same TextInfo object, and a change to its
     * bold or fontSize shows through both copies.
     */
    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    /**
     * Every tag is optional here. Each numeric read passes the current value as its default, and
     * textInfo is decoded against cache_textInfo and then cast back to TextInfo.
     */
    public void readFrom(JceInputStream _is) {
        this.density = _is.read(this.density, 0, false);
        this.width = _is.read(this.width, 1, false);
        this.height = _is.read(this.height, 2, false);
        this.pitch = _is.read(this.pitch, 3, false);
        this.textInfo = (TextInfo)_is.read((JceStruct)cache_textInfo, 4, false);
    }

    public TextBitmapInfo(float density, int width, int height, int pitch, TextInfo textInfo) {
        this.density = density;
        this.width = width;
        this.height = height;
        this.pitch = pitch;
        this.textInfo = textInfo;
    }

    public final float getDensity() {
        return this.density;
    }

    public final void setDensity(float density) {
        this.density = density;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final int getPitch() {
        return this.pitch;
    }

    public final void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public final TextInfo getTextInfo() {
        return this.textInfo;
    }

    public final void setTextInfo(TextInfo textInfo) {
        this.textInfo = textInfo;
    }
}
