/*
 * Response wrapper pairing an int error code and a status string with a list of SubsPageConfigBean
 * entries; data stays null until setData runs, and toString prints the list through each entry's
 * default Object toString.
 */
package com.brimevik.face.filter.inface.data.source.net.responsebean;

import java.util.List;

public class SubsPageConfigResponse {

    private int errorCode;
    private String status;
    private List<SubsPageConfigBean> data;

    public List<SubsPageConfigBean> getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getStatus() {
        return status;
    }

    public void setData(List<SubsPageConfigBean> data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "SubsPageConfigResponse{" +
                "errorCode='" + errorCode + '\'' +
                ", status=" + status +
                ", data=" + data +
                '}';
    }
}
