/*
 * Adds a selection flag to the base app model; new instances start selected, and switchSelect
 * flips the flag, so two calls restore the original state.
 */
package com.tools.network.master.model;

import com.tools.network.master.model.interf.Selectable;

public class SelectableAppModel extends BaseAppModel implements Selectable{
    private boolean isSelected = true;

    public SelectableAppModel(String packageName, String appName) {
        super(packageName, appName);
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void switchSelect() {
        isSelected = !isSelected;
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
