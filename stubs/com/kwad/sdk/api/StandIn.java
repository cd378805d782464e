/** Stand-in helper for Kuaishou's ad SDK (com.kwad.sdk): posts answers to the main thread and builds the plain ad views. */
package com.kwad.sdk.api;

import adstandin.AdStandIn;

final class StandIn extends AdStandIn {
    static final int ERROR_NO_SLOT = -1;
    static final String NO_SLOT = "no position id";

    private StandIn() {
    }
}
