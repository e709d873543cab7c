/*
 * Pairs a list of media items with one selected flag, set by the constructor or directly.
 */
package media.model;

import java.util.ArrayList;

public class MediaSelection {
    public ArrayList<MediaItem> items;
    public boolean selected;

    public MediaSelection() {}

    public MediaSelection(boolean selected, ArrayList<MediaItem> mediaItems) {
        this.selected = selected;
        this.items = mediaItems;
    }
}
