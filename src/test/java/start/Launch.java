package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.config.AppInfo;
import stubserver.StubServer;

/**
 * The start command (README, "Start"): starts the stand-in server, launches the manifest's launcher activity
 * with the real Application under Robolectric, runs the main looper and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        StubServer server = StubServer.start(0);
        try {
            AppInfo.setBaseUrl(server.baseUrl());
            startProviders();
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent);
            try {
                controller.setup();
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException e) {
                System.out.println(describe(controller.get()));
                System.out.println("the launch stopped: " + e + where(e));
                throw e;
            }
            System.out.println(describe(controller.get()));
        } finally {
            server.stop();
        }
    }

    /**
     * The part of the host that Robolectric leaves out: Android creates the manifest's androidx-startup provider
     * before the app runs, which starts ProcessLifecycleOwner (and so the app's foreground/background watch).
     */
    public static void startProviders() {
        Robolectric.setupContentProvider(InitializationProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".androidx-startup");
    }

    /** The activity on top, the dialog it shows and the texts a person sees. */
    public static String describe(Activity activity) {
        Activity top = app.AppSession.getTopActivity() != null ? app.AppSession.getTopActivity() : activity;
        StringBuilder out = new StringBuilder("activity: ").append(top.getClass().getName()).append('\n');
        texts(top.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("dialog: ").append(dialog.getClass().getName()).append('\n');
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    /** The first frame of the app's own code in the failure. */
    private static String where(Throwable e) {
        for (StackTraceElement frame : e.getStackTrace()) {
            if (frame.getClassName().startsWith("com.prisavia.")) {
                return "\n  at " + frame;
            }
        }
        return "";
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  text: ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
