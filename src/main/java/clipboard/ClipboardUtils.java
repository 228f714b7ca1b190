package clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.AppContext;

/** Puts a text on the system clipboard under a label. The callers spell it copyText, copy or record. */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    public static void copyText(CharSequence label, CharSequence text) {
        ClipboardManager clipboard =
                (ClipboardManager) AppContext.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }

    public static void copy(CharSequence label, CharSequence text) {
        copyText(label, text);
    }

    public static void record(CharSequence label, CharSequence text) {
        copyText(label, text);
    }
}
