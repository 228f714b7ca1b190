package browser;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.prisavia.ai.module.browser.BrowserActivity;

import app.AppContext;
import app.AppSession;

/** Opens a link (a keyword link under a chat answer) in the app's browser over the current screen. */
public final class Browser {

    private Browser() {
    }

    /** Opens {@code url}; {@code keyword} is the word the link was shown for (the page brings its own title). */
    public static void openLink(String keyword, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Activity activity = AppSession.getCurrentActivity();
        Context context = activity != null ? activity : AppContext.getAppContext();
        BrowserActivity.start(context, url);
    }
}
