/*
 * Holds a disk-wide summary for JCE serialization: total file and directory counts, total byte
 * length, and maps from String keys to FileInfo and DirectoryInfo entries. It mirrors
 * DirectoryInfo without the own-info field, so its tags start at 0. The three longs take tags 0 to
 * 2 and the two maps take 3 and 4. writeTo and readFrom must keep these numbers in step, and
 * display, displaySimple and equals cover the same five fields.
 */
package com.tencent.gaya.foundation.files.jce;

import com.qq.taf.jce.JceStruct;

import java.util.HashMap;

import t0.b;
import t0.c_2;
import t0.d_2;
import t0.f_2;

public final class DiskInfo extends JceStruct implements Cloneable  {
    //目录中文件的总数量
    public long fileCount = 0L;
    //目录总数量
    public long dirCount = 0L;
    //所有文件总大小
    public long totalLength = 0L;
    //子文件
    static HashMap<String, FileInfo> cache_subfiles = new HashMap<String, FileInfo>();
    static {
        // The single sample entry gives readFrom, for tag 3, the map's key and value types; the
        // static map is shared by all instances.
        FileInfo tmp = new FileInfo();
        cache_subfiles.put("", tmp);
    }
    public HashMap<String, FileInfo> subfiles = null;
    //子目录
    static HashMap<String, DirectoryInfo> cache_subDirs = new HashMap<String, DirectoryInfo>();
    static {
        // Sample entry for tag 4, holding a default DirectoryInfo.
        DirectoryInfo tmp = new DirectoryInfo();
        cache_subDirs.put("", tmp);
    }
    public HashMap<String, DirectoryInfo> subDirs = null;

    public DiskInfo() {
    }

    /**
     * The map arguments are stored by reference, not copied.
     */
    public DiskInfo(long fileCount, long dirCount, long totalLength, HashMap<String, FileInfo> subfiles, HashMap<String, DirectoryInfo> subDirs) {
        this.fileCount = fileCount;
        this.dirCount = dirCount;
        this.totalLength = totalLength;
        this.subfiles = subfiles;
        this.subDirs = subDirs;
    }

    public String className() {
        return "foundation.DiskInfo";
    }

    public String fullClassName() {
        return "com.tencent.gaya.foundation.files.jce.DiskInfo";
    }

    @Override
    public void writeTo(d_2 _os) {
        // The longs are always passed; each map is skipped when null, so a reader may find tags 3
        // and 4 absent.
        _os.i(this.fileCount, 0);
        _os.i(this.dirCount, 1);
        _os.i(this.totalLength, 2);
        if (null != this.subfiles) {
            _os.n(this.subfiles, 3);
        }
        if (null != this.subDirs) {
            _os.n(this.subDirs, 4);
        }
    }

    @Override
    public void readFrom(c_2 _is) {
        // Tags here must equal those in writeTo; for example, subDirs is read from tag 4, where
        // writeTo put it.
        this.fileCount = _is.g(this.fileCount, 0, false);
        this.dirCount = _is.g(this.dirCount, 1, false);
        this.totalLength = _is.g(this.totalLength, 2, false);
        this.subfiles = (HashMap<String, FileInfo>) _is.i(cache_subfiles, 3, false);
        this.subDirs = (HashMap<String, DirectoryInfo>) _is.i(cache_subDirs, 4, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        b _ds = new b(_os, _level);
        _ds.f(this.fileCount, "fileCount");
        _ds.f(this.dirCount, "dirCount");
        _ds.f(this.totalLength, "totalLength");
        _ds.k(this.subfiles, "subfiles");
        _ds.k(this.subDirs, "subDirs");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        b _ds = new b(_os, _level);
        _ds.y(this.fileCount, true);
        _ds.y(this.dirCount, true);
        _ds.y(this.totalLength, true);
        // subfiles gets true and subDirs, the last field, gets false as the flag.
        _ds.D(this.subfiles, true);
        _ds.D(this.subDirs, false);
    }

    @Override
    public boolean equals(Object _o) {
        // Null yields false; otherwise the five fields are compared in order, stopping at the
        // first difference.
        if (_o == null) {
            return false;
        }
        DiskInfo t = (DiskInfo) _o;
        return (f_2.e(this.fileCount, t.fileCount) &&
                f_2.e(this.dirCount, t.dirCount) && f_2.e(this.totalLength, t.totalLength) &&
                f_2.f(this.subfiles, t.subfiles) && f_2.f(this.subDirs, t.subDirs));
    }

    @Override
    public int hashCode() {
        // Returns 0 for every instance after printing a stack trace, which keeps equal objects at
        // equal hash codes.
        try {
            throw new java.lang.Exception("Need define key first!");
        } catch(java.lang.Exception ignored) {
            ignored.printStackTrace();
        }
        return 0;
    }
    
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ignored) {
        }
        return o;
    }

    public long getFileCount() {
        return this.fileCount;
    }

    public void setFileCount(long fileCount) {
        this.fileCount = fileCount;
    }

    public long getDirCount() {
        return this.dirCount;
    }

    public void setDirCount(long dirCount) {
        this.dirCount = dirCount;
    }

    public long getTotalLength() {
        return this.totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public HashMap<String, FileInfo> getSubfiles() {
        return this.subfiles;
    }

    public void setSubfiles(HashMap<String, FileInfo> subfiles) {
        this.subfiles = subfiles;
    }

    /**
     * Returns the live map, so callers edit this object's entries directly.
     */
    public HashMap<String, DirectoryInfo> getSubDirs() {
        return this.subDirs;
    }

    public void setSubDirs(HashMap<String, DirectoryInfo> subDirs) {
        this.subDirs = subDirs;
    }
}
