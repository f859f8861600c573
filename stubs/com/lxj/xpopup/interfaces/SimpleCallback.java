// Replaces XPopup's SimpleCallback (com.lxj.xpopup.interfaces, not served): an XPopupCallback to
// override as needed.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback implements XPopupCallback {
    @Override
    public void onDismiss(BasePopupView popupView) {
    }
}
