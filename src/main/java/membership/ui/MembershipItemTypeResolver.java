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

/**
 * Lambda whose kind picks the behaviour. Kinds 0 to 2, 6 and 7 give a layout id per model type, 3
 * and 4 navigate on click, and 5 counts long clicks. Kind 8 and every other kind fold coroutine
 * context elements.
 */
public final class MembershipItemTypeResolver implements Function2 {
    public final int kind;

    public MembershipItemTypeResolver(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        int pos;
        switch(kind) {
            case 0:
                // obj1 must match the cast for its kind, or a ClassCastException is thrown.
                pos = ((Integer)obj2).intValue();
                Intrinsics.checkNotNullParameter((MembershipPriceItem)obj1, "$this$addType");
                return Integer.valueOf(2131492940);
            case 1:
                pos = ((Integer)obj2).intValue();
                Intrinsics.checkNotNullParameter((String)obj1, "$this$addType");
                return Integer.valueOf(2131492939);
            case 2:
                pos = ((Integer)obj2).intValue();
                Intrinsics.checkNotNullParameter((SettingItem)obj1, "$this$addType");
                return Integer.valueOf(2131492938);
            case 3:
                pos = ((Integer)obj2).intValue();
                Intrinsics.checkNotNullParameter((BindingAdapter.BindingViewHolder)obj1, "$this$onClick");
                new Navigator("/membership/Membership").navigation(((BindingAdapter.BindingViewHolder)obj1).context);
                return Unit.INSTANCE;
            case 4:
                pos = ((Integer)obj2).intValue();
                Intrinsics.checkNotNullParameter((BindingAdapter.BindingViewHolder)obj1, "$this$onClick");
                new Navigator("/setting/Settings").navigation(((BindingAdapter.BindingViewHolder)obj1).context);
                return Unit.INSTANCE;
            case 5:
                pos = ((Integer)obj2).intValue();
                Intrinsics.checkNotNullParameter((BindingAdapter.BindingViewHolder)obj1, "$this$onLongClick");
                // the debug page opens from the fifth long click on
                if (++DebugFlags.debugClickCount > 4) {
                    new Navigator("/setting/Deubg").navigation(((BindingAdapter.BindingViewHolder)obj1).context);
                }
                return Unit.INSTANCE;
            case 6:
                pos = ((Integer)obj2).intValue();
                Intrinsics.checkNotNullParameter((String)obj1, "$this$addType");
                return Integer.valueOf(2131492939);
            case 7:
                pos = ((Integer)obj2).intValue();
                Intrinsics.checkNotNullParameter((SettingItem)obj1, "$this$addType");
                return Integer.valueOf(2131492938);
            case 8:
                // Joins element strings: "" with A gives "A", then "A" with B gives "A, B".
                Intrinsics.checkNotNullParameter((String)obj1, "acc");
                Intrinsics.checkNotNullParameter((CoroutineContext.Element)obj2, "element");
                String str;
                if (((String)obj1).length() == 0) {
                    str = ((CoroutineContext.Element)obj2).toString();
                } else {
                    str = (String)obj1 + ", " + obj2;
                }
                return str;
        }
        // adds the element to the context and keeps the interceptor last
        Intrinsics.checkNotNullParameter((CoroutineContext)obj1, "acc");
        Intrinsics.checkNotNullParameter((CoroutineContext.Element)obj2, "element");
        // Removing the element's key first means an element with the same key is replaced, not
        // duplicated.
        CoroutineContext minus = ((CoroutineContext)obj1).minusKey(((CoroutineContext.Element)obj2).getKey());
        EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
        // Nothing else was in acc, so the element alone is the result.
        if (minus == empty) {
            return (CoroutineContext.Element)obj2;
        }
        ContinuationInterceptor.Key key = ContinuationInterceptor.Key;
        ContinuationInterceptor interceptor = (ContinuationInterceptor)minus.get(key);
        // No interceptor to move, so the element is simply appended.
        if (interceptor == null) {
            return new CombinedContext(minus, (CoroutineContext.Element)obj2);
        }
        CoroutineContext minus2 = minus.minusKey(key);
        // The interceptor was the only other entry, giving the element followed by the
        // interceptor.
        if (minus2 == empty) {
            return new CombinedContext((CoroutineContext.Element)obj2, interceptor);
        }
        return new CombinedContext(new CombinedContext(minus2, (CoroutineContext.Element)obj2), interceptor);
    }
}
