package com.syvetor.business.router.account;

/** Event type delivered to the web pages' subscriber (WebEventIndex). */
public class AccountRouteTarget {
}
