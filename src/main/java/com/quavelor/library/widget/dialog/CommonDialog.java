/*
 * Builds a dialog from one inflated layout that has a title header, a padded content container and
 * a two-button bar, and lets callers fill each part after construction. Every constructor runs
 * init, which inflates the layout, caches its child views in the protected fields and installs it
 * as the window content, so subclasses can call the setters from their own constructors. Messages
 * are wrapped in a scrolling TextView and passed to setContent, which holds one content view at a
 * time. The two button setters share the bar and divider views, so the bar and the divider between
 * the buttons follow which buttons currently have text.
 */
package com.quavelor.library.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quavelor.library.R;
import com.quavelor.library.utils.DeviceUtils;

public class CommonDialog extends Dialog {
  protected DialogTitleView mDialogTitleView;
  protected FrameLayout mContainer;

  public DialogInterface.OnClickListener listener;
  protected Button mPositiveBt;
  protected Button mNegativeBt;

  protected View mBarDivider;
  protected View mButtonDivider;
  protected LinearLayout mDialogButtonLayout;

  protected Context mContext;

  protected View mRootView;

  /**
   * Fallback handler for both buttons when the caller passes a null listener, so a button with
   * text at least closes the dialog.
   */
  protected DialogInterface.OnClickListener dismissClick=(dialog,which)->{dialog.dismiss();};


  public CommonDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
    init(context);
  }

  protected CommonDialog(@NonNull Context context,
                         boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
    init(context);
  }

  public CommonDialog(@NonNull Context context){
    this(context,R.style.dialog_common);
  }

  /**
   * Runs after the Dialog superclass is built and after field initializers such as
   * mContentPadding. The no-title feature is requested before the content view is set, because
   * Android refuses window feature requests once content has been added.
   */
  protected void init(Context context) {
    mContext = context;
    // Not cancelable, so neither the back key nor a touch outside cancels the dialog;
    // onBackPressed below closes it explicitly instead.
    setCancelable(false);
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    mRootView = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
    mDialogTitleView = mRootView.findViewById(R.id.dialog_header);
    mContainer = mRootView.findViewById(R.id.content_container);
    mBarDivider = mRootView.findViewById(R.id.button_bar_divider);
    mButtonDivider=mRootView.findViewById(R.id.button_divder);
    mPositiveBt = mRootView.findViewById(R.id.positive_bt);
    mNegativeBt =  mRootView.findViewById(R.id.negative_bt);
    mDialogButtonLayout = mRootView.findViewById(R.id.dialog_button_layout);
    super.setContentView(mRootView);
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // With the dialog not cancelable, the superclass call does not cancel, so the back key closes
    // the dialog here without firing an OnCancelListener.
    dismiss();
  }

  public void setMessage(int mMessage) {
    setMessage(getContext().getResources().getString(mMessage));
  }

  public void setMessage(String mMessage) {
    // Passes a root padding of 0, so only the TextView's own padding spaces the text;
    // setMessageWithPadding pads the container as well.
    setMessage(Html.fromHtml(mMessage),0);
  }

  /**
   * Initialized when the instance is built, before init runs, so subclass constructors can use it;
   * it is the default padding for setContent and the text padding inside messages.
   */
  private final int mContentPadding=(int) getContext().getResources().getDimension(R.dimen.global_dialog_padding);
  public void setMessageWithPadding(String mMessage) {
    setMessage(Html.fromHtml(mMessage),mContentPadding);
  }

  public void setMessage(Spanned spanned,int rootPadding){
    // The TextView sits in a ScrollView so a message taller than the dialog scrolls instead of
    // being cut off; both take the full width and wrap their height.
    ScrollView scrollView=new ScrollView(getContext());
    scrollView.setLayoutParams(new FrameLayout.LayoutParams(-1,-2));

    TextView tvMessage=new TextView(new ContextThemeWrapper(getContext(), R.style.dialog_content_text),null, 0);
    tvMessage.setLayoutParams(new FrameLayout.LayoutParams(-1,-2));
    tvMessage.setPadding(mContentPadding,mContentPadding,mContentPadding,mContentPadding);
    tvMessage.setLineSpacing(0,1.3f);
    tvMessage.setText(spanned);
    tvMessage.setTextColor(getContext().getResources().getColor(R.color.dialog_content_text_color));
    tvMessage.setGravity(Gravity.CENTER);
    // These params replace the ones set on tvMessage above when it is added.
    FrameLayout.LayoutParams lp=new  FrameLayout.LayoutParams(-1,-2);

    scrollView.addView(tvMessage,lp);
    setContent(scrollView,rootPadding);
  }

  public void setContent(View view) {
    setContent(view, mContentPadding);
  }

  public void setContent(View view, int mPadding) {
    setContent(view, mPadding, mPadding, mPadding, mPadding);
  }

  public void setContent(View view, int mPaddingLeft, int mPaddingTop, int mPaddingRight, int mPaddingBottom) {
    // Removes any earlier content first, so each call replaces the body rather than stacking
    // views.
    mContainer.removeAllViews();
    mContainer.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
    FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(-1,-1);
    mContainer.addView(view,lp);
  }

  public void setNegativeButton(int mNegative, final DialogInterface.OnClickListener onClickListener) {
    setNegativeButton(getContext().getString(mNegative), onClickListener);
  }

  public void setNegativeButton(String mNegative, final DialogInterface.OnClickListener onClickListener) {
    if (!TextUtils.isEmpty(mNegative)) {
      showOrHideButton(true);
      mNegativeBt.setText(mNegative);
      // Both buttons pass which as 0, so a shared listener cannot tell them apart by that
      // argument.
      mNegativeBt.setOnClickListener(view -> {
        if (onClickListener != null){
          onClickListener.onClick(CommonDialog.this, 0);
        }else {
          dismissClick.onClick(CommonDialog.this, 0);
        }
      });
      mNegativeBt.setVisibility(View.VISIBLE);
      // The divider between the buttons appears only once both have text. If the positive button
      // is set first and this one second, the divider is shown here; in the reverse order it is
      // shown in setPositiveButton.
      if(mPositiveBt.getVisibility()==View.VISIBLE)
        mButtonDivider.setVisibility(View.VISIBLE);
    } else {
      // Empty or null text hides this button and the divider between the buttons.
      mNegativeBt.setVisibility(View.GONE);
      mButtonDivider.setVisibility(View.GONE);
    }
    // Hides the whole bar and its top divider when neither button is visible, and shows them
    // otherwise.
    if (mPositiveBt.getVisibility() != View.VISIBLE && mNegativeBt.getVisibility() != View.VISIBLE) {
      showOrHideButton(false);
    } else {
      showOrHideButton(true);
    }
  }

  public void setPositiveButton(int mPositive, final DialogInterface.OnClickListener onClickListener) {
    setPositiveButton(getContext().getString(mPositive), onClickListener);
  }

  public void setPositiveButton(String mPositive, final DialogInterface.OnClickListener onClickListener) {
    if (!TextUtils.isEmpty(mPositive)) {
      mPositiveBt.setText(mPositive);
      mPositiveBt.setOnClickListener(view -> {
        if (onClickListener != null){
          onClickListener.onClick(CommonDialog.this, 0);
        }else {
          dismissClick.onClick(CommonDialog.this, 0);
        }
      });
      mPositiveBt.setVisibility(View.VISIBLE);
      if(mNegativeBt.getVisibility()==View.VISIBLE)
        mButtonDivider.setVisibility(View.VISIBLE);
    } else {
      mPositiveBt.setVisibility(View.GONE);
      mButtonDivider.setVisibility(View.GONE);
    }
    if (mPositiveBt.getVisibility() != View.VISIBLE && mNegativeBt.getVisibility() != View.VISIBLE) {
      showOrHideButton(false);
    } else {
      showOrHideButton(true);
    }
  }

  public void setLeftButton(int mNegative, final DialogInterface.OnClickListener onClickListener) {
    setNegativeButton(getContext().getString(mNegative), onClickListener);
  }

  public void setLeftButton(String mNegative, final DialogInterface.OnClickListener onClickListener) {
    setNegativeButton(mNegative, onClickListener);
  }

  public void setRightButton(int mPositive, final DialogInterface.OnClickListener onClickListener) {
    setPositiveButton(getContext().getString(mPositive), onClickListener);
  }

  public void setRightButton(String mPositive, final DialogInterface.OnClickListener onClickListener) {
    setPositiveButton(mPositive, onClickListener);
  }

  public void setLeftButtonTextColor(@ColorRes int color) {
    mNegativeBt.setTextColor(ContextCompat.getColor(mContext, color));
  }

  public void setRightButtonTextColor(@ColorRes int color) {
    mPositiveBt.setTextColor(ContextCompat.getColor(mContext, color));
  }

  /**
   * Toggles only the bar and its divider; the visibility of each button is left unchanged.
   */
  public void showOrHideButton(boolean show) {
    mBarDivider.setVisibility(show ? View.VISIBLE : View.GONE);
    mDialogButtonLayout.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setTitle(int mTitle) {
    setTitle(getContext().getResources().getString(mTitle));
  }

  @Override
  public void setTitle(CharSequence mTitle) {
    // Null or empty text hides the whole header view.
    if (mTitle != null && mTitle.length() > 0) {
      mDialogTitleView.titleTv.setText(mTitle);
      mDialogTitleView.setVisibility( View.VISIBLE);
    } else {
      mDialogTitleView.setVisibility(View.GONE);
    }
  }

  public void setSubTitle(int subtitle) {
    setSubTitle(getContext().getResources().getString(subtitle));
  }

  public void setSubTitle(CharSequence subtitle) {
    // Unlike setTitle, an empty subtitle hides only the subtitle text and leaves the header
    // visible.
    if (subtitle != null && subtitle.length() > 0) {
      mDialogTitleView.subTitleTv.setText(subtitle);
      mDialogTitleView.subTitleTv.setVisibility(View.VISIBLE);
    } else {
      mDialogTitleView.subTitleTv.setVisibility(View.GONE);
    }
  }

  public int getContentPadding() {
    return mContentPadding;
  }

  /**
   * 设置dialog显示在距离底部y像素的位置。
   * @param y dip
   */
  public void setGravityBottom(int y,boolean isLongWith) {
    // Does nothing if the dialog has no window. With bottom gravity, lp.y moves the window up from
    // the bottom edge by y, converted from dip to pixels; isLongWith sets the width to the full
    // screen width.
    Window dialogWindow = getWindow();
    if (dialogWindow != null) {
      dialogWindow.setWindowAnimations(R.style.view_slide_anim);  //设置窗口弹出动画
      dialogWindow.setGravity(Gravity.BOTTOM);
      WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

      lp.y = DeviceUtils.dipTopx(mContext, y); // 新位置Y坐标
      if(isLongWith){
        lp.width= DeviceUtils.getScreenWidth(mContext);
      }
      dialogWindow.setAttributes(lp);
    }

  }

  /**
   * 设置对话框宽度 屏幕宽度比例
   * @param widthScale
   */
  public void setWidthScale(float widthScale){
    // Only scales in (0, 1] are applied; any other value is ignored. For example, 0.85 on a
    // 1080-pixel-wide screen gives a width of 918 pixels.
    if(widthScale<=0 || widthScale>1){
      return;
    }
    Window dialogWindow = getWindow();
    if (dialogWindow != null) {
      WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
      lp.width= (int) (DeviceUtils.getScreenWidth(mContext)*widthScale);
      dialogWindow.setAttributes(lp);
    }

  }
}
