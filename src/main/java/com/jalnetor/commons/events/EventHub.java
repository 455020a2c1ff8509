/*
 * Application event bus that adds nothing to the EventBus it extends.
 */
package com.jalnetor.commons.events;

import com.elmelia.eventing.EventBus;

public class EventHub extends EventBus {

}
