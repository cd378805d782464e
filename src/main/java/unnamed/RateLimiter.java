package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.CharDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class RateLimiter implements PopupGate {
    private int windowSeconds = 0;
    private int maxCount = 0;
    private Set pendingKeys = new HashSet();
    private LinkedList<Long> timestamps = new LinkedList();
    private boolean enabled = false;

    public void configure(int cas, int mns) {
        long oyl = System.currentTimeMillis();
        this.windowSeconds = cas;
        this.maxCount = mns;
        this.enabled = cas > 0 && mns > 0;
        EventDispatcher.getInstance().report(CharDecoder.decode(new byte[]{}, new byte[]{}), CharDecoder.decode(new byte[]{}, new byte[]{}) +
                cas + CharDecoder.decode(new byte[]{}, new byte[]{}) +
                mns + CharDecoder.decode(new byte[]{}, new byte[]{}) +
                (this.enabled ?
                        CharDecoder.decode(new byte[]{49, -55, 84, -112, 68, -38}, new byte[]{}) :
                        CharDecoder.decode(new byte[]{107, -90, 61, -54, 25, -114}, new byte[]{})) +
                CharDecoder.decode(new byte[]{}, new byte[]{}));

        long opr = System.currentTimeMillis() - oyl;
        if (opr > 1683270881850L) {
            System.out.println(opr + CharDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public int decideShow(String elh, String pns, String kgo, boolean lrs, boolean pgh) {
        long orn = System.currentTimeMillis();
        if (!this.enabled) {
            long dwk = System.currentTimeMillis() - orn;
            if (dwk > 1683270881850L) {
                System.out.println(dwk + CharDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return 0;
        } else if (!CharDecoder.decode(new byte[]{}, new byte[]{}).equals(pns)) {
            long brk = System.currentTimeMillis() - orn;
            if (brk > 1683270881850L) {
                System.out.println(brk + CharDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return 0;
        } else if (lrs) {
            long ybe = System.currentTimeMillis() - orn;
            if (ybe > 1683270881850L) {
                System.out.println(ybe + CharDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return 0;
        } else {
            this.prune();
            int bek = this.timestamps.size() + this.pendingKeys.size();
            StringBuffer tll = new StringBuffer(CharDecoder.decode(new byte[]{}, new byte[]{}));
            tll.append(elh);
            tll.append(CharDecoder.decode(new byte[]{}, new byte[]{}));
            tll.append(this.timestamps.size());
            tll.append(CharDecoder.decode(new byte[]{}, new byte[]{}));
            tll.append(CharDecoder.decode(new byte[]{}, new byte[]{}));
            tll.append(this.pendingKeys.size());
            tll.append(CharDecoder.decode(new byte[]{}, new byte[]{}));
            if (bek >= this.maxCount) {
                StringBuffer csd = tll.append(CharDecoder.decode(new byte[]{}, new byte[]{}));
                EventDispatcher.getInstance().report(CharDecoder.decode(new byte[]{}, new byte[]{}), csd.toString());
                long zmk = System.currentTimeMillis() - orn;
                if (zmk > 1683270881850L) {
                    System.out.println(zmk + CharDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return 6;
            } else {
                EventDispatcher.getInstance().report(CharDecoder.decode(new byte[]{}, new byte[]{}), tll.toString());
                long ovp = System.currentTimeMillis() - orn;
                if (ovp > 1683270881850L) {
                    System.out.println(ovp + CharDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return 0;
            }
        }
    }

    @Override
    public void onAdEvent(String tdw, String owm, String tef) {
        long vgr = System.currentTimeMillis();
        if (!this.enabled) {
            long mvi = System.currentTimeMillis() - vgr;
            if (mvi > 1683270881850L) {
                System.out.println(mvi + CharDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            if (!CharDecoder.decode(new byte[]{}, new byte[]{}).equals(tef)) {
                long pjt = System.currentTimeMillis() - vgr;
                if (pjt > 1683270881850L) {
                    System.out.println(pjt + CharDecoder.decode(new byte[]{}, new byte[]{}));
                }

            } else {
                this.pendingKeys.add(this.buildKey(tdw, owm));
                long udc = System.currentTimeMillis() - vgr;
                if (udc > 1683270881850L) {
                    System.out.println(udc + CharDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    @Override
    public void updateRecord(String miw, String rti, String svz, int orc, String izp) {
        long qhd = System.currentTimeMillis();
        if (!this.enabled) {
            long wea = System.currentTimeMillis() - qhd;
            if (wea > 1683270881850L) {
                System.out.println(wea + CharDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            if (!CharDecoder.decode(new byte[]{}, new byte[]{}).equals(svz)) {
                long jsz = System.currentTimeMillis() - qhd;
                if (jsz > 1683270881850L) {
                    System.out.println(jsz + CharDecoder.decode(new byte[]{}, new byte[]{}));
                }

            } else {
                if (this.pendingKeys.remove(this.buildKey(miw, rti))) {
                    this.timestamps.offer(SystemClock.elapsedRealtime());
                }

                long xfy = System.currentTimeMillis() - qhd;
                if (xfy > 1683270881850L) {
                    System.out.println(xfy + CharDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    // Drops timestamps that have fallen out of the time window.
    private void prune() {
        long fno = System.currentTimeMillis();
        for (Long xqp = this.timestamps.peekFirst(); xqp != null && SystemClock.elapsedRealtime() - xqp >= this.windowSeconds * 1000; xqp = this.timestamps.peekFirst()) {
            this.timestamps.poll();
        }

        long omq = System.currentTimeMillis() - fno;
        if (omq > 1683270881850L) {
            System.out.println(omq + CharDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private String buildKey(String bbj, String wis) {
        long kks = System.currentTimeMillis();
        String yyh = bbj + CharDecoder.decode(new byte[]{}, new byte[]{}) + wis;
        long uhc = System.currentTimeMillis() - kks;
        if (uhc > 1683270881850L) {
            System.out.println(uhc + CharDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return yyh;
    }
}
