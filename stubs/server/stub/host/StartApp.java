/*
 * Stands in for the Android device that starts the app: starts the stand-in server, launches the
 * manifest's launcher activity under Robolectric and follows the app as far as it goes by itself,
 * printing each screen and dialog reached and writing a PNG of each under target/screens/.
 * Run with: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * Optional -Dstart.tap=id1,id2 taps those views (by id name) once each when they show, in order.
 */
package stub.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private final File screens = new File("target/screens");
    private final List<String> taps = new ArrayList<>();
    private int shots;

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
        Object shown = null;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 8000) {
            settle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && current != null) {
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                current = open(next);
                quietSince = System.currentTimeMillis();
                continue;
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            Object now = dialog != null && dialog.isShowing() ? dialog : current;
            if (now != null && now != shown) {
                shown = now;
                View root = now instanceof Dialog ? ((Dialog) now).getWindow().getDecorView()
                        : ((Activity) now).getWindow().getDecorView();
                String name = now.getClass().getName();
                System.out.println("screen: " + name + (now instanceof Dialog ? " (dialog)" : "")
                        + " -> " + shoot(root, now.getClass().getSimpleName()));
                quietSince = System.currentTimeMillis();
            }
            if (!taps.isEmpty() && now != null && tap(now instanceof Dialog
                    ? ((Dialog) now).getWindow().getDecorView() : current.getWindow().getDecorView())) {
                quietSince = System.currentTimeMillis();
            }
            if (current != null && current.isFinishing() && next == null && !(now instanceof Dialog)) {
                System.out.println("finished: " + current.getClass().getName());
                current = null;
            }
        }
        System.out.println("the app waits for input here; " + shots + " screens written to " + screens.getAbsolutePath());
    }

    private Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Lets the app's clock, main looper and background requests run on for half a second. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private boolean tap(View root) {
        String id = taps.get(0);
        int res = root.getResources().getIdentifier(id, "id", root.getContext().getPackageName());
        View v = res == 0 ? null : root.findViewById(res);
        if (v == null || !v.isShown()) {
            return false;
        }
        System.out.println("tap: " + id);
        taps.remove(0);
        v.performClick();
        return true;
    }

    private String shoot(View root, String name) throws Exception {
        int w = root.getWidth() > 0 ? root.getWidth() : 720;
        int h = root.getHeight() > 0 ? root.getHeight() : 1280;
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
