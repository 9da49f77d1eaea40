/*
 * Lets the user pick a year and a month on two wheels in the CommonDialog content area, from a
 * start year up to the current month. The constructor builds the views and buttons, and then
 * initData fills the wheels and registers listeners that keep mCurrentYear and mCurrentMonth in
 * step with the wheels. The confirm button reports those two values to the listener.
 */
package com.quavelor.library.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.quavelor.library.R;
import com.quavelor.library.wheel.WheelView;
import com.quavelor.library.wheel.adapters.NumericWheelAdapter;

import java.util.Calendar;

public class DateChooseDialog extends CommonDialog {
  private int mCurrentYear;
  private int mCurrentMonth;
  private int mEndYear;
  private int mEndMonth;
  /**
   * Wheel index 0 maps to this year. setStartYear takes effect only when initData runs again,
   * because the constructor has already built the year wheel.
   */
  private int mStartYear = 2012;
  private WheelView mWheelViewMonth;
  private WheelView mWheelViewYear;
  private OptionsSelectListener mOptionsSelectListener;

  public DateChooseDialog(@NonNull Context context) {
    super(context);
    initViews();
  }

  private void initViews() {
    View view = getLayoutInflater().inflate(R.layout.dialog_date_choose, null);
    mWheelViewYear = view.findViewById(R.id.wheelViewYear);
    mWheelViewMonth = view.findViewById(R.id.wheelViewMonth);
    int mPadding=getContentPadding();
    // Vertical padding is half the horizontal padding.
    super.setContent(view,mPadding,mPadding/2,mPadding,mPadding/2);
    setWidthScale(0.85f);
    setLeftButton("取消", (dialog, which) -> {dialog.dismiss();});
    setRightButton("确认", (dialog, which) -> {
      if (mOptionsSelectListener != null) {
        mOptionsSelectListener.OnOptionsSelect(mCurrentYear, mCurrentMonth);
      }
      dialog.dismiss();
    });
    initData();
  }

  public void initData() {
    Calendar calendar = Calendar.getInstance();
    int mNowYear = calendar.get(Calendar.YEAR);
    // Calendar months are zero-based, so 1 is added to get 1 to 12.
    int mNowMonth = calendar.get(Calendar.MONTH) + 1;
    mCurrentYear = mNowYear;
    mCurrentMonth = mNowMonth;
    mEndYear = mNowYear;
    mEndMonth = mNowMonth;

    mWheelViewYear.setAdapter(new NumericWheelAdapter(mStartYear, mNowYear));  //设置"年"的显示数据
    // The year index is the offset from mStartYear and the month index is the month minus 1, so
    // both wheels start on the current month.
    mWheelViewYear.setCurrentItem(mEndYear - mStartYear);  //初始化时显示的数据
    mWheelViewMonth.setAdapter(new NumericWheelAdapter(1, mEndMonth));
    mWheelViewMonth.setCurrentItem(mNowMonth - 1);
    updateLabel();
    initEvent();
  }

  private void updateLabel() {
    mWheelViewYear.setLabel("年");//添加文字
    mWheelViewYear.isCenterLabel(false); //是否只显示中间的label

    mWheelViewYear.setCyclic(false);  //是否循环滚动
    mWheelViewMonth.setLabel("月");
    mWheelViewMonth.isCenterLabel(false);
    mWheelViewMonth.setCyclic(false);
  }

  private void initEvent() {

    //年份变化时，当前年份的月份不能超过当前月
    mWheelViewYear.setOnItemSelectedListener(index -> {
      // Choosing the current year shrinks the month wheel to 1..mEndMonth and clamps a month index
      // past its end. For example, with mEndMonth 5 and month index 9 selected, the index becomes
      // 4 and mCurrentMonth becomes 5. Any other year gets all 12 months and leaves mCurrentMonth
      // unchanged.
      mCurrentYear=index+mStartYear;
      int currentMonthItem=mWheelViewMonth.getCurrentItem();
      if (mCurrentYear == mEndYear){  //同一年
        mWheelViewMonth.setAdapter(new NumericWheelAdapter(1, mEndMonth));
        if(currentMonthItem>mWheelViewMonth.getAdapter().getItemsCount()-1){
          currentMonthItem=mWheelViewMonth.getAdapter().getItemsCount()-1;
          mWheelViewMonth.setCurrentItem(currentMonthItem);
          mCurrentMonth=currentMonthItem+1;
        }
      } else { //不同一年
        mWheelViewMonth.setAdapter(new NumericWheelAdapter(1, 12));
      }
    });

    // Month index 0 maps to month 1.
    mWheelViewMonth.setOnItemSelectedListener(index -> {mCurrentMonth=index+1;});

  }

  public void setStartYear(int startYear) {
    mStartYear = startYear;
  }

  public interface OptionsSelectListener {
    void OnOptionsSelect(int year, int month);
  }

  public void setOptionsSelectListener(OptionsSelectListener optionsSelectListener) {
    mOptionsSelectListener = optionsSelectListener;
  }
}
