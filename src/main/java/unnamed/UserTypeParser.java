package unnamed;

import com.tensor.buychannel.bean.UserTypeInfo;

/**
 * One link of a chain that turns tracking info into a second user type; a link that does not know
 * the info hands it to its successor.
 */
public abstract class UserTypeParser {
    private UserTypeParser successor;

    public abstract UserTypeInfo.SecondUserType parseData(TrackingInfo data);

    public UserTypeParser getSuccessor() {
        return successor;
    }

    public void setSuccessor(UserTypeParser successor) {
        this.successor = successor;
    }
}
