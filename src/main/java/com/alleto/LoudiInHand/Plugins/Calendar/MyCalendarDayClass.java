/*
 * Builds a month calendar by hand out of TextViews, in rows of seven cells inside the given
 * LinearLayout. showMonth holds the first day of the shown month at midnight, and the arrow
 * buttons shift it by one month and redraw everything. A day tap hands the listener a copy of it
 * set to that day. The constructor draws the current month at once, and the listener may be set
 * later because it is read at tap time.
 */
package com.alleto.LoudiInHand.Plugins.Calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * 按月显示的日历
 * 在传入的布局中画出月份标题、星期行与日期格，点击日期时回调选中的日期
 * */
public class MyCalendarDayClass {
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private Context _context;
    private int itemWidth;//每个日期格的宽度
    private LinearLayout calendarLayout;//日历布局
    private Calendar showMonth;//当前显示月份的第一天

    private OnSelectDateListener listener;

    public MyCalendarDayClass(Context context, int itemWidth, LinearLayout calendarLayout) {
        _context = context;
        this.itemWidth = itemWidth;
        this.calendarLayout = calendarLayout;
        //默认显示本月
        showMonth = Calendar.getInstance();
        // Zeroing the day and time fields means the Calendar passed to the listener carries
        // midnight of the chosen day.
        showMonth.set(Calendar.DAY_OF_MONTH, 1);
        showMonth.set(Calendar.HOUR_OF_DAY, 0);
        showMonth.set(Calendar.MINUTE, 0);
        showMonth.set(Calendar.SECOND, 0);
        showMonth.set(Calendar.MILLISECOND, 0);
        ShowMonth();
    }

    /**
     * 画出showMonth所在的月份
     */
    private void ShowMonth() {
        // Clearing first makes each redraw replace the previous month instead of appending to it.
        calendarLayout.removeAllViews();

        //月份标题：上一月、年月、下一月
        LinearLayout titleRow = newRow();
        TextView prevBtn = newCell("<");
        prevBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar.add rolls the year as needed, so going back from January shows December
                // of the previous year.
                showMonth.add(Calendar.MONTH, -1);
                ShowMonth();
            }
        });
        TextView titleTxt = newCell(showMonth.get(Calendar.YEAR) + "年" + (showMonth.get(Calendar.MONTH) + 1) + "月");
        // Five cell widths plus the two arrow cells make the title row as wide as a seven-day row.
        titleTxt.setLayoutParams(new LinearLayout.LayoutParams(itemWidth * 5, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView nextBtn = newCell(">");
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth.add(Calendar.MONTH, 1);
                ShowMonth();
            }
        });
        titleRow.addView(prevBtn);
        titleRow.addView(titleTxt);
        titleRow.addView(nextBtn);
        calendarLayout.addView(titleRow);

        //星期行
        LinearLayout weekRow = newRow();
        for (String weekName : WEEK_NAMES) {
            TextView weekTxt = newCell(weekName);
            weekTxt.setTextColor(Color.GRAY);
            weekRow.addView(weekTxt);
        }
        calendarLayout.addView(weekRow);

        //日期格，1号之前的空格按星期补齐
        int firstWeekDay = showMonth.get(Calendar.DAY_OF_WEEK) - 1;
        int dayCount = showMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout dayRow = newRow();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, matching WEEK_NAMES after the
        // minus one, so a month starting on Wednesday gets 3 blank cells.
        for (int i = 0; i < firstWeekDay; i++) {
            dayRow.addView(newCell(""));
        }
        for (int day = 1; day <= dayCount; day++) {
            // A row is flushed only when a new day needs room, so the last row is added after the
            // loop; a 31-day month starting on Saturday fills six rows.
            if (dayRow.getChildCount() == 7) {
                calendarLayout.addView(dayRow);
                dayRow = newRow();
            }
            final int selectDay = day;
            TextView dayTxt = newCell(String.valueOf(day));
            dayTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Cloned so the listener's Calendar stays independent of showMonth, which
                        // the arrow buttons keep changing.
                        Calendar calendar = (Calendar) showMonth.clone();
                        calendar.set(Calendar.DAY_OF_MONTH, selectDay);
                        listener.onSelectDateClick(calendar);
                    }
                }
            });
            dayRow.addView(dayTxt);
        }
        calendarLayout.addView(dayRow);
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(_context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    private TextView newCell(String text) {
        TextView cell = new TextView(_context);
        // Cells are two thirds as tall as they are wide, using integer division, so a width of 100
        // gives a height of 66.
        cell.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth * 2 / 3));
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        return cell;
    }

    //自定义监听回调接口，用于选择日期
    public interface OnSelectDateListener {
        void onSelectDateClick(Calendar calendar);//日期被选中的事件
    }

    public void setOnSelectDateListener(OnSelectDateListener listener) {
        this.listener = listener;
    }
}
