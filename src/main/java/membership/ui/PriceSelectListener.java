/*
 * Reacts to a change of check state in the price list: it copies the new state into that row's
 * MembershipPriceItem and rebinds the row. The arguments arrive untyped: position as an Integer,
 * then two Booleans. Any other types throw ClassCastException.
 */
package membership.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.briverix.yumitask.data.model.MembershipPriceItem;

import com.drake.brv.BindingAdapter;
import com.drake.brv.utils.RecyclerUtilsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

public final class PriceSelectListener implements Function3 {
    public final BindingAdapter adapter;
    public final RecyclerView recyclerView;

    public PriceSelectListener(BindingAdapter adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public final Object invoke(Object pos, Object isChecked, Object isAllChecked) {
        int position = ((Integer)pos).intValue();
        boolean checked = ((Boolean)isChecked).booleanValue();
        ((Boolean)isAllChecked).booleanValue();
        ((MembershipPriceItem)adapter.getModel(position)).setSelect(checked);
        // Rebinding the row lets its view show the updated select flag.
        RecyclerUtilsKt.getBindingAdapter(this.recyclerView).notifyItemChanged(position);
        return Unit.INSTANCE;
    }
}
