/*
 * Property names for statistics events, decoded once when the class is first loaded.
 */
package com.syvetor.business.statistics;

import com.syvetor.vipgift.StringDecoder;

/**
 * 统计事件的属性名
 */
public class StatisticsKeys {
    public static final String SHARE_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String sceneKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
