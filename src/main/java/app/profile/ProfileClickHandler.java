/*
 * Handles callbacks for the profile screen, and the kind fixed at construction picks the action.
 * Kind 0 takes a price list, finds the twelve-month price and writes its yearly text into the row
 * at adapter position 1. Kinds 2 and 3 open a browser route, passing a page address that depends
 * on the debug flag and, when logged in, the cached user's id. Kind 4 copies a fixed text to the
 * clipboard and shows a success tip that is dismissed 1.5 seconds later. Kind 1 opens the
 * mode-selection screen, and any other kind opens the app's page in a store app.
 */
package app.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;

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

import com.briverix.yumitask.mvvm.base.ActivityRef;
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
 * Each instance is bound to one fragment and one kind, so the same class serves as several
 * unrelated callbacks that differ only in the kind passed in.
 */
public final class ProfileClickHandler implements Function1 {
    /**
     * Selects the branch in invoke: 0 to 4 have their own branches, and any other value falls
     * through to the store-page branch.
     */
    public final int kind;
    public final ProfileFragment fragment;

    public ProfileClickHandler(ProfileFragment profileFragment, int kind) {
        this.kind = kind;
        this.fragment = profileFragment;
    }

    /**
     * Every branch returns Unit.INSTANCE; pricesOrIndex is a List of Price for kind 0 and an Integer for all other
     * kinds, so a wrong argument type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object pricesOrIndex) {
        ProfileFragment profileFragment = this.fragment;
        switch (this.kind) {
            case 0: {
                Iterable prices = (List) pricesOrIndex;
                Intrinsics.checkNotNull(prices);
                Iterator it = prices.iterator();
                Object next;
                // Linear search for the first Price whose month equals "12". If none matches, next
                // ends as null, so an empty list or a list without a yearly plan leaves the row
                // untouched.
                do {
                    if (!it.hasNext()) {
                        next = null;
                        break;
                    }
                    next = it.next();
                } while (!Intrinsics.areEqual(((Price) next).getMonth(), "12"));
                Price price = (Price) next;
                if (price != null) {
                    FragmentProfileBinding binding = profileFragment.getBinding();
                    Intrinsics.checkNotNull(binding);
                    // Needs more than one model so that position 1 can hold the membership row.
                    // With a single model, nothing is updated or notified.
                    if (RecyclerUtilsKt.getBindingAdapter(binding.recyclerView).getModelCount() > 1) {
                        // The price string is in hundredths of a yuan. "2990" gives 29.9, which
                        // has a fraction and becomes "29.90元/年", while "3000" gives 30.0 and
                        // becomes "30元/年". A non-numeric price throws NumberFormatException.
                        double yuan = Double.parseDouble(price.getPrice()) / 100;
                        String priceText;
                        if (yuan % 1 == 0.0) {
                            priceText = (int) yuan + "元/年";
                        } else {
                            priceText = String.format("%.2f元/年", Arrays.copyOf(new Object[]{Double.valueOf(yuan)}, 1));
                        }
                        BindingAdapter adapter = RecyclerUtilsKt.getBindingAdapter(binding.recyclerView);
                        // Position 1 may be a header, a footer or a regular model
                        ProfileMyselfVip vipItem;
                        if (adapter.isHeader(1)) {
                            Object model = adapter.getHeaders().get(1);
                            // A model of another type yields null, so the price text is only
                            // written to a ProfileMyselfVip row.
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
                                // Regular models start after the headers, so position 1 maps to
                                // model index 1 minus the header count. getOrNull returns null
                                // when that index is out of range.
                                Object model = CollectionsKt.getOrNull(models, 1 - adapter.getHeaders().size());
                                vipItem = (ProfileMyselfVip) (!(model instanceof ProfileMyselfVip) ? null : model);
                            }
                        }
                        if (vipItem != null) {
                            Intrinsics.checkNotNullParameter(priceText, "<set-?>");
                            vipItem.setPrice(priceText);
                        }
                        // Position 1 is rebound even when no membership row was found, so a row
                        // that did get a new price redraws with it.
                        RecyclerUtilsKt.getBindingAdapter(binding.recyclerView).notifyItemChanged(1);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer) pricesOrIndex).intValue();
                // The index argument is only unboxed, so the same screen opens whichever item was
                // clicked.
                profileFragment.startActivity(new Intent(profileFragment.getActivity(), SelectModeActivity.class));
                return Unit.INSTANCE;
            }
            case 2: {
                ((Integer) pricesOrIndex).getClass();
                // The debug flag chooses between a test page and a production page of the same
                // rules site.
                String url = DebugFlags.INSTANCE.isDebugMode()
                        ? "https://web.example/rewardRulesAndroidTest/#/rewardRules/pages/index/index?appName=maizePlan"
                        : "https://web.example/rewardRulesAndroidProd/#/rewardRules/pages/index/index?appName=maizePlan";
                // The route path and extras tell the browser container which fragment to host and
                // which page to load, and they hide the share button.
                Navigator navigator = new Navigator("/browser/BrowserContainer");
                BaseBundle extras = navigator.getExtras();
                extras.putString("targetUrl", url);
                extras.putString("targetFragmentTag", "/browser/Browser_fra");
                extras.putBoolean("isShowShareButton", false);
                // The user id is attached only when logged in. If no user is cached, the id comes
                // from a newly constructed UserInfo.
                if (LoginPrefs.INSTANCE.isLoggedIn()) {
                    UserInfo user = UserCache.INSTANCE.getUserInfo();
                    String id = (user == null ? new UserInfo() : user).getId();
                    navigator.withObject("queryParams", Collections.singletonMap("userId", id));
                }
                navigator.navigation(profileFragment);
                return Unit.INSTANCE;
            }
            case 3: {
                ((Integer) pricesOrIndex).getClass();
                // Same browser flow as kind 2, with the same extras and user id, but pointing at a
                // different page of that site.
                String url = DebugFlags.INSTANCE.isDebugMode()
                        ? "https://web.example/rewardRulesAndroidTest/#/rewardRules/pages/cdkey/index?appName=maizePlan"
                        : "https://web.example/rewardRulesAndroidProd/#/rewardRules/pages/cdkey/index?appName=maizePlan";
                Navigator navigator = new Navigator("/browser/BrowserContainer");
                BaseBundle extras = navigator.getExtras();
                extras.putString("targetUrl", url);
                extras.putString("targetFragmentTag", "/browser/Browser_fra");
                extras.putBoolean("isShowShareButton", false);
                if (LoginPrefs.INSTANCE.isLoggedIn()) {
                    UserInfo user = UserCache.INSTANCE.getUserInfo();
                    String id = (user == null ? new UserInfo() : user).getId();
                    navigator.withObject("queryParams", Collections.singletonMap("userId", id));
                }
                navigator.navigation(profileFragment);
                return Unit.INSTANCE;
            }
            case 4: {
                ((Integer) pricesOrIndex).getClass();
                ClipboardUtils.copyText("sample_contact");
                QMUITipDialog.Builder builder = new QMUITipDialog.Builder(profileFragment.getContext());
                builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                // The tip text comes from a string resource of the fragment.
                builder.setTipWord(profileFragment.getString(2131886111));
                QMUITipDialog dialog = builder.create(true);
                dialog.show();
                FragmentActivity activity = profileFragment.getActivity();
                // Auto-dismissal needs the host activity's Handler. If the activity is null or is
                // not an ActivityRef, nothing here schedules the tip to close.
                ActivityRef activityRef = activity instanceof ActivityRef ? (ActivityRef) activity : null;
                if (activityRef != null) {
                    // Mode 0 skips a null dialog, and the Handler runs the dismisser 1500 ms after
                    // posting.
                    DialogDismisser dismisser = new DialogDismisser(dialog, 0);
                    activityRef.getHandler().postDelayed(dismisser, 1500L);
                }
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) pricesOrIndex).getClass();
                FragmentProfileBinding binding = profileFragment.getBinding();
                Intrinsics.checkNotNull(binding);
                Context context = binding.root.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                String packageName = context.getPackageName();
                Intrinsics.checkNotNullParameter(packageName, "packageName");
                // The app's own package name, taken from the binding root's context, fills the id
                // in a store details URI.
                Uri marketUri = Uri.parse(String.format("market://details?id=%s", Arrays.copyOf(new Object[]{packageName}, 1)));
                // Try each known store app first, then fall back to any market handler
                boolean launched = false;
                // Tries each entry of MarketApps.storePackages in map iteration order, targeting
                // the first package name in each array. A null array or a null first element is
                // skipped, and a failed start is logged before the next entry is tried.
                for (Map.Entry entry : MarketApps.storePackages.entrySet()) {
                    String[] packages = (String[]) entry.getValue();
                    if (packages != null) {
                        String storePackage = packages[0];
                        if (storePackage != null) {
                            Intent intent = new Intent("android.intent.action.VIEW", marketUri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setPackage(storePackage);
                            try {
                                context.startActivity(intent);
                                launched = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                                launched = false;
                            }
                        }
                    }
                    // Stops at the first store app that starts successfully.
                    if (launched) {
                        break;
                    }
                }
                // If no store app started, sends the same URI with no target package so that any
                // installed handler can take it. If none exists, the exception is only logged.
                if (!launched) {
                    String packageName2 = context.getPackageName();
                    Intrinsics.checkNotNullExpressionValue(packageName2, "getPackageName(...)");
                    Uri fallbackUri = Uri.parse(String.format("market://details?id=%s", Arrays.copyOf(new Object[]{packageName2}, 1)));
                    Intent fallbackIntent = new Intent("android.intent.action.VIEW", fallbackUri);
                    fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context.startActivity(fallbackIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
