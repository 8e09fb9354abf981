/*
 * Carries thirteen fields describing a tapped element (a type code, x and y, a name, a draw
 * priority, an item id and type, POI id, type and class code, and building and floor names) and
 * moves them to and from the JCE tagged binary stream. writeTo emits each field under a fixed tag
 * from 0 to 12, and readFrom reads the same tags back, so the two must keep the same tag-to-field
 * mapping. display and displaySimple render the fields in the same tag order for logging. Fields
 * are public and also reachable through final getters and setters, with no checks on either path.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceStruct;

import t0.JceDisplayer;
import t0.JceInputStream;
import t0.JceOutputStream;
import t0.JceUtil;

public final class TappedElement extends JceStruct implements Cloneable {
    public String buildingId;
    public String buildingName;
    public int drawPriority;
    public String floorName;
    public long itemId;
    public int itemType;
    public String name;
    public int poiClassCode;
    public String poiId;
    public int poiType;
    public int type;
    public int x;
    public int y;

    /**
     * Strings start as the empty string rather than null, so calling writeTo on a fresh instance
     * emits all thirteen tags; every number starts at 0.
     */
    public TappedElement() {
        this.type = 0;
        this.x = 0;
        this.y = 0;
        this.name = "";
        this.drawPriority = 0;
        this.itemId = 0;
        this.itemType = 0;
        this.poiId = "";
        this.poiType = 0;
        this.poiClassCode = 0;
        this.buildingId = "";
        this.buildingName = "";
        this.floorName = "";
    }

    public String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.TappedElement";
    }

    public String className() {
        return "tx_mapsdk.TappedElement";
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
     * Writes the fields in ascending tag order, 0 through 12. Primitive fields are always written,
     * but a String field that is null is skipped entirely: an element built with a null poiId
     * produces a stream with no tag 7.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.type, 0);
        _os.write(this.x, 1);
        _os.write(this.y, 2);
        if (this.name != null) {
            _os.write(this.name, 3);
        }

        _os.write(this.drawPriority, 4);
        _os.write(this.itemId, 5);
        _os.write(this.itemType, 6);
        if (this.poiId != null) {
            _os.write(this.poiId, 7);
        }

        _os.write(this.poiType, 8);
        _os.write(this.poiClassCode, 9);
        if (this.buildingId != null) {
            _os.write(this.buildingId, 10);
        }

        if (this.buildingName != null) {
            _os.write(this.buildingName, 11);
        }

        if (this.floorName != null) {
            _os.write(this.floorName, 12);
        }
    }

    /**
     * Appends a labelled, indented dump of every field at the given nesting level, in the same
     * order as the tags.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.type, "type");
        _ds.display(this.x, "x");
        _ds.display(this.y, "y");
        _ds.display(this.name, "name");
        _ds.display(this.drawPriority, "drawPriority");
        _ds.display(this.itemId, "itemId");
        _ds.display(this.itemType, "itemType");
        _ds.display(this.poiId, "poiId");
        _ds.display(this.poiType, "poiType");
        _ds.display(this.poiClassCode, "poiClassCode");
        _ds.display(this.buildingId, "buildingId");
        _ds.display(this.buildingName, "buildingName");
        _ds.display(this.floorName, "floorName");
    }

    /**
     * Appends the values without labels. Each value except the last passes true so that a
     * separator follows it, and floorName passes false so the output has no trailing separator.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.type, true);
        _ds.displaySimple(this.x, true);
        _ds.displaySimple(this.y, true);
        _ds.displaySimple(this.name, true);
        _ds.displaySimple(this.drawPriority, true);
        _ds.displaySimple(this.itemId, true);
        _ds.displaySimple(this.itemType, true);
        _ds.displaySimple(this.poiId, true);
        _ds.displaySimple(this.poiType, true);
        _ds.displaySimple(this.poiClassCode, true);
        _ds.displaySimple(this.buildingId, true);
        _ds.displaySimple(this.buildingName, true);
        _ds.displaySimple(this.floorName, false);
    }

    /**
     * Returns false for null; otherwise it treats o as a TappedElement and compares all thirteen
     * fields with JceUtil.equals, stopping at the first mismatch.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            TappedElement other = (TappedElement)o;
            return JceUtil.equals(this.type, other.type) && JceUtil.equals(this.x, other.x) && JceUtil.equals(this.y, other.y) && JceUtil.equals(this.name, other.name) && JceUtil.equals(this.drawPriority, other.drawPriority) && JceUtil.equals(this.itemId, other.itemId) && JceUtil.equals(this.itemType, other.itemType) && JceUtil.equals(this.poiId, other.poiId) && JceUtil.equals(this.poiType, other.poiType) && JceUtil.equals(this.poiClassCode, other.poiClassCode) && JceUtil.equals(this.buildingId, other.buildingId) && JceUtil.equals(this.buildingName, other.buildingName) && JceUtil.equals(this.floorName, other.floorName);
        }
    }

    /**
     * Object.clone makes a shallow copy, so the String fields are shared with the original; if
     * cloning is refused, the catch leaves the result null.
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
     * Reads tags 0 to 12 back into the fields. Tags 0, 1, 2, 5 and 6 (type, x, y, itemId,
     * itemType) are marked required, and writeTo always emits them because they are primitives;
     * the other tags are optional. Each numeric read passes the current field value as the
     * default, which is kept when an optional tag is absent. For example, a default-constructed
     * instance keeps drawPriority at 0 if tag 4 is missing.
     */
    public void readFrom(JceInputStream _is) {
        this.type = _is.read(this.type, 0, true);
        this.x = _is.read(this.x, 1, true);
        this.y = _is.read(this.y, 2, true);
        this.name = _is.readString(3, false);
        this.drawPriority = _is.read(this.drawPriority, 4, false);
        this.itemId = _is.read(this.itemId, 5, true);
        this.itemType = _is.read(this.itemType, 6, true);
        this.poiId = _is.readString(7, false);
        this.poiType = _is.read(this.poiType, 8, false);
        this.poiClassCode = _is.read(this.poiClassCode, 9, false);
        this.buildingId = _is.readString(10, false);
        this.buildingName = _is.readString(11, false);
        this.floorName = _is.readString(12, false);
    }

    /**
     * Assigns every field as given. Null strings are accepted here and are then left out of the
     * stream by writeTo.
     */
    public TappedElement(int type, int x, int y, String name, int drawPriority, long itemId, int itemType, String poiId, int poiType, int poiClassCode, String buildingId, String buildingName, String floorName) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.name = name;
        this.drawPriority = drawPriority;
        this.itemId = itemId;
        this.itemType = itemType;
        this.poiId = poiId;
        this.poiType = poiType;
        this.poiClassCode = poiClassCode;
        this.buildingId = buildingId;
        this.buildingName = buildingName;
        this.floorName = floorName;
    }

    /**
     * The accessors below are plain field reads and writes with no validation, the same as
     * touching the public fields.
     */
    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final int getX() {
        return this.x;
    }

    public final void setX(int x) {
        this.x = x;
    }

    public final int getY() {
        return this.y;
    }

    public final void setY(int y) {
        this.y = y;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final int getDrawPriority() {
        return this.drawPriority;
    }

    public final void setDrawPriority(int drawPriority) {
        this.drawPriority = drawPriority;
    }

    public final long getItemId() {
        return this.itemId;
    }

    public final void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public final int getItemType() {
        return this.itemType;
    }

    public final void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public final String getPoiId() {
        return this.poiId;
    }

    public final void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public final int getPoiType() {
        return this.poiType;
    }

    public final void setPoiType(int poiType) {
        this.poiType = poiType;
    }

    public final int getPoiClassCode() {
        return this.poiClassCode;
    }

    public final void setPoiClassCode(int poiClassCode) {
        this.poiClassCode = poiClassCode;
    }

    public final String getBuildingId() {
        return this.buildingId;
    }

    public final void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public final String getBuildingName() {
        return this.buildingName;
    }

    public final void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public final String getFloorName() {
        return this.floorName;
    }

    public final void setFloorName(String floorName) {
        this.floorName = floorName;
    }
}
