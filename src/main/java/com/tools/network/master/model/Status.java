/*
 * Three states of a load operation: succeeded, failed or still running.
 */
package com.tools.network.master.model;

public enum Status {SUCCESS, ERROR, LOADING}
