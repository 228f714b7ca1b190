package share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.FileProvider;
import androidx.core.util.Consumer;

import java.io.File;

import sharemodel.ShareContent;
import sharemodel.ShareRequest;
import sharing.ShareChannel;
import sharing.ShareData;

/**
 * Gives the share handler of a channel key. The one channel the app has is {@link ShareTarget}, the system share
 * activity of a short-video app: its key is the one the share dialog passes.
 */
public final class ShareFactory {

    /** Hands a share to a channel's app and says how it ended. */
    public interface ShareHandler {
        void share(Activity activity, ShareRequest request, Consumer<ShareResult> callback);
    }

    private ShareFactory() {
    }

    public static ShareHandler forType(String key) {
        ShareTarget target = new ShareTarget(key);
        return (activity, request, callback) -> callback.accept(new ShareResult(share(activity, target, request)));
    }

    /** Starts the channel's activity with the content; the result code of {@link ShareResult}. */
    static int share(Activity activity, ShareChannel channel, ShareRequest request) {
        ShareData.ShareParams params = new ShareData.ShareParams();
        ShareContent content = request.content;
        if (content != null) {
            if (content.files != null) {
                for (File file : content.files) {
                    if (file != null && file.isFile()) {
                        params.streams.add(FileProvider.getUriForFile(activity, activity.getPackageName(), file));
                    }
                }
            }
            if (content.urls != null) {
                params.urls.addAll(content.urls);
            }
            params.text = content.text;
            params.title = content.title;
        }
        if (params.streams.isEmpty() && params.urls.isEmpty()) {
            return ShareResult.NO_CONTENT;
        }
        Intent intent = new Intent(params.streams.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
        intent.setClassName(channel.getPackageName(), channel.getActivityName());
        intent.setType(params.streams.isEmpty() ? "text/plain" : "video/*");
        Bundle extras = new Bundle();
        channel.fillBundle(activity, params, extras);
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        channel.addIntentFlags(activity, intent);
        try {
            activity.startActivity(intent);
            return ShareResult.OK;
        } catch (ActivityNotFoundException e) {
            return ShareResult.NO_APP;
        }
    }
}
