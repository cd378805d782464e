/*
 * fastjson data model of a bid request: each field's @JSONField name sets its JSON key, so Java
 * names can differ from the wire names, e.g. sdkToken is written as sdktoken and Device.width as
 * w. The top level carries the request id, a list of Imp placements, the App and Device blocks and
 * bidding flags; nested static classes hold each block, with Geo inside Device. All fields are
 * public and mutable; only Device.os has an initializer, and every other field starts as null or
 * 0.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class SigmobBidRequest {
    // 请求id
    @JSONField(name = "id")
    public String id;

    // imp对象列表
    @JSONField(name = "imp")
    public List<Imp> imp;
    // 应用信息
    @JSONField(name = "app")
    public App app;
    // 设备信息
    @JSONField(name = "device")
    public Device device;
    // 竞价算法
    @JSONField(name = "at")
    public int at;

    /**
     * Bidding token, written under the lowercase key sdktoken.
     */
    @JSONField(name = "sdktoken")
    public String sdkToken;

    // 是否测试请求
    @JSONField(name = "test")
    public int test;


    /**
     * One entry per placement in the imp list; its keys are the lowercase forms given in the
     * annotations, e.g. placementId as placementid.
     */
    public static class Imp {

        @JSONField(name = "id")
        public String id;
        @JSONField(name = "placementid")
        public String placementId;
        // 媒体的sdk标识信息
        @JSONField(name = "displaymanager")
        public String displayManager;
        // 媒体的sdk版本号
        @JSONField(name = "displaymanagerver")
        public String displayManagerVer;
        // 底价币种
        @JSONField(name = "bidfloorcur")
        public String bidFloorCur;

    }

    public static class App {

        // 媒体id
        @JSONField(name = "id")
        public String id;
        // 媒体名称
        @JSONField(name = "name")
        public String name;
        // app包名
        @JSONField(name = "bundle")
        public String bundle;
        // app版本
        @JSONField(name = "ver")
        public String ver;

        /**
         * The annotation sits above the comment but still applies to orientation, so its key is
         * orientation.
         */
        @JSONField(name = "orientation")
        // 横竖屏
        public int orientation;

    }

    public static class Device {
        @JSONField(name = "ua")
        public String ua;
        // 屏幕像素宽
        @JSONField(name = "w")
        public int width;
        // 屏幕像素高
        @JSONField(name = "h")
        public int height;
        // 广告标识符
        @JSONField(name = "ifa")
        public String ifa;
        /**
         * The only field with an initializer, so each new Device carries this value unless it is
         * overwritten.
         */
        @JSONField(name = "os")
        public String os = StringDecoder.decode(new byte[]{}, new byte[]{});
        // 设备的imei号
        @JSONField(name = "imei")
        public String imei;
        /**
         * Hashed companion of imei; the pairs dpid/dpidMd5 and oaid/oaidMd5 follow the same
         * raw-and-hashed pattern, each filled separately by whoever builds the request.
         */
        @JSONField(name = "imeimd5")
        public String imeiMd5;
        @JSONField(name = "dpid")
        public String dpid;
        @JSONField(name = "dpidmd5")
        public String dpidMd5;

        @JSONField(name = "oaid")
        public String oaid;
        @JSONField(name = "oaidmd5")
        public String oaidMd5;

        // 设备类型
        @JSONField(name = "devicetype")
        public int deviceType;
        // 设备制造商
        @JSONField(name = "make")
        public String make;
        // 设备型号
        @JSONField(name = "model")
        public String model;
        // 系统版本
        @JSONField(name = "osv")
        public String osv;
        // 网络连接类型
        @JSONField(name = "connectiontype")
        public int connectionType;
        // sim 卡运营商唯一标识
        @JSONField(name = "mccmnc")
        public String mccmnc;
        // 手机品牌
        @JSONField(name = "brand")
        public String brand;

        // 用户IPv4地址
        @JSONField(name = "ip")
        public String ip;
        // 用户IPv6地址
        @JSONField(name = "ipv6")
        public String ipv6;
        // 语言
        @JSONField(name = "language")
        public String language;
        // 屏幕高度像素
        @JSONField(name = "screenheight")
        public int screenHeight;
        // 屏幕宽度像素
        @JSONField(name = "scrennwidth")
        public int screenWidth;
        /**
         * Optional location block; fastjson leaves null fields out by default, so an unset geo is
         * omitted.
         */
        @JSONField(name = "geo")
        public Geo geo;
        @JSONField(name = "timezone")
        public String timezone;

        /**
         * lat, lon and accuracy are strings, so they serialize as JSON strings rather than
         * numbers.
         */
        public static class Geo {
            // 纬度
            @JSONField(name = "lat")
            public String lat;
            // 经度
            @JSONField(name = "lon")
            public String lon;
            // 精度
            @JSONField(name = "accuracy")
            public String accuracy;

        }
    }
}
