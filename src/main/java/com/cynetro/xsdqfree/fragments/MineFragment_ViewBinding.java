/*
 * Wires the views of an inflated layout into the fields of a MineFragment and sends clicks on 23
 * of those views to the fragment's single onViewClicked method. The constructor finds each view by
 * resource id in the given source view. Where a field receives the view, it casts it to that
 * field's declared type, and where a click handler is bound, it attaches a debouncing click
 * listener. The binding keeps its own reference to each clickable view, so unbind can later detach
 * those listeners, including ones on views the fragment never stores. unbind must come after the
 * constructor and can run only once.
 */
package com.cynetro.xsdqfree.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.view.ShapeTextView;

/**
 * Holds the fragment being bound until unbind clears it. The view fields below let unbind reach
 * views the fragment itself has no field for.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which treats null here as the sign that bindings
     * were already cleared.
     */
    private MineFragment target;

    /**
     * Each field keeps one view that received a click listener, so unbind can set that listener
     * back to null. Thirteen of these views are also stored on the fragment; the other ten are
     * held only here.
     */
    private View view7f09062c;
    private View view7f090582;
    private View view7f0905d4;
    private View view7f090156;
    private View view7f090426;
    private View view7f09047f;
    private View view7f090480;
    private View view7f09047e;
    private View view7f09047d;
    private View view7f090478;
    private View view7f09056b;
    private View view7f090497;
    private View view7f090482;
    private View view7f090479;
    private View view7f09047c;
    private View view7f090106;
    private View view7f090481;
    private View view7f09047a;
    private View view7f090484;
    private View view7f0903e4;
    private View view7f0903db;
    private View view7f090588;
    private View view7f090483;

    /**
     * Must run after a layout containing every listed id has been inflated into source, because
     * every lookup is required. ButterKnife's findRequiredView throws IllegalStateException when
     * an id is missing, quoting the description string. One absent view therefore aborts the whole
     * binding and leaves later fields unset.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Scratch variable reused by every block, which overwrites it with the next view before
        // caching it in that view's own field.
        View view;
        view = Utils.findRequiredView(source, R.id.txt_click_login, "field 'tvUserName' and method 'onViewClicked'");
        // castView checks the found view against the field type and throws IllegalStateException
        // on a mismatch. Changing a view's class in the layout therefore also requires changing
        // the fragment field's type.
        target.tvUserName = Utils.castView(view, R.id.txt_click_login, "field 'tvUserName'", TextView.class);
        view7f09062c = view;
        // The anonymous listener captures the final target, so the view keeps the fragment
        // reachable for as long as this listener stays attached; that is why unbind removes it.
        // DebouncingOnClickListener ignores further clicks on any view using it until clicks are
        // re-enabled on a later main-thread pass, so a rapid double tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All 23 listeners call this same method with the clicked view. The fragment can
                // only tell the cases apart from v, for example by its id, so adding a clickable
                // view here also needs matching handling there.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_coin, "field 'tvCoin' and method 'onViewClicked'");
        target.tvCoin = Utils.castView(view, R.id.tv_coin, "field 'tvCoin'", TextView.class);
        view7f090582 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        view7f0905d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views are display only. findRequiredViewAsType does the lookup and the type check
        // in one call, and no listener or cached field is needed because unbind only has to null
        // the fragment's field.
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
        target.tvUserIntegration = Utils.findRequiredViewAsType(source, R.id.tv_user_integration, "field 'tvUserIntegration'", TextView.class);
        target.tvUserMoney = Utils.findRequiredViewAsType(source, R.id.tv_user_money, "field 'tvUserMoney'", TextView.class);
        target.tvUserTime = Utils.findRequiredViewAsType(source, R.id.tv_user_time, "field 'tvUserTime'", TextView.class);
        target.tvUserTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_user_time_unit, "field 'tvUserTimeUnit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_mine_sign_gift, "field 'ivMineSignGift' and method 'onViewClicked'");
        target.ivMineSignGift = Utils.castView(view, R.id.iv_mine_sign_gift, "field 'ivMineSignGift'", ImageView.class);
        view7f090156 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_user_head, "field 'ivUserPic' and method 'onViewClicked'");
        target.ivUserPic = Utils.castView(view, R.id.mine_user_head, "field 'ivUserPic'", ImageView.class);
        view7f090426 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field and id names differ here: rlExit receives the view with id
        // relative_mine_login. Fragment code that touches rlExit acts on that view.
        view = Utils.findRequiredView(source, R.id.relative_mine_login, "field 'rlExit' and method 'onViewClicked'");
        target.rlExit = Utils.castView(view, R.id.relative_mine_login, "field 'rlExit'", RelativeLayout.class);
        view7f09047f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_mine_money, "field 'rlMoney' and method 'onViewClicked'");
        target.rlMoney = Utils.castView(view, R.id.relative_mine_money, "field 'rlMoney'", RelativeLayout.class);
        view7f090480 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_mine_gift, "field 'rlGift' and method 'onViewClicked'");
        target.rlGift = Utils.castView(view, R.id.relative_mine_gift, "field 'rlGift'", RelativeLayout.class);
        view7f09047e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_mine_gender, "field 'rlGender' and method 'onViewClicked'");
        target.rlGender = Utils.castView(view, R.id.relative_mine_gender, "field 'rlGender'", RelativeLayout.class);
        view7f09047d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_cancellation_account, "field 'rlCancellationAccount' and method 'onViewClicked'");
        target.rlCancellationAccount = Utils.castView(view, R.id.relative_cancellation_account, "field 'rlCancellationAccount'", RelativeLayout.class);
        view7f090478 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        // Kept as a plain View, so no cast happens and any view class in the layout is accepted
        // for this id.
        target.viewUpdateTips = Utils.findRequiredView(source, R.id.view_update_tips, "field 'viewUpdateTips'");
        target.ivVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon, "field 'ivVipIcon'", ImageView.class);
        target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
        target.llNoVip = Utils.findRequiredViewAsType(source, R.id.ll_no_vip, "field 'llNoVip'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_bind_wx, "field 'bingWx' and method 'onViewClicked'");
        // Cast to ShapeTextView, so the layout element with id tv_bind_wx must be that class or a
        // subclass of it, or castView throws.
        target.bingWx = Utils.castView(view, R.id.tv_bind_wx, "field 'bingWx'", ShapeTextView.class);
        view7f09056b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_go_member, "field 'rlGoMember' and method 'onViewClicked'");
        target.rlGoMember = Utils.castView(view, R.id.rl_go_member, "field 'rlGoMember'", RelativeLayout.class);
        view7f090497 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvOpenVip = Utils.findRequiredViewAsType(source, R.id.tv_open_vip, "field 'tvOpenVip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.relative_mine_zp, "field 'relative_mine_zp' and method 'onViewClicked'");
        target.relative_mine_zp = Utils.castView(view, R.id.relative_mine_zp, "field 'relative_mine_zp'", RelativeLayout.class);
        view7f090482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_read_data = Utils.findRequiredViewAsType(source, R.id.ll_read_data, "field 'll_read_data'", LinearLayout.class);
        target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
        // From here on, views are bound only for clicks: the fragment gets no field, and the
        // description names only the method. A missing id therefore produces an error that
        // mentions onViewClicked alone.
        view = Utils.findRequiredView(source, R.id.relative_mine_about, "method 'onViewClicked'");
        // After the constructor returns, this cached reference is the only handle on the view,
        // since the fragment stores none.
        view7f090479 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_mine_feedback, "method 'onViewClicked'");
        view7f09047c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_open_vip, "method 'onViewClicked'");
        view7f090106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_mine_private, "method 'onViewClicked'");
        view7f090481 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_mine_agreement, "method 'onViewClicked'");
        view7f09047a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_update, "method 'onViewClicked'");
        view7f090484 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ll_money and ll_gold are separate from the tv_user_money and tv_coin views bound
        // earlier. Clicks on these containers and on tvCoin all end in onViewClicked and differ
        // only in which view is passed as v.
        view = Utils.findRequiredView(source, R.id.ll_money, "method 'onViewClicked'");
        view7f0903e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_gold, "method 'onViewClicked'");
        view7f0903db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_copy_contact, "method 'onViewClicked'");
        view7f090588 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last binding. Any view added after it needs a new cached field and a matching pair of
        // lines in unbind; otherwise its listener, and the fragment it captured, stay attached.
        view = Utils.findRequiredView(source, R.id.relative_private_set, "method 'onViewClicked'");
        view7f090483 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases the fragment's view fields and every click listener set by the constructor. A
     * second call throws IllegalStateException because target is already null.
     */
    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the lines below can still null the
        // fragment's fields.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so even if a later line threw, a repeated call would be
        // rejected rather than run again.
        this.target = null;

        // Nulls all 26 view fields the constructor assigned on the fragment, so the fragment stops
        // holding views of a layout being discarded. Fragment code that reads these fields after
        // unbind sees null.
        target.tvUserName = null;
        target.tvCoin = null;
        target.tvPay = null;
        target.tvUserId = null;
        target.tvUserIntegration = null;
        target.tvUserMoney = null;
        target.tvUserTime = null;
        target.tvUserTimeUnit = null;
        target.ivMineSignGift = null;
        target.ivUserPic = null;
        target.rlExit = null;
        target.rlMoney = null;
        target.rlGift = null;
        target.rlGender = null;
        target.rlCancellationAccount = null;
        target.tvVersion = null;
        target.viewUpdateTips = null;
        target.ivVipIcon = null;
        target.tvVipTime = null;
        target.llNoVip = null;
        target.bingWx = null;
        target.rlGoMember = null;
        target.tvOpenVip = null;
        target.relative_mine_zp = null;
        target.ll_read_data = null;
        target.tv_contact = null;

        // Detaches each of the 23 listeners before dropping the cached reference. Nulling only the
        // field would leave the listener on the view, and the fragment it captured, still alive.
        // These calls rely on every cached field being non-null, which holds because a failed
        // lookup throws before the constructor completes.
        this.view7f09062c.setOnClickListener(null);
        this.view7f09062c = null;
        this.view7f090582.setOnClickListener(null);
        this.view7f090582 = null;
        this.view7f0905d4.setOnClickListener(null);
        this.view7f0905d4 = null;
        this.view7f090156.setOnClickListener(null);
        this.view7f090156 = null;
        this.view7f090426.setOnClickListener(null);
        this.view7f090426 = null;
        this.view7f09047f.setOnClickListener(null);
        this.view7f09047f = null;
        this.view7f090480.setOnClickListener(null);
        this.view7f090480 = null;
        this.view7f09047e.setOnClickListener(null);
        this.view7f09047e = null;
        this.view7f09047d.setOnClickListener(null);
        this.view7f09047d = null;
        this.view7f090478.setOnClickListener(null);
        this.view7f090478 = null;
        this.view7f09056b.setOnClickListener(null);
        this.view7f09056b = null;
        this.view7f090497.setOnClickListener(null);
        this.view7f090497 = null;
        this.view7f090482.setOnClickListener(null);
        this.view7f090482 = null;
        this.view7f090479.setOnClickListener(null);
        this.view7f090479 = null;
        this.view7f09047c.setOnClickListener(null);
        this.view7f09047c = null;
        this.view7f090106.setOnClickListener(null);
        this.view7f090106 = null;
        this.view7f090481.setOnClickListener(null);
        this.view7f090481 = null;
        this.view7f09047a.setOnClickListener(null);
        this.view7f09047a = null;
        this.view7f090484.setOnClickListener(null);
        this.view7f090484 = null;
        this.view7f0903e4.setOnClickListener(null);
        this.view7f0903e4 = null;
        this.view7f0903db.setOnClickListener(null);
        this.view7f0903db = null;
        this.view7f090588.setOnClickListener(null);
        this.view7f090588 = null;
        this.view7f090483.setOnClickListener(null);
        this.view7f090483 = null;
    }
}
