package com.polestar.core.adcore.ad.view.style;

import android.app.Application;
import android.view.ViewGroup;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): the render of a draw-video (full-screen feed)
 * ad over a container, with the colours of its call-to-action button.
 */
public class bd implements g {
    private final ViewGroup container;
    private int[] buttonColors;
    private int buttonTextColor;

    public bd(Application application, ViewGroup container) {
        this.container = container;
    }

    /** Background colours of the button. */
    public void a(int[] colors) {
        this.buttonColors = colors;
    }

    /** Text colour of the button. */
    public void a(int textColor) {
        this.buttonTextColor = textColor;
    }
}
