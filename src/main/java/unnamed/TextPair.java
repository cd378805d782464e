package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Holds two mutable strings with plain getters and setters and no checks.
 */
public class TextPair {

    /**
     * The empty defaults are always overwritten by the only constructor, so null arguments are
     * stored and later returned as null.
     */
    private String first="";
    private String second="";

    public TextPair(String first,String second){
        this.first=first;
        this.second=second;
    }

    public String getFirst() {
        long _st = System.currentTimeMillis();


        long _cost = System.currentTimeMillis() - _st;
        if(_cost>1683270882000L){System.out.println(_cost+ StringDecoder.decode(new byte[]{},new byte[]{}));}
        return first;
    }

    /**
     * The value is replaced without validation, so null is accepted here and in setSecond.
     */
    public void setFirst(String first) {
        long _st = System.currentTimeMillis();

        this.first = first;
long _cost = System.currentTimeMillis() - _st;
        if(_cost>1683270882000L){System.out.println(_cost+ StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    public String getSecond() {
        long _st = System.currentTimeMillis();

        
        long _cost = System.currentTimeMillis() - _st;
        if(_cost>1683270882000L){System.out.println(_cost+ StringDecoder.decode(new byte[]{},new byte[]{}));}
        return second;
    }

    public void setSecond(String second) {
        long _st = System.currentTimeMillis();

        this.second = second;
        long _cost = System.currentTimeMillis() - _st;
        if(_cost>1683270882000L){System.out.println(_cost+ StringDecoder.decode(new byte[]{},new byte[]{}));}
    }
}
