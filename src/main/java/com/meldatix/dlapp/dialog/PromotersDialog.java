/*
 * Shows a fixed text about the promoter programme in a dialog styled with ShareDialog, and closes
 * it when the close icon or the promoter text is tapped.
 */
package com.meldatix.dlapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatix.dlapp.R;

public class PromotersDialog extends Dialog implements View.OnClickListener{
    /**
     * Fixed body text copied into detail_message by initView(); it is never changed at runtime.
     */
    private String content = "您购买推广员专区产品则视为自愿成为量多多APP地推专员，作为推广员要维护量多多品牌形象，在做出相应业绩前提下将享受以下待遇:\n"+"1.享受推荐本地商家营业额0.3%收益\n"+
            "2.享受推荐直供商产品利润3%收益\n"+"3.享受终身vip30";
    private TextView promoters_tv,detail_message;
    private ImageView call_close;
    private Context context;

    public PromotersDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_promoters);
        // initView() must follow setContentView(), because findViewById() only searches the
        // inflated content.
        initView();
    }

    private void initView(){
        promoters_tv = (TextView) findViewById(R.id.promoters_tv);
        call_close = (ImageView) findViewById(R.id.call_close);
        detail_message = (TextView) findViewById(R.id.detail_message);
        call_close.setOnClickListener(this);
        promoters_tv.setOnClickListener(this);
        detail_message.setText(content);
    }
 
    @Override
    public void onClick(View v) {
        // Both registered views do the same thing, and any other id falls through without effect.
        switch(v.getId()){
            case R.id.call_close:
                dismiss();
                break;
            case R.id.promoters_tv:
                dismiss();
                break;
        }
    }
 
}
