// Replaces WheelPicker (com.aigestudio.wheelpicker, not served): a vertical wheel of the data's
// items built on the WheelView replacement. Dragging scrolls it; the item it settles on becomes the
// selected item and is reported with its data and position to the OnItemSelectedListener.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends WheelView {
    private List<?> data = new ArrayList<>();
    private OnItemSelectedListener listener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCyclic(false);
        super.setOnItemSelectedListener(index -> {
            if (listener != null) listener.onItemSelected(this, data.get(index), index);
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setData(List data) {
        this.data = data;
        setAdapter(new ArrayWheelAdapter(data));
    }

    public int getSelectedItemPosition() {
        return getCurrentItem();
    }

    public void setSelectedItemPosition(int position) {
        setCurrentItem(position);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
