package media.model;

import java.util.ArrayList;

/**
 * Pairs a selection flag with a list of items; the no-arg form leaves items null.
 */
public class MediaSelection {
    public ArrayList<MediaItem> items;
    public boolean selected;

    public MediaSelection() {}

    public MediaSelection(boolean z, ArrayList<MediaItem> arrayList) {
        this.selected = z;
        this.items = arrayList;
    }
}
