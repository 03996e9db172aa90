// Stand-in for the maker's buy-channel library com.tensor.buychannel (not served by any registry):
// the user types it tells apart.
package com.tensor.buychannel.bean;

public class UserTypeInfo {
    public enum UserType {
        userbuy
    }

    public enum SecondUserType {
        ADWORDS_AUTO
    }
}
