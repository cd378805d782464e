/*
 * Holds one clicked ad app that is waiting to be installed: its package name, its click time and
 * the ad statistics saved as JSON text. InstallRecordManager keeps these in a map keyed by package
 * name and stores that map as JSON. Gson serializes the two annotated fields under the given keys
 * and statsJson under its field name. isExpired decides when a record is too old to keep watching,
 * and toString is used when the manager logs the map.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.syvetor.vipgift.StringDecoder;

public class InstallRecord {

    @SerializedName("adAppPackageName")
    private String adAppPackageName;
    /**
     * Milliseconds since the epoch, because isExpired subtracts it from System.currentTimeMillis.
     * Left at its default of 0, the record counts as expired on the first check.
     */
    @SerializedName("clickTime")
    private long clickTime;
    /**
     * 点击后上传的 Install 打点对象，JSON 数据
     */
    private String statsJson;

    public String getAdAppPackageName() {
        long bye = System.currentTimeMillis();
        String res = adAppPackageName;
        long val = System.currentTimeMillis() - bye;
        if (val > 1683270881848L) {
            System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        long bye = System.currentTimeMillis();
        this.adAppPackageName = adAppPackageName;
        long val = System.currentTimeMillis() - bye;
        if (val > 1683270881848L) {
            System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getClickTime() {
        long bye = System.currentTimeMillis();
        long res = clickTime;
        long val = System.currentTimeMillis() - bye;
        if (val > 1683270881848L) {
            System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public void setClickTime(long clickTime) {
        long bye = System.currentTimeMillis();
        this.clickTime = clickTime;
        long val = System.currentTimeMillis() - bye;
        if (val > 1683270881848L) {
            System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null when no stats were set, and InstallRecordManager then skips the install report
     * for this record.
     */
    public String getStatsJson() {
        long bye = System.currentTimeMillis();
        String res = statsJson;
        long val = System.currentTimeMillis() - bye;
        if (val > 1683270881848L) {
            System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public void setStatsJson(String statsJson) {
        long bye = System.currentTimeMillis();
        this.statsJson = statsJson;
        long val = System.currentTimeMillis() - bye;
        if (val > 1683270881848L) {
            System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * A record expires three days after its click. The constant is 1000*60*60*24*3 = 259,200,000
     * ms, which still fits in an int. For example, a click made exactly 259,200,000 ms ago gives
     * true because the test is >=, and a click made one millisecond later than that gives false.
     */
    public boolean isExpired() {
        long bye = System.currentTimeMillis();
        boolean res = System.currentTimeMillis() - clickTime >= (1000 * 60 * 60 * 24 * 3);
        long val = System.currentTimeMillis() - bye;
        if (val > 1683270881848L) {
            System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    @Override
    public String toString() {
        long bye = System.currentTimeMillis();
        // Builds a short text from the package name and click time only, so the possibly long
        // statsJson stays out of the debug log.
        String res = StringDecoder.decode(new byte[]{}, new byte[]{}) + adAppPackageName + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + clickTime +
                '}';
        long val = System.currentTimeMillis() - bye;
        if (val > 1683270881848L) {
            System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }
}
