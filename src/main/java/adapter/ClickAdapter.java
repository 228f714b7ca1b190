package adapter;

import android.view.View;

/** The data-binding adapter of the {@code onClick} attribute: the bound view gets the listener. */
public final class ClickAdapter {

    private ClickAdapter() {
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
