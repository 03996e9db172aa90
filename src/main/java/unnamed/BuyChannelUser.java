/*
 * Base type whose user type is fixed at userbuy and whose AB channel is the campaign id from the
 * inherited conversion data bean.
 */
package unnamed;

import com.tensor.buychannel.bean.UserTypeInfo;

public abstract class BuyChannelUser extends AppflyerUserBase
{
    public BuyChannelUser(AppContextHolder appContext) {
        super(appContext);
    }

    @Override
    public String getAbChannel() {
        return getAppflyerConversionDataBean().getCampaignid();
    }

    @Override
    public UserTypeInfo.UserType getUserType() {
        return UserTypeInfo.UserType.userbuy;
    }

}
