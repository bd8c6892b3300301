/*
 * Looks up MainActivity's views by id, stores 23 of them in the activity's fields and routes taps
 * on ten of them to the activity's OnClick. The constructor does every lookup at once and fails on
 * a missing or wrongly typed view. unbind reverses this by clearing the fields and listeners, so
 * the window's views no longer reference the activity. unbind may run only once per binding, and
 * it must clear exactly what the constructor set, or fields stay filled or listeners stay
 * attached.
 */
package com.cynetro.xsdqfree.activitys;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.view.ShapeTextView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The ten *View fields hold the clickable views only so that unbind can remove their listeners.
   * Five of them (the case, book, mine and classify frames and the reward close icon) have no
   * field in MainActivity.
   */
  private View rlHomeRewardView;

  private View frameRewardView;

  private View tvReadContinueView;

  private View ivCloseBottomView;

  private View rlLeftReadView;

  private View frameMainCaseView;

  private View frameMainBookView;

  private View frameMainMineView;

  private View frameMainClassifyView;

  private View ivHomeRewardCloseView;

  /**
   * Uses the decor view as the root, so the lookups cover the whole window content.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted string only names the field in that error. The id img_mian_case must match the layout
    // exactly as written.
    target.imgMainCase = Utils.findRequiredViewAsType(source, R.id.img_mian_case, "field 'imgMainCase'", AppCompatImageView.class);
    target.txtMainCase = Utils.findRequiredViewAsType(source, R.id.txt_main_case, "field 'txtMainCase'", TextView.class);
    target.imgMainBook = Utils.findRequiredViewAsType(source, R.id.img_main_book, "field 'imgMainBook'", AppCompatImageView.class);
    target.txtMainBook = Utils.findRequiredViewAsType(source, R.id.txt_main_book, "field 'txtMainBook'", TextView.class);
    target.imgMainReward = Utils.findRequiredViewAsType(source, R.id.img_main_reward, "field 'imgMainReward'", AppCompatImageView.class);
    target.txtMainReward = Utils.findRequiredViewAsType(source, R.id.txt_main_reward, "field 'txtMainReward'", TextView.class);
    target.imgMainClassify = Utils.findRequiredViewAsType(source, R.id.img_main_classify, "field 'imgMainClassify'", AppCompatImageView.class);
    target.txtMainClassify = Utils.findRequiredViewAsType(source, R.id.txt_main_classify, "field 'txtMainClassify'", TextView.class);
    target.imgMainMine = Utils.findRequiredViewAsType(source, R.id.img_main_mine, "field 'imgMainMine'", AppCompatImageView.class);
    target.txtMainMine = Utils.findRequiredViewAsType(source, R.id.txt_main_mine, "field 'txtMainMine'", TextView.class);
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_main_bottom, "field 'linearBottom'", LinearLayout.class);
    target.linearTool = Utils.findRequiredViewAsType(source, R.id.linear_main_tool, "field 'linearTool'", LinearLayout.class);
    // view_top is kept as a plain View, so any view type in the layout is accepted.
    target.view_top = Utils.findRequiredView(source, R.id.view_top, "field 'view_top'");
    // Views that are both fields and click targets are found once, cast into the field, kept in a
    // holder for unbind, then given a listener; all five such blocks follow this order.
    view = Utils.findRequiredView(source, R.id.rl_home_reward, "field 'rlHomeReward' and method 'OnClick'");
    target.rlHomeReward = Utils.castView(view, R.id.rl_home_reward, "field 'rlHomeReward'", RelativeLayout.class);
    rlHomeRewardView = view;
    // Taps are debounced, so a second tap that arrives before clicks are re-enabled on the main
    // thread never reaches OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ivHomeReward = Utils.findRequiredViewAsType(source, R.id.iv_home_reward, "field 'ivHomeReward'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frame_main_reward, "field 'frameReward' and method 'OnClick'");
    target.frameReward = Utils.castView(view, R.id.frame_main_reward, "field 'frameReward'", FrameLayout.class);
    frameRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvBookChapter = Utils.findRequiredViewAsType(source, R.id.tv_book_chapter, "field 'tvBookChapter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_read_continue, "field 'tvReadContinue' and method 'OnClick'");
    // tvReadContinue must be a ShapeTextView in the layout; any other type fails the cast at
    // construction.
    target.tvReadContinue = Utils.castView(view, R.id.tv_read_continue, "field 'tvReadContinue'", ShapeTextView.class);
    tvReadContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_bottom, "field 'ivCloseBottom' and method 'OnClick'");
    target.ivCloseBottom = Utils.castView(view, R.id.iv_close_bottom, "field 'ivCloseBottom'", ImageView.class);
    ivCloseBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The view with id rl_bottom must be a LinearLayout, or the cast throws.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    // The id rv_left_read fills the field rlLeftRead; renaming either one means updating this line
    // and the matching line in unbind.
    view = Utils.findRequiredView(source, R.id.rv_left_read, "field 'rlLeftRead' and method 'OnClick'");
    target.rlLeftRead = Utils.castView(view, R.id.rv_left_read, "field 'rlLeftRead'", RelativeLayout.class);
    rlLeftReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The remaining five views are click targets only: OnClick tells them apart by id, and their
    // holder fields exist only for unbind.
    view = Utils.findRequiredView(source, R.id.frame_main_case, "method 'OnClick'");
    frameMainCaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_main_book, "method 'OnClick'");
    frameMainBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_main_mine, "method 'OnClick'");
    frameMainMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_main_classify, "method 'OnClick'");
    frameMainClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_reward_close, "method 'OnClick'");
    ivHomeRewardCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is cleared, so a repeated unbind throws while
    // this call can still null the activity's fields.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these 23 assignments, any read of these fields in MainActivity yields null.
    target.imgMainCase = null;
    target.txtMainCase = null;
    target.imgMainBook = null;
    target.txtMainBook = null;
    target.imgMainReward = null;
    target.txtMainReward = null;
    target.imgMainClassify = null;
    target.txtMainClassify = null;
    target.imgMainMine = null;
    target.txtMainMine = null;
    target.linearBottom = null;
    target.linearTool = null;
    target.view_top = null;
    target.rlHomeReward = null;
    target.ivHomeReward = null;
    target.frameReward = null;
    target.ivCover = null;
    target.tvBookName = null;
    target.tvBookChapter = null;
    target.tvReadContinue = null;
    target.ivCloseBottom = null;
    target.rlBottom = null;
    target.rlLeftRead = null;

    // Each listener is removed before its holder is cleared, because the holder is the only
    // remaining reference to that view.
    rlHomeRewardView.setOnClickListener(null);
    rlHomeRewardView = null;
    frameRewardView.setOnClickListener(null);
    frameRewardView = null;
    tvReadContinueView.setOnClickListener(null);
    tvReadContinueView = null;
    ivCloseBottomView.setOnClickListener(null);
    ivCloseBottomView = null;
    rlLeftReadView.setOnClickListener(null);
    rlLeftReadView = null;
    frameMainCaseView.setOnClickListener(null);
    frameMainCaseView = null;
    frameMainBookView.setOnClickListener(null);
    frameMainBookView = null;
    frameMainMineView.setOnClickListener(null);
    frameMainMineView = null;
    frameMainClassifyView.setOnClickListener(null);
    frameMainClassifyView = null;
    ivHomeRewardCloseView.setOnClickListener(null);
    ivHomeRewardCloseView = null;
  }
}
