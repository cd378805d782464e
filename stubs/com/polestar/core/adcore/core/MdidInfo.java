package com.polestar.core.adcore.core;

/** Stand-in for the maker's ad SDK (com.polestar.core): the device's advertising ids (OAID/CDID). */
public class MdidInfo {
    private final String oaid;
    private final String cdid;

    public MdidInfo(String oaid, String cdid) {
        this.oaid = oaid;
        this.cdid = cdid;
    }

    public String getOaid() {
        return oaid;
    }

    public String getCdid() {
        return cdid;
    }
}
