/*
 * Has no fields or methods, so an instance carries nothing but its type.
 */
package com.tools.network.master.rx.bus;

public class EmptyPlaceholder {
}
