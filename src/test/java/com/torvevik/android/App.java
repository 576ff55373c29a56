package com.torvevik.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the app as a user would: the clock goes on, the main looper is idled, screens open in turn. */
public final class App {
    private App() {
    }

    /**
     * Lets time pass (100 ms steps of the app's clock) until the condition holds; what the main thread
     * has due runs first, as it would before the user's next step (ButterKnife re-enables its clicks so).
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        ShadowLooper.idleMainLooper();
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Waits until no request of the app is running or queued, then handles the replies on the main
     * thread (xUtils posts each reply there before its task ends).
     */
    public static void waitForReplies() {
        java.util.concurrent.ThreadPoolExecutor pool = ReflectionHelpers.<org.xutils.common.task.PriorityExecutor>getStaticField(
                org.xutils.http.HttpTask.class, "HTTP_EXECUTOR").getThreadPoolExecutor();
        waitFor("the replies", () -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the activity to start another, and opens that one as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        final Intent[] started = new Intent[1];
        waitFor("a screen after " + from.getClass().getSimpleName(),
                () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (!started[0].getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("opened " + started[0].getComponent().getClassName() + ", not " + expected.getName());
        }
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /** Opens the manifest's launcher activity. */
    public static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.torvevik.android");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The seeded user's phone and password (stubs/server data.json). */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "abc123";

    /** Logs the seeded user in through the app's own login call, as MyLoginActivity does. */
    public static void logIn() {
        logIn(PHONE, PASSWORD);
    }

    /** Logs this phone in with this password through the app's own login call. */
    public static void logIn(String phone, String password) {
        Replies replies = new Replies();
        com.torvevik.android.server.SyncHelper.login(RuntimeEnvironment.getApplication(), phone,
                com.torvevik.android.tools.CodeUtil.md5Password(password), replies);
        if (replies.await().what != 0) {
            throw new AssertionError("log-in failed");
        }
    }

    /**
     * Ends what the screens of a test left running, as leaving them would: each open screen is destroyed
     * and the code-resend countdowns stop, so that no late message reaches the next test.
     */
    public static void settle() {
        Object manager = com.torvevik.android.application.MyApplication.getActivityManager();
        for (Activity a : new java.util.ArrayList<Activity>(ReflectionHelpers.<java.util.List<Activity>>getField(manager, "activities"))) {
            try {
                if (!a.isDestroyed()) {
                    ReflectionHelpers.callInstanceMethod(a, "performDestroy");
                }
            } catch (Throwable ignored) {
                // a screen that fails to close must not hide the test's own result
            }
        }
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().endsWith("$TimeThread")) {
                ReflectionHelpers.setField(ReflectionHelpers.getField(t, "this$0"), "isWaitForCheckNumber", false);
                try {
                    t.join(3000);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Whether a toast with this text was shown (utilcode's toasts carry their own view). */
    public static boolean toastShown(String text) {
        for (android.widget.Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            if (toast.getView() != null) {
                toast.getView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            }
            if (!found.isEmpty() || text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())) {
                return true;
            }
        }
        return false;
    }

    /** Saves what the screen shows under target/screens/NAME.png. */
    public static void picture(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
