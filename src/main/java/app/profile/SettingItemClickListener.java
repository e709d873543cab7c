/*
 * Serves as the click and setup callbacks for a settings list whose rows are String titles and
 * SettingItem entries. Kinds 0 and 2 are click handlers: they find the clicked SettingItem in the
 * shared items list and pass its index to the item's own onClick. Kind 1 is the adapter setup
 * block, which registers layouts for both row types and installs a kind-2 instance of this class
 * as the click handler.
 */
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

public final class SettingItemClickListener implements Function2 {
    public final int kind;
    /**
     * The rows the adapter shows. The kind-1 setup hands the same list to the kind-2 handler, so
     * clicks resolve their indexes against it.
     */
    public final ArrayList items;

    public SettingItemClickListener(ArrayList rows, int kind) {
        this.kind = kind;
        this.items = rows;
    }

    @Override
    public final Object invoke(Object holderOrAdapter, Object positionOrView) {
        switch (this.kind) {
            case 0: {
                BindingAdapter.BindingViewHolder holder = (BindingAdapter.BindingViewHolder) holderOrAdapter;
                ((Integer) positionOrView).getClass();
                Intrinsics.checkNotNullParameter(holder, "$this$onClick");
                Object model = holder.getModel();
                SettingItem settingItem = (SettingItem) (!(model instanceof SettingItem) ? null : model);
                if (settingItem != null) {
                    // The index comes from equals over items, not from the holder position, so
                    // headers do not shift it. A model absent from items gives -1, and duplicate
                    // rows resolve to the first equal one.
                    settingItem.getOnClick().invoke(this.items.indexOf(settingItem));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                BindingAdapter adapter = (BindingAdapter) holderOrAdapter;
                RecyclerView view = (RecyclerView) positionOrView;
                Intrinsics.checkNotNullParameter(adapter, "$this$setup");
                Intrinsics.checkNotNullParameter(view, "it");
                // Titles and setting rows get resolvers 6 and 7 here, not the 1 and 2 that
                // SettingsListSetup uses.
                MembershipItemTypeResolver titleLayout = new MembershipItemTypeResolver(6);
                if (String.class.isInterface()) {
                    adapter.getInterfacePool().put(Reflection.typeOf(String.class), titleLayout);
                } else {
                    adapter.getTypePool().put(Reflection.typeOf(String.class), titleLayout);
                }
                MembershipItemTypeResolver settingItemLayout = new MembershipItemTypeResolver(7);
                if (SettingItem.class.isInterface()) {
                    adapter.getInterfacePool().put(Reflection.typeOf(SettingItem.class), settingItemLayout);
                } else {
                    adapter.getTypePool().put(Reflection.typeOf(SettingItem.class), settingItemLayout);
                }
                // Only clicks on this single view id reach the kind-2 handler.
                adapter.onClick(new int[]{2131296416}, new SettingItemClickListener(this.items, 2));
                adapter.onBind(new DispatchLambda(13));
                return Unit.INSTANCE;
            }
            default: {
                BindingAdapter.BindingViewHolder holder = (BindingAdapter.BindingViewHolder) holderOrAdapter;
                ((Integer) positionOrView).getClass();
                Intrinsics.checkNotNullParameter(holder, "$this$onClick");
                Object model = holder.getModel();
                SettingItem settingItem = (SettingItem) (!(model instanceof SettingItem) ? null : model);
                if (settingItem != null) {
                    settingItem.getOnClick().invoke(this.items.indexOf(settingItem));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
