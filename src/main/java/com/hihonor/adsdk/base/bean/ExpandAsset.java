/*
 * Holds an ad's optional expanded video and expanded image and passes them between components as a
 * Parcelable. The Parcel constructor and writeToParcel must use the same field order, video first
 * and then image, or reading back would swap or break the values.
 */
package com.hihonor.adsdk.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 开发者在获取广告过程中, 关心的广告物料资源类, 实现Parcelable
 */
@Keep
public class ExpandAsset implements Parcelable {
    /**
     * CREATOR rebuilds instances through the protected Parcel constructor, while newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<ExpandAsset> CREATOR = new Creator<ExpandAsset>() {
        @Override
        public ExpandAsset createFromParcel(Parcel in) {
            return new ExpandAsset(in);
        }

        @Override
        public ExpandAsset[] newArray(int size) {
            return new ExpandAsset[size];
        }
    };

    /**
     * 扩展视频
     */
    private Video expandVideo;

    /**
     * 扩展图片
     */
    private Img expandImage;

    protected ExpandAsset(Parcel in) {
        // Reads in the same order writeToParcel writes; each type's own class loader lets the
        // nested Parcelable be found when unparceling.
        expandVideo = in.readParcelable(Video.class.getClassLoader());
        expandImage = in.readParcelable(Img.class.getClassLoader());
    }

    /**
     * 获取扩展图片
     *
     * @return 返回 Img 对象
     */
    public Img getExpandImage() {
        return expandImage;
    }

    /**
     * 扩展视频
     *
     * @return Video
     */
    public Video getExpandVideo() {
        return expandVideo;
    }

    /**
     * setExpandImage
     *
     * @param expandImage expandImage
     */
    public void setExpandImage(Img expandImage) {
        this.expandImage = expandImage;
    }

    /**
     * setExpandVideo
     *
     * @param expandVideo expandVideo
     */
    public void setExpandVideo(Video expandVideo) {
        this.expandVideo = expandVideo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(expandVideo, flags);
        dest.writeParcelable(expandImage, flags);
    }

}
