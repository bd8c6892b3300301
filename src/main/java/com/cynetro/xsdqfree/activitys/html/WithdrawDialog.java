/*
 * Shows a withdrawal confirmation with two texts computed from a numeric gold string: the coin
 * cost is the value times 100 with no decimals, and the cash is the value divided by 100 with two
 * decimals. setData may be called before or after the dialog is created; before creation it only
 * stores the string, and initView formats it once the views exist. The confirm and close buttons
 * report onSubmit(1) and onCancel, and neither one dismisses the dialog.
 */
package com.cynetro.xsdqfree.activitys.html;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cynetro.xsdqfree.R;

import java.text.DecimalFormat;

public class WithdrawDialog extends Dialog {

    public OnClickListener onClickListener;
    private TextView tvGold, tvMoney;
    private String gold;

    public WithdrawDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    public void setData(String gold) {
        this.gold = gold;
        // Views are null until onCreate, so earlier calls only keep gold for initView. The string
        // must parse as a number, or Double.valueOf throws NumberFormatException. For example,
        // "12" shows 1200 coins and 0.12 cash.
        if ((tvMoney != null) && !TextUtils.isEmpty(gold)) {
            Double goldD = Double.valueOf(gold);

            DecimalFormat df = new DecimalFormat("####0.00");
            DecimalFormat dfD = new DecimalFormat("####0");

            tvGold.setText("消耗" + dfD.format(goldD * 100 / 1) + "金币");
            tvMoney.setText("可兑换现金" + df.format(goldD / 100) + "元");


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reward_withdraw);
        setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        findViewById(R.id.rl_withdraw_get).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onSubmit(1);
                }
            }
        });
        findViewById(R.id.iv_task_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onCancel();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        refreshView();
    }

    private void initView() {
        tvGold = findViewById(R.id.tv_gold);
        tvMoney = findViewById(R.id.tv_money);

        if (!TextUtils.isEmpty(gold)) {
            Double goldD = Double.valueOf(gold);
            DecimalFormat df = new DecimalFormat("####0.00");
            DecimalFormat dfD = new DecimalFormat("####0");

            tvGold.setText("消耗" + dfD.format(goldD * 100 / 1) + "金币");
            // The divisor here is 100, as in setData, so the same input shows the same cash
            // amount whether it was set before or after the dialog was created.
            tvMoney.setText("可兑换现金" + df.format(goldD / 100) + "元");
        }
    }

    private void refreshView() {

    }

    public WithdrawDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public interface OnClickListener {
        void onSubmit(int type);

        void onCancel();
    }

}
