/*
 * Injects the push receiver through Hilt's broadcast-receiver component on its first broadcast. A
 * volatile flag checked twice around a lock makes injection run once per receiver instance, even
 * if onReceive calls overlap.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prisavia.ai.sdk.jpush.MyPushReceiver;
import com.prisavia.ai.sdk.jpush.MyPushReceiver_GeneratedInjector;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** The Hilt base of {@link MyPushReceiver} (what Hilt generates as its Hilt_ class): injects it on its first broadcast. */
public abstract class BaseReceiver extends BroadcastReceiver {

    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        // A subclass overriding onReceive must call this first, or its injected fields are unset.
        inject(context);
    }

    protected void inject(Context context) {
        if (!injected) {
            synchronized (injectedLock) {
                // Checked again under the lock, because another thread may have injected in
                // between.
                if (!injected) {
                    ((MyPushReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                            .injectMyPushReceiver(UnsafeCasts.<MyPushReceiver>unsafeCast(this));
                    injected = true;
                }
            }
        }
    }
}
