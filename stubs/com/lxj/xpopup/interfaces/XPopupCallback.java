// Replaces XPopup's XPopupCallback (com.lxj.xpopup.interfaces, not served): told when a popup closes.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    void onDismiss(BasePopupView popupView);
}
