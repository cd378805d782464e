package com.syvetor.business.router.cocos;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Cocos engine service: runs script on the game engine and forwards page events to it. */
public interface ICocosService extends IProvider {

    void evalString(String script);

    void notifyEvent(String event);
}
