/*
 * Classifies tracking data as the auto Adwords user type when both the network and the UTM source
 * match, ignoring case; any other data goes to the next parser in the chain.
 */
package unnamed;

import com.tensor.buychannel.bean.UserTypeInfo;

public class AdwordsAutoUserTypeParser extends UserTypeParser {
    @Override
    public UserTypeInfo.SecondUserType parseData(TrackingInfo data) {
        String network = data.getNetwork();
        String utmSource = data.getUtmSource();
        if (network.equalsIgnoreCase("Google Adwords") && utmSource.equalsIgnoreCase("ab_google")) {
            return UserTypeInfo.SecondUserType.ADWORDS_AUTO;
        } else {
            return getSuccessor().parseData(data);
        }
    }
}
