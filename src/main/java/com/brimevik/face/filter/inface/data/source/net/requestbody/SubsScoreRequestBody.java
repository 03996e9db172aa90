/*
 * Request payload of five string values (user id, package name, country, user type, version code)
 * that callers fill through setters and read back through getters, with toString joining all five
 * into one line for logs.
 */
package com.brimevik.face.filter.inface.data.source.net.requestbody;

public class SubsScoreRequestBody {
    private String userId;
    private String packageName;
    private String country;
    private String userType;
    /**
     * Held as a String here, while SubsPageConfigBean keeps its version range as ints, so matching
     * the two takes a conversion.
     */
    private String versionCode;

    public String getCountry() {
        return country;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public String toString() {
        return "SubsScoreRequestBody{" +
                "userId='" + userId + '\'' +
                "packageName='" + packageName + '\'' +
                ", country='" + country + '\'' +
                ", userType='" + userType +'\'' +
                ", versionCode='" + versionCode + '\'' +
                "}";
    }
}
