/*
 * Models one media entry with text, size, position and flag fields, and passes it through Android
 * Parcels. writeToParcel and the creator handle the same fields in the same order, so adding,
 * removing or reordering a field needs matching edits on both sides; matchedItem is not carried.
 * getDisplayName picks a label from several text fields by a fixed precedence. equals compares
 * items loosely and records the item it matched in matchedItem.
 */
package media.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class MediaItem implements Parcelable {
    public static final Creator<MediaItem> CREATOR;
    public String album;
    public String artist;
    public boolean aliasEnabled;
    public int bucketId;
    public long dateAdded;
    public String displayName;
    public boolean selectable;
    public String extraData;
    public boolean favorite;
    public int folderId;
    public int groupId;
    public long id;
    public boolean customTitleEnabled;
    public int sortKey;
    public long lastModified;
    public String remark;
    public boolean hidden;
    public int sortIndex;
    public boolean locked;
    public String mimeType;
    /**
     * Set by equals to the last item this one compared equal to, and cleared when a comparison
     * fails. It is not parceled, so an item rebuilt from a parcel starts with null.
     */
    public MediaItem matchedItem;
    public String nickname;
    public int height;
    public String tag;
    public int position;
    public String genre;
    public int width;
    public int rotation;
    public boolean pinned;
    public String sourceUri;
    public String thumbnailUri;
    public long parentId;
    public float ratio;
    public long size;
    public String title;
    public boolean visible;

    static {
        CREATOR = new Creator<MediaItem>() {
            public MediaItem createFromParcel(Parcel parcel) {
                // Starts from the no-argument constructor, but the parentId default of -1 is then
                // replaced by the parceled value.
                MediaItem mediaItem = new MediaItem();
                mediaItem.id = parcel.readLong();
                mediaItem.title = parcel.readString();
                mediaItem.artist = parcel.readString();
                mediaItem.album = parcel.readString();
                mediaItem.genre = parcel.readString();
                mediaItem.displayName = parcel.readString();
                mediaItem.nickname = parcel.readString();
                mediaItem.tag = parcel.readString();
                mediaItem.remark = parcel.readString();
                mediaItem.dateAdded = parcel.readLong();
                // Holds the last byte of the parcel, which becomes selectable only after every
                // other field has been read.
                boolean selectable = false;
                mediaItem.favorite = parcel.readByte() != (byte) 0;
                mediaItem.customTitleEnabled = parcel.readByte() != (byte) 0;
                mediaItem.width = parcel.readInt();
                mediaItem.height = parcel.readInt();
                mediaItem.mimeType = parcel.readString();
                mediaItem.rotation = parcel.readInt();
                mediaItem.hidden = parcel.readByte() != (byte) 0;
                mediaItem.aliasEnabled = parcel.readByte() != (byte) 0;
                mediaItem.bucketId = parcel.readInt();
                mediaItem.folderId = parcel.readInt();
                mediaItem.position = parcel.readInt();
                mediaItem.groupId = parcel.readInt();
                mediaItem.sortIndex = parcel.readInt();
                mediaItem.sortKey = parcel.readInt();
                mediaItem.ratio = parcel.readFloat();
                mediaItem.lastModified = parcel.readLong();
                mediaItem.pinned = parcel.readByte() != (byte) 0;
                mediaItem.sourceUri = parcel.readString();
                mediaItem.thumbnailUri = parcel.readString();
                mediaItem.parentId = parcel.readLong();
                mediaItem.size = parcel.readLong();
                mediaItem.extraData = parcel.readString();
                mediaItem.locked = parcel.readByte() != (byte) 0;
                mediaItem.visible = parcel.readByte() != (byte) 0;
                if (parcel.readByte() != (byte) 0) {
                    selectable = true;
                }
                mediaItem.selectable = selectable;
                return mediaItem;
            }

            public MediaItem[] newArray(int size) {
                return new MediaItem[size];
            }
        };
    }

    /**
     * parentId of -1 is the only default that is not zero; the int constructor below leaves it at
     * 0.
     */
    public MediaItem() {
        parentId = -1;
    }

    // leaves every field at its zero value
    public MediaItem(int i) {}

    /**
     * Each later check overrides the earlier ones, so precedence runs: nickname, then album when
     * pinned, remark, genre when aliasEnabled, displayName when hasCustomTitle, and title last.
     * For example, title Song with remark Live and no nickname or pinned album gives Live; adding
     * nickname Mine gives Mine. Empty strings count as missing, so the result can be null when
     * title is null and no other field applies.
     */
    public String getDisplayName() {
        String label = this.title;
        if (hasCustomTitle()) {
            label = this.displayName;
        }
        if (this.aliasEnabled) {
            String genre = this.genre;
            if (!TextUtils.isEmpty(genre)) {
                label = genre;
            }
        }
        if (!TextUtils.isEmpty(this.remark)) {
            label = this.remark;
        }
        if (this.pinned && !TextUtils.isEmpty(this.album)) {
            label = this.album;
        }
        String name = this.nickname;
        return !TextUtils.isEmpty(name) ? name : label;
    }

    /**
     * True only when the flag is on and displayName has text; the flag alone is not enough.
     */
    public boolean hasCustomTitle() {
        return this.customTitleEnabled && !TextUtils.isEmpty(this.displayName);
    }

    public boolean hasCustomDisplayName() {
        // Makes the same test as hasCustomTitle, but the gate is selectable instead of
        // customTitleEnabled.
        return this.selectable && !TextUtils.isEmpty(this.displayName);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Two items are unequal only when title, artist and id all differ, so a match on any one of
     * them is enough. TextUtils.equals treats two null titles or two null artists as equal, so two
     * items that both lack a title compare equal. For example, the same id 7 with different titles
     * gives true. Each call also writes matchedItem on this item, never on the argument.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaItem)) {
            return false;
        }
        MediaItem other = (MediaItem) obj;
        if (!TextUtils.equals(this.title, other.title) && !TextUtils.equals(this.artist, other.artist) && this.id != other.id) {
            this.matchedItem = null;
            return false;
        }
        this.matchedItem = other;
        return true;
    }

    /**
     * Items that match on any one of title, artist or id are equal, so only one hash for all
     * items keeps equal items' hashes equal.
     */
    public int hashCode() {
        return 0;
    }

    /**
     * Writes in the order the creator reads. The last three bytes are locked, visible and
     * selectable, each written as 1 or 0.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.artist);
        parcel.writeString(this.album);
        parcel.writeString(this.genre);
        parcel.writeString(this.displayName);
        parcel.writeString(this.nickname);
        parcel.writeString(this.tag);
        parcel.writeString(this.remark);
        parcel.writeLong(this.dateAdded);
        parcel.writeByte((byte) (this.favorite ? 1 : 0));
        parcel.writeByte((byte) (this.customTitleEnabled ? 1 : 0));
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeString(this.mimeType);
        parcel.writeInt(this.rotation);
        parcel.writeByte((byte) (this.hidden ? 1 : 0));
        parcel.writeByte((byte) (this.aliasEnabled ? 1 : 0));
        parcel.writeInt(this.bucketId);
        parcel.writeInt(this.folderId);
        parcel.writeInt(this.position);
        parcel.writeInt(this.groupId);
        parcel.writeInt(this.sortIndex);
        parcel.writeInt(this.sortKey);
        parcel.writeFloat(this.ratio);
        parcel.writeLong(this.lastModified);
        parcel.writeByte((byte) (this.pinned ? 1 : 0));
        parcel.writeString(this.sourceUri);
        parcel.writeString(this.thumbnailUri);
        parcel.writeLong(this.parentId);
        parcel.writeLong(this.size);
        parcel.writeString(this.extraData);
        parcel.writeByte((byte) (this.locked ? 1 : 0));
        parcel.writeByte((byte) (this.visible ? 1 : 0));
        parcel.writeByte((byte) (this.selectable ? 1 : 0));
    }
}
