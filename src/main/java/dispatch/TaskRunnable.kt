/*
 * Runs one action chosen by an integer type code, with a payload object that run() casts to
 * whatever class that branch expects. The branches recreate an activity with reflective relaunch
 * paths below API 28, size bottom-sheet dialogs, restore focus or layout, notify fragment
 * transition listeners, start router flow tasks, register events and load emoji font metadata from
 * a font request. The lambda constructor fixes the type to 6, and the two-argument one lets
 * callers pick any type. Type and payload are paired only by convention, so a mismatched pair
 * fails with a ClassCastException inside run(), not at construction.
 */
package dispatch

import compat.ActivityRecreateCompat
import compat.HandlerFallbackTask
import compat.HandlerPostTask
import databinding.FragmentBinding
import databinding.SearchFieldBinding
import main.DelayedScrollTask
import main.MainFragment
import util.MarkeableBinder
import host.TaskHost
import host.TaskLauncher
import router.RouterConfig
import com.briverix.yumitask.mvvm.browser.BrowserFragment
import com.briverix.yumitask.mvvm.common.CommonBrowserBottomSheetDialog
import com.briverix.yumitask.mvvm.common.ShareGetFreeMembershipDialog
import com.blankj.utilcode.util.m_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import tracing.TraceHelper
import popup.PopupController
import popup.PopupViewHolder
import flow.TheRouterInitializer
import event.EventBus
import event.EventHolder
import emoji.EmojiMetadataHolder
import emoji.MetadataParser
import theme.FocusColorHolder
import picker.ColorPickerView
import drawable.DrawableFactory
import typeface.FontFileReader
import typeface.TypefaceCompatLoader
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.app.Activity
import androidx.core.view.updateLayoutParams
import androidx.emoji2.text.e_2
import androidx.fragment.app.D_2
import androidx.fragment.app.u
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class TaskRunnable : Runnable {
    constructor(action: () -> Unit) {
        this.taskType = 6
        this.instance = action
    }

    /**
     * type selects the branch in run(); data must be an instance of the class that branch casts
     * to, and a type with no branch treats data as a nullable Runnable.
     */
    constructor(data: Any?, type: Int) {
        taskType = type
        instance = data
    }

    val taskType: Int
    val instance: Any?

    override fun run() {
        // Exactly one branch runs per call; any type code without a branch, including negatives,
        // casts the payload to Runnable? and runs it, doing nothing when it is null.
        when (taskType) {
            1 -> {
                val activity = instance as Activity
                // An activity that is already finishing is left alone.
                if (!activity.isFinishing) {
                    val sdkInt = Build.VERSION.SDK_INT
                    // API 28 and above use the plain recreate. Older versions try a reflective
                    // path first and drop to activity.recreate() whenever a required reflective
                    // member, the token or the activity thread is missing, or anything throws.
                    if (sdkInt >= 28) {
                        activity.recreate()
                    } else {
                        // On API 26 and 27 the reflective relaunch method is required; on API 25
                        // and below only one of the two stop methods has to exist, e.g. API 25
                        // with stopMethod present takes the guarded path and calls
                        // activity.recreate() inside it.
                        val needsRelaunchCall = sdkInt == 26 || sdkInt == 27
                        val relaunchMethod = ActivityRecreateCompat.relaunchMethod
                        if ((!needsRelaunchCall || relaunchMethod != null)
                            && (ActivityRecreateCompat.stopMethod != null || ActivityRecreateCompat.legacyStopMethod != null)) {
                            try {
                                val token = ActivityRecreateCompat.tokenField.get(activity)
                                if (token != null) {
                                    val activityThread = ActivityRecreateCompat.mainThreadField.get(activity)
                                    if (activityThread != null) {
                                        val application = activity.application
                                        val callbacks = ActivityRecreateCompat.RecreateCallbacks(activity)
                                        // The callbacks are registered before the relaunch call so
                                        // they are in place while it runs. HandlerPostTask is
                                        // posted ahead of the relaunch and HandlerFallbackTask in
                                        // the finally, so on the same handler the post task runs
                                        // first and the fallback task is queued even if the
                                        // relaunch throws.
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val handler = ActivityRecreateCompat.mainHandler
                                        handler.post(HandlerPostTask(callbacks, token))
                                        try {
                                            if (needsRelaunchCall) {
                                                // The relaunch arguments are passed by position and
                                                // must match the reflected method's parameter list,
                                                // or invoke throws and the outer catch drops to a
                                                // plain recreate.
                                                relaunchMethod.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            handler.post(HandlerFallbackTask(application, callbacks))
                                        }
                                        // Returning here skips the plain recreate at the end, so a
                                        // successful guarded path recreates the activity only
                                        // once.
                                        return
                                    }
                                }
                            } catch (throwable: Throwable) {
                                // fall back to a plain recreate below
                            }
                        }
                        activity.recreate()
                    }
                }
            }

            2 -> {
                val fragment = instance as MainFragment
                // The scroll task goes onto the content view's queue with a 2000 ms delay instead
                // of running now.
                fragment.contentView.postDelayed(DelayedScrollTask(fragment, 0, false), 2000L)
            }

            3 -> {
                // binding!! throws NullPointerException when the fragment's binding is null, and
                // the cast requires it to be a FragmentBinding.
                val binding = (instance as BrowserFragment).binding!!
                (binding as FragmentBinding).webView.reload()
            }

            4 -> {
                val fragment = instance as CommonBrowserBottomSheetDialog
                // The sheet height is the dialog's height ratio times the screen height in pixels,
                // rounded; e.g. ratio 0.8 on a 2000 px screen gives 1600. A result of 0 or less,
                // such as from a zero ratio, is not passed to J.
                val sheetHeight = (fragment.getHeightRatio() * fragment.resources.displayMetrics.heightPixels.toFloat()).roundToInt()
                if (sheetHeight > 0) {
                    //自己计算底部弹窗的高度
                    val bottomSheetParentView = fragment.g().window?.findViewById<View>(
                        com.google.android.material.R.id.design_bottom_sheet
                    )
                    val behavior = if (bottomSheetParentView != null) BottomSheetBehavior.C(
                        bottomSheetParentView
                    ) else null

                    behavior?.J(sheetHeight)
                }

                fragment.binding.container.updateLayoutParams<ViewGroup.LayoutParams> {
                    // The container gets the same sheet height minus the header, the footer and
                    // m_2.a(48); with a 1600 px sheet, a 100 px header and a 120 px footer it is
                    // 1380 minus m_2.a(48). Header and footer count as 0 if not yet laid out.
                    val heightBelowHeader = (fragment.getHeightRatio() * fragment.resources.displayMetrics.heightPixels.toFloat())
                        .roundToInt() - fragment.binding.headerView.height
                    height = heightBelowHeader - fragment.binding.footerView.height - m_2.a(48)
                }
                // The bottom-sheet view is looked up again here, so K is set to false even when
                // the sheet height was not positive; if the window or the view is missing, nothing
                // is set.
                val bottomSheetParentView = fragment.g().window?.findViewById<View>(
                    com.google.android.material.R.id.design_bottom_sheet
                )
                val behavior = if (bottomSheetParentView != null) BottomSheetBehavior.C(
                    bottomSheetParentView
                ) else null

                behavior?.K = false
            }

            5 -> {
                val fragment = instance as ShareGetFreeMembershipDialog
                //设置自身View背景透明化
                fragment.g().window?.findViewById<View>(
                    com.google.android.material.R.id.design_bottom_sheet
                )?.setBackgroundColor(Color.TRANSPARENT)
                //计算底部弹窗的高度
                val binding = fragment.binding
                // The root height stays 0 until the root has been laid out, and then J is skipped;
                // otherwise the sheet is given the root's current height.
                val height = binding.root.height
                val laidOut = height > 0
                if (laidOut) {
                    //自己计算底部弹窗的高度
                    val bottomSheetParentView = fragment.g().window?.findViewById<View>(
                        com.google.android.material.R.id.design_bottom_sheet
                    )
                    val behavior = if (bottomSheetParentView != null) BottomSheetBehavior.C(
                        bottomSheetParentView
                    ) else null

                    behavior?.J(height)
                }
                // As in type 4, K is set to false whether or not a height was applied.
                val bottomSheet = fragment.g().window?.findViewById<View>(
                    com.google.android.material.R.id.design_bottom_sheet
                )
                val behavior = if (bottomSheet != null) BottomSheetBehavior.C(bottomSheet) else null

                behavior?.K = false
            }

            // Type 6 is the one the lambda constructor uses; the lambda runs on whatever thread
            // runs this task.
            6 -> (instance as () -> Unit)()
            7 -> {
                val binding = instance as SearchFieldBinding
                // The field is made focusable first because requestFocus fails on a view that
                // cannot take focus; the cursor then goes to the end of the text, e.g. index 3
                // after "abc".
                binding.editText.setFocusable(true)
                binding.editText.setFocusableInTouchMode(true)
                binding.editText.requestFocus()
                binding.editText.setSelection(binding.editText.text.length)
            }

            8 -> {
                val settlingTracker = instance as SideSheetBehavior.d_2
                // b is cleared first. While continueSettling(true) still reports motion, a is
                // called again with the same value; once settling has ended and h equals 2, y is
                // called with it instead. A null drag helper goes straight to the h check.
                settlingTracker.b = false
                val behavior = settlingTracker.`this$0`
                val dragHelper = behavior.i
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    settlingTracker.a(settlingTracker.a)
                } else if (behavior.h == 2) {
                    behavior.y(settlingTracker.a)
                }
            }

            9 -> {
                // The reference's element is read when the task runs, not when it is created, so
                // the latest value set on it is the one invoked; null does nothing.
                val action = (instance as Ref.ObjectRef<(() -> Unit)?>).element
                action?.invoke()
            }

            10 -> D_2.c(instance as ArrayList<*>, 4)
            11 -> {
                val operation = instance as androidx.fragment.app.e_2.g_2
                // The verbose log is written only when the FragmentManager tag is loggable at
                // VERBOSE; each entry of operation.c is then handed the operation through its a.c
                // call.
                if (Log.isLoggable(
                        "FragmentManager",
                        Log.VERBOSE
                    )
                ) Log.v(
                    "FragmentManager",
                    "Transition for all operations has completed"
                )
                for (operationListener in operation.c) {
                    operationListener.a.c(operation)
                }
            }

            12 -> androidx.fragment.app.h_2.d(instance as androidx.fragment.app.h_2)

            13 -> {
                val fragment = instance as u
                for (receiver in fragment.o) {
                }
            }

            14 -> {
                val runnable = (instance as TaskHost.PendingRunnable)
                val pending = runnable.runnable
                // The pending runnable runs once and is cleared afterwards, so running this task
                // again does nothing; if run() throws, the field stays set.
                if (pending != null) {
                    pending.run()
                    runnable.runnable = null
                }
            }

            15 -> TaskLauncher.execute(instance as TaskLauncher)
            // Looks the task up in the router config by the string payload and executes it at
            // once.
            16 -> RouterConfig.instance.getTask(instance as String).execute()
            17 -> {
                val popupController = (instance as PopupController)
                popupController.setVisible(true)
            }

            18 -> {
                val holder = instance as PopupViewHolder
                // The holder's visibility and showing flag are both copied from whether the popup
                // is showing right now, keeping the three in step.
                val isVisible = holder.popup.isPopupShowing()
                holder.setVisible(isVisible)
                holder.showing = isVisible
            }

            19 -> {
                val view = (instance as TextInputLayout).d
                view.requestLayout()
            }

            20 -> {
                val router = instance as TheRouterInitializer
                MarkeableBinder.log("init", "TheRouter.init() method do @FlowTask init")
                // Every flow task descriptor is started first; a null value in flowTasks throws
                // NullPointerException at descriptor!!.
                for (descriptor in router.flowTasks.values) {
                    router.startTask(descriptor!!)
                }
                // initialized becomes true before the pending runnables run, so code they reach
                // sees the router as initialized; the mark is recorded only after all of them have
                // finished.
                router.initialized = true
                for (runnable in router.pending) {
                    runnable.run()
                }
                MarkeableBinder.log("init", "TheRouter.init() method do @FlowTask schedule")
                RouterConfig.mark("TheRouter_Initialization")
            }

            21 -> {
                val holder = instance as EventHolder
                // The key is the counter's value before the increment, so with counter at 0 the
                // holder is stored under "0" and the counter moves to 1; an entry already under
                // that key would be replaced.
                val name = (EventBus.counter++).toString()
                EventBus.events[name] = holder
            }

            22 -> {
                val loader = instance as e_2.b_2
                // If h is already null under lock d, the load is abandoned before any font work
                // starts.
                synchronized(loader.d) {
                    if (loader.h == null) {
                        return
                    }
                }
                val configException: Throwable
                try {
                    // For example status 1 produces the message "fetchFonts result is not OK.
                    // (1)", which reaches the error callback as the caught exception.
                    val result = loader.c()
                    val resultCode = result.statusCode
                    if (resultCode == 2) {
                        synchronized(loader.d) {}
                    }
                    // Any non-zero status is thrown, caught below and reported through the error
                    // callback.
                    if (resultCode != 0) throw RuntimeException(
                        "fetchFonts result is not OK. ($resultCode)")

                    val metadataRepo = try {
                        // Three trace sections nest here: the outer buildTypeface section, the one
                        // started through TraceHelper and closed by the inner finally, and the
                        // MetadataRepo section. Each finally closes one, so they stay balanced
                        // when a step throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = loader.a
                        TraceHelper.begin("TypefaceCompat.createFromFontInfo")
                        val typeface = try {
                            TypefaceCompatLoader.impl.createFromFontInfo(context, arrayOf(result), 0)
                        } finally {
                            Trace.endSection()
                        }

                        val byteBuffer = FontFileReader.mapFile(loader.a, result.uri)
                        // A file that cannot be mapped and a typeface that cannot be created end
                        // in the same exception and error callback.
                        if (byteBuffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }

                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            EmojiMetadataHolder(typeface, MetadataParser.parse(byteBuffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // h is read again under lock d because it can have changed since the first
                    // check; if it is now null, the result is dropped.
                    synchronized(loader.d) {
                        val callback = loader.h
                        callback?.b(metadataRepo)
                    }
                    // b is called after success here and after failure below, so it runs once
                    // whichever way the load ends.
                    loader.b()
                    return
                } catch (throwable: Throwable) {
                    configException = throwable
                }
                synchronized(loader.d) {
                    val callback = loader.h
                    callback?.a(configException)
                }
                loader.b()
            }

            23 -> {
                val view = instance as ColorPickerView
                // Nothing is built until the color view has been measured, since both drawables
                // are created for its measured width.
                if(view.colorView.measuredWidth > 0){
                    val unFocusedDrawable = DrawableFactory.createDrawable(
                        view.context,
                        view.colorView.measuredWidth,
                        Color.parseColor("#888888"))
                    val color = FocusColorHolder.color
                    val focusedDrawable = DrawableFactory.createDrawable(
                        view.context,
                        view.colorView.measuredWidth,
                        color
                    )

                    // The focused state is added before the empty state set, which matches every
                    // state; StateListDrawable uses the first match, so the reverse order would
                    // always show the gray drawable.
                    view.colorView.setBackgroundDrawable(StateListDrawable().apply {
                        addState(intArrayOf(android.R.attr.state_focused), focusedDrawable)
                        addState(intArrayOf(), unFocusedDrawable)
                    })
                }
            }
            0 -> {
                val layoutManager = instance as CarouselLayoutManager
                layoutManager.i1()
            }
            else -> (instance as Runnable?)?.run()
        }
    }
}
