/*
 * A buy-channel user whose second user type is always ADWORDS_AUTO, with everything else
 * inherited.
 */
package unnamed;

import com.tensor.buychannel.bean.UserTypeInfo;

public class AdwordsAutoUser extends BuyChannelUser{
    public AdwordsAutoUser(AppContextHolder appContext) {
        super(appContext);
    }

    @Override
    public UserTypeInfo.SecondUserType getSecondUserType() {
        return UserTypeInfo.SecondUserType.ADWORDS_AUTO;
    }
}
