/*
 * Flattens setting groups into one list, with each non-empty group title followed by that group's
 * items. It installs the list on the RecyclerView along with a linear layout, a bottom-space
 * decoration and a click listener, all sharing the same list instance.
 */
package app.settings;

import app.profile.SettingItemClickListener;

import androidx.recyclerview.widget.RecyclerView;

import com.briverix.yumitask.data.model.SettingGroup;
import com.briverix.yumitask.data.model.SettingItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.drake.brv.utils.RecyclerUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsBinder {
    public static void bind(RecyclerView rv, List groups) {
        ArrayList items = new ArrayList<>();
        Iterator iterator = groups.iterator();

        while (iterator.hasNext()) {
            SettingGroup group = (SettingGroup) iterator.next();
            // An empty title adds no title row, so that group's items follow directly.
            if (group.getGroupTitle().length() > 0) {
                items.add(group.getGroupTitle());
            }

            List<SettingItem> groupItems = group.getItems();
            // A group whose items are null fails here with a NullPointerException.
            Intrinsics.checkNotNull(groupItems);
            items.addAll(groupItems);
        }

        RecyclerUtilsKt.linear(rv);
        rv.addItemDecoration(new BottomSpaceDecoration(items));
        RecyclerUtilsKt.setup(rv, new SettingItemClickListener(items, 1)).setModels(items);
    }
}
