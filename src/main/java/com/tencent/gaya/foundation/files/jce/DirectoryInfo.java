/*
 * Holds one directory's summary for JCE serialization: its own FileInfo, file and directory
 * counts, total byte length, and lists of child files and child directories, so directories nest
 * into a tree. writeTo and readFrom use the same tag numbers, 0 through 5, in field order. display
 * and displaySimple print the same six fields. The static cache_ objects are shared sample values
 * handed to readFrom, not per-instance data.
 */
package com.tencent.gaya.foundation.files.jce;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import t0.b;
import t0.c_2;
import t0.d_2;
import t0.f_2;

/**
 * 目录信息
 */
public final class DirectoryInfo extends JceStruct implements Cloneable  {
    /**
     * Sample FileInfo handed to readFrom with tag 0; it is static, so one object serves every
     * instance.
     */
    static FileInfo cache_info = new FileInfo();

    public FileInfo info = null;

    //目录中文件的总数量
    public long fileCount = 0L;

    //目录总数量
    public long dirCount = 0L;

    //所有文件总大小
    public long totalLength = 0L;

    //子文件
    static java.util.ArrayList<FileInfo> cache_subfiles = new java.util.ArrayList<FileInfo>();
    static {
        // One default element gives readFrom, for tag 4, a sample of the list's element type.
        FileInfo tmp = new FileInfo();
        cache_subfiles.add(tmp);
    }
    public java.util.ArrayList<FileInfo> subfiles = null;

    //子目录
    static java.util.ArrayList<DirectoryInfo> cache_subDirs = new java.util.ArrayList<DirectoryInfo>();
    static {
        // Same pattern for tag 5; creating a DirectoryInfo here works because the instance
        // constructor touches no static field.
        DirectoryInfo tmp = new DirectoryInfo();
        cache_subDirs.add(tmp);
    }
    public java.util.ArrayList<DirectoryInfo> subDirs = null;

    public DirectoryInfo() {
    }

    /**
     * Stores the given references as they are, so the caller's info and lists stay shared with
     * this object.
     */
    public DirectoryInfo(FileInfo info, long fileCount, long dirCount, long totalLength, java.util.ArrayList<FileInfo> subfiles, java.util.ArrayList<DirectoryInfo> subDirs) {
        this.info = info;
        this.fileCount = fileCount;
        this.dirCount = dirCount;
        this.totalLength = totalLength;
        this.subfiles = subfiles;
        this.subDirs = subDirs;
    }

    public String className() {
        return "foundation.DirectoryInfo";
    }

    public String fullClassName() {
        return "com.tencent.gaya.foundation.files.jce.DirectoryInfo";
    }

    @Override
    public void writeTo(d_2 _os) {
        // Tag 0 and the list tags 4 and 5 are skipped when null, while the three long fields at
        // tags 1 to 3 are always passed.
        if (null != this.info) {
            _os.j(this.info, 0);
        }
        _os.i(this.fileCount, 1);
        _os.i(this.dirCount, 2);
        _os.i(this.totalLength, 3);
        if (null != this.subfiles) {
            _os.m(this.subfiles, 4);
        }
        if (null != this.subDirs) {
            _os.m(this.subDirs, 5);
        }
    }

    @Override
    public void readFrom(c_2 _is) {
        // Reads back with the same tag numbers writeTo used; each long read also receives its
        // field's current value.
        this.info = (FileInfo) _is.h(cache_info, 0, false);
        this.fileCount = _is.g(this.fileCount, 1, false);
        this.dirCount = _is.g(this.dirCount, 2, false);
        this.totalLength = _is.g(this.totalLength, 3, false);
        this.subfiles = (java.util.ArrayList<FileInfo>) _is.i(cache_subfiles, 4, false);
        this.subDirs = (java.util.ArrayList<DirectoryInfo>) _is.i(cache_subDirs, 5, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        b _ds = new b(_os, _level);
        _ds.g((JceStruct) this.info, "info");
        _ds.f(this.fileCount, "fileCount");
        _ds.f(this.dirCount, "dirCount");
        _ds.f(this.totalLength, "totalLength");
        _ds.j(this.subfiles, "subfiles");
        _ds.j(this.subDirs, "subDirs");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        b _ds = new b(_os, _level);
        // Every field gets true as the flag except the last one, subDirs, which gets false.
        _ds.z((JceStruct) this.info, true);
        _ds.y(this.fileCount, true);
        _ds.y(this.dirCount, true);
        _ds.y(this.totalLength, true);
        _ds.C(this.subfiles, true);
        _ds.C(this.subDirs, false);
    }

    @Override
    public boolean equals(Object _o) {
        // A null argument yields false; otherwise all six fields must match, compared in
        // declaration order and stopping at the first mismatch.
        if (_o == null) {
            return false;
        }
        DirectoryInfo t = (DirectoryInfo) _o;
        return (f_2.f(this.info, t.info) && f_2.e(this.fileCount, t.fileCount) &&
                f_2.e(this.dirCount, t.dirCount) && f_2.e(this.totalLength, t.totalLength) &&
                f_2.f(this.subfiles, t.subfiles) && f_2.f(this.subDirs, t.subDirs));
    }

    @Override
    public int hashCode() {
        // Every instance hashes to 0, which stays consistent with equals; each call also prints a
        // stack trace.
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
            // If super.clone throws CloneNotSupportedException, the exception is swallowed and
            // null is returned.
            o = super.clone();
        } catch (CloneNotSupportedException ignored) {
        }
        return o;
    }

    public FileInfo getInfo() {
        return this.info;
    }

    public void setInfo(FileInfo info) {
        this.info = info;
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

    /**
     * Returns the live list, not a copy, so changes made through it alter this object.
     */
    public java.util.ArrayList<FileInfo> getSubfiles() {
        return this.subfiles;
    }

    public void setSubfiles(java.util.ArrayList<FileInfo> subfiles) {
        this.subfiles = subfiles;
    }

    public java.util.ArrayList<DirectoryInfo> getSubDirs() {
        return this.subDirs;
    }

    public void setSubDirs(java.util.ArrayList<DirectoryInfo> subDirs) {
        this.subDirs = subDirs;
    }
}
