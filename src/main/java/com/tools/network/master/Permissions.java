/*
 * Derives the app-scoped C2D message permission name from the application id.
 */
package com.tools.network.master;

public final class Permissions {

    public static final class MessagePermission {

        public static final String C2D_MESSAGE_PERMISSION = BuildConfig.APPLICATION_ID + ".permission.C2D_MESSAGE";

    }

}
