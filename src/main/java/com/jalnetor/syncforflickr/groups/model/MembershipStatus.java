/*
 * Lists the states a join button reports; onMembershipClicked in GroupPhotostreamFragment branches
 * on them.
 */
package com.jalnetor.syncforflickr.groups.model;

public enum MembershipStatus {

	joined, canJoin, joinRequested, inProgress;
}
