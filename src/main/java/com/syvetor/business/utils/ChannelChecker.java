/*
 * Decides, from the install channel reported by ChannelUtil, the build config value
 * AppConfigKeys.configValue32, the device manufacturer and the signed-in account ID, whether the
 * app falls into particular channel, build or account groups, and maps the config value to label
 * strings. Every method is static, and the only state the class holds is the two constants
 * targetChannel and blockedChannels, set once at class initialisation. Composite checks such as
 * isBlockedChannel and isFullyEligible join the single checks with short-circuit operators, so
 * operand order decides which checks run and which log lines appear. Three methods also call
 * PrefsManager, so their results depend on stored preference state.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.os.Build;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfigKeys;
import unnamed.ChannelUtil;
import unnamed.ServiceManager;

/**
 * 渠道检测器
 */
public class ChannelChecker {

    // 目标渠道
    public static final String targetChannel = StringDecoder.decode(new byte[]{},
            new byte[]{});
    
    // 禁用渠道列表
    private static final List<String> blockedChannels = new ArrayList<>();
    
    static {
        // The list is filled once, when the class is first initialised, with twelve decoded
        // entries; isBlockedChannel only ever calls contains on it, so entry order does not matter
        // and a repeated entry changes nothing.
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 判断渠道是否匹配
     */
    public static boolean isTargetChannel(Context context) {
        // Exact, case-sensitive match of the reported channel against targetChannel, which was
        // decoded once at class initialisation.
        return ChannelUtil.getChannel(context).equals(targetChannel);
    }

    /**
     * 判断渠道是否在显示黑名单
     */
    public static boolean isBlockedChannel(Context context) {
        // A channel counts as blocked if it is in blockedChannels or matches any of the special
        // ROM and risk lists. The || operands stop at the first true one, so later checks and
        // their log calls run only when earlier ones fail; isRiskChannelB logs on both outcomes,
        // so it writes a line whenever the first three tests are false. isLegacyRom is not part of
        // this test.
        return blockedChannels.contains(ChannelUtil.getChannel(context)) || isSpecialRom(context) || isRiskChannelA(context) || isRiskChannelB(context) || isRiskChannelE(context) || isRiskChannelD(context);
    }

    /**
     * Tests the channel against a fixed set of eight decoded values and logs the matching channel
     * before returning true; a miss returns false without logging.
     */
    public static boolean isSpecialRom(Context context) {
        String channel = ChannelUtil.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * Same eight-way pattern as isSpecialRom with the values listed here. Besides
     * isBlockedChannel, isFullyEligible calls it up to twice per call, once for its log line and
     * once for the result, so a match can be logged twice.
     */
    public static boolean isRiskChannelA(Context context) {
        String channel = ChannelUtil.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    public static boolean isLegacyRom(Context context) {
        String channel = ChannelUtil.getChannel(context);
        // Single-value channel check; the decoded constant is the receiver of equals, so a null
        // channel gives false here rather than an exception.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel);
    }

    /**
     * Differs from the other risk checks in also logging the channel on the miss path, so each
     * call leaves one log line whatever the outcome.
     */
    public static boolean isRiskChannelB(Context context) {
        String channel = ChannelUtil.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
        return false;
    }

    /**
     * Last operand of isBlockedChannel, so it only runs there once every earlier test has failed.
     */
    public static boolean isRiskChannelD(Context context) {
        String channel = ChannelUtil.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * Checked before isRiskChannelD in isBlockedChannel; a match here ends that chain, so
     * isRiskChannelD is not evaluated and does not log.
     */
    public static boolean isRiskChannelE(Context context) {
        String channel = ChannelUtil.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * Maps the build config value configValue32, not the channel, to one of seven labels by
     * testing the branches top to bottom; the first equal constant wins, and a value that matches
     * none, including null, falls through to the default label at the end.
     */
    public static String getChannelLabel(Context context) {
        String configValue = AppConfigKeys.configValue32;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Same top-down mapping from configValue32 as getChannelLabel, using the seven comparisons and
     * results written here and the default at the end; it needs no Context.
     */
    public static String getRomLabel() {
        String configValue = AppConfigKeys.configValue32;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * True only when all four conditions hold. The PrefsManager flag is read once and reused, so
     * the logged value and the decision come from the same reading, while the other three checks
     * are computed once for the log message and again in the return expression.
     */
    public static boolean isFullyEligible(Context context) {
        PrefsManager prefsManager = PrefsManager.getInstance();
        boolean isPermitted = prefsManager.isPromptNotShown();
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isSpecialBuild() + StringDecoder.decode(new byte[]{}, new byte[]{}) + isPermitted + StringDecoder.decode(new byte[]{}, new byte[]{}) + isRiskChannelA(context)+ StringDecoder.decode(new byte[]{}, new byte[]{}) + isVendorDevice());
        // The && chain stops at the first false, so when isSpecialBuild is false the second
        // isRiskChannelA call and its logging are skipped.
        return isSpecialBuild() && isPermitted && isRiskChannelA(context) && isVendorDevice();
    }

    public static boolean isSupportedDevice() {
        PrefsManager prefsManager = PrefsManager.getInstance();
        // tryMarkFirstShown is called and stored before the && on the next line, so it runs on
        // every call even when isLegacyBuild is false; moving it into the expression after
        // isLegacyBuild() would stop it running for non-legacy builds.
        boolean isFirstShown = prefsManager.tryMarkFirstShown();
        return isLegacyBuild() && isFirstShown;
    }

    /**
     * Returns true when configValue32 equals one of six decoded values; each branch just returns
     * true, so the chain acts as a set-membership test and branch order only affects how many
     * decodes run before a hit.
     */
    public static boolean isSpecialBuild() {
        String configValue = AppConfigKeys.configValue32;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return true;
        }
        return false;
    }

    /**
     * Set-membership test of configValue32 against four decoded values; isSupportedDevice depends
     * on it.
     */
    public static boolean isLegacyBuild() {
        String configValue = AppConfigKeys.configValue32;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return true;
        }
        return false;
    }

    public static boolean isVendorDevice() {
        // Compares Build.MANUFACTURER exactly and case-sensitively with one decoded name, so a
        // manufacturer string that differs only in letter case does not match.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MANUFACTURER);
    }

    /**
     * Builds a new one-element list on each call, labelled by getChannelLabel with the application
     * object from AppHelper as the context, so a caller may change the returned list without
     * affecting later calls.
     */
    public static List<String> getChannelList() {
        List<String> channels = new ArrayList<>();
        channels.add(getChannelLabel(AppHelper.getApplication()));
        return channels;
    }

    /**
     * Only the one build config value tested here defers to PrefsManager.shouldShowGift; every
     * other value, including null, yields true without reading preferences.
     */
    public static boolean isConsentGranted() {
        String configValue = AppConfigKeys.configValue32;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return PrefsManager.getInstance().shouldShowGift();
        }
        return true;
    }

    /**
     * Matches the pair of reported channel and signed-in account ID against allowed pairs. The
     * first rule needs both to equal targetChannel; otherwise, only for the two build config
     * values tested next, five further channel and account pairs are tried in order. Each match
     * logs before returning true, and every other combination returns false.
     */
    public static boolean isAccountMatched(Context context) {
        String channel = ChannelUtil.getChannel(context);
        // The account ID is fetched on every call, before any test, so the service lookup happens
        // even when the channel alone would decide the result.
        String accountId = ServiceManager.getInstance().getAccountService().getAccountId();

        // This local shadows the static field of the same name and holds the same value.
        String targetChannel = ChannelChecker.targetChannel;
        // targetChannel is the receiver of both equals calls, so a null channel or account ID
        // gives false rather than throwing.
        if (targetChannel.equals(channel) && targetChannel.equals(accountId)) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        } else if (AppConfigKeys.configValue32.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                AppConfigKeys.configValue32.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Each branch needs both the channel and the account ID to equal their paired
            // constants; one matching without the other does not count.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountId)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountId)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountId)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountId)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountId)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                return true;
            }
        }
        return false;
    }

    /**
     * Channel-only form of isAccountMatched: true for targetChannel under any build, or, for the
     * two build config values tested at the next branch, for any of five further channels; no
     * account lookup is made.
     */
    public static boolean isTargetChannelOrRom(Context context) {
        String channel = ChannelUtil.getChannel(context);
        String targetChannel = ChannelChecker.targetChannel;
        if (targetChannel.equals(channel)) {
            return true;
        } else if (AppConfigKeys.configValue32.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || AppConfigKeys.configValue32.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false only when the build config value is one of the two tested and the channel and
     * account ID match one of five listed pairs; in every other case, including a matching channel
     * with a different account, it returns true. Unlike isAccountMatched, it has no rule for
     * targetChannel.
     */
    public static boolean isNotRestrictedAccount(Context context) {
        String channel = ChannelUtil.getChannel(context);
        String accountId = ServiceManager.getInstance().getAccountService().getAccountId();
        if (AppConfigKeys.configValue32.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || AppConfigKeys.configValue32.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountId)) {
                return false;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountId)) {
                return false;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountId)) {
                return false;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountId)) {
                return false;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountId)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Prefix test on configValue32; startsWith is called on the config value, so configValue32
     * must be non-null when this runs.
     */
    public static boolean isRomPrefixed() {
        return AppConfigKeys.configValue32.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the raw channel for the application object from AppHelper rather than a
     * caller-supplied context, so it can be used where no Context is at hand.
     */
    public static String getSource() {
        return ChannelUtil.getChannel(AppHelper.getApplication());
    }

    /**
     * Same as isTargetChannel evaluated with the application object from AppHelper.
     */
    public static boolean isOrganic() {
        return isTargetChannel(AppHelper.getApplication());
    }

    /**
     * Returns AppConfigKeys.channelId as stored, with no lookup or check against the channel
     * string.
     */
    public static int getSourceId() {
        return AppConfigKeys.channelId;
    }
}
