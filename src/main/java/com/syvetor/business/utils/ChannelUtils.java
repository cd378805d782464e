/*
 * Reports the app's distribution channel and checks it against fixed lists of decoded channel
 * names. The channel comes from two sources: the static value in AppConfigKeys, used by
 * isNotBlacklisted and getChannelInfo, and ChannelUtil's reading for a context, used by
 * isKnownChannel and getInstallChannel. Every method is a static read that keeps no state of its
 * own, so they can be called in any order.
 */
package com.syvetor.business.utils;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppConfigKeys;
import unnamed.ChannelUtil;

public class ChannelUtils {

    /*
     * Returns false when the configured channel is in the blacklist.
     */
    public static boolean isNotBlacklisted() {
        // The channel here comes from AppConfigKeys, not from ChannelUtil as in isKnownChannel.
        String channel = AppConfigKeys.configValue32;
        List<String> blacklist = Arrays.asList(new String[]{});

        for (String blockedChannel : blacklist) {
            // equals is called on the config value, so it must be non-null whenever the list holds
            // any entry.
            if (channel.equals(blockedChannel)) {
                // Logs the rejected channel, with decoded text on each side, before reporting it
                // as blocked.
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + channel + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        }

        // Reached only when no entry matched; the channel is logged and then reported as allowed.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + channel + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;

    }

    /*
     * Whether the app channel is one of the listed channels.
     */
    public static boolean isKnownChannel() {
        String channel = ChannelUtil.getChannel(AppHelper.getApplication());

        // Each check puts the decoded constant on the left, so a null channel fails every
        // comparison and the method returns false instead of throwing.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        return false;
    }

    public static List<String> getPreferredList() {

        // A new list is built on every call, so a caller may change it without affecting later
        // calls.
        List<String> resultList = new ArrayList<>();
        resultList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        resultList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return resultList;
    }

    public static String getInstallChannel(Context context) {
        return ChannelUtil.getChannel(context);
    }

    public static String getChannelInfo() {
        // Reads the static config value directly; no Context is needed, unlike getInstallChannel.
        return AppConfigKeys.configValue32;
    }

    public static String getChannelExtra() {
        return AppConfigKeys.SUB_CHANNEL;
    }
}
