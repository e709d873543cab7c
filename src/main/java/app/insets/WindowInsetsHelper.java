/*
 * Bundles several unrelated behaviours in one class, selected by kind and backed by one shared
 * target object whose runtime type depends on that kind. In onApplyWindowInsets, kind 0 passes the
 * sheet view's system-window insets to the sheet in density-independent units. Every other kind
 * lays out an action-mode view below the top inset, keeps a status guard view sized to it, and may
 * consume the top inset. Kind 8 keeps an EnumMap from consent types to sources and serialises it,
 * kind 13 wraps a one-shot latch, and logEvent routes to a measurement implementation or service.
 * Each method casts target without checking kind, so calling it on an instance built for another
 * kind fails with a ClassCastException.
 */
package app.insets;

import validation.ValidationException;

import factory.InstanceFactory;

import sheet.SheetView;

import content.OnApplyWindowInsetsListener;
import content.ViewCompat;
import content.ViewProperties;
import content.WindowInsetsCompat;

import graphics.Insets;

import widget.ViewUtils;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.briverix.yumitask.mvvm.membership.MembershipActivity;
import com.google.android.gms.internal.measurement.v5_2;

import java.lang.reflect.Method;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

import measurement.AnalyticsEvents;
import measurement.AnalyticsEventsBase;
import measurement.AppMeasurementImpl;
import measurement.AppMeasurementService;
import measurement.ConsentSource;
import measurement.ConsentType;
import measurement.EventTask;
import measurement.LoggerBundle;
import measurement.LoggerManager;
import measurement.Logger;
import measurement.TcfCode;
import measurement.TcfCodes;

import tasks.CancelListener;
import tasks.FailureListener;
import tasks.SuccessListener;

import ui.BindingDelegates;
import ui.BindingTelemetry;
import jvm.Intrinsics;

public final class WindowInsetsHelper implements OnApplyWindowInsetsListener, InstanceFactory, v5_2, SuccessListener, FailureListener, CancelListener {
    // Selects which of the merged behaviours this instance provides
    public final int kind;
    public final Object target;

    /**
     * Always builds kind 8 and copies the given entries into a fresh EnumMap, so later puts never
     * reach the caller's map.
     */
    public WindowInsetsHelper(EnumMap initialSources) {
        this.kind = 8;
        EnumMap<ConsentType, ConsentSource> enumMap = new EnumMap(ConsentType.class);
        this.target = enumMap;
        enumMap.putAll(initialSources);
    }

    public WindowInsetsHelper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 8 starts with an empty consent map and kind 13 with a latch of count one that
     * onCanceled releases; every other kind gets an empty HashMap.
     */
    public WindowInsetsHelper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 8:
                this.target = new EnumMap(ConsentType.class);
                return;
            case 13:
                this.target = new CountDownLatch(1);
                return;
            default:
                this.target = new HashMap();
                new HashMap();
                return;
        }
    }

    /**
     * Null, empty or multi-character text yields UNINITIALIZED, and a single character is mapped
     * by TcfCodes.fromChar; for example "ab" gives UNINITIALIZED. The code is wrapped as a kind 9
     * instance.
     */
    public static WindowInsetsHelper fromString(String text) {
        TcfCode code;
        if (TextUtils.isEmpty(text) || text.length() > 1) {
            code = TcfCode.UNINITIALIZED;
        } else {
            code = TcfCodes.fromChar(text.charAt(0));
        }
        return new WindowInsetsHelper(code, 9);
    }

    /**
     * Only meaningful for kind 13: it counts the latch from one to zero, releasing any thread
     * waiting on it; further calls leave it at zero.
     */
    @Override
    public void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsetsCompat result = insets;
        switch (this.kind) {
            // Only views that fit system windows are handled, and the incoming insets are always
            // returned unchanged.
            case 0:
                if (view.getFitsSystemWindows()) {
                    Insets windowInsets = insets.mImpl.g(129);
                    SheetView.Callback callback = (SheetView.Callback) this.target;
                    SheetView sheetView = callback.behavior;
                    if (sheetView.enabled) {
                        Context context = sheetView.getContext();
                        float unit = DisplayUtils.UNIT;
                        float density = context.getResources().getDisplayMetrics().density;
                        // Each pixel inset is divided by the display density and truncated toward
                        // zero; for example, a top of 63 px at density 2.625 becomes 24. The sheet
                        // only receives the values while its enabled flag is set.
                        SheetView.applyInsets(sheetView, new Rect((int) ((((float) windowInsets.left) / density) + 0.0f), (int) ((((float) windowInsets.top) / density) + 0.0f), (int) ((((float) windowInsets.right) / density) + 0.0f), (int) ((((float) windowInsets.bottom) / density) + 0.0f)));
                    }
                }
                return insets;
            // Every kind other than 0 ends up here. newTop starts equal to the incoming top and
            // drops to 0 only when the guard is shown and delegate.I is false.
            default: {
                int topFromInsets = insets.getSystemWindowInsetTop();
                h.f_2 delegate = (h.f_2) this.target;
                delegate.getClass();
                int newTop = insets.getSystemWindowInsetTop();
                View actionModeView = delegate.v;
                boolean showStatusGuard;
                // Without an action-mode view that has margin params, the guard is hidden and
                // nothing is resized.
                if (actionModeView != null && (actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) delegate.v.getLayoutParams();
                    boolean actionModeShown = delegate.v.isShown();
                    boolean layoutParamsChanged = true;
                    if (actionModeShown) {
                        // The two rects are allocated on first use and reused across dispatches.
                        if (delegate.m0 == null) {
                            delegate.m0 = new Rect();
                            delegate.n0 = new Rect();
                        }
                        Rect rect = delegate.m0;
                        Rect childInsetsRect = delegate.n0;
                        // rect starts as the current system-window insets and is passed with
                        // childInsetsRect to computeFitSystemWindows on the parent. The top, left
                        // and right of rect afterwards become the action-mode margins.
                        rect.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                        ViewGroup parent = delegate.B;
                        if (Build.VERSION.SDK_INT >= 29) {
                            boolean canComputeFitSystemWindows = ViewUtils.a;
                            ViewUtils.a_2.a(parent, rect, childInsetsRect);
                        } else {
                            // Older platforms only expose computeFitSystemWindows through reflection
                            if (!ViewUtils.a) {
                                // The flag is set before the lookup, so the method is searched for
                                // at most once; if the lookup fails, ViewUtils.b stays null and
                                // later calls skip the invoke.
                                ViewUtils.a = true;
                                try {
                                    Class[] parameterTypes = {Rect.class, Rect.class};
                                    if (!(ViewUtils.b = View.class.getDeclaredMethod("computeFitSystemWindows", parameterTypes))
                                            .isAccessible()) {
                                        ViewUtils.b.setAccessible(true);
                                    }
                                } catch (NoSuchMethodException e) {
                                    Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                                }
                            }
                            Method computeFitSystemWindows = ViewUtils.b;
                            if (computeFitSystemWindows != null) {
                                try {
                                    // Failures are only logged, and the values in rect are used as
                                    // they stand.
                                    computeFitSystemWindows.invoke(parent, rect, childInsetsRect);
                                } catch (Exception e) {
                                    Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                                }
                            }
                        }
                        int top = rect.top;
                        int left = rect.left;
                        int right = rect.right;
                        ViewGroup viewGroup = delegate.B;
                        WeakHashMap<View, ViewProperties> weakHashMap = ViewCompat.a;
                        WindowInsetsCompat rootWindowInsets = ViewCompat.e_2.a(viewGroup);
                        // Without root insets, the guard gets zero side margins.
                        int rootLeft = rootWindowInsets == null ? 0 : rootWindowInsets.getSystemWindowInsetLeft();
                        int rootRight = rootWindowInsets == null ? 0 : rootWindowInsets.getSystemWindowInsetRight();
                        boolean marginsChanged;
                        // Margins are written only when one differs, so an unchanged dispatch does
                        // not request a new layout.
                        if (marginLayoutParams.topMargin == top && marginLayoutParams.leftMargin == left && marginLayoutParams.rightMargin == right) {
                            marginsChanged = false;
                        } else {
                            marginLayoutParams.topMargin = top;
                            marginLayoutParams.leftMargin = left;
                            marginLayoutParams.rightMargin = right;
                            marginsChanged = true;
                        }
                        Context context = delegate.k;
                        // The guard is created only once, on the first dispatch with a positive
                        // top. It starts hidden (8 is GONE), spans the full width (-1 is
                        // MATCH_PARENT), takes the top margin as its height, and is pinned
                        // top-left by gravity 51. While top stays 0 and no guard exists, none is
                        // made.
                        if (top > 0 && delegate.D == null) {
                            delegate.D = new View(context);
                            delegate.D.setVisibility(8);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                            layoutParams.leftMargin = rootLeft;
                            layoutParams.rightMargin = rootRight;
                            delegate.B.addView(delegate.D, -1, layoutParams);
                        } else if (delegate.D != null) {
                            ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) delegate.D.getLayoutParams();
                            // An existing guard is resized only when its height or side margins
                            // differ; for example, a top margin going from 63 to 0 sets its height
                            // to 0.
                            if (guardParams.height != marginLayoutParams.topMargin || guardParams.leftMargin != rootLeft || guardParams.rightMargin != rootRight) {
                                guardParams.height = marginLayoutParams.topMargin;
                                guardParams.leftMargin = rootLeft;
                                guardParams.rightMargin = rootRight;
                                delegate.D.setLayoutParams(guardParams);
                            }
                        }
                        // The guard counts as shown whenever it exists, even with zero height.
                        showStatusGuard = delegate.D != null;
                        // The background color is picked only while the guard is not yet visible
                        // (0 is VISIBLE).
                        if (showStatusGuard && delegate.D.getVisibility() != 0) {
                            View statusGuard = delegate.D;
                            // Light status bars get the light guard color
                            statusGuard.setBackgroundColor((statusGuard.getWindowSystemUiVisibility() & 8192) != 0
                                    ? context.getColor(2131034125) : context.getColor(2131034124));
                        }
                        // Zeroing newTop means the insets passed on below carry no top inset.
                        if (!delegate.I && showStatusGuard) {
                            newTop = 0;
                        }
                        // From here on, only a margin change triggers setLayoutParams.
                        layoutParamsChanged = marginsChanged;
                    } else if (marginLayoutParams.topMargin != 0) {
                        marginLayoutParams.topMargin = 0;
                        showStatusGuard = false;
                    } else {
                        showStatusGuard = false;
                        layoutParamsChanged = false;
                    }
                    if (layoutParamsChanged) {
                        delegate.v.setLayoutParams(marginLayoutParams);
                    }
                } else {
                    showStatusGuard = false;
                }
                // The guard's visibility is synced on every dispatch and is GONE whenever no shown
                // action-mode view was handled.
                View statusGuardView = delegate.D;
                if (statusGuardView != null) {
                    statusGuardView.setVisibility(showStatusGuard ? 0 : 8);
                }
                // New insets are built only when the top was consumed: left, right and bottom are
                // copied and the top is replaced. For example, (0,63,0,126) becomes (0,0,0,126);
                // an incoming top of 0 leaves the insets untouched.
                if (topFromInsets != newTop) {
                    int systemWindowInsetLeft = insets.getSystemWindowInsetLeft();
                    int systemWindowInsetRight = insets.getSystemWindowInsetRight();
                    int systemWindowInsetBottom = insets.getSystemWindowInsetBottom();
                    WindowInsetsCompat.Builder windowInsetsCompatBuilder = new WindowInsetsCompat.Builder(insets);
                    windowInsetsCompatBuilder.mImpl.setSystemWindowInsets(Insets.of(systemWindowInsetLeft, newTop, systemWindowInsetRight, systemWindowInsetBottom));
                    result = windowInsetsCompatBuilder.mImpl.build();
                }
                // The insets, rebuilt or not, go to ViewCompat.onApplyWindowInsets with the view,
                // and its return value is the result.
                return ViewCompat.onApplyWindowInsets(view, result);
            }
        }
    }

    /**
     * target must be a MembershipActivity. A null message shows a fixed string resource and is not
     * recorded, while a non-null message is shown and also passed to BindingTelemetry.record.
     */
    public void showMessage(String message) {
        MembershipActivity membershipActivity = (MembershipActivity) this.target;
        BindingDelegates.prepare(membershipActivity);
        String text;
        if (message == null) {
            text = membershipActivity.getString(2131886333);
            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
        } else {
            text = message;
        }
        BindingDelegates.applyMessage(membershipActivity, text);
        if (message != null) {
            BindingTelemetry.record(message);
        }
    }

    /**
     * Always throws, using target as the exception message, so target must be a String or null for
     * this kind.
     */
    @Override
    public Object create() {
        throw new ValidationException((String) this.target);
    }

    /**
     * Picks a logger from type and the two flags. Type 1 uses minimum and type 4 uses maximum.
     * Type 2 uses debug if firstFlag is set, otherwise info unless secondFlag is set, otherwise
     * verbose. Type 5 follows the same flag order with warning, event and error. Every other type,
     * including 3, uses fallback. The loggers bundle is checked for initialisation before each
     * read.
     */
    public void dispatchEvent(int type, String message, List list, boolean firstFlag, boolean secondFlag) {
        Logger logger;
        // The type is shifted to a zero-based level; for example, type 5 gives level 4.
        int level = type - 1;
        AnalyticsEventsBase analyticsEvents = (AnalyticsEvents) this.target;
        if (level != 0) {
            if (level != 1) {
                if (level != 3) {
                    if (level != 4) {
                        LoggerBundle loggers = analyticsEvents.analytics.loggers;
                        LoggerManager.checkInitialized(loggers);
                        logger = loggers.fallback;
                    } else if (firstFlag) {
                        LoggerBundle loggers = analyticsEvents.analytics.loggers;
                        LoggerManager.checkInitialized(loggers);
                        logger = loggers.warning;
                    } else if (!secondFlag) {
                        LoggerBundle loggers = analyticsEvents.analytics.loggers;
                        LoggerManager.checkInitialized(loggers);
                        logger = loggers.event;
                    } else {
                        LoggerBundle loggers = analyticsEvents.analytics.loggers;
                        LoggerManager.checkInitialized(loggers);
                        logger = loggers.error;
                    }
                } else {
                    LoggerBundle loggers = analyticsEvents.analytics.loggers;
                    LoggerManager.checkInitialized(loggers);
                    logger = loggers.maximum;
                }
            } else if (firstFlag) {
                LoggerBundle loggers = analyticsEvents.analytics.loggers;
                LoggerManager.checkInitialized(loggers);
                logger = loggers.debug;
            } else if (!secondFlag) {
                LoggerBundle loggers = analyticsEvents.analytics.loggers;
                LoggerManager.checkInitialized(loggers);
                logger = loggers.info;
            } else {
                LoggerBundle loggers = analyticsEvents.analytics.loggers;
                LoggerManager.checkInitialized(loggers);
                logger = loggers.verbose;
            }
        } else {
            LoggerBundle loggers = analyticsEvents.analytics.loggers;
            LoggerManager.checkInitialized(loggers);
            logger = loggers.minimum;
        }
        // Only lists of one to three items pass their elements. An empty list or one with more
        // than three logs just message.
        int size = list.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    // Also reached by an empty list, so no element is read.
                    logger.log(message);
                } else {
                    logger.log(message, list.get(0), list.get(1), list.get(2));
                }
            } else {
                logger.log(message, list.get(0), list.get(1));
            }
        } else {
            logger.log(message, list.get(0));
        }
    }

    /**
     * Kind 11 accepts only an empty appId and logs the bundle as an "_err" event with origin
     * "auto" at the current wall time; a non-empty appId throws. Other kinds need a non-empty
     * appId and hand the event to the service executor as an EventTask; with an empty appId, the
     * event name is only logged as verbose, and only if a manager exists.
     */
    public void logEvent(String appId, String eventName, Bundle bundle) {
        switch (this.kind) {
            case 11: {
                boolean empty = TextUtils.isEmpty(appId);
                AppMeasurementImpl appMeasurementImpl = (AppMeasurementImpl) this.target;
                if (!empty) {
                    appMeasurementImpl.getClass();
                    throw new IllegalStateException("Unexpected call on client side");
                }
                // getClass only forces a null check on the clock; the timestamp itself comes from
                // System.currentTimeMillis.
                appMeasurementImpl.app.clock.getClass();
                appMeasurementImpl.logInternal("auto", "_err", bundle, true, true, System.currentTimeMillis());
                break;
            }
            default: {
                boolean empty = TextUtils.isEmpty(appId);
                AppMeasurementService appMeasurementService = (AppMeasurementService) this.target;
                if (empty) {
                    LoggerManager loggerManager = appMeasurementService.manager;
                    if (loggerManager != null) {
                        LoggerBundle loggers = loggerManager.loggers;
                        LoggerManager.checkInitialized(loggers);
                        loggers.verbose.log(eventName, "AppId not known when logging event");
                    }
                } else {
                    appMeasurementService.getExecutor().execute(new EventTask(this, appId, eventName, bundle));
                }
                break;
            }
        }
    }

    /**
     * Maps -30 to TCF, -20 and 0 to API, -10 to MANIFEST, 30 to INITIALIZATION, and any other code
     * to UNSET; for example, 15 gives UNSET. Any earlier entry for the type is replaced, and
     * target must be the consent EnumMap.
     */
    public void setConsentFromCode(ConsentType consentType, int code) {
        ConsentSource consentSourceFromCode;
        switch (code) {
            case -30:
                consentSourceFromCode = ConsentSource.TCF;
                break;
            case -20:
                consentSourceFromCode = ConsentSource.API;
                break;
            case -10:
                consentSourceFromCode = ConsentSource.MANIFEST;
                break;
            case 0:
                consentSourceFromCode = ConsentSource.API;
                break;
            case 30:
                consentSourceFromCode = ConsentSource.INITIALIZATION;
                break;
            default:
                consentSourceFromCode = ConsentSource.UNSET;
                break;
        }
        ((EnumMap) this.target).put(consentType, consentSourceFromCode);
    }

    /**
     * Replaces any earlier source for the type; as with setConsentFromCode, target must be an
     * EnumMap.
     */
    public void putConsent(ConsentType consentType, ConsentSource consentSource) {
        ((EnumMap) this.target).put(consentType, consentSource);
    }

    @Override
    public String toString() {
        // Kind 8 writes "1" followed by one code per ConsentType, in enum declaration order, with
        // UNSET standing in for a missing entry; every other kind falls back to Object.toString.
        switch (this.kind) {
            case 8:
                StringBuilder builder = new StringBuilder("1");
                for (ConsentType consentType : ConsentType.values()) {
                    ConsentSource consentSource = (ConsentSource) ((EnumMap) this.target).get(consentType);
                    if (consentSource == null) {
                        consentSource = ConsentSource.UNSET;
                    }
                    // Every type contributes, so the output always covers all consent types even
                    // when the map is empty.
                    builder.append(consentSource.code);
                }
                return builder.toString();
            default:
                return super.toString();
        }
    }
}
