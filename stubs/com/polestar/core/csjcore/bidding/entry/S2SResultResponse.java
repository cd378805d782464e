/** Stand-in for the maker's SDK (com.polestar.core): a server-to-server bid answer (parsed from JSON). */
package com.polestar.core.csjcore.bidding.entry;

import java.util.List;

public class S2SResultResponse {

    public String statusCode;
    public String desc;
    public String adm;
    public String price;
    public List<String> winNoticeUrl;
    public List<String> lossNoticeUrl;
}
