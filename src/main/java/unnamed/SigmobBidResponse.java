/*
 * fastjson model of a bid response: seatbid lists SeatBid entries, each holding Bid objects with a
 * price and win and loss notice URLs, next to the top-level bidid and nbr.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class SigmobBidResponse {
    @JSONField(name = "seatbid")
    public List<SeatBid> seatBid;

    @JSONField(name = "bidid")
    public String bidId;
    @JSONField(name = "nbr")
    public String nbr;


    public static class SeatBid {
        // bid数组，比价信息
        @JSONField(name = "bid")
        public List<Bid> bid;

        /**
         * price is a String, so comparing bids numerically needs parsing first.
         */
        public static class Bid {
            // 出价
            @JSONField(name = "price")
            public String price;
            // 服务端竞胜上报地址
            @JSONField(name = "nurl")
            public String nurl;
            // 服务端竞败上报url
            @JSONField(name = "lurl")
            public String lurl;


        }
    }


}
