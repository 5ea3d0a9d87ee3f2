/*
 * Shows short messages as toasts built on the application context, with a fallback for calls that
 * have no context. init stores the application context for show(String). Each call with a context
 * makes a new Toast and caches it in a soft reference. With a null context, the cached toast is
 * reused if the garbage collector has not cleared it; otherwise the message is only logged.
 */
package app.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.lang.ref.SoftReference;

public final class ToastUtils {
    public static SoftReference<Toast> cachedToast;
    // Set once by init, so show(String) can be called without a context.
    public static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(String message) {
        show(appContext, message);
    }
    @SuppressLint({"ShowToast"})
    public static Toast getToast(Context context) {
        if(context == null)
            return cachedToast != null ? cachedToast.get():null;
        Context ctx = context.getApplicationContext();
        Toast toast= Toast.makeText(ctx, "", Toast.LENGTH_SHORT);
        cachedToast = new SoftReference<>(toast);
        return toast;
    }

    public static void show(Context context, String message) {
        showWithDuration(context, message, Toast.LENGTH_SHORT);
    }

    public static void showWithDuration(Context context, String message, int duration) {
        Toast toast = getToast(context);
        if (toast != null) {
            toast.setDuration(duration);
            // String.valueOf turns a null message into the text "null".
            toast.setText(String.valueOf(message));
            toast.show();
        } else {
            Log.i("TToast", "toast msg: " + message);
        }
    }
}
