package app.profile;

import androidx.recyclerview.widget.RecyclerView;

import com.briverix.yumitask.data.model.SettingItem;

import java.util.ArrayList;

import items.ItemRenderer;
import app.setup.DispatchLambda;

/**
 * kind 0 and other kinds handle clicks on a SettingItem row; kind 1 sets up a settings adapter
 * whose rows route clicks through the other-kind path.
 */
public final class SettingItemClickListener implements y5.p_2 {
    public final int kind;
    public final ArrayList items;

    public SettingItemClickListener(ArrayList arrayList, int kind) {
        this.kind = kind;
        this.items = arrayList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                C1.c_2.a_2 holder = (C1.c_2.a_2) obj;
                ((Integer) obj2).getClass();
                z5.j_2.e(holder, "$this$onClick");
                Object model = holder.v();
                SettingItem settingItem = (SettingItem) (!(model instanceof SettingItem) ? null : model);
                if (settingItem != null) {
                    // The index comes from indexOf, so an item missing from items gives -1, and
                    // equal items give the first match's index.
                    settingItem.getOnClick().invoke(this.items.indexOf(settingItem));
                }
                return l5.s.a;
            }
            case 1: {
                C1.c_2 adapter = (C1.c_2) obj;
                RecyclerView view = (RecyclerView) obj2;
                z5.j_2.e(adapter, "$this$setup");
                z5.j_2.e(view, "it");
                ItemRenderer itemRenderer = new ItemRenderer(6);
                if (String.class.isInterface()) {
                    adapter.l.put(z5.y_2.a(String.class), itemRenderer);
                } else {
                    adapter.k.put(z5.y_2.a(String.class), itemRenderer);
                }
                ItemRenderer itemRenderer2 = new ItemRenderer(7);
                if (SettingItem.class.isInterface()) {
                    adapter.l.put(z5.y_2.a(SettingItem.class), itemRenderer2);
                } else {
                    adapter.k.put(z5.y_2.a(SettingItem.class), itemRenderer2);
                }
                // Reuses this class with a kind other than 0 or 1, which selects the default click
                // branch.
                adapter.z(new int[]{2131296416}, new SettingItemClickListener(this.items, 2));
                adapter.f = new DispatchLambda(13);
                return l5.s.a;
            }
            default: {
                C1.c_2.a_2 holder2 = (C1.c_2.a_2) obj;
                ((Integer) obj2).getClass();
                z5.j_2.e(holder2, "$this$onClick");
                // Holders whose model is not a SettingItem are ignored.
                Object model2 = holder2.v();
                SettingItem settingItem2 = (SettingItem) (!(model2 instanceof SettingItem) ? null : model2);
                if (settingItem2 != null) {
                    settingItem2.getOnClick().invoke(this.items.indexOf(settingItem2));
                }
                return l5.s.a;
            }
        }
    }
}
