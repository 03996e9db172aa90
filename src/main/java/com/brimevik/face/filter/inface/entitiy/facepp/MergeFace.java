/*
 * Holds the mergeface reply as Gson parses it in FaceppModel; of its three fields only result is
 * read, and a null or empty result is treated as a failed merge.
 */
package com.brimevik.face.filter.inface.entitiy.facepp;

public class MergeFace {

    /**
     * The merged image returned by the API, saved as-is under KEY_AGING_FACE.
     */
    private String result;
    private int time_used;
    private String request_id;

    public String getResult() {
        return result;
    }

    public int getTime_used() {
        return time_used;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTime_used(int time_used) {
        this.time_used = time_used;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }
}
