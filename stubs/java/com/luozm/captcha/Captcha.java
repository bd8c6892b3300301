// Stand-in for the slider captcha library (com.luozm.captcha.Captcha), which no registry here
// serves: a picture with a dark gap at a random place and a piece cut from the picture at that
// place; dragging the seek bar slides the piece along, and letting go near the gap passes
// (onAccess with the drag time), elsewhere fails (onFailed, or onMaxFailed at the limit). The
// listener's text is shown over the picture; reset() makes a new gap and asks for a new picture.
package com.luozm.captcha;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Random;

public class Captcha extends LinearLayout {

    public interface CaptchaListener {
        String onAccess(long time);

        String onFailed(int failCount);

        String onMaxFailed();

        void onResetImg();
    }

    private static final int MAX = 1000;
    /** How far from the gap, as a share of the piece's travel, still counts as a fit. */
    private static final float TOLERANCE = 0.03f;

    private final Random random = new Random();
    private final ImageView image;
    private final View gap;
    private final PieceView piece;
    private final TextView message;
    private final SeekBar seekBar;
    private final int pieceSize;

    private CaptchaListener listener;
    private int maxFailedCount = 3;
    private int failedCount;
    private float gapX;
    private float gapY;
    private long dragStart;

    /**
     * attrs only go to LinearLayout here, so the picture, the seek bar look and the fail limit
     * must be set in code, whereas the library reads them from its own layout attributes.
     */
    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        pieceSize = (int) (44 * density);

        FrameLayout puzzle = new FrameLayout(context) {
            @Override
            protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
                super.onLayout(changed, left, top, right, bottom);
                int x = (int) (gapX * (getWidth() - pieceSize));
                int y = (int) (gapY * (getHeight() - pieceSize));
                gap.layout(x, y, x + pieceSize, y + pieceSize);
                piece.layout(0, y, pieceSize, y + pieceSize);
                piece.setTranslationX(seekBar.getProgress() / (float) MAX * (getWidth() - pieceSize));
            }
        };
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        puzzle.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        gap = new View(context);
        gap.setBackgroundColor(0x99000000);
        puzzle.addView(gap, new FrameLayout.LayoutParams(pieceSize, pieceSize));
        piece = new PieceView(context);
        puzzle.addView(piece, new FrameLayout.LayoutParams(pieceSize, pieceSize));
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setBackgroundColor(0x99000000);
        message.setGravity(Gravity.CENTER);
        message.setVisibility(GONE);
        puzzle.addView(message, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        addView(puzzle, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (150 * density)));

        seekBar = new SeekBar(context);
        seekBar.setMax(MAX);
        LayoutParams seekParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        seekParams.topMargin = (int) (12 * density);
        addView(seekBar, seekParams);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                View puzzle = (View) piece.getParent();
                piece.setTranslationX(progress / (float) MAX * (puzzle.getWidth() - pieceSize));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                dragStart = SystemClock.uptimeMillis();
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                check(SystemClock.uptimeMillis() - dragStart);
            }
        });
        newGap();
    }

    public void setCaptchaListener(CaptchaListener listener) {
        this.listener = listener;
        reset(true);
    }

    public void setMaxFailedCount(int maxFailedCount) {
        this.maxFailedCount = maxFailedCount;
    }

    public void setSeekBarStyle(@DrawableRes int progressDrawable, @DrawableRes int thumbDrawable) {
        seekBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), progressDrawable));
        seekBar.setThumb(ContextCompat.getDrawable(getContext(), thumbDrawable));
    }

    public void setBitmap(@DrawableRes int resId) {
        image.setImageResource(resId);
        piece.invalidate();
    }

    /**
     * A new puzzle: new gap, piece back at the start, new picture from the listener.
     */
    public void reset(boolean clearFailed) {
        if (clearFailed) {
            failedCount = 0;
        }
        newGap();
        seekBar.setProgress(0);
        seekBar.setEnabled(true);
        message.setVisibility(GONE);
        listener.onResetImg();
    }

    private void newGap() {
        // The gap never sits at the start, so an undragged piece does not fit.
        gapX = 0.4f + random.nextFloat() * 0.5f;
        gapY = random.nextFloat();
        if (getChildCount() > 0) {
            getChildAt(0).requestLayout();
        }
    }

    private void check(long time) {
        seekBar.setEnabled(false);
        String text;
        if (Math.abs(seekBar.getProgress() / (float) MAX - gapX) <= TOLERANCE) {
            text = listener.onAccess(time);
        } else {
            failedCount++;
            text = failedCount >= maxFailedCount ? listener.onMaxFailed() : listener.onFailed(failedCount);
        }
        message.setText(text);
        message.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    /** Draws the part of the picture that lies under the gap, a little lighter. */
    private class PieceView extends View {
        PieceView(Context context) {
            super(context);
        }

        /**
         * A plain, lighter square in this stub; the library cuts a shaped piece out of the
         * picture.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            canvas.save();
            canvas.translate(-gap.getLeft(), -gap.getTop());
            image.draw(canvas);
            canvas.restore();
            canvas.drawColor(0x33FFFFFF);
        }
    }
}
