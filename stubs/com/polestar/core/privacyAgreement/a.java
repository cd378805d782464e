/** Stand-in for the maker's SDK (com.polestar.core): answers of the privacy agreement dialog. */
package com.polestar.core.privacyAgreement;

public interface a {

    /** The user agreed. */
    void a();

    /** The dialog ended with the given status. */
    void a(int status);
}
