package com.elmelia;

public class DefaultEventBus extends com.elmelia.eventing.EventBus {
}
