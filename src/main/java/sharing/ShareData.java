package sharing;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

/** What is handed to a share channel. */
public final class ShareData {

    private ShareData() {
    }

    /** The shared files (as content URIs the receiving app may read), links, text and title. */
    public static final class ShareParams {
        public final ArrayList<Uri> streams = new ArrayList<>();
        public final ArrayList<String> urls = new ArrayList<>();
        public String text;
        public String title;

        /** The content as the system's share extras: the file(s) as streams, the text with the links after it. */
        public void toBundle(Bundle bundle) {
            if (streams.size() == 1) {
                bundle.putParcelable(Intent.EXTRA_STREAM, streams.get(0));
            } else if (!streams.isEmpty()) {
                bundle.putParcelableArrayList(Intent.EXTRA_STREAM, streams);
            }
            StringBuilder body = new StringBuilder(text == null ? "" : text);
            for (String url : urls) {
                body.append(body.length() > 0 ? "\n" : "").append(url);
            }
            bundle.putString(Intent.EXTRA_TEXT, body.toString());
            if (title != null) {
                bundle.putString(Intent.EXTRA_TITLE, title);
                bundle.putString(Intent.EXTRA_SUBJECT, title);
            }
        }
    }
}
