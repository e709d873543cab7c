package app.profile;

import androidx.recyclerview.widget.RecyclerView;

import com.briverix.yumitask.data.model.SettingItem;

import java.util.ArrayList;

import com.drake.brv.BindingAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import membership.ui.MembershipItemTypeResolver;
import app.setup.DispatchLambda;

/**
 * kind 0 and other kinds handle clicks on a SettingItem row; kind 1 sets up a settings adapter
 * whose rows route clicks through the other-kind path.
 */
public final class SettingItemClickListener implements Function2 {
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
                BindingAdapter.BindingViewHolder holder = (BindingAdapter.BindingViewHolder) obj;
                ((Integer) obj2).getClass();
                Intrinsics.checkNotNullParameter(holder, "$this$onClick");
                Object model = holder.getModel();
                SettingItem settingItem = (SettingItem) (!(model instanceof SettingItem) ? null : model);
                if (settingItem != null) {
                    // The index comes from indexOf, so an item missing from items gives -1, and
                    // equal items give the first match's index.
                    settingItem.getOnClick().invoke(this.items.indexOf(settingItem));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                BindingAdapter adapter = (BindingAdapter) obj;
                RecyclerView view = (RecyclerView) obj2;
                Intrinsics.checkNotNullParameter(adapter, "$this$setup");
                Intrinsics.checkNotNullParameter(view, "it");
                MembershipItemTypeResolver itemRenderer = new MembershipItemTypeResolver(6);
                if (String.class.isInterface()) {
                    adapter.getInterfacePool().put(Reflection.typeOf(String.class), itemRenderer);
                } else {
                    adapter.getTypePool().put(Reflection.typeOf(String.class), itemRenderer);
                }
                MembershipItemTypeResolver itemRenderer2 = new MembershipItemTypeResolver(7);
                if (SettingItem.class.isInterface()) {
                    adapter.getInterfacePool().put(Reflection.typeOf(SettingItem.class), itemRenderer2);
                } else {
                    adapter.getTypePool().put(Reflection.typeOf(SettingItem.class), itemRenderer2);
                }
                // Reuses this class with a kind other than 0 or 1, which selects the default click
                // branch.
                adapter.onClick(new int[]{2131296416}, new SettingItemClickListener(this.items, 2));
                adapter.onBind(new DispatchLambda(13));
                return Unit.INSTANCE;
            }
            default: {
                BindingAdapter.BindingViewHolder holder2 = (BindingAdapter.BindingViewHolder) obj;
                ((Integer) obj2).getClass();
                Intrinsics.checkNotNullParameter(holder2, "$this$onClick");
                // Holders whose model is not a SettingItem are ignored.
                Object model2 = holder2.getModel();
                SettingItem settingItem2 = (SettingItem) (!(model2 instanceof SettingItem) ? null : model2);
                if (settingItem2 != null) {
                    settingItem2.getOnClick().invoke(this.items.indexOf(settingItem2));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
