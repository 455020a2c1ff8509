/*
 * Lists three status values for an update task and holds no fields or methods.
 */
package com.jalnetor.yura.network.update;

public enum UpdateStatus {

	notDefined,

	taskInProgress,

	updateSuccessfully,
}
