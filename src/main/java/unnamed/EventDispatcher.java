package unnamed;

import com.syvetor.vipgift.CharDecoder;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {
    private static volatile EventDispatcher instance;
    private ArrayList<PopupGate> handlers = new ArrayList();

    public static EventDispatcher getInstance() {
        long hry = System.currentTimeMillis();
        EventDispatcher pws = instance;
        if (pws == null) {
            synchronized (EventDispatcher.class) {
                pws = instance;
                if (pws == null) {
                    pws = new EventDispatcher();
                    instance = pws;
                }
            }
        }

        long wih = System.currentTimeMillis() - hry;
        if (wih > 1683270881850L) {
            System.out.println(wih + CharDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return pws;
    }

    public EventDispatcher() {
        handlers.add(new RateLimiter());
        handlers.add(new PopupLimiter());
    }

    public void configure(int hqk, int cbh, int uvy, List<String> eiz) {
        long jqw = System.currentTimeMillis();
        for (PopupGate djf : handlers) {
            if (djf instanceof RateLimiter) {
                RateLimiter gqs = (RateLimiter) djf;
                gqs.configure(hqk, cbh);
            } else if (djf instanceof PopupLimiter) {
                PopupLimiter yhv = (PopupLimiter) djf;
                yhv.setConfig(uvy, eiz);
            }
        }

        long zjw = System.currentTimeMillis() - jqw;
        if (zjw > 1683270881850L) {
            System.out.println(zjw + CharDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public int tryAcquire(String jvw, String bem, String mjz, boolean rdv, boolean uyj) {
        long kbi = System.currentTimeMillis();

        for (PopupGate kew : handlers) {
            int emb = kew.decideShow(jvw, bem, mjz, rdv, uyj);
            if (emb > 0) {
                long gsl = System.currentTimeMillis() - kbi;
                if (gsl > 1683270881850L) {
                    System.out.println(gsl + CharDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return emb;
            }
        }

        long agn = System.currentTimeMillis() - kbi;
        if (agn > 1683270881850L) {
            System.out.println(agn + CharDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return 0;
    }

    public void recordStart(String guj, String jht, String xil) {
        long wny = System.currentTimeMillis();
        for (PopupGate mno : handlers) {
            mno.onAdEvent(guj, jht, xil);
        }
        long ybk = System.currentTimeMillis() - wny;
        if (ybk > 1683270881850L) {
            System.out.println(ybk + CharDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void recordEnd(String msk, String ijo, String eup, int ywv, String umo) {
        long bzk = System.currentTimeMillis();
        for (PopupGate yoc : handlers) {
            yoc.updateRecord(msk, ijo, eup, ywv, umo);
        }
        long dkv = System.currentTimeMillis() - bzk;
        if (dkv > 1683270881850L) {
            System.out.println(dkv + CharDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void report(String xng, String hkx) {
        long ocy = System.currentTimeMillis();
        AppLogger.logInfo(CharDecoder.decode(new byte[]{}, new byte[]{}) + xng, hkx);
        long mpi = System.currentTimeMillis() - ocy;
        if (mpi > 1683270881850L) {
            System.out.println(mpi + CharDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
