package com.selritra.core.event;

/** A listener of EventBus events; events and messages travel the same way. */
public interface EventListener extends MessageListener {
}
