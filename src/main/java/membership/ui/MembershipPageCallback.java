/*
 * Acts as a one-argument callback for the membership activity, with behavior chosen by kind. Kind
 * 0 takes the loaded price list, fills the price grid with unselected price items, preselects the
 * last one and wires the purchase button. Any other kind ignores its argument and asks the
 * activity to refresh membership info. Both paths return Unit.
 */
package membership.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.briverix.yumitask.data.model.MembershipPrice;
import com.briverix.yumitask.data.model.MembershipPriceItem;
import com.briverix.yumitask.mvvm.membership.MembershipActivity;
import com.blankj.utilcode.util.SizeUtils;
import com.drake.brv.layoutmanager.HoverGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import click.ActivityClickListener;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import com.drake.brv.annotaion.DividerOrientation;
import com.drake.brv.DefaultDecoration;
import com.drake.brv.BindingAdapter;
import com.drake.brv.utils.RecyclerUtilsKt;
import settings.AdapterSetupBlock;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class MembershipPageCallback implements Function1<Object, Object> {
    public final int kind;
    public final MembershipActivity activity;

    public MembershipPageCallback(MembershipActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
        MembershipActivity membershipActivity = activity;
        switch(kind) {
            case 0: {
                // arg must be a List of MembershipPrice or null; null gives an empty grid.
                Iterable prices = (List)arg;
                RecyclerView priceList = membershipActivity.getBinding().priceList;
                List priceSelectList;
                if (prices != null) {
                    // The list is presized from the source size, or to 10 when the source is not a
                    // Collection.
                    ArrayList priceItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(prices, 10));
                    priceSelectList = priceItems;
                    for (MembershipPrice price : (Iterable<MembershipPrice>) prices) {
                        priceItems.add(new MembershipPriceItem(price, false));
                    }
                } else {
                    priceSelectList = EmptyList.INSTANCE;
                }
                Context context = priceList.getContext();
                // Builds a three-span grid and explicitly enables its scrolling.
                HoverGridLayoutManager layoutManager = new HoverGridLayoutManager(context, 3, 1, false);
                layoutManager.setScrollEnabled(true);
                priceList.setLayoutManager(layoutManager);
                Context dividerContext = priceList.getContext();
                Intrinsics.checkNotNullExpressionValue(dividerContext, "context");
                // Grid dividers are 12 dp wide, converted to pixels for the current screen
                // density.
                DefaultDecoration divider = new DefaultDecoration(dividerContext);
                divider.setOrientation(DividerOrientation.GRID);
                divider.setDivider(SizeUtils.dp2px(12));
                divider.setIncludeVisible(true);
                priceList.addItemDecoration(divider);
                BindingAdapter adapter = RecyclerUtilsKt.setup(priceList, new AdapterSetupBlock(priceList, 4));
                // Single mode must be set before the cleanup below, which runs only when single
                // mode is on.
                adapter.singleMode = true;
                ArrayList checkedPositions = adapter.checkedPositions;
                int size = checkedPositions.size();
                // in single mode only one checked position may remain
                if (adapter.singleMode && size > 1) {
                    // Each pass unchecks whichever position is first in the list. With 3 checked
                    // positions it makes 2 calls, so one remains.
                    int count = size - 1;
                    int i = 0;
                    while (i < count) {
                        i++;
                        adapter.setChecked(((Number)checkedPositions.get(0)).intValue(), false);
                    }
                }
                RecyclerView.ItemAnimator itemAnimator = priceList.getItemAnimator();
                if (itemAnimator != null) {
                    // With a change duration of zero, notifyItemChanged on a selection redraws at
                    // once, without the change animation.
                    itemAnimator.setChangeDuration(0L);
                }
                adapter.setModels(priceSelectList);
                if (!priceSelectList.isEmpty()) {
                    // Checks the last price, so with four prices, position 3 starts selected.
                    // Nothing is checked when the list is empty.
                    RecyclerUtilsKt.getBindingAdapter(priceList).setChecked(priceSelectList.size() - 1, true);
                }
                // The purchase button is rebound on every call, which replaces any earlier
                // listener.
                membershipActivity.getBinding().purchaseButton.setOnClickListener(new ActivityClickListener(membershipActivity, 1));
                return Unit.INSTANCE;
            }
            default:
                // Every kind other than 0 ends up here, whatever arg holds.
                membershipActivity.refreshMembershipInfo();
                return Unit.INSTANCE;
        }
    }
}
