package u1d3f;

import clipboard.ClipboardUtils;

/** Clipboard helper under its obfuscated name: {@code ms_ᐝ} puts a text on the clipboard under a label. */
public final class u141d_2 {

    private u141d_2() {
    }

    public static void ms_ᐝ(CharSequence label, CharSequence text) {
        ClipboardUtils.copyText(String.valueOf(label), String.valueOf(text));
    }
}
