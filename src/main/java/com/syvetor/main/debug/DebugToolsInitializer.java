/*
 * Shows a DebugTools panel of copyable text built from DebugChecker results. The constructor
 * initializes the shared checker with an Activity, which has to happen before showDebugPanel reads
 * any items. The panel has four items: every check, the StandardInfo text, and the special checks
 * split into those with type Integer.MIN_VALUE and all others. Each item's text is built in
 * defaultValue, from the checker's lists as they stand when that method is called.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.debug.check.DebugChecker;
import com.polestar.core.debug.check.DebugCheckItem;
import com.polestar.core.debugtools.DebugTools;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.polestar.core.standard.StandardInfo;

class DebugToolsInitializer {
    /**
     * The process-wide checker, shared with any other user of DebugChecker.getInstance().
     */
    private final DebugChecker debugChecker = DebugChecker.getInstance();

    public DebugToolsInitializer(Activity activity) {
        debugChecker.init(activity);
    }

    void showDebugPanel() {
        DebugModelItem debugModelItem_allCheck = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                // Writes each item on its own line, as title, decoded separator, then message, or
                // as the message alone when the title is empty. trim drops the leading newline and
                // any whitespace at either end. For example, items ("A", "x") and ("", "y") give
                // "A<sep>x\ny".
                StringBuilder allChecks = new StringBuilder();
                for (DebugCheckItem item : debugChecker.getAllItems()) {
                    if (TextUtils.isEmpty(item.title)) {
                        allChecks.append('\n').append(item.message);
                        continue;
                    }
                    allChecks.append('\n')
                            .append(item.title)
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .append(item.message);

                }
                return allChecks.toString().trim();
            }
        });

        DebugModelItem debugModelItem_standardInfo = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                return StandardInfo.getStandardInfo();
            }
        });

        DebugModelItem debugModelItem_specialChecks = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                StringBuilder allChecks = new StringBuilder();
                for (DebugCheckItem item : debugChecker.getSpecialItems()) {
                    // Keeps only items whose type equals Integer.MIN_VALUE. The last item filters
                    // the same list with the opposite test, so each special item appears in
                    // exactly one of the two.
                    if (item.type == Integer.MIN_VALUE) {
                        if (TextUtils.isEmpty(item.title)) {
                            allChecks.append('\n').append(item.message);
                            continue;
                        }
                        allChecks.append('\n')
                                .append(item.title)
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append(item.message);
                    }
                }
                return allChecks.toString().trim();
            }
        });

        DebugModelItem debugModelItem_otherChecks = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                StringBuilder allChecks = new StringBuilder();
                for (DebugCheckItem item : debugChecker.getSpecialItems()) {
                    // The complement of the previous filter: every special item whose type is not
                    // Integer.MIN_VALUE, in the same line format.
                    if (item.type != Integer.MIN_VALUE) {
                        if (TextUtils.isEmpty(item.title)) {
                            allChecks.append('\n').append(item.message);
                            continue;
                        }
                        allChecks.append('\n')
                                .append(item.title)
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append(item.message);
                    }
                }
                return allChecks.toString().trim();
            }
        });

        // Items appear in append order under a decoded panel title, built on the application
        // object from Utils.getApp().
        DebugModel debugModel = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(debugModelItem_allCheck)
                .appendItem(debugModelItem_standardInfo)
                .appendItem(debugModelItem_specialChecks)
                .appendItem(debugModelItem_otherChecks);

        // Each call appends a freshly built model before showing the panel.
        DebugTools.with(Utils.getApp())
                .appendModel(debugModel)
                .show();
    }
}
