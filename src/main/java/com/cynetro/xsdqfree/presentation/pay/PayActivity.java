/*
 * Lists the goods of AppConstant.groupId from the Payment SDK and pays for the selected one. The
 * first item is preselected when the list arrives, and a tap changes selectedGoods and redraws the
 * list. The two pay buttons start an Alipay or WeChat payment for its id, with this activity as
 * the PayCallback. A success toast closes the screen, and failures show the SDK's message.
 * Order-created and QR-order callbacks do nothing.
 */
package com.cynetro.xsdqfree.presentation.pay;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.adapter.CommonAdapter;
import com.cynetro.xsdqfree.adapter.CommonViewHolder;
import com.cynetro.xsdqfree.adapter.ToolbarHelper;
import com.cynetro.xsdqfree.util.ToastUtil;
import com.ixmebex.pay.Payment;
import com.ixmebex.pay.entity.GoodsBean;
import com.ixmebex.pay.listeners.PayCallback;
import com.ixmebex.pay.listeners.PayInfoCallback;
import com.talnodex.common.constants.AppConstant;
import com.talnodex.common.util.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值：商品列表，选中后用支付宝或微信支付；只有支付 SDK 报告成功才算支付成功
 */
public class PayActivity extends AppCompatActivity implements View.OnClickListener, PayCallback {

    /**
     * Compared by reference in convert, so it must be an object from the adapter's current list.
     * It is null until goods arrive, and stays null if none come.
     */
    private GoodsBean selectedGoods;
    private CommonAdapter<GoodsBean> adapter = new CommonAdapter<GoodsBean>(R.layout.item_pay_goods, new ArrayList<GoodsBean>()) {
        @Override
        protected void convert(CommonViewHolder helper, GoodsBean item) {
            helper.setText(R.id.tv_title, item.getName())
                    .setText(R.id.tv_price, "¥" + item.getDiscountPrice())
                    .setText(R.id.tv_describe, item.getDescribe());
            // The selected row gets its own background and every other row opaque white. Setting
            // it on every bind keeps recycled rows from showing an old highlight.
            helper.itemView.setBackgroundColor(item == selectedGoods ? 0xFFE8F0FE : 0xFFFFFFFF);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ToolbarHelper.initToolbar(this, R.id.toolbar, true, "充值");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                selectedGoods = adapter.getItem(position);
                // Redraws every row so the old selection loses its highlight and the new one gains
                // it.
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.tv_pay_ali).setOnClickListener(this);
        findViewById(R.id.tv_pay_wx).setOnClickListener(this);
        Payment.getInstance().findAllGoods(AppConstant.groupId, new PayInfoCallback() {
            @Override
            public void onPayGoods(List<GoodsBean> list) {
                // Preselects the first item so a pay button works without a tap; a null or empty
                // list leaves the selection as it was.
                if (list != null && list.size() > 0) {
                    selectedGoods = list.get(0);
                }
                adapter.setNewData(list);
            }

            @Override
            public void onError(int code, String msg) {
                // The SDK's error text is shown unchanged.
                ToastUtil.showToast(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both pay buttons need a selection; with none they only show a toast.
        if (selectedGoods == null) {
            ToastUtil.showToast("请选择商品");
            return;
        }
        switch (v.getId()) {
            case R.id.tv_pay_ali:
                Payment.getInstance().payZfb(this, selectedGoods.getId(), this);
                break;
            case R.id.tv_pay_wx:
                // WeChat also needs the app id, read as the WX_APP_ID value that
                // PhoneUtil.getMetaValue returns.
                Payment.getInstance().payWx(this, PhoneUtil.getMetaValue(this, "WX_APP_ID"), selectedGoods.getId(), this);
                break;
        }
    }

    @Override
    public void onFail(String code, String message) {
        ToastUtil.showToast("支付失败：" + message);
    }

    @Override
    public void onCreateOrder(String outTradeNo) {
    }

    @Override
    public void onSuccess(String outTradeNo) {
        ToastUtil.showToast("支付成功");
        finish();
    }

    @Override
    public void onQrOrder(String outTradeNo, Bitmap bitmap) {
    }
}
