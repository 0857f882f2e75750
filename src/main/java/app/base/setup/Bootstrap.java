package app.base.setup;

import android.app.Application;

import com.branovan.wifivpn.MainApplication;

import java.util.Locale;

/**
 * App-wide set-up at start: the language setting, "CN" for a Chinese device, else "EN".
 */
public class Bootstrap {

    public static void init(Application application) {
        Locale locale = application.getResources().getConfiguration().getLocales().get(0);
        // Only the language counts, so every "zh" locale gives "CN"; the first locale in the list
        // decides.
        MainApplication.language = Locale.CHINESE.getLanguage().equals(locale.getLanguage()) ? "CN" : "EN";
    }
}
