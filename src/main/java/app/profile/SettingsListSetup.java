package app.profile;

import androidx.recyclerview.widget.RecyclerView;

import com.briverix.yumitask.data.model.SettingItem;

import java.util.ArrayList;

import ui.main.SettingsAction;
import items.ItemRenderer;

/**
 * Registers row layouts, child click handlers and item click dispatch on the settings adapter.
 */
public final class SettingsListSetup implements y5.p_2 {
    public final ArrayList items;
    public final RecyclerView recyclerView;

    public SettingsListSetup(ArrayList arrayList, RecyclerView recyclerView) {
        this.items = arrayList;
        this.recyclerView = recyclerView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        C1.c_2 adapter = (C1.c_2) obj;
        RecyclerView view = (RecyclerView) obj2;
        z5.j_2.e(adapter, "$this$setup");
        z5.j_2.e(view, "it");
        // Interface types go into map l and concrete classes into k, so a layout is found by the
        // model's runtime type.
        if (ListAdapterHelper.class.isInterface()) {
            adapter.l.put(z5.y_2.a(ListAdapterHelper.class), new ConstantIntFunction2(2131492941));
        } else {
            adapter.k.put(z5.y_2.a(ListAdapterHelper.class), new ConstantIntFunction(2131492941));
        }
        if (ProfileMyselfVip.class.isInterface()) {
            adapter.l.put(z5.y_2.a(ProfileMyselfVip.class), new ConstantIntFunction4(2131492942));
        } else {
            adapter.k.put(z5.y_2.a(ProfileMyselfVip.class), new ConstantIntFunction3(2131492942));
        }
        ItemRenderer itemRenderer = new ItemRenderer(1);
        if (String.class.isInterface()) {
            adapter.l.put(z5.y_2.a(String.class), itemRenderer);
        } else {
            adapter.k.put(z5.y_2.a(String.class), itemRenderer);
        }
        ItemRenderer itemRenderer2 = new ItemRenderer(2);
        if (SettingItem.class.isInterface()) {
            adapter.l.put(z5.y_2.a(SettingItem.class), itemRenderer2);
        } else {
            adapter.k.put(z5.y_2.a(SettingItem.class), itemRenderer2);
        }
        // The same ItemRenderer(3) handles clicks on both view ids.
        adapter.z(new int[]{2131296381, 2131296418}, new ItemRenderer(3));
        adapter.z(new int[]{2131296419}, new ItemRenderer(4));
        // This id also gets ItemRenderer(4) from z, so it carries two handlers.
        int[] iArr = {2131296419};
        ItemRenderer itemRenderer3 = new ItemRenderer(5);
        for (int id : iArr) {
            adapter.n.put(id, itemRenderer3);
        }
        // The handler is registered per id and also assigned to adapter.h, which makes it serve
        // two roles.
        adapter.h = itemRenderer3;
        // Clicks on this view forward to the SettingItem's own onClick callback.
        adapter.z(new int[]{2131296416}, new SettingItemClickListener(this.items, 0));
        adapter.f = new SettingsAction(this.recyclerView, adapter, 1);
        return l5.s.a;
    }
}
