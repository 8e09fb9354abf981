/*
 * Holds a bold flag and a font size and moves them through the JCE tagged stream as tags 0 and 1;
 * TextBitmapInfo writes and reads it in this form as its nested tag 4. The type also offers
 * labelled and unlabelled display, field-wise equality, and a shallow clone.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceStruct;

import t0.JceDisplayer;
import t0.JceInputStream;
import t0.JceOutputStream;
import t0.JceUtil;

public final class TextInfo extends JceStruct implements Cloneable {
    public boolean bold;
    public int fontSize;

    /**
     * bold defaults to true rather than false, and fontSize defaults to 0.
     */
    public TextInfo() {
        this.bold = true;
        this.fontSize = 0;
    }

    public String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.TextInfo";
    }

    public String className() {
        return "tx_mapsdk.TextInfo";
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
     * Both fields are primitives, so both tags are always written.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.bold, 0);
        _os.write(this.fontSize, 1);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.bold, "bold");
        _ds.display(this.fontSize, "fontSize");
    }

    /**
     * fontSize passes false, so no separator follows the last value.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.bold, true);
        _ds.displaySimple(this.fontSize, false);
    }

    /**
     * Returns false for null; otherwise it casts o and compares bold and then fontSize with
     * JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            TextInfo other = (TextInfo)o;
            return JceUtil.equals(this.bold, other.bold) && JceUtil.equals(this.fontSize, other.fontSize);
        }
    }

    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    /**
     * Both tags are optional and the current values serve as defaults. For example, reading a
     * stream that lacks tag 0 into a fresh instance leaves bold at true.
     */
    public void readFrom(JceInputStream _is) {
        this.bold = _is.read(this.bold, 0, false);
        this.fontSize = _is.read(this.fontSize, 1, false);
    }

    public TextInfo(boolean bold, int fontSize) {
        this.bold = bold;
        this.fontSize = fontSize;
    }

    public final boolean getBold() {
        return this.bold;
    }

    public final void setBold(boolean bold) {
        this.bold = bold;
    }

    public final int getFontSize() {
        return this.fontSize;
    }

    public final void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }
}
