package com.polestar.core.adcore.core;

import org.json.JSONObject;

/** Stand-in for the maker's ad SDK (com.polestar.core): supplies the app's common request parameters. */
public interface c {
    JSONObject a();
}
