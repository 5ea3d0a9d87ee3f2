package ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import cn.wellevio.com.wxapk.others.utils.SPUtil;

/**
 * Puts the language chosen in SPUtil (the device default until one is set) into a context's
 * resources.
 */
public class LocaleHelper {
    public static Context wrap(Context context) {
        applyLocale(context);
        return context;
    }

    public static void applyLocale(Context context) {
        Locale locale = SPUtil.getInstance(context).getLocale();
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
