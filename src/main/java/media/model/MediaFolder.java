/*
 * Describes one media folder, with its items and display flags, and carries it across Android
 * Parcels. createFromParcel reads the fields in exactly the order writeToParcel writes them, so
 * both must change together. getItems and getDisplayName give callers a list and a name that are
 * never null.
 */
package media.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public class MediaFolder implements Parcelable {
    public static final Creator<MediaFolder> CREATOR = new Creator<MediaFolder>() {
        public MediaFolder createFromParcel(Parcel parcel) {
            MediaFolder mediaFolder = new MediaFolder();
            mediaFolder.id = parcel.readLong();
            mediaFolder.name = parcel.readString();
            mediaFolder.path = parcel.readString();
            mediaFolder.coverPath = parcel.readString();
            mediaFolder.count = parcel.readInt();
            mediaFolder.hidden = parcel.readByte() != (byte) 0;
            // Each item is rebuilt through MediaItem.CREATOR, so a change to MediaItem's parcel
            // layout also changes how folders are read.
            mediaFolder.items = parcel.createTypedArrayList(MediaItem.CREATOR);
            mediaFolder.sortOrder = parcel.readInt();
            mediaFolder.pinned = parcel.readByte() != (byte) 0;
            return mediaFolder;
        }

        public MediaFolder[] newArray(int size) {
            return new MediaFolder[size];
        }
    };
    public String coverPath;
    public int count;
    public boolean hidden;
    public long id;
    public ArrayList<MediaItem> items;
    public String name;
    public String path;
    public boolean pinned;
    public int sortOrder;

    /**
     * Two defaults differ from the zero values: id is -1 and sortOrder is 1. The parcel creator
     * starts from these and then overwrites every field.
     */
    public MediaFolder() {
        id = -1;
        items = new ArrayList();
        sortOrder = 1;
    }

    // leaves every field at its zero value
    public MediaFolder(int i) {}

    public ArrayList<MediaItem> getItems() {
        // A null list yields a fresh empty list that is not stored, so adding to that list leaves
        // the folder unchanged.
        return this.items == null ? new ArrayList() : this.items;
    }

    public String getDisplayName() {
        // A null name and an empty name both show as unknown.
        return TextUtils.isEmpty(this.name) ? "unknown" : this.name;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.path);
        parcel.writeString(this.coverPath);
        parcel.writeInt(this.count);
        parcel.writeByte((byte) (this.hidden ? 1 : 0));
        parcel.writeTypedList(this.items);
        parcel.writeInt(this.sortOrder);
        parcel.writeByte((byte) (this.pinned ? 1 : 0));
    }
}
