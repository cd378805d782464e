package com.polestar.core.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): the ad configuration of one position,
 * i.e. the sources tried in order. The stand-in fills it from its settings file (see AdSettings).
 */
public class PositionConfigBean {
    private final String position;
    private final List<PositionConfigItem> adConfig = new ArrayList<>();

    public PositionConfigBean(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }

    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    /** Ad ids excluded for this position: the stand-in excludes none. */
    public List<String> getLimitAdId() {
        return null;
    }

    /** Networks excluded for this position: the stand-in excludes none. */
    public List<String> getLimitPlatform() {
        return null;
    }

    /** Strategy that limited this position: none in the stand-in. */
    public String getLimitStg() {
        return null;
    }

    /** One source of a position: which network, which of its ad types, which ad id. */
    public static class PositionConfigItem {
        private final String network;
        private final int adType;
        private final String adId;
        private final boolean bidding;
        private int adStyle;
        private boolean useIcon;

        public PositionConfigItem(String network, int adType, String adId, boolean bidding) {
            this.network = network;
            this.adType = adType;
            this.adId = adId;
            this.bidding = bidding;
        }

        public String getNetwork() {
            return network;
        }

        public int getAdType() {
            return adType;
        }

        public String getAdId() {
            return adId;
        }

        public boolean isBidding() {
            return bidding;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public boolean isUseIcon() {
            return useIcon;
        }
    }
}
