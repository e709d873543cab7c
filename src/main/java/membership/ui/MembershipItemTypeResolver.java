/*
 * Serves as one two-argument callback whose behavior is picked by kind at construction. Kinds 0,
 * 1, 2, 6 and 7 map a list model to a fixed integer for its item type. Kinds 3 to 5 handle clicks
 * by routing to pages, and kind 8 folds coroutine context elements into a comma-separated string.
 * Any other kind folds an element into a coroutine context. The arguments are untyped, so each
 * kind requires the matching runtime types.
 */
package membership.ui;

import com.briverix.yumitask.data.model.MembershipPriceItem;
import com.briverix.yumitask.data.model.SettingItem;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import com.drake.brv.BindingAdapter;
import com.therouter.router.Navigator;
import app.coroutine.DebugFlags;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class MembershipItemTypeResolver implements Function2 {
    /**
     * Fixed for each instance; it chooses the switch branch in invoke.
     */
    public final int kind;

    public MembershipItemTypeResolver(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object receiverOrAcc, Object positionOrElement) {
        // The unboxing in the list and click branches throws ClassCastException when the second
        // argument is not an Integer.
        int position;
        switch(kind) {
            case 0:
                // receiverOrAcc must match the cast for its kind, or a ClassCastException is thrown.
                position = ((Integer)positionOrElement).intValue();
                Intrinsics.checkNotNullParameter((MembershipPriceItem)receiverOrAcc, "$this$addType");
                return Integer.valueOf(2131492940);
            // Kinds 1 and 6 return the same value, as do kinds 2 and 7, so each pair serves the
            // same model type.
            case 1:
                position = ((Integer)positionOrElement).intValue();
                Intrinsics.checkNotNullParameter((String)receiverOrAcc, "$this$addType");
                return Integer.valueOf(2131492939);
            case 2:
                position = ((Integer)positionOrElement).intValue();
                Intrinsics.checkNotNullParameter((SettingItem)receiverOrAcc, "$this$addType");
                return Integer.valueOf(2131492938);
            case 3:
                position = ((Integer)positionOrElement).intValue();
                Intrinsics.checkNotNullParameter((BindingAdapter.BindingViewHolder)receiverOrAcc, "$this$onClick");
                // Opens the membership route with the view holder's context; kind 4 does the same
                // for the settings route.
                new Navigator("/membership/Membership").navigation(((BindingAdapter.BindingViewHolder)receiverOrAcc).context);
                return Unit.INSTANCE;
            case 4:
                position = ((Integer)positionOrElement).intValue();
                Intrinsics.checkNotNullParameter((BindingAdapter.BindingViewHolder)receiverOrAcc, "$this$onClick");
                new Navigator("/setting/Settings").navigation(((BindingAdapter.BindingViewHolder)receiverOrAcc).context);
                return Unit.INSTANCE;
            case 5:
                position = ((Integer)positionOrElement).intValue();
                // The counter lives in DebugFlags and is shared by every instance. Nothing here
                // resets it, so each long click after the fourth also navigates.
                Intrinsics.checkNotNullParameter((BindingAdapter.BindingViewHolder)receiverOrAcc, "$this$onLongClick");
                // the debug page opens from the fifth long click on
                if (++DebugFlags.debugClickCount > 4) {
                    new Navigator("/setting/Deubg").navigation(((BindingAdapter.BindingViewHolder)receiverOrAcc).context);
                }
                return Unit.INSTANCE;
            case 6:
                position = ((Integer)positionOrElement).intValue();
                Intrinsics.checkNotNullParameter((String)receiverOrAcc, "$this$addType");
                return Integer.valueOf(2131492939);
            case 7:
                position = ((Integer)positionOrElement).intValue();
                Intrinsics.checkNotNullParameter((SettingItem)receiverOrAcc, "$this$addType");
                return Integer.valueOf(2131492938);
            case 8:
                // Fold step that describes a context. An empty accumulator takes the element's own
                // text; otherwise the element is appended after a comma. Folding A and then B from
                // an empty string gives A, then A, B.
                Intrinsics.checkNotNullParameter((String)receiverOrAcc, "acc");
                Intrinsics.checkNotNullParameter((CoroutineContext.Element)positionOrElement, "element");
                String str;
                if (((String)receiverOrAcc).length() == 0) {
                    str = ((CoroutineContext.Element)positionOrElement).toString();
                } else {
                    str = (String)receiverOrAcc + ", " + positionOrElement;
                }
                return str;
        }
        // adds the element to the context and keeps the interceptor last
        Intrinsics.checkNotNullParameter((CoroutineContext)receiverOrAcc, "acc");
        Intrinsics.checkNotNullParameter((CoroutineContext.Element)positionOrElement, "element");
        // The element's key is removed first, so an element with the same key already in the
        // context is replaced, not duplicated.
        CoroutineContext others = ((CoroutineContext)receiverOrAcc).minusKey(((CoroutineContext.Element)positionOrElement).getKey());
        EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
        // If nothing else remains, the element alone is the whole context.
        if (others == empty) {
            return (CoroutineContext.Element)positionOrElement;
        }
        ContinuationInterceptor.Key key = ContinuationInterceptor.Key;
        ContinuationInterceptor interceptor = (ContinuationInterceptor)others.get(key);
        // With no interceptor present, the element is simply appended.
        if (interceptor == null) {
            return new CombinedContext(others, (CoroutineContext.Element)positionOrElement);
        }
        // Example: acc holds Job and an interceptor D, and the element is N. others still holds
        // both, interceptor is D and othersWithoutInterceptor is Job, so the result nests as Job,
        // N, then D.
        CoroutineContext othersWithoutInterceptor = others.minusKey(key);
        if (othersWithoutInterceptor == empty) {
            return new CombinedContext((CoroutineContext.Element)positionOrElement, interceptor);
        }
        return new CombinedContext(new CombinedContext(othersWithoutInterceptor, (CoroutineContext.Element)positionOrElement), interceptor);
    }
}
