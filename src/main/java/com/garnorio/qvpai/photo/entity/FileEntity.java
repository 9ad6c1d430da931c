package com.garnorio.qvpai.photo.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A media file found by the picker: its path, its type (1 image, 2 video) and, for a video, its
 * duration in milliseconds. Handed between screens as the "fileEntity" extra.
 */
public class FileEntity implements Parcelable {

    private String path;
    private int type;
    private long duration;

    public FileEntity(String path, int type, long duration) {
        this.path = path;
        this.type = type;
        this.duration = duration;
    }

    protected FileEntity(Parcel in) {
        path = in.readString();
        type = in.readInt();
        duration = in.readLong();
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(type);
        dest.writeLong(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FileEntity> CREATOR = new Creator<FileEntity>() {
        @Override
        public FileEntity createFromParcel(Parcel in) {
            return new FileEntity(in);
        }

        @Override
        public FileEntity[] newArray(int size) {
            return new FileEntity[size];
        }
    };
}
