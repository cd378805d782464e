package com.syvetor.business.push;

/** Event type delivered to the web pages' subscriber (WebEventIndex): a push arrived. */
public class PushEventReceiver {
}
