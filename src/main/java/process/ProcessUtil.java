package process;

import android.app.Application;
import android.content.Context;

/** Tells the app's main process from its others. */
public final class ProcessUtil {

    private ProcessUtil() {
    }

    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(Application.getProcessName());
    }
}
