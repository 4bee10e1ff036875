// Stand-in for the Crashlytics kit: a plain object that Fabric.with keeps; nothing is reported anywhere.
package com.crashlytics.android;

public class Crashlytics {
}
