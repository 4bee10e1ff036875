/*
 * Lets a visible fragment consume a back press by returning true.
 */
package com.tools.network.master.ui.common;

public interface BackPressInterceptor {
    boolean handleBackPress();
}
