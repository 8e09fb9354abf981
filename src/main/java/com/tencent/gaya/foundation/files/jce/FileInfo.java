/*
 * Describes one file for JCE serialization: its path, size, creation and modification times, and
 * an int lazyAction code. DirectoryInfo and DiskInfo hold FileInfo values in fields, lists and
 * maps, so this layout is nested inside theirs. Fields are written and read at tags 0 to 4 in
 * declaration order, and equals compares all five.
 */
package com.tencent.gaya.foundation.files.jce;

import com.qq.taf.jce.JceStruct;
import com.tencent.gaya.foundation.internal.ag;

import t0.b;
import t0.c_2;
import t0.d_2;
import t0.f_2;

//文件信息
public final class FileInfo extends JceStruct implements Cloneable  {
    //文件路径
    public String path = "";
    //文件大小
    public long length = 0L;
    //文件创建时间
    public long createTime = 0L;
    //文件最后修改时间
    public long modifyTime = 0L;
    //文件加载行为
    static int cache_lazyAction;
    /**
     * Starts as ag.c.a when built with the no-argument constructor.
     */
    public int lazyAction = ag.c.a;

    public FileInfo() {
    }

    public String className() {
        return "foundation.FileInfo";
    }

    public String fullClassName() {
        return "com.tencent.gaya.foundation.files.jce.FileInfo";
    }

    @Override
    public void writeTo(d_2 _os) {
        // path is skipped when null; the longs at tags 1 to 3 and lazyAction at tag 4 are always
        // passed.
        if (null != this.path) {
            _os.l(this.path, 0);
        }
        _os.i(this.length, 1);
        _os.i(this.createTime, 2);
        _os.i(this.modifyTime, 3);
        _os.h(this.lazyAction, 4);
    }

    /**
     * Stores each argument as given; a null path is accepted and is then left out by writeTo.
     */
    public FileInfo(String path, long length, long createTime, long modifyTime, int lazyAction) {
        this.path = path;
        this.length = length;
        this.createTime = createTime;
        this.modifyTime = modifyTime;
        this.lazyAction = lazyAction;
    }

    @Override
    public void readFrom(c_2 _is) {
        // Unlike the numeric fields, path is read without passing its current value, only the tag
        // and the flag.
        this.path = _is.z(0, false);
        this.length = _is.g(this.length, 1, false);
        this.createTime = _is.g(this.createTime, 2, false);
        this.modifyTime = _is.g(this.modifyTime, 3, false);
        this.lazyAction = _is.f(this.lazyAction, 4, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        b _ds = new b(_os, _level);
        _ds.i(this.path, "path");
        _ds.f(this.length, "length");
        _ds.f(this.createTime, "createTime");
        _ds.f(this.modifyTime, "modifyTime");
        _ds.e(this.lazyAction, "lazyAction");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        b _ds = new b(_os, _level);
        _ds.B(this.path, true);
        _ds.y(this.length, true);
        _ds.y(this.createTime, true);
        _ds.y(this.modifyTime, true);
        // lazyAction is the last field, so it alone gets false.
        _ds.x(this.lazyAction, false);
    }

    @Override
    public boolean equals(Object _o) {
        // Returns false for null; otherwise path, the three longs and lazyAction must all match.
        if (_o == null) {
            return false;
        }
        FileInfo t = (FileInfo) _o;
        return (f_2.f(this.path, t.path) && f_2.e(this.length, t.length) &&
                f_2.e(this.createTime, t.createTime) && f_2.e(this.modifyTime, t.modifyTime) &&
                f_2.d(this.lazyAction, t.lazyAction));
    }

    @Override
    public int hashCode() {
        // Yields 0 for every instance after printing a stack trace, which is consistent with
        // equals.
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

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getLength() {
        return this.length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getModifyTime() {
        return this.modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getLazyAction() {
        return this.lazyAction;
    }

    public void setLazyAction(int lazyAction) {
        this.lazyAction = lazyAction;
    }
}
