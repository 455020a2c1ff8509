package com.elmelia.eventing;

public class EventSource {
}
