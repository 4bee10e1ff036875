package com.tools.network.master.di;

/**
 * 标记接口.
 */
public interface Injectable {
}
