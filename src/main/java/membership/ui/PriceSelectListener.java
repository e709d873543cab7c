package membership.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.briverix.yumitask.data.model.MembershipPriceItem;

import app.browser.menu.ListBinder;
import recyclerutils.RecyclerUtils;

import runtime.Unit;

import functions.TriFunction;

/**
 * Check-change callback for the price grid. It keeps each item's select flag in step with its
 * checked state and rebinds that row.
 */
public final class PriceSelectListener implements TriFunction {
    public final ListBinder adapter;
    public final RecyclerView recyclerView;

    public PriceSelectListener(ListBinder adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public final Object invoke(Object pos, Object isChecked, Object isAllChecked) {
        int position = ((Integer)pos).intValue();
        boolean isChecked2 = ((Boolean)isChecked).booleanValue();
        ((Boolean)isAllChecked).booleanValue();
        ((MembershipPriceItem)adapter.getModel(position)).setSelect(isChecked2);
        int selectedPosition = position;
        RecyclerUtils.getListBinder(this.recyclerView).notifyItemChanged(selectedPosition);
        return Unit.INSTANCE;
    }
}
