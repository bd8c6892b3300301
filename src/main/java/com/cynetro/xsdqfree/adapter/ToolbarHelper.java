/*
 * Finds the toolbar by id in the activity and sets its title. When asked, it also adds a
 * navigation icon whose click finishes the activity.
 */
package com.cynetro.xsdqfree.adapter;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Sets up a screen's toolbar: its title and, when asked, a back arrow that closes the screen.
 */
public class ToolbarHelper {

    public static void initToolbar(final Activity activity, int toolbarId, boolean showBack, String title) {
        // The id must be in the activity's current layout; otherwise findViewById returns null and
        // the next line throws.
        Toolbar toolbar = activity.findViewById(toolbarId);
        toolbar.setTitle(title);
        if (showBack) {
            toolbar.setNavigationIcon(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls finish directly, so any onBackPressed override is not run.
                    activity.finish();
                }
            });
        }
    }
}
