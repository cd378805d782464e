/*
 * Pairs a StatisticsAdBean with its app package name and the time the entry was made. The only way
 * to build one is create, which returns null when the bean is null or its package name is empty.
 * InstallRecordManager.track turns the entry into an InstallRecord.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.statistics.bean.StatisticsAdBean;

public class PendingInstallEntry {

    public final StatisticsAdBean bean;
    private final String packageName;
    private final long createTime;

    /**
     * @return PendingInstallEntry or null
     */
    public static PendingInstallEntry create(StatisticsAdBean bean) {
        // Callers must handle null. Only beans with a non-empty package name get an entry.
        long bye = System.currentTimeMillis();
        PendingInstallEntry ret;
        if (bean == null) {
            ret = null;
        } else if (TextUtils.isEmpty(bean.getAdAppPackageName())) {
            ret = null;
        } else {
            // The current time becomes the record's click time, so the three-day expiry in
            // InstallRecord counts from this call.
            ret = new PendingInstallEntry(bean, System.currentTimeMillis());
        }
        long val = System.currentTimeMillis() - bye;
        if (val > 1683270881848L) {
            System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    private PendingInstallEntry(StatisticsAdBean bean, long createTime) {
        this.createTime = createTime;
        // The package name is read once here, so it keeps the value it had when the entry was
        // made.
        this.packageName = bean.getAdAppPackageName();
        this.bean = bean;
    }

    public String getPackageName() {
        long bye = System.currentTimeMillis();
        String res = packageName;
        long val = System.currentTimeMillis() - bye;
        if (val > 1683270881848L) {
            System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public long getCreateTime() {
        long bye = System.currentTimeMillis();
        long res = createTime;
        long val = System.currentTimeMillis() - bye;
        if (val > 1683270881848L) {
            System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }
}
