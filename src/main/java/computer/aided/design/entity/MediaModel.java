/*
 * Holds one media file's path, name, size, play time, MIME type, pixel size and kind, and carries
 * it between Android components as a Parcelable. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, so a field added or moved in one must be changed in
 * the other too. Equality and hash code depend on path alone, so lists and sets treat two models
 * with the same path as the same item even when their other fields differ.
 */
package computer.aided.design.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One image, video or audio file found by MediaLoader. Two models are equal when their paths are,
 * so a selection survives a reload of the list.
 */
public class MediaModel implements Parcelable {
    private String path;
    private String name;
    /**
     * Raw size, set separately from its display text in size; nothing here keeps the two in step,
     * so callers set both.
     */
    private long sizeV;
    /**
     * sizeV formatted for display, e.g. "1.50KB".
     */
    private String size;
    /**
     * Play time in milliseconds; durationText is the same time as shown, e.g. "03:25".
     */
    private long duration;
    private String durationText;
    private String mimeType;
    private int width;
    private int height;
    /**
     * 0 image, 1 audio, 2 video.
     */
    private int flag;

    public MediaModel() {
    }

    /**
     * Must read the same types in the same order as writeToParcel (string, string, long, string,
     * long, string, string, int, int, int); any mismatch shifts every later field.
     */
    protected MediaModel(Parcel in) {
        path = in.readString();
        name = in.readString();
        sizeV = in.readLong();
        size = in.readString();
        duration = in.readLong();
        durationText = in.readString();
        mimeType = in.readString();
        width = in.readInt();
        height = in.readInt();
        flag = in.readInt();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSizeV(long sizeV) {
        this.sizeV = sizeV;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * Returns the display text, not the millisecond value, which has no getter here.
     */
    public String getDuration() {
        return durationText;
    }

    /**
     * Takes both forms at once so the number and its text are always replaced together.
     */
    public void setDuration(long duration, String durationText) {
        this.duration = duration;
        this.durationText = durationText;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public boolean equals(Object o) {
        // A null argument fails instanceof, so equals(null) is false; two models whose paths are
        // both null count as equal.
        return o instanceof MediaModel && Objects.equals(path, ((MediaModel) o).path);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null path, consistent with equals treating null paths as
        // equal.
        return Objects.hashCode(path);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(sizeV);
        dest.writeString(size);
        dest.writeLong(duration);
        dest.writeString(durationText);
        dest.writeString(mimeType);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(flag);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and typed arrays on the
     * receiving side.
     */
    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            return new MediaModel(in);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };
}
