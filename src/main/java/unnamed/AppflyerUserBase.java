/*
 * Subclasses decide the buy-channel user type and channel name. This base only gives them the
 * conversion data held by the shared AppContextHolder.
 */
package unnamed;

import com.tensor.buychannel.bean.UserTypeInfo;

/**
 * A user whose buy channel comes from the AppsFlyer conversion data.
 */
public abstract class AppflyerUserBase {
    /**
     * Not null-checked here. A null holder makes getAppflyerConversionDataBean throw
     * NullPointerException.
     */
    private final AppContextHolder appContext;

    public AppflyerUserBase(AppContextHolder appContext) {
        this.appContext = appContext;
    }

    /**
     * Returns whatever the holder stored, which may be null.
     */
    public AppflyerConversionDataBean getAppflyerConversionDataBean() {
        return appContext.getConversionData();
    }

    public abstract String getAbChannel();

    public abstract UserTypeInfo.UserType getUserType();

    public abstract UserTypeInfo.SecondUserType getSecondUserType();

    /**
     * Holds only the campaign id, fixed when the object is built.
     */
    public static class AppflyerConversionDataBean {
        private final String campaignid;

        public AppflyerConversionDataBean(String campaignid) {
            this.campaignid = campaignid;
        }

        public String getCampaignid() {
            return campaignid;
        }
    }
}
