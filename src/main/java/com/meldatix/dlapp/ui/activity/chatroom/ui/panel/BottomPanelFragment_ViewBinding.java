/*
 * ButterKnife binding for BottomPanelFragment. The constructor looks up each of the nine annotated
 * views in source by its id and assigns it to the matching field on the fragment, and unbind
 * clears those fields again.
 */
package com.meldatix.dlapp.ui.activity.chatroom.ui.panel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class BottomPanelFragment_ViewBinding<T extends BottomPanelFragment> implements
		Unbinder {
	protected T target;

	@UiThread
	public BottomPanelFragment_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing from the layout or the view has
		// another type, and the field description is used in the message.
		target.liveGoodCount = Utils.findRequiredViewAsType(source, R.id.live_good_count, "field 'liveGoodCount'", TextView.class);
		target.liveGoodLl = Utils.findRequiredViewAsType(source, R.id.live_good_ll, "field 'liveGoodLl'", LinearLayout.class);
		target.btnInput = Utils.findRequiredViewAsType(source, R.id.btn_input, "field 'btnInput'", ImageView.class);
		target.btnHeart = Utils.findRequiredViewAsType(source, R.id.btn_heart, "field 'btnHeart'", ImageView.class);
		target.btnGift = Utils.findRequiredViewAsType(source, R.id.btn_gift, "field 'btnGift'", ImageView.class);
		target.btnBarrage = Utils.findRequiredViewAsType(source, R.id.btn_barrage, "field 'btnBarrage'", ImageView.class);
		target.buttonPanel = Utils.findRequiredViewAsType(source, R.id.button_panel, "field 'buttonPanel'", RelativeLayout.class);
		target.inputPanel = Utils.findRequiredViewAsType(source, R.id.input_panel, "field 'inputPanel'", InputPanel.class);
		target.giftPanel = Utils.findRequiredViewAsType(source, R.id.gift_panel, "field 'giftPanel'", GiftPanel.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind call throws, because target is set to null at the end of the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Clearing the fields drops the fragment's references to the views, and any later access
		// through them fails with a NullPointerException.
		target.liveGoodCount = null;
		target.liveGoodLl = null;
		target.btnInput = null;
		target.btnHeart = null;
		target.btnGift = null;
		target.btnBarrage = null;
		target.buttonPanel = null;
		target.inputPanel = null;
		target.giftPanel = null;

		this.target = null;
	}
}
