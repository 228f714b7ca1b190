package clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.AppContext;

/** Puts text on the clipboard under a label (also under the callers' other names, copy and record). */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    public static void copyText(String label, String text) {
        ClipboardManager manager = (ClipboardManager) AppContext.get().getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }

    public static void copy(String label, String text) {
        copyText(label, text);
    }

    public static void record(String label, String text) {
        copyText(label, text);
    }

    /** The clipboard's text, "" when it holds none. */
    public static String readText() {
        ClipboardManager manager = (ClipboardManager) AppContext.get().getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null || !manager.hasPrimaryClip() || manager.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        CharSequence text = manager.getPrimaryClip().getItemAt(0).coerceToText(AppContext.get());
        return text == null ? "" : text.toString();
    }
}
