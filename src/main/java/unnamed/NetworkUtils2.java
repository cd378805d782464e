/*
 * Answers two separate connectivity questions and keeps no state. isNetworkAvailable asks
 * ConnectivityManager about the active network. hasMatchingInterface scans the device's network
 * interfaces and matches their names against two decoded strings.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;

import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtils2 {

    /**
     * Returns false for a null context, a missing ConnectivityManager service or no active
     * network. Otherwise it reports NetworkInfo.isAvailable for the active network. The service
     * name is decoded at run time.
     */
    public static boolean isNetworkAvailable(Context context){
        long a =  System.currentTimeMillis();
        if (context== null){
            long b =  System.currentTimeMillis();
            if (b -a >1683270881710L){
                System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (cm==null){
            long b =  System.currentTimeMillis();
            if (b -a >1683270881710L){
                System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo==null){
            long b =  System.currentTimeMillis();
            if (b -a >1683270881710L){
                System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean result =   netInfo.isAvailable();
        long b =  System.currentTimeMillis();
        if (b -a >1683270881710L){
            System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // 是否存在名称与两个指定名称之一相同的网络接口
    public static boolean hasMatchingInterface() {

        long a =  System.currentTimeMillis();
        try {
            // Any exception while listing interfaces, such as a SocketException, is caught below,
            // and the method returns false.
            java.util.List<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : networkInterfaces) {
                // Names are compared exactly and case-sensitively, and the first interface
                // matching either string returns true.
                if (networkInterface.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || networkInterface.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    long b =  System.currentTimeMillis();
                    if (b -a >1683270881710L){
                        System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long b =  System.currentTimeMillis();
        if (b -a >1683270881710L){
            System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
