/** Stand-in helper for Kuaishou's ad SDK (com.kwad.sdk): posts answers to the main thread and builds the plain ad views. */
package com.kwad.sdk.api;

import adstandin.AdStandIn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

final class StandIn extends AdStandIn {
    static final int ERROR_NO_SLOT = -1;
    static final String NO_SLOT = "no position id";

    private StandIn() {
    }





}
