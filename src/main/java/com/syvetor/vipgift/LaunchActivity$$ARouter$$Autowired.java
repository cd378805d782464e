/*
 * Fills LaunchActivity fields for the ARouter library: inject casts the target to LaunchActivity
 * and copies a string extra from its launch intent into the scheme field.
 */
package com.syvetor.vipgift;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LaunchActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        LaunchActivity substitute = (LaunchActivity)target;
        // If there are no extras, or the key is absent, the activity's current scheme is kept as
        // the default. Writing the field directly depends on scheme not being private.
        substitute.scheme = substitute.getIntent().getExtras() == null ? substitute.scheme : substitute.getIntent().getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.scheme);
    }
}
