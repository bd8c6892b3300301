/*
 * Checks CaptchaDialog's slider on its own. The dialog is shown in a bare FragmentActivity, its
 * callbacks are counted, and its SeekBar is dragged with synthetic touch events. A drag to 0 must
 * fail once and disable the bar. After 2.1 s of main-looper time the bar must be enabled and the
 * loading layout gone. A drag to the computed gap position must then pass once.
 */
package com.telrelia.withdraw.ui.dialog;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The slider check the withdraw steps wait on: a drag that leaves the piece away from the gap
 * fails and the puzzle comes back after a pause; a drag onto the gap passes.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptchaDialogTest {

    private final int[] results = new int[2]; // [0] passes, [1] failures

    @Test
    public void dragAwayFromGapFailsAndResetsThenDragOntoGapPasses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CaptchaDialog dialog = CaptchaDialog.newInstance();
        dialog.setCallback(new CaptchaDialog.CaptchaCallback() {
            @Override
            public void onSuccess(long nowTime) {
                results[0]++;
            }

            @Override
            public void onFailed() {
                results[1]++;
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "captcha");
        // Commits the show and runs pending work, so the dialog's views, including captcha, exist
        // before their children are read.
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        // The SeekBar is the captcha's second child; the first is the puzzle that gapPosition
        // measures.
        SeekBar seekBar = (SeekBar) dialog.captcha.getChildAt(1);
        // A drag to 0 leaves the piece at its start, away from the gap, so it must count as a
        // failure.
        drag(dialog, seekBar, 0f);
        assertEquals(0, results[0]);
        assertEquals(1, results[1]);
        assertFalse(seekBar.isEnabled());

        // The dialog shows its overlay, then resets the puzzle about two seconds after the failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(seekBar.isEnabled());
        assertEquals(View.GONE, dialog.loadingLayout.getVisibility());

        // Reusing the same SeekBar shows the reset puzzle takes a new drag.
        drag(dialog, seekBar, gapPosition(dialog));
        assertEquals(1, results[0]);
        assertEquals(1, results[1]);
    }

    /** Where the gap lies along the piece's travel, 0 to 1. */
    private static float gapPosition(CaptchaDialog dialog) {
        // The gap's left edge over how far it could move within the puzzle: a 600 px puzzle with a
        // 100 px gap at left 250 gives 250 / 500 = 0.5.
        layOut(dialog);
        ViewGroup puzzle = (ViewGroup) dialog.captcha.getChildAt(0);
        View gap = puzzle.getChildAt(1);
        return gap.getLeft() / (float) (puzzle.getWidth() - gap.getWidth());
    }

    /**
     * Lays the captcha out at an exact 600 px width with free height, so the widths and offsets
     * read by the helpers are fixed and non-zero.
     */
    private static void layOut(CaptchaDialog dialog) {
        dialog.captcha.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        dialog.captcha.layout(0, 0, 600, dialog.captcha.getMeasuredHeight());
    }

    /** Presses the thumb at the start of the track and lets go at the given share of it. */
    private static void drag(CaptchaDialog dialog, SeekBar seekBar, float to) {
        layOut(dialog);
        // The track is the bar's width less its paddings. With width 600 and paddings of 20, the
        // track is 560, and a share of 0.5 ends at 20 + 280 = 300.
        int track = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        float y = seekBar.getHeight() / 2f;
        float startX = seekBar.getPaddingLeft();
        float endX = seekBar.getPaddingLeft() + to * track;
        // Down, move and up share down time t, with event times 300 and 400 ms later. y is
        // mid-height so every event lands on the bar.
        long t = SystemClock.uptimeMillis();
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, startX, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, endX, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, endX, y, 0));
    }
}
