package ui;

import android.view.ViewGroup;

/** The view an activity's content is put in. */
public final class ContentHolder {
    public final ViewGroup content;

    public ContentHolder(ViewGroup content) {
        this.content = content;
    }
}
