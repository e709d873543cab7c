package tasks;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.briverix.yumitask.YumiTaskApplication;

/**
 * Tells the user about an uncaught exception: a dialog over the top activity, or a toast when no
 * activity is shown.
 */
public final class CrashDialogTask implements Runnable {
    private final YumiTaskApplication application;
    private final Throwable error;

    public CrashDialogTask(int kind, YumiTaskApplication application, Throwable error) {
        this.application = application;
        this.error = error;
    }

    @Override
    public void run() {
        // The error's toString, e.g. "java.lang.RuntimeException: boom".
        String message = "程序出现异常，即将退出\n" + error;
        Activity activity = ActivityUtils.getTopActivity();
        // With no activity in front, a toast needs only the application context.
        if (activity == null) {
            Toast.makeText(application, message, Toast.LENGTH_LONG).show();
        } else {
            // Not cancelable: back and outside taps leave the message shown.
            new AlertDialog.Builder(activity).setTitle("程序异常").setMessage(message).setCancelable(false).show();
        }
    }
}
