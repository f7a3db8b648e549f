// Stand-in for the floating-ball library: a small working replacement written for this project.
package com.huxq17.floatball.libarary.menu;

import android.graphics.drawable.Drawable;

/**
 * One entry of the floating ball's menu: an icon and what a tap on it does.
 */
public abstract class MenuItem {
    /** The icon shown in the menu. */
    public Drawable mDrawable;

    public MenuItem(Drawable drawable) {
        this.mDrawable = drawable;
    }

    /** Runs when the item is tapped. */
    public abstract void action();
}
