package unnamed;

/**
 * Where an install came from: the attribution network and the utm source.
 */
public class TrackingInfo {
    private final String network;
    private final String utmSource;

    public TrackingInfo(String network, String utmSource) {
        this.network = network;
        this.utmSource = utmSource;
    }

    public String getNetwork() {
        return network;
    }

    public String getUtmSource() {
        return utmSource;
    }
}
