// Stand-in for JIDE's Alert (commercial, not on Maven Central).
package com.jidesoft.alert;

import com.jidesoft.animation.CustomAnimation;
import com.jidesoft.popup.JidePopup;

/** A small popup window, e.g. at a screen corner, that slides in and out with its animations. */
public class Alert extends JidePopup {

    private static final long serialVersionUID = 1L;

    private CustomAnimation showAnimation;
    private CustomAnimation hideAnimation;

    public Alert() {
        super();
    }

    public void setShowAnimation(CustomAnimation showAnimation) {
        this.showAnimation = showAnimation;
    }

    public void setHideAnimation(CustomAnimation hideAnimation) {
        this.hideAnimation = hideAnimation;
    }

    @Override
    public void showPopup(int location) {
        super.showPopup(location);
        if (showAnimation != null && _window != null && _window.isVisible())
            showAnimation.animate(_window, null);
    }

    @Override
    public void hidePopup() {
        if (hideAnimation != null && _window != null && _window.isVisible())
            hideAnimation.animate(_window, () -> super.hidePopup());
        else
            super.hidePopup();
    }
}
