/*
 * Describes one share destination: it names a fixed target app package and activity, carries a
 * share key, copies the share parameters straight into the outgoing Bundle and launches with
 * new-task and clear-top flags.
 */
package share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import sharing.ShareChannel;
import sharing.ShareData;

public class ShareTarget implements ShareChannel {
  /**
   * When non-null, this replaces the default activity name returned by getActivityName; setting it
   * back to null restores the default.
   */
  public String customActivity = null;

  public final String shareKey;

  public ShareTarget(String shareKey) {
    this.shareKey = shareKey;
  }

  @Override
  public String getPackageName() {
    return "com.ss.android.ugc.aweme.lite";
  }

  @Override
  public String getActivityName() {
    if (customActivity != null) {
      return customActivity;
    }
    return "com.ss.android.ugc.aweme.share.SystemShareActivity";
  }

  @Override
  public String getShareKey() {
    return shareKey;
  }

  @Override
  public void fillBundle(Context context, ShareData.ShareParams params, Bundle bundle) {
    params.toBundle(bundle);
  }

  @Override
  public void addIntentFlags(Context context, Intent intent) {
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  }

  public void setCustomActivity(String activityName) {
    this.customActivity = activityName;
  }
}
