/*
 * Checks the privacy settings screen, whose toggles come from the stub server as a two-row list
 * and store each choice in preferences under its own key. The second test rebinds a holder to
 * another row, as scrolling would. It checks that the rebind shows the new row's state and writes
 * nothing to the old row's key.
 */
package com.common.theone.privacy;

import android.support.v7.widget.RecyclerView;
import android.widget.Switch;

import com.common.theone.R;
import com.common.theone.utils.data.PreferencesUtils;
import com.ixmebex.pay.MainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void togglesComeFromTheServerAndAreStored() throws Exception {
        RecyclerView list = shownList();
        Switch toggle = list.getChildAt(0).findViewById(R.id.switch_private_setting);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        // The choice is stored as the string "false", not as a boolean.
        assertEquals("false", PreferencesUtils.getString("personal_recommend"));
    }

    @Test
    public void aRowReboundToAnotherItemLeavesTheFirstItemsSettingAlone() throws Exception {
        RecyclerView list = shownList();
        // Personalised ads off; then the first row's holder is reused for that item, as on scrolling.
        ((Switch) list.getChildAt(1).findViewById(R.id.switch_private_setting)).performClick();
        RecyclerView.ViewHolder first = list.getChildViewHolder(list.getChildAt(0));
        // Binding row 1 into the holder that showed row 0 sets the switch from row 1's value; if
        // the old row's listener reacted to that change, personal_recommend would no longer be
        // null.
        list.getAdapter().onBindViewHolder(first, 1);
        assertFalse(((Switch) first.itemView.findViewById(R.id.switch_private_setting)).isChecked());
        assertNull(PreferencesUtils.getString("personal_recommend"));
        assertEquals("false", PreferencesUtils.getString("personal_ad"));
    }

    private static RecyclerView shownList() throws Exception {
        StubServer.ensureStarted();
        PrivacyActivity activity = Robolectric.setupActivity(PrivacyActivity.class);
        final RecyclerView list = activity.findViewById(R.id.rv_set_list);
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list is measured and laid out by hand on each poll, so the rows appear
                // without a drawn window; polling stops once both rows are attached.
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                return list.getChildCount() == 2;
            }
        });
        return list;
    }
}
