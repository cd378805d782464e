/*
 * Copies launch parameters from the Intent into a CommonDialogWebViewActivity's fields when
 * ARouter calls inject through ISyringe. inject first fetches the SerializationService from
 * ARouter, then casts the target and reads four boolean extras and two string extras, each under a
 * key from StringDecoder.decode; a missing extra leaves the field at its current value.
 */
package com.syvetor.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.vipgift.StringDecoder;

public class CommonDialogWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommonDialogWebViewActivity substitute = (CommonDialogWebViewActivity)target;
    // getBooleanExtra takes the field's current value as its default, so an absent extra changes
    // nothing.
    substitute.usePost = substitute.getIntent().getBooleanExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), substitute.usePost);
    substitute.withHead = substitute.getIntent().getBooleanExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), substitute.withHead);
    substitute.takeOverBackPressed = substitute.getIntent().getBooleanExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), substitute.takeOverBackPressed);
    substitute.callbackWhenResumAndPause = substitute.getIntent().getBooleanExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), substitute.callbackWhenResumAndPause);
    // getExtras() is null when the Intent has no extras at all, so the check keeps the current
    // field value instead of calling getString on null.
    substitute.data = substitute.getIntent().getExtras() == null ? substitute.data : substitute.getIntent().getExtras().getString(StringDecoder.decode(new byte[] {}, new byte[] {}), substitute.data);
    substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString(StringDecoder.decode(new byte[] {}, new byte[] {}), substitute.url);
  }
}
