/*
 * Event source type for activity-level events; it declares no members beyond those of EventSource.
 */
package com.jalnetor.activity;

import com.elmelia.eventing.EventSource;

public class ActivityEvents extends EventSource {
}
