// Replaces Android-PickerView's TimePickerView (com.bigkoo.pickerview.view, not served): a dialog
// at the bottom of the window with the builder's custom layout. Its WheelViews with the library's
// ids (year, month, day, hour, min, second) are filled from the date range; the day wheel follows
// the chosen month. returnData() hands the picked date, kept within the range, to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView {
    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};
    private final TimePickerBuilder builder;
    private final Dialog dialog;
    private final View contentView;
    private final WheelView[] wheels = new WheelView[6];
    private final int startYear;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        Context context = builder.context;
        contentView = LayoutInflater.from(context).inflate(builder.layoutRes, null);
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        startYear = builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : 1900;
        int endYear = builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : 2100;
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
                Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
        int[] firsts = {startYear, 1, 1, 0, 0, 0};
        // Every year gets all twelve months and its full count of days. The library narrows the
        // months and days in the first and last year of the range, while here a pick outside the
        // range is only clamped in returnData.
        int[] lasts = {endYear, 12, date.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            int id = context.getResources().getIdentifier(IDS[i], "id", context.getPackageName());
            View view = id == 0 ? null : contentView.findViewById(id);
            if (!(view instanceof WheelView)) continue;
            WheelView wheel = (WheelView) view;
            wheels[i] = wheel;
            wheel.setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            wheel.setCyclic(builder.cyclic);
            wheel.setTextSize(builder.textSizeContent);
            wheel.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
            wheel.setItemsVisibleCount(builder.itemsVisibleCount);
            // With a centre label, no label is shown at all. The library draws the label once,
            // beside the centre item.
            wheel.setAdapter(range(firsts[i], lasts[i], builder.centerLabel ? "" : builder.labels[i]));
            int value = date.get(fields[i]) + (i == 1 ? 1 : 0);
            wheel.setCurrentItem(Math.max(0, value - firsts[i]));
        }
        for (int i = 0; i < 2; i++) {
            if (wheels[i] != null) wheels[i].setOnItemSelectedListener(index -> updateDays());
        }
        if (builder.customListener != null) builder.customListener.customLayout(contentView);
        // The picker is always shown in a Dialog. The library adds it to the activity's decor view
        // unless dialog mode is set.
        dialog = new Dialog(context);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(builder.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static ArrayWheelAdapter<String> range(int first, int last, String label) {
        List<String> items = new ArrayList<>();
        for (int v = first; v <= last; v++) {
            items.add((v < 10 ? "0" : "") + v + label);
        }
        return new ArrayWheelAdapter<>(items);
    }

    private void updateDays() {
        if (wheels[2] == null) return;
        Calendar c = picked();
        c.set(Calendar.DAY_OF_MONTH, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.min(wheels[2].getCurrentItem(), days - 1);
        wheels[2].setAdapter(range(1, days, builder.centerLabel ? "" : builder.labels[2]));
        wheels[2].setCurrentItem(day);
    }

    /** The wheels' date; a missing wheel keeps the builder's date for its field. */
    private Calendar picked() {
        Calendar c = (Calendar) (builder.date != null ? builder.date : Calendar.getInstance()).clone();
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
                Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
        int[] firsts = {startYear, 0, 1, 0, 0, 0};
        if (wheels[1] != null) c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) c.set(fields[i], firsts[i] + wheels[i].getCurrentItem());
        }
        return c;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void returnData() {
        if (builder.timeSelectListener == null) return;
        Calendar c = picked();
        if (builder.startDate != null && c.before(builder.startDate)) c = (Calendar) builder.startDate.clone();
        if (builder.endDate != null && c.after(builder.endDate)) c = (Calendar) builder.endDate.clone();
        builder.timeSelectListener.onTimeSelect(c.getTime(), contentView);
    }
}
