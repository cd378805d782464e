/*
 * Target type for fastjson when parsing the ad reply: a requestId plus a nested KsOriginResponse
 * that carries status strings and a list of bids. Field names come from the JSONField annotations,
 * so each must match a reply key exactly. Any key absent from the reply leaves its field null.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AdResponse {

    @JSONField(name = "ksOriginResponse")
    public KsOriginResponse ksOriginResponse;
    @JSONField(name = "requestId")
    public String requestId;

    public static class KsOriginResponse {

        @JSONField(name = "extra")
        public String extra;
        @JSONField(name = "impAdInfo")
        public String impAdInfo;
        @JSONField(name = "result")
        public String result;
        @JSONField(name = "errorMsg")
        public String errorMsg;
        @JSONField(name = "cookie")
        public String cookie;
        @JSONField(name = "llsid")
        public String llsid;
        @JSONField(name = "egid")
        public String egid;
        @JSONField(name = "adBids")
        public List<AdBid> adBids;

        /**
         * One bid entry. Both price fields are kept as unparsed strings.
         */
        public static class AdBid {

            @JSONField(name = "ecpm")
            public String ecpm;
            @JSONField(name = "bidEcpm")
            public String bidEcpm;
            @JSONField(name = "creativeId")
            public String creativeId;
            @JSONField(name = "winNoticeUrl")
            public String winNoticeUrl;
        }
    }
}
