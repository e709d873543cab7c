/*
 * Handles any exception that no thread caught. It logs the throwable at error level and posts a
 * crash dialog task to the main thread. It then sleeps three seconds so the posted task gets a
 * chance to run, and finally kills the process and exits with status 10.
 */
package app.setup;

import tasks.CrashDialogTask;

import android.os.Handler;
import android.os.Looper;

import com.briverix.yumitask.YumiTaskApplication;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final YumiTaskApplication application;

    public CrashHandler(YumiTaskApplication application) {
        this.application = application;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        Object[] contents = {"CrashHandler", "Uncaught Exception:", e};
        com.blankj.utilcode.util.LogUtils.getConfig().getGlobalTag();
        com.blankj.utilcode.util.LogUtils.log(com.blankj.utilcode.util.LogUtils.E, "", contents);

        // The handler may run on any thread, so the dialog work is posted to the main looper
        // rather than run here.
        new Handler(Looper.getMainLooper()).post(new CrashDialogTask(2, application, e));

        try {
            Thread.sleep(3000L);
        } catch (InterruptedException ignored) {
        }

        // Killing the process comes after the sleep, so the dialog has its three seconds before
        // the app goes down; an interrupt only cuts the wait short.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }
}
