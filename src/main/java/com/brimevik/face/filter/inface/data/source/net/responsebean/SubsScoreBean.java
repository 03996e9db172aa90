/*
 * One scoring rule entry: product id, country, user type, a version-code range held as strings and
 * an int status. Instances come in SubsScoreResponse.data, and toString prints every field
 * unquoted for logs.
 */
package com.brimevik.face.filter.inface.data.source.net.responsebean;

public class SubsScoreBean {

    private int productId;
    private String country;
    private String userType;
    /**
     * Both range ends are strings rather than ints, so comparing them numerically needs a parse
     * first.
     */
    private String versionCodeFrom;
    private String versionCodeTo;
    private int status;

    public String getCountry() {
        return country;
    }

    public int getProductId() {
        return productId;
    }

    public int getStatus() {
        return status;
    }

    public String getUserType() {
        return userType;
    }

    public String getVersionCodeFrom() {
        return versionCodeFrom;
    }

    public String getVersionCodeTo() {
        return versionCodeTo;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVersionCodeFrom(String versionCodeFrom) {
        this.versionCodeFrom = versionCodeFrom;
    }

    public void setVersionCodeTo(String versionCodeTo) {
        this.versionCodeTo = versionCodeTo;
    }

    @Override
    public String toString() {
        return "SubsScoreBean{" +
                "productId=" + productId +
                ", country=" + country +
                ", userType=" + userType +
                ", versionCodeFrom=" + versionCodeFrom +
                ", versionCodeTo=" + versionCodeTo +
                ", status=" + status +
                '}';
    }
}
