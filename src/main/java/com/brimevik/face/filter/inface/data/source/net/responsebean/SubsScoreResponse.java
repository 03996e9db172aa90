/*
 * Response wrapper with an error code, a status and a list of SubsScoreBean; its toString prints
 * data through SubsScoreBean's own toString, so each entry's field values show in logs.
 */
package com.brimevik.face.filter.inface.data.source.net.responsebean;

import java.util.List;

public class SubsScoreResponse {

    private int errorCode;
    private String status;
    private List<SubsScoreBean> data;

    public List<SubsScoreBean> getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getStatus() {
        return status;
    }

    public void setData(List<SubsScoreBean> data) {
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
        return "SubsScoreResponse{" +
                "errorCode='" + errorCode + '\'' +
                ", status=" + status +
                ", data=" + data +
                '}';
    }
}
