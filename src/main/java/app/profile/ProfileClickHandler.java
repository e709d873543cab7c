package app.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.briverix.yumitask.data.model.Price;
import com.briverix.yumitask.data.model.UserInfo;
import com.briverix.yumitask.mvvm.common.SelectModeActivity;
import com.briverix.yumitask.mvvm.profile.ProfileFragment;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.briverix.yumitask.mvvm.base.ActivityRef;
import androidx.viewbinding.ViewBinding;
import app.coroutine.DebugFlags;
import app.coroutine.LoginPrefs;
import viewbinding.FragmentProfileBinding;
import market.MarketApps;
import com.therouter.router.Navigator;
import app.cache.UserCache;
import com.blankj.utilcode.util.ClipboardUtils;
import com.drake.brv.BindingAdapter;
import com.drake.brv.utils.RecyclerUtilsKt;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One callback type whose behaviour is picked by kind: 0 applies a price list, 1 opens mode
 * selection, 2 and 3 open reward web pages, 4 copies a contact and shows a toast dialog, anything
 * else opens the app store page.
 */
public final class ProfileClickHandler implements Function1 {
    public final int kind;
    public final ProfileFragment fragment;

    public ProfileClickHandler(ProfileFragment profileFragment, int kind) {
        this.kind = kind;
        this.fragment = profileFragment;
    }

    /**
     * Every branch returns Unit.INSTANCE; obj is a List of Price for kind 0 and an Integer for all other
     * kinds, so a wrong argument type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        ProfileFragment profileFragment = this.fragment;
        switch (this.kind) {
            case 0: {
                Iterable list = (List) obj;
                Intrinsics.checkNotNull(list);
                Iterator it = list.iterator();
                Object next;
                // Finds the first Price whose month is exactly "12"; if none matches, next ends as
                // null and nothing is updated.
                do {
                    if (!it.hasNext()) {
                        next = null;
                        break;
                    }
                    next = it.next();
                } while (!Intrinsics.areEqual(((Price) next).getMonth(), "12"));
                Price price = (Price) next;
                if (price != null) {
                    ViewBinding binding = profileFragment.getBinding();
                    Intrinsics.checkNotNull(binding);
                    // Position 1 is written below, so the adapter must hold at least two rows
                    // before it is touched.
                    if (RecyclerUtilsKt.getBindingAdapter(((FragmentProfileBinding) binding).recyclerView).getModelCount() > 1) {
                        // The price string is in hundredths and is parsed with Double.parseDouble,
                        // so a non-numeric value throws NumberFormatException; "19900" gives 199.0
                        // and "19950" gives 199.5.
                        double parseDouble = Double.parseDouble(price.getPrice()) / 100;
                        String format;
                        // Whole amounts print without decimals, for example "199元/年"; others use
                        // two decimals, for example "199.50元/年".
                        if (parseDouble % 1 == 0.0) {
                            format = (int) parseDouble + "元/年";
                        } else {
                            format = String.format("%.2f元/年", Arrays.copyOf(new Object[]{Double.valueOf(parseDouble)}, 1));
                        }
                        ViewBinding binding2 = profileFragment.getBinding();
                        Intrinsics.checkNotNull(binding2);
                        BindingAdapter adapter = RecyclerUtilsKt.getBindingAdapter(((FragmentProfileBinding) binding2).recyclerView);
                        // Position 1 may be a header, a footer or a regular model
                        ProfileMyselfVip vipItem;
                        if (adapter.isHeader(1)) {
                            Object model = adapter.getHeaders().get(1);
                            vipItem = (ProfileMyselfVip) (!(model instanceof ProfileMyselfVip) ? null : model);
                        } else if (adapter.isFooter(1)) {
                            // Footer index is taken relative to headers plus the regular model
                            // count returned by getModelCount().
                            Object model = adapter.getFooters().get(1 - adapter.getHeaders().size() - adapter.getModelCount());
                            vipItem = (ProfileMyselfVip) (!(model instanceof ProfileMyselfVip) ? null : model);
                        } else {
                            List models = adapter.getModels();
                            if (models == null) {
                                vipItem = null;
                            } else {
                                // Regular models start after the headers; a missing index yields
                                // null, so vipItem stays null.
                                Object model = CollectionsKt.getOrNull(models, 1 - adapter.getHeaders().size());
                                vipItem = (ProfileMyselfVip) (!(model instanceof ProfileMyselfVip) ? null : model);
                            }
                        }
                        // Only a ProfileMyselfVip row gets the text; any other model at position 1
                        // is left unchanged.
                        if (vipItem != null) {
                            Intrinsics.checkNotNullParameter(format, "<set-?>");
                            vipItem.setPrice(format);
                        }
                        ViewBinding binding3 = profileFragment.getBinding();
                        Intrinsics.checkNotNull(binding3);
                        // Rebinds row 1 so the new price text appears on screen.
                        RecyclerUtilsKt.getBindingAdapter(((FragmentProfileBinding) binding3).recyclerView).notifyItemChanged(1);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer) obj).intValue();
                profileFragment.startActivity(new Intent(profileFragment.getActivity(), SelectModeActivity.class));
                return Unit.INSTANCE;
            }
            case 2: {
                ((Integer) obj).getClass();
                // The test flag selects the test or production rules page; the route and extras
                // are otherwise identical to kind 3.
                String str = DebugFlags.INSTANCE.isDebugMode()
                        ? "https://web.example/rewardRulesAndroidTest/#/rewardRules/pages/index/index?appName=maizePlan"
                        : "https://web.example/rewardRulesAndroidProd/#/rewardRules/pages/index/index?appName=maizePlan";
                Navigator navigator = new Navigator("/browser/BrowserContainer");
                BaseBundle bundle = navigator.getExtras();
                bundle.putString("targetUrl", str);
                bundle.putString("targetFragmentTag", "/browser/Browser_fra");
                bundle.putBoolean("isShowShareButton", false);
                // userId is added only when logged in; with no cached user, a blank UserInfo
                // supplies the id instead of failing on null.
                if (LoginPrefs.INSTANCE.isLoggedIn()) {
                    UserInfo user = UserCache.INSTANCE.getUserInfo();
                    String id = (user == null ? new UserInfo() : user).getId();
                    navigator.withObject("queryParams", Collections.singletonMap("userId", id));
                }
                navigator.navigation(profileFragment);
                return Unit.INSTANCE;
            }
            case 3: {
                ((Integer) obj).getClass();
                String str2 = DebugFlags.INSTANCE.isDebugMode()
                        ? "https://web.example/rewardRulesAndroidTest/#/rewardRules/pages/cdkey/index?appName=maizePlan"
                        : "https://web.example/rewardRulesAndroidProd/#/rewardRules/pages/cdkey/index?appName=maizePlan";
                Navigator navigator2 = new Navigator("/browser/BrowserContainer");
                BaseBundle bundle2 = navigator2.getExtras();
                bundle2.putString("targetUrl", str2);
                bundle2.putString("targetFragmentTag", "/browser/Browser_fra");
                bundle2.putBoolean("isShowShareButton", false);
                if (LoginPrefs.INSTANCE.isLoggedIn()) {
                    UserInfo user2 = UserCache.INSTANCE.getUserInfo();
                    String id2 = (user2 == null ? new UserInfo() : user2).getId();
                    navigator2.withObject("queryParams", Collections.singletonMap("userId", id2));
                }
                navigator2.navigation(profileFragment);
                return Unit.INSTANCE;
            }
            case 4: {
                ((Integer) obj).getClass();
                ClipboardUtils.copyText("sample_contact");
                QMUITipDialog.Builder builder = new QMUITipDialog.Builder(profileFragment.getContext());
                builder.setIconType(2);
                builder.setTipWord(profileFragment.getString(2131886111));
                QMUITipDialog dialog = builder.create(true);
                dialog.show();
                FragmentActivity activity2 = profileFragment.getActivity();
                // Auto-dismiss needs the activity's handler; if the host is not an ActivityRef,
                // the dialog stays open until the user closes it.
                ActivityRef activityRef = activity2 instanceof ActivityRef ? (ActivityRef) activity2 : null;
                if (activityRef != null) {
                    DialogDismisser dismisser = new DialogDismisser(dialog, 0);
                    ((Handler) activityRef.getHandler()).postDelayed(dismisser, 1500L);
                }
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) obj).getClass();
                TreeMap stores = MarketApps.storePackages;
                ViewBinding binding4 = profileFragment.getBinding();
                Intrinsics.checkNotNull(binding4);
                Context context = ((FragmentProfileBinding) binding4).root.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                String packageName = context.getPackageName();
                Intrinsics.checkNotNullParameter(packageName, "packageName");
                Uri parse = Uri.parse(String.format("market://details?id=%s", Arrays.copyOf(new Object[]{packageName}, 1)));
                // Try each known store app first, then fall back to any market handler
                boolean launched = false;
                // Iterates the store map in TreeMap key order and stops at the first store app
                // that launches; a missing store throws and is caught, so the next one is tried.
                for (Map.Entry entry : MarketApps.storePackages.entrySet()) {
                    String[] value = (String[]) entry.getValue();
                    if (value != null) {
                        String storePackage = value[0];
                        if (storePackage != null) {
                            Intent intent = new Intent("android.intent.action.VIEW", parse);
                            // Sets FLAG_ACTIVITY_NEW_TASK, which is needed because startActivity
                            // is called on a plain Context rather than an Activity.
                            intent.addFlags(268435456);
                            intent.setPackage(storePackage);
                            TreeMap storesAgain = MarketApps.storePackages;
                            try {
                                context.startActivity(intent);
                                launched = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                                launched = false;
                            }
                        }
                    }
                    if (launched) {
                        break;
                    }
                }
                // Without a package restriction, any app handling market URIs may open; if none
                // exists, the error is only logged.
                if (!launched) {
                    String packageName2 = context.getPackageName();
                    Intrinsics.checkNotNullExpressionValue(packageName2, "getPackageName(...)");
                    Uri parse2 = Uri.parse(String.format("market://details?id=%s", Arrays.copyOf(new Object[]{packageName2}, 1)));
                    Intent intent2 = new Intent("android.intent.action.VIEW", parse2);
                    intent2.addFlags(268435456);
                    try {
                        context.startActivity(intent2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
