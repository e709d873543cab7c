package settings;

import androidx.recyclerview.widget.RecyclerView;

import com.briverix.yumitask.R;
import com.briverix.yumitask.data.model.MembershipPriceItem;
import com.drake.brv.BindingAdapter;

import app.setup.DispatchLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import membership.ui.MembershipItemTypeResolver;
import membership.ui.PriceSelectListener;

/**
 * Sets up a list's adapter by kind; kind 4 (the only one the app uses) is the membership price
 * grid: one card per price, bound by DispatchLambda(6), and a tapped card becomes the checked one.
 */
public final class AdapterSetupBlock implements Function2<BindingAdapter, RecyclerView, Unit> {
    public final RecyclerView recyclerView;
    public final int kind;

    public AdapterSetupBlock(RecyclerView recyclerView, int kind) {
        this.recyclerView = recyclerView;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(BindingAdapter adapter, RecyclerView view) {
        // Every MembershipPriceItem takes its view type from this resolver; no other item type is
        // registered here.
        adapter.getTypePool().put(Reflection.typeOf(MembershipPriceItem.class), new MembershipItemTypeResolver(0));
        adapter.onBind(new DispatchLambda(6));
        // PriceSelectListener receives each checked-state change, with the adapter and the list.
        adapter.onChecked(new PriceSelectListener(adapter, this.recyclerView));
        // Only a tap on card_content checks a card; the layout position is the row the user saw.
        adapter.onClick(new int[]{R.id.card_content}, (holder, id) -> {
            // Checking the tapped card makes it the checked one.
            adapter.setChecked(holder.getLayoutPosition(), true);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
