/*
 * Mutable holder for one subscription page configuration entry: product, subscription type,
 * country and its status, currency symbol, price, subscription id, user type, an int version-code
 * range and a list of open time windows. Instances arrive inside SubsPageConfigResponse.data, and
 * the class holds no logic beyond getting and setting fields.
 */
package com.brimevik.face.filter.inface.data.source.net.responsebean;

import java.util.List;

public class SubsPageConfigBean {

    private int id;
    private int productId;
    private int subType;
    private int countryStatus;
    private String currencySymbol;
    private String country;
    /**
     * The version range is kept as ints, unlike the String range in SubsScoreBean, so numeric
     * comparisons need no parsing.
     */
    private int versionCodeFrom;
    private int versionCodeTo;
    private String userType;
    private String price;
    private String subId;
    /**
     * Written through setOpenTime (singular) and read through getOpenTimes; it stays null until
     * that setter runs.
     */
    private List<OpenTimeBean> openTimes;

    public String getCountry() {
        return country;
    }

    public int getCountryStatus() {
        return countryStatus;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public int getId() {
        return id;
    }

    public List<OpenTimeBean> getOpenTimes() {
        return openTimes;
    }

    public String getPrice() {
        return price;
    }

    public int getProductId() {
        return productId;
    }

    public String getSubId() {
        return subId;
    }

    public int getSubType() {
        return subType;
    }

    public String getUserType() {
        return userType;
    }

    public int getVersionCodeFrom() {
        return versionCodeFrom;
    }

    public int getVersionCodeTo() {
        return versionCodeTo;
    }


    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryStatus(int countryStatus) {
        this.countryStatus = countryStatus;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOpenTime(List<OpenTimeBean> openTimes) {
        this.openTimes = openTimes;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    /**
     * The parameter is spelled SubId but it writes the subId field.
     */
    public void setSubId(String SubId) {
        this.subId = SubId;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVersionCodeFrom(int versionCodeFrom) {
        this.versionCodeFrom = versionCodeFrom;
    }

    public void setVersionCodeTo(int versionCodeTo) {
        this.versionCodeTo = versionCodeTo;
    }

    /**
     * A non-static inner class, so building one directly needs an enclosing SubsPageConfigBean
     * instance; start and end times are kept as unparsed strings.
     */
    public class OpenTimeBean {

        private String endTime;
        private String startTime;

        public String getEndTime() {
            return endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
