/*
 * Opens GenderSelectActivity the way callers do, through newInstance from a host activity: once as
 * from the start (isBack false) and once as from Mine (isBack true). A Listener registered on the
 * default EventBus counts UserSelectGender events and records the gender carried by
 * SetLoveTypeEvent. The stored choice is checked through both GenderUtil and AppBaseData. The
 * listener is unregistered in finally because the default bus outlives the test.
 */
package com.cynetro.xsdqfree.activitys.gender;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.activitys.MainActivity;
import com.cynetro.xsdqfree.event.SetLoveTypeEvent;
import com.cynetro.xsdqfree.event.UserSelectGender;
import com.cynetro.xsdqfree.util.AppBaseData;
import com.talnodex.common.util.GenderUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reading preference: the choice is kept where the start and the book screens read it and is
 * announced to the shelf, bookstore and category tabs; from the start it goes on to the main
 * screen, from Mine it only returns.
 */
@RunWith(RobolectricTestRunner.class)
public class GenderSelectActivityTest {

    /**
     * Public class with public subscriber methods, so that EventBus can find and invoke them.
     */
    public static class Listener {
        int selected;
        String loveType;

        @Subscribe
        public void onSelect(UserSelectGender event) {
            selected++;
        }

        @Subscribe
        public void onLoveType(SetLoveTypeEvent event) {
            loveType = event.getGender();
        }
    }

    /**
     * newInstance only starts an intent from the host; building the screen from that captured
     * intent gives it the same extras as in real use.
     */
    private Activity open(boolean isBack) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GenderSelectActivity.newInstance(host, isBack);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(GenderSelectActivity.class, intent).setup().get();
    }

    @Test
    public void choiceIsStoredAndAnnounced() {
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        try {
            // Precondition: a fresh app has no choice stored yet.
            assertFalse(AppBaseData.getGenderSelect(RuntimeEnvironment.getApplication()));
            Activity fromStart = open(false);
            // Opened from the start, the back control is hidden.
            assertEquals(View.GONE, fromStart.findViewById(R.id.rl_back).getVisibility());
            fromStart.findViewById(R.id.ll_girl).performClick();
            assertEquals(GenderUtil.GENDER_GIRL, GenderUtil.getGender());
            assertEquals(GenderUtil.GENDER_GIRL, listener.loveType); // the bookstore and category lists refresh on it
            assertTrue(AppBaseData.getGenderSelect(RuntimeEnvironment.getApplication()));
            assertEquals(MainActivity.class.getName(), shadowOf(fromStart).getNextStartedActivity().getComponent().getClassName());
            assertTrue(fromStart.isFinishing());

            Activity fromMine = open(true);
            fromMine.findViewById(R.id.ll_boy).performClick();
            assertEquals(GenderUtil.GENDER_BOY, AppBaseData.getGenderStr(RuntimeEnvironment.getApplication()));
            // Opened from Mine, the screen starts nothing and only finishes.
            assertNull(shadowOf(fromMine).getNextStartedActivity());
            assertTrue(fromMine.isFinishing());
            // Expects one UserSelectGender event per click, across the two screens.
            assertEquals(2, listener.selected);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }
}
