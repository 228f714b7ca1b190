/*
 * Stand-in for the ByteDance AppLog SDK's migration-detector screen (not served by any registry here). The app
 * only names the class (SplashRedirector does not show the splash over it); the stand-in is an empty screen.
 */
package com.bytedance.applog.migrate;

import android.app.Activity;

public class MigrateDetectorActivity extends Activity {
}
