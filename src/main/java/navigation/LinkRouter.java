package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.prisavia.ai.module.browser.BrowserActivity;

import app.AppContext;
import app.AppSession;

/** Opens a link the server hands out: type 1 a web page in the app's browser, any other an outside app's link. */
public final class LinkRouter {

    private LinkRouter() {
    }

    public static void open(int linkType, String linkValue) {
        if (TextUtils.isEmpty(linkValue)) {
            return;
        }
        Activity activity = AppSession.getCurrentActivity();
        Context context = activity != null ? activity : AppContext.getContext();
        if (context == null) {
            return;
        }
        if (linkType == 1) {
            BrowserActivity.start(context, linkValue);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkValue));
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException ignored) {
            // no app takes this link
        }
    }
}
