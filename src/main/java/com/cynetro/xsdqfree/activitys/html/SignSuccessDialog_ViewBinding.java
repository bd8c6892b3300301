/*
 * Fills SignSuccessDialog's view fields from layout ids and sends clicks on three of them to its
 * OnClick. Built from the dialog alone, it searches the window's decor view. Each lookup fails,
 * naming the field in its description string, when the id is missing or the view has the wrong
 * type. unbind reverses the work once: it clears every field and detaches the three click
 * listeners.
 */
package com.cynetro.xsdqfree.activitys.html;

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

public class SignSuccessDialog_ViewBinding implements Unbinder {
    private SignSuccessDialog target;

    /**
     * These are kept apart from the dialog fields so unbind can still detach the listeners after
     * it has cleared those fields.
     */
    private View stvShowView;
    private View llLookAdView;
    private View ivCancelView;

    public SignSuccessDialog_ViewBinding(SignSuccessDialog target) {
        // The decor view is the root of the dialog's window, so the lookups see the content layout
        // set in the dialog's constructor.
        this(target, target.getWindow().getDecorView());
    }

    public SignSuccessDialog_ViewBinding(final SignSuccessDialog target, View source) {
        this.target = target;

        // The quoted strings only label errors. A wrong id or type here throws at bind time rather
        // than later at first use.
        target.iv_flash_big = Utils.findRequiredViewAsType(source, R.id.iv_flash_big, "field 'iv_flash_big'", ImageView.class);
        target.iv_bg_chip = Utils.findRequiredViewAsType(source, R.id.iv_bg_chip, "field 'iv_bg_chip'", ImageView.class);
        target.iv_title = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'iv_title'", ImageView.class);
        target.rl_item_info = Utils.findRequiredViewAsType(source, R.id.rl_item_info, "field 'rl_item_info'", RelativeLayout.class);
        target.tv_reward_desc = Utils.findRequiredViewAsType(source, R.id.tv_reward_desc, "field 'tv_reward_desc'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        target.ad_framlayout = Utils.findRequiredViewAsType(source, R.id.ad_framlayout, "field 'ad_framlayout'", FrameLayout.class);
        View view;
        // Finding and casting are separate steps so the same View gets the click listener and is
        // saved for unbind.
        view = Utils.findRequiredView(source, R.id.stv_show, "field 'stv_show' and method 'OnClick'");
        target.stv_show = Utils.castView(view, R.id.stv_show, "field 'stv_show'", TextView.class);
        stvShowView = view;
        // The debouncing listener drops a second click that arrives before the first is handled.
        // Without it, a quick double tap could call OnClick twice and fire rewardPrize twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_look_ad, "field 'll_look_ad' and method 'OnClick'");
        target.ll_look_ad = Utils.castView(view, R.id.ll_look_ad, "field 'll_look_ad'", LinearLayout.class);
        llLookAdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
        // adBg is bound as a plain View because the dialog only toggles its visibility.
        target.adBg = Utils.findRequiredView(source, R.id.ad_bg, "field 'adBg'");
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'OnClick'");
        target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        ivCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.stvTemp = Utils.findRequiredViewAsType(source, R.id.stv_show_temp, "field 'stvTemp'", TextView.class);
    }

    @Override
    public void unbind() {
        SignSuccessDialog target = this.target;
        // A second call throws, because target is cleared before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_flash_big = null;
        target.iv_bg_chip = null;
        target.iv_title = null;
        target.rl_item_info = null;
        target.tv_reward_desc = null;
        target.tv_title = null;
        target.tv_content = null;
        target.tvDes = null;
        target.ad_framlayout = null;
        target.stv_show = null;
        target.ll_look_ad = null;
        target.ll_item = null;
        target.adBg = null;
        target.ivCancel = null;
        target.stvTemp = null;

        // The listeners are removed through the saved references, because the matching dialog
        // fields are already null by this point.
        stvShowView.setOnClickListener(null);
        stvShowView = null;
        llLookAdView.setOnClickListener(null);
        llLookAdView = null;
        ivCancelView.setOnClickListener(null);
        ivCancelView = null;
    }
}
