package app.settings;

import app.profile.SettingItemClickListener;

import androidx.recyclerview.widget.RecyclerView;

import com.briverix.yumitask.data.model.SettingGroup;
import com.briverix.yumitask.data.model.SettingItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SettingsBinder {
    /**
     * Flattens the groups into one list. Each group adds its title row, then its items.
     */
    public static void bind(RecyclerView rv, List groups) {
        ArrayList items = new ArrayList<>();
        Iterator iterator = groups.iterator();

        while (iterator.hasNext()) {
            SettingGroup group = (SettingGroup) iterator.next();
            // An empty title adds no title row.
            if (group.getGroupTitle().length() > 0) {
                items.add(group.getGroupTitle());
            }

            List<SettingItem> groupItems = group.getItems();
            Y6.h_2.d(groupItems);
            items.addAll(groupItems);
        }

        A0.a_2.z(rv);
        // The decoration and the click listener share this list instance, so their index checks
        // agree with what the adapter shows.
        rv.g(new BottomSpaceDecoration(items));
        A0.a_2.C(rv, new SettingItemClickListener(items, 1)).B(items);
    }
}
