/** Stand-in for the maker's SDK (com.polestar.core): one row of the debug page. */
package com.polestar.core.debugtools.model.subitem;

import com.polestar.core.widget.ListPageActivity;

public abstract class DebugModelItem implements ListPageActivity.Row {
}
