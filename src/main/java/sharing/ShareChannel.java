package sharing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** An app that takes shared content through one of its activities (see {@link share.ShareTarget}). */
public interface ShareChannel {

    /** The package of the app that takes the content. */
    String getPackageName();

    /** The activity of that app that is started with the content. */
    String getActivityName();

    /** The key the share dialog names this channel by. */
    String getShareKey();

    /** Puts the content into the extras of the intent that starts the channel's activity. */
    void fillBundle(Context context, ShareData.ShareParams params, Bundle bundle);

    /** Adds the flags the channel's activity is started with. */
    void addIntentFlags(Context context, Intent intent);
}
