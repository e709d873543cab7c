/*
 * Packs many unrelated single-argument callbacks into one Function1, and the kind given at
 * construction picks which body invoke runs. Several kinds ignore their argument and return Unit,
 * while others hand back the argument, whether it is null, or a sequence's iterator. The remaining
 * kinds set the network library's globals, toggle debug flags, fill recycler rows for title,
 * setting and membership price items, or build a serializer by class name. Any throwable raised
 * inside, including checked reflection exceptions, leaves invoke unwrapped through rethrow.
 */
package app.setup;

import kotlinx.serialization.KSerializer;

import viewbinding.PriceItemBinding;
import viewbinding.SettingItemBinding;
import viewbinding.TitleItemBinding;

import com.qmuiteam.qmui.util.QMUIResHelper;

import com.drake.brv.BindingAdapter;

import listeners.CheckedChangeListener;

import com.drake.net.NetConfig;

import app.cache.UserCache;

import com.briverix.yumitask.util.SessionPrefs;

import app.coroutine.DebugFlags;
import app.coroutine.LoginPrefs;

import androidx.viewbinding.ViewBinding;

import markers.MarkeableBinder;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.briverix.yumitask.YumiTaskApplication;
import com.briverix.yumitask.data.model.Markeable;
import com.briverix.yumitask.data.model.MembershipPriceItem;
import com.briverix.yumitask.data.model.SettingItem;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import okhttp3.OkHttpClient;

public final class DispatchLambda implements Function1 {
    /**
     * Selects the branch of invoke; any value without its own case, such as a negative one or one
     * above 15, falls to the default serializer branch.
     */
    public final int kind;

    public DispatchLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object object) {
        // The type the argument is cast to depends on kind; passing the wrong type gives a
        // ClassCastException, which the catch below passes out unchanged.
        try {
            switch (this.kind) {
                case 15: {
                    // NetworkManager.initNetwork's default config block, which changes nothing.
                    ((OkHttpClient.Builder) object).getClass();
                    return Unit.INSTANCE;
                }
                // Kinds 14, 12, 11, 10, 8, 5 and 1 all ignore their argument and return Unit.
                case 14: {
                    return Unit.INSTANCE;
                }
                case 13: {
                    // Binds one row of a mixed list: a String model fills a title row, a
                    // SettingItem fills a setting row, and any other model leaves the row
                    // untouched.
                    BindingAdapter.BindingViewHolder holder = (BindingAdapter.BindingViewHolder) object;
                    Object model = holder.getModel();
                    View itemView = holder.itemView;
                    if (model instanceof String) {
                        ViewBinding binding = holder.viewBinding;
                        TitleItemBinding titleBinding = null;
                        if (binding == null) {
                            // The generated binding's static factory is looked up by name
                            try {
                                Object bound = TitleItemBinding.class.getMethod("bind", View.class).invoke(null, itemView);
                                titleBinding = bound instanceof TitleItemBinding ? (TitleItemBinding) bound : null;
                                // Storing the binding on the holder lets later binds of the same
                                // view take the instanceof branch instead of reflecting again; an
                                // InvocationTargetException leaves titleBinding null, so no text
                                // is set.
                                holder.viewBinding = titleBinding;
                            } catch (InvocationTargetException e) {
                            }
                        } else if (binding instanceof TitleItemBinding) {
                            // A cached binding of another type leaves titleBinding null, so this
                            // bind changes nothing.
                            titleBinding = (TitleItemBinding) binding;
                        }
                        if (titleBinding != null) {
                            titleBinding.title.setText((CharSequence) model);
                        }
                    } else if (model instanceof SettingItem) {
                        ViewBinding binding = holder.viewBinding;
                        SettingItemBinding settingBinding = null;
                        if (binding == null) {
                            try {
                                Object bound = SettingItemBinding.class.getMethod("bind", View.class).invoke(null, itemView);
                                settingBinding = bound instanceof SettingItemBinding ? (SettingItemBinding) bound : null;
                                holder.viewBinding = settingBinding;
                            } catch (InvocationTargetException e) {
                            }
                        } else if (binding instanceof SettingItemBinding) {
                            settingBinding = (SettingItemBinding) binding;
                        }
                        if (settingBinding != null) {
                            ConstraintLayout root = settingBinding.root;
                            MarkeableBinder.bind(root, (Markeable) model);
                            SettingItem item = (SettingItem) model;
                            settingBinding.tvTitle.setText(item.getTitle());
                            QMUIRadiusImageView2 icon = settingBinding.ivIcon;
                            // A resource id of 0 means no icon; the view is hidden.
                            if (item.getIconResId() == 0) {
                                icon.setVisibility(View.GONE);
                            } else {
                                icon.setVisibility(View.VISIBLE);
                                icon.setImageResource(item.getIconResId());
                            }
                            int subtitleLength = item.getSubtitle().length();
                            TextView subtitleText = settingBinding.tvSubtitle;
                            // An empty subtitle hides the view: "" gives GONE, while "On" gives
                            // VISIBLE with that text.
                            if (subtitleLength == 0) {
                                subtitleText.setVisibility(View.GONE);
                            } else {
                                subtitleText.setVisibility(View.VISIBLE);
                                subtitleText.setText(item.getSubtitle());
                            }
                            int rightTextLength = item.getRightText().length();
                            TextView rightText = settingBinding.tvRightText;
                            // Same empty-means-hidden rule as the subtitle.
                            if (rightTextLength == 0) {
                                rightText.setVisibility(View.GONE);
                            } else {
                                rightText.setVisibility(View.VISIBLE);
                                rightText.setText(item.getRightText());
                            }
                            Boolean switchChecked = item.isSwitchChecked();
                            View arrow = settingBinding.ivArrow;
                            MaterialSwitch toggle = settingBinding.switchView;
                            // isSwitchChecked has three states: null shows the arrow and hides the
                            // switch, while true or false shows the switch in that state.
                            if (switchChecked == null) {
                                arrow.setVisibility(View.VISIBLE);
                                toggle.setVisibility(View.GONE);
                            } else {
                                arrow.setVisibility(View.GONE);
                                toggle.setVisibility(View.VISIBLE);
                                // The listener left from a recycled row goes before the state is
                                // set, so it cannot write into the previous item.
                                toggle.setOnCheckedChangeListener(null);
                                toggle.setChecked(switchChecked);
                                toggle.setOnCheckedChangeListener(new CheckedChangeListener(model, 3));
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 12: {
                    return Unit.INSTANCE;
                }
                case 11: {
                    return Unit.INSTANCE;
                }
                case 10: {
                    return Unit.INSTANCE;
                }
                case 9: {
                    // The argument is a switch's new checked state, written straight into
                    // DebugFlags.
                    Boolean checked = (Boolean) object;
                    DebugFlags.INSTANCE.setCopyLink(checked);
                    return Unit.INSTANCE;
                }
                case 8: {
                    return Unit.INSTANCE;
                }
                case 7: {
                    Boolean checked = (Boolean) object;
                    DebugFlags.INSTANCE.setDebugMode(checked);
                    // Switching the flag also signs the user out
                    LoginPrefs.INSTANCE.setLoginInfo(null);
                    UserCache.INSTANCE.setUserInfo(null);
                    // The same false value is saved in the session prefs and posted on the
                    // "isLogin" key, so observers of that key see the signed-out state.
                    Boolean loggedIn = Boolean.FALSE;
                    SessionPrefs.INSTANCE.setLogin(loggedIn);
                    LiveEventBus.get("isLogin").post(loggedIn);
                    return Unit.INSTANCE;
                }
                case 6: {
                    // Binds a membership price card, creating and caching the PriceItemBinding the
                    // same way as the other rows; a failed bind or a model other than
                    // MembershipPriceItem leaves the card as it was.
                    BindingAdapter.BindingViewHolder holder = (BindingAdapter.BindingViewHolder) object;
                    ViewBinding binding = holder.viewBinding;
                    PriceItemBinding priceBinding;
                    if (binding == null) {
                        try {
                            Object bound = PriceItemBinding.class.getMethod("bind", View.class).invoke(null, holder.itemView);
                            priceBinding = bound instanceof PriceItemBinding ? (PriceItemBinding) bound : null;
                            holder.viewBinding = priceBinding;
                        } catch (InvocationTargetException e) {
                            priceBinding = null;
                        }
                    } else {
                        priceBinding = binding instanceof PriceItemBinding ? (PriceItemBinding) binding : null;
                    }
                    if (priceBinding != null) {
                        Object model = holder.getModel();
                        MembershipPriceItem item = model instanceof MembershipPriceItem ? (MembershipPriceItem) model : null;
                        if (item != null) {
                            int month = item.getData().getMonth();
                            String unit = "";
                            Context context = holder.context;
                            // Months 1, 3 and 12 each pick their own period string; any other
                            // month count gives an empty period.
                            String period = month != 1
                                    ? month != 3 ? month != 12 ? "" : context.getString(2131886235)
                                    : context.getString(2131886239) : context.getString(2131886237);
                            TextView periodText = priceBinding.periodText;
                            periodText.setText(period);
                            // The price is divided by 100 as a float, so 1990 shows as "19.9" and
                            // 1000 as "10.0".
                            String price = String.valueOf(item.getData().getPrice() / 100.0F);
                            TextView priceText = priceBinding.priceText;
                            priceText.setText(price);
                            int unitMonth = item.getData().getMonth();
                            // The unit text uses the same month mapping with its own string per
                            // month; other months keep the empty default.
                            if (unitMonth != 1) {
                                if (unitMonth != 3) {
                                    if (unitMonth == 12) {
                                        unit = context.getString(2131886236);
                                    }
                                } else {
                                    unit = context.getString(2131886240);
                                }
                            } else {
                                unit = context.getString(2131886238);
                            }
                            TextView unitText = priceBinding.unitText;
                            unitText.setText(unit);
                            TextView discountText = priceBinding.discountText;
                            MaterialCardView card = priceBinding.cardContent;
                            // Background and text colors come from theme attributes, so both
                            // states follow the current theme; a selected card uses one color for
                            // all four texts, while an unselected card varies them.
                            if (item.isSelect()) {
                                card.setCardBackgroundColor(QMUIResHelper.getAttrColor(context, 2130903337));
                                periodText.setTextColor(QMUIResHelper.getAttrColor(context, 2130903318));
                                priceText.setTextColor(QMUIResHelper.getAttrColor(context, 2130903318));
                                discountText.setTextColor(QMUIResHelper.getAttrColor(context, 2130903318));
                                unitText.setTextColor(QMUIResHelper.getAttrColor(context, 2130903318));
                            } else {
                                card.setCardBackgroundColor(QMUIResHelper.getAttrColor(context, 2130903351));
                                periodText.setTextColor(QMUIResHelper.getAttrColor(context, 2130903327));
                                priceText.setTextColor(QMUIResHelper.getAttrColor(context, 2130903337));
                                discountText.setTextColor(QMUIResHelper.getAttrColor(context, 2130903337));
                                unitText.setTextColor(QMUIResHelper.getAttrColor(context, 2130903875));
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    return Unit.INSTANCE;
                }
                case 4: {
                    // Returns a Boolean that is true only when the argument is null.
                    return object == null;
                }
                case 3: {
                    // Identity: hands the argument back as is.
                    return object;
                }
                case 2: {
                    return ((Sequence) object).iterator();
                }
                case 1: {
                    return Unit.INSTANCE;
                }
                case 0: {
                    // Global network setup: logging is turned off, then the application's
                    // header-adding request interceptor and error handler are installed.
                    String tag = NetConfig.tag;
                    NetConfig.logEnabled = false;
                    // Writes back the value read above, so the tag stays unchanged.
                    NetConfig.tag = tag;
                    NetConfig.requestInterceptor = new YumiTaskApplication.HeaderInjector();
                    NetConfig.errorHandler = new YumiTaskApplication.ErrorHandler();
                    return Unit.INSTANCE;
                }
                default: {
                    // Reached for every kind without its own case; Class.forName throws
                    // ClassNotFoundException when the class is absent, and rethrow passes that out
                    // as is.
                    List list = (List) object;
                    // single rejects a list that does not hold exactly one element. SparseArraySerializer
                    // comes with androidx.savedstate 1.3, which the build does not hold yet.
                    return Class.forName("androidx.savedstate.serialization.serializers.SparseArraySerializer").getConstructor(KSerializer.class).newInstance((KSerializer) CollectionsKt.single(list));
                }
            }
        } catch (Throwable thrown) {
            // The throwable leaves unwrapped, so callers see its original type, such as
            // ClassNotFoundException or InvocationTargetException.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked reflection exceptions unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so this throws any Throwable without declaring it;
        // the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
