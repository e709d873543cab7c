/*
 * Adapter setup block for the profile list: it maps each row type to a layout, attaches click,
 * long-click and bind handlers, and returns Unit. Profile user rows and membership rows get fixed
 * layout ids through ConstantIntFunction. Titles and setting items get MembershipItemTypeResolver
 * instances. Clicks on setting rows are resolved against the items list, and binding is handed to
 * SettingsAction together with the RecyclerView and the adapter.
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

import ui.main.SettingsAction;
import membership.ui.MembershipItemTypeResolver;

public final class SettingsListSetup implements Function2<BindingAdapter, RecyclerView, Unit> {
    /**
     * The rows shown in the list. They are passed to the click handler so that a clicked
     * SettingItem's index is looked up here.
     */
    public final ArrayList items;
    public final RecyclerView recyclerView;

    public SettingsListSetup(ArrayList rows, RecyclerView recyclerView) {
        this.items = rows;
        this.recyclerView = recyclerView;
    }

    @Override
    public final Unit invoke(BindingAdapter adapter, RecyclerView view) {
        Intrinsics.checkNotNullParameter(adapter, "$this$setup");
        Intrinsics.checkNotNullParameter(view, "it");
        // Interface types go into the interface pool and concrete classes into the type pool, so a
        // layout is found by the model's runtime type.
        if (ProfileUserItem.class.isInterface()) {
            adapter.getInterfacePool().put(Reflection.typeOf(ProfileUserItem.class), new ConstantIntFunction(2131492941));
        } else {
            adapter.getTypePool().put(Reflection.typeOf(ProfileUserItem.class), new ConstantIntFunction(2131492941));
        }
        if (ProfileMyselfVip.class.isInterface()) {
            adapter.getInterfacePool().put(Reflection.typeOf(ProfileMyselfVip.class), new ConstantIntFunction(2131492942));
        } else {
            adapter.getTypePool().put(Reflection.typeOf(ProfileMyselfVip.class), new ConstantIntFunction(2131492942));
        }
        // Resolvers 1 and 2 pick the layouts for title rows and setting rows.
        MembershipItemTypeResolver titleLayout = new MembershipItemTypeResolver(1);
        if (String.class.isInterface()) {
            adapter.getInterfacePool().put(Reflection.typeOf(String.class), titleLayout);
        } else {
            adapter.getTypePool().put(Reflection.typeOf(String.class), titleLayout);
        }
        MembershipItemTypeResolver settingItemLayout = new MembershipItemTypeResolver(2);
        if (SettingItem.class.isInterface()) {
            adapter.getInterfacePool().put(Reflection.typeOf(SettingItem.class), settingItemLayout);
        } else {
            adapter.getTypePool().put(Reflection.typeOf(SettingItem.class), settingItemLayout);
        }
        // The same MembershipItemTypeResolver(3) handles clicks on both view ids.
        adapter.onClick(new int[]{2131296381, 2131296418}, new MembershipItemTypeResolver(3));
        adapter.onClick(new int[]{2131296419}, new MembershipItemTypeResolver(4));
        // This id also gets MembershipItemTypeResolver(4) from onClick, so it carries two handlers.
        adapter.onLongClick(new int[]{2131296419}, new MembershipItemTypeResolver(5));
        // Kind 0 finds the clicked SettingItem's index in items and calls that item's onClick with
        // it.
        adapter.onClick(new int[]{2131296416}, new SettingItemClickListener(this.items, 0));
        // The bind handler gets the adapter itself and the RecyclerView stored at construction,
        // not the view argument of this call.
        adapter.onBind(new SettingsAction(this.recyclerView, adapter, 1));
        return Unit.INSTANCE;
    }
}
