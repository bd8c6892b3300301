/*
 * Checks that the device udid is created once and is stable across reads. It must be stored in the
 * SDK preferences and in a file named from the vest id plus the udid key, and its md5 form must
 * match it. When the preferences are wiped, the same id must be read back from the file.
 */
package com.common.theone.utils.device;

import android.content.Context;

import com.common.theone.constants.SPConstants;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.data.PreferencesUtils;
import com.common.theone.utils.encrypt.Md5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class MachineUtilTest {

    @Test
    public void udidIsMadeOnceKeptInPrefsAndFileAndSurvivesClearedPrefs() {
        String udid = ConfigUtils.getUdid();
        assertFalse(udid.isEmpty());
        assertEquals(udid, ConfigUtils.getUdid());
        assertEquals(Md5Utils.string2MD5(udid), ConfigUtils.getMd5Udid());
        assertEquals(udid, PreferencesUtils.getString(SPConstants.MIIT_UDID));
        assertEquals(udid, MachineUtil.loadDataFromFile(RuntimeEnvironment.getApplication(), ConfigUtils.getVestId() + SPConstants.MIIT_UDID));

        // app data prefs wiped: the id comes back from the file
        RuntimeEnvironment.getApplication().getSharedPreferences("theone_sdk", Context.MODE_PRIVATE).edit().clear().commit();
        // commit wrote synchronously, so this read no longer finds the id in preferences and must
        // take it from the file.
        assertEquals(udid, ConfigUtils.getUdid());
    }
}
