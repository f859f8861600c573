// Replaces Android-PickerView's CustomListener (com.bigkoo.pickerview.listener, not served): gets
// the inflated custom picker layout to wire its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
