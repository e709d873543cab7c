/*
 * Long-click listener that hands its stored entry, ListBinder and item binder, plus the clicked
 * view, to ListBinder.ItemBinder.handleLongClick.
 */
package app.browser.menu;

import android.view.View;

import java.util.Map;

public final class EntryLongClickListener implements View.OnLongClickListener {
    public final ListBinder binder;
    public final ListBinder.ItemBinder itemBinder;
    public final Map.Entry entry;

    public EntryLongClickListener(Map.Entry item, ListBinder binder, ListBinder.ItemBinder itemBinder) {
        this.entry = item;
        this.binder = binder;
        this.itemBinder = itemBinder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        ListBinder.ItemBinder.handleLongClick((Map.Entry) entry, (ListBinder) this.binder, (ListBinder.ItemBinder) this.itemBinder, view);
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        return true;
    }
}
