package com.polestar.core.adcore.web;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): the SDK's web page screen in its second style
 * (the app opens it for style 1). The stand-in draws both styles the same way.
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
