/*
 * Shows the result of opening a red packet. It reads the opened packet from the launching Intent
 * under "key" and fills in the headline amount, a points-type label and an HTML-coloured message,
 * each chosen by businessType. The detail button opens RedPacketDetailsActivity only for
 * consumption packets (type 1), and every tap on either button then closes the screen.
 */
package com.meldatix.dlapp.ui.activity.home;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.OpenRedpacketResult;
import com.meldatix.dlapp.utils.StringUtils;

public class ReceiveRedpacketActivity extends BaseActivity {
    /**
     * Set once in initView from the Intent; myclick reads it again, so it must be non-null before
     * any click arrives.
     */
    private OpenRedpacketResult.DataBean dataBean;

    @Override
    public int getLayoutId() {
        // Called here because the base class asks for the layout id before building the screen, so
        // the title bar is enabled first.
        setTitleBarVisible();
        return R.layout.activity_receiveredpacket;
    }

    @Override
    public void initView() {
        setTitle("分享红包");
        // The extra must be present, since every later line dereferences dataBean without a null
        // check.
        dataBean = (OpenRedpacketResult.DataBean) getIntent().getSerializableExtra("key");

        // Sum of cash and points, e.g. openAmount 1.5 plus openIntegral 2 gives 3.5 before
        // formatting; used for the headline when businessType is not 0 and in the type 1 and 2
        // messages.
        String money = StringUtils.toDecimalString2(dataBean.openAmount + dataBean.openIntegral);//相加

        //判断类型
        if (dataBean.businessType == 0) {
            setTextContent(R.id.money, StringUtils.toDecimalString2(dataBean.openAmount));
        } else {
            setTextContent(R.id.money, money + "");
        }


        // Type 1 is consumption and type 2 is sharing; any other value, 0 included, shows the
        // packet count with separate consumption and voucher point amounts.
        if (dataBean.businessType == 1) {
            String type = "消费";
            setTextContent(R.id.tv_reddetail, "查看红包详情");
            String str = "恭喜您获得<font color=#FFD800>" + money + "</font>个" +type +"积分，感谢您对我们的支持，红包已存入您的账户中，请到您的账户中进行查看。";
            setTextContent(R.id.tv_countent, str);
            setTextContent(R.id.moneytype, "消费积分");
        } else if (dataBean.businessType == 2) {
            String type = "分享";
            setTextContent(R.id.tv_reddetail, "领取成功");
            setTextContent(R.id.moneytype, "分享积分");
            String str = "恭喜您获得<font color=#FFD800> " + money + "</font>个"+type
                    + "积分，感谢您对我们的支持，红包已存入您的账户中，请到您的账户中进行查看。";
            setTextContent(R.id.tv_countent, str);
        } else {
            setTextContent(R.id.moneytype, "积分");
            String str = "恭喜您获得" + dataBean.count + "个红包,获得<font color=#FFD800>" + StringUtils.toDecimalString2(dataBean.openAmount)
                    + "</font>消费积分，" + "<font color=#FFD800>" + StringUtils.toDecimalString2(dataBean.openIntegral)+"</font>抵用积分,感谢您对我们的支持，红包已存入您的账户中，请到您的账户中进行查看。";
            setTextContent(R.id.tv_countent, str);
        }
    }

    @Override
    public void initData() {
    }

    /**
     * One handler serves both views and branches on the clicked view's id.
     */
    @OnClick({R.id.tv_reddetail, R.id.iv_dismiss})
    public void myclick(View view) {
        switch (view.getId()) {
            case R.id.iv_dismiss:
                finish();
                break;
            case R.id.tv_reddetail:
                // The (int) cast drops any fractional part of id, e.g. 42.0 becomes "42", before
                // it is sent as text.
                if (dataBean.businessType == 1) {
                    // the details screen reads "ID" as a String extra
                    startActivity(new Intent(context, RedPacketDetailsActivity.class).putExtra("TYPE", dataBean.businessType).putExtra("ID", String.valueOf((int) dataBean.id)));
                }
                finish();
                break;
        }
    }

}
