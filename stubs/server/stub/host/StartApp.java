/*
 * Stands in for the Android device that starts the app: starts the stand-in server, launches the
 * manifest's launcher activity under Robolectric and follows the app as far as it goes by itself,
 * printing each screen and dialog reached (and each screen after a tap) and writing a PNG of each
 * under target/screens/. A screen that finishes goes back to the one beneath it, as Back does.
 * Run with: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * Optional -Dstart.tap=id1,id2 scrolls to and taps the middle of those views (by id name) once each
 * when they show, in order; id@left and id@right tap near that edge. The words offline and online
 * in that list switch the device's connection: off, the stand-in server can't be reached; on, it
 * can again and the connectivity broadcast goes out. Each new toast is printed.
 */
package stub.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private final File screens = new File("target/screens");
    private final List<String> taps = new ArrayList<>();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int shots;
    private NetworkInfo network;

    @Test
    public void start() throws Exception {
        StubServer.ensureStarted();
        screens.mkdirs();
        String tapList = System.getProperty("start.tap", "");
        if (!tapList.isEmpty()) {
            taps.addAll(Arrays.asList(tapList.split(",")));
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity current = open(launch);
        Dialog shown = null;
        int toasts = 0;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 8000) {
            settle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                current = open(next);
                quietSince = System.currentTimeMillis();
                continue;
            }
            if (ShadowToast.shownToastCount() != toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog != shown) {
                shown = dialog;
                print(dialog.getClass().getName() + " (dialog)", dialog.getWindow().getDecorView(), dialog.getClass());
                quietSince = System.currentTimeMillis();
            }
            View top = shown != null && shown.isShowing() ? shown.getWindow().getDecorView()
                    : current != null ? current.getWindow().getDecorView() : null;
            if (!taps.isEmpty() && top != null && tap(top)) {
                quietSince = System.currentTimeMillis();
                settle();
                if (current != null && !current.isFinishing() && top == current.getWindow().getDecorView()
                        && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
                    print(current.getClass().getName() + " (after tap)", top, current.getClass());
                }
            }
            while (current != null && current.isFinishing()) {
                System.out.println("finished: " + current.getClass().getName());
                stack.pop().pause().stop().destroy();
                while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                    stack.pop().destroy();
                }
                current = stack.isEmpty() ? null : stack.peek().restart().resume().get();
                if (current != null) {
                    settle();
                    print(current.getClass().getName() + " (back)", current.getWindow().getDecorView(), current.getClass());
                }
            }
        }
        System.out.println("the app waits for input here; " + shots + " screens written to " + screens.getAbsolutePath());
    }

    private Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> running = null;
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getClass() == cls && !c.get().isFinishing() && c.get().getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                running = c;
            }
        }
        if (running != null) { // a running singleTask screen takes the intent; the screens above it close
            boolean stopped = stack.peek() != running;
            while (stack.peek() != running) {
                stack.pop().get().finish();
            }
            running.newIntent(intent);
            if (stopped) {
                running.restart().resume();
            }
        } else {
            // The old screen is paused and stopped before the new one is built. On Android the old
            // one is paused, the new one is created and resumed, and only then is the old one
            // stopped.
            if (!stack.isEmpty() && !stack.peek().get().isFinishing()) {
                stack.peek().pause().stop();
            }
            stack.push(Robolectric.buildActivity(cls, intent).setup());
        }
        Activity activity = stack.peek().get();
        settle();
        if (!activity.isFinishing()) {
            print(cls.getName(), activity.getWindow().getDecorView(), cls);
        }
        return activity;
    }

    private void print(String what, View root, Class<?> cls) throws Exception {
        System.out.println("screen: " + what + " -> " + shoot(root, cls.getSimpleName()));
    }

    /** Lets the app's clock, main looper and background requests run on for half a second. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private boolean tap(View root) throws Exception {
        String[] word = taps.get(0).split("@"); // id@left or id@right taps near that edge
        String id = word[0];
        if (id.equals("offline") || id.equals("online")) {
            taps.remove(0);
            connect(id.equals("online"));
            return true;
        }
        int res = root.getResources().getIdentifier(id, "id", root.getContext().getPackageName());
        View v = res == 0 ? null : shown(root, res);
        if (v == null) {
            return false;
        }
        System.out.println("tap: " + taps.remove(0));
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true); // scrolled to, as a user would
        settle();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() * (word.length == 1 ? 0.5f : word[1].equals("left") ? 0.1f : 0.9f);
        float y = at[1] + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        return true;
    }

    /** The first view with the id that shows (another one may sit in a hidden tab). */
    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void connect(boolean on) throws Exception {
        System.out.println("connection: " + (on ? "on" : "off"));
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (on) {
            StubServer.ensureStarted().start();
            shadowOf(manager).setActiveNetworkInfo(network);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        } else {
            network = manager.getActiveNetworkInfo();
            shadowOf(manager).setActiveNetworkInfo(null);
            StubServer.ensureStarted().stop();
        }
    }

    private String shoot(View root, String name) throws Exception {
        DisplayMetrics screen = root.getResources().getDisplayMetrics();
        if (root.getWidth() < screen.widthPixels / 2) { // a wrap-content dialog window: lay it out screen-wide
            root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        int w = root.getWidth() > 0 ? root.getWidth() : screen.widthPixels;
        int h = root.getHeight() > 0 ? root.getHeight() : screen.heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        File out = new File(screens, String.format("%02d-%s.png", ++shots, name));
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } finally {
            stream.close();
        }
        return out.getPath();
    }
}
