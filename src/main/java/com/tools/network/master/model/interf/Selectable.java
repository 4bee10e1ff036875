/*
 * Declares three methods that change or read an item's boolean selected flag.
 */
package com.tools.network.master.model.interf;

public interface Selectable {
    void switchSelect();

    void setSelected(boolean selected);

    boolean isSelected();
}
