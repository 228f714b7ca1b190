package app.video;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The lines of the video tab's marquee (who made what with how many views); the banner view shows one at a time. */
public class BannerAdapter {

    /** Told when the lines change. */
    public interface OnDataChangedListener {
        void onDataChanged();
    }

    private final List<CharSequence> data = new ArrayList<>();
    private OnDataChangedListener listener;

    public void setData(List<? extends CharSequence> texts) {
        data.clear();
        if (texts != null) {
            data.addAll(texts);
        }
        if (listener != null) {
            listener.onDataChanged();
        }
    }

    public int getItemCount() {
        return data.size();
    }

    public CharSequence getItem(int position) {
        return data.get(position);
    }

    /** A one-line text view for the line at {@code position}. */
    public View createView(ViewGroup parent, int position) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setText(getItem(position));
        return textView;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }
}
