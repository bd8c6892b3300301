package com.cynetro.xsdqfree.presentation.read;

import android.os.Looper;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.server.StubServer;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FinishProbeTest {
    @Test
    public void probe() throws Exception {
        StubServer.ensureStarted();
        FinishReadingRecommendActivity a = Robolectric.buildActivity(FinishReadingRecommendActivity.class,
                FinishReadingRecommendActivity.newIntent(RuntimeEnvironment.getApplication(), "10001", "01", "1000104", "10001")).setup().get();
        for (int i = 0; i < 100; i++) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idle(); }
        System.out.println("PROBE items=" + (a.rvRecommendBook.getAdapter() == null ? -1 : a.rvRecommendBook.getAdapter().getItemCount()) + " urge=" + (a.tvUrgeMore.getVisibility() == View.VISIBLE));
        a.tvUrgeMore.performClick();
        for (int i = 0; i < 50; i++) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idle(); }
        System.out.println("PROBE toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
