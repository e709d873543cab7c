/*
 * Holds a media file's pixel size, duration and orientation as public fields, and turns them into
 * text for logs; it does nothing else.
 */
package media.model;

public class MediaExtraInfo {
    public int width;
    public int height;
    public long duration;
    public String orientation;

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("MediaExtraInfo{");
        stringBuilder.append("videoThumbnail='");
        // The videoThumbnail entry always prints the literal text null, because no field backs it.
        stringBuilder.append("null");
        stringBuilder.append('\'');
        stringBuilder.append(", width=");
        stringBuilder.append(this.width);
        stringBuilder.append(", height=");
        stringBuilder.append(this.height);
        stringBuilder.append(", duration=");
        stringBuilder.append(this.duration);
        stringBuilder.append(", orientation='");
        stringBuilder.append(this.orientation);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
