/*
 * Runs a three-stage face-aging chain against a remote key service and the Face++ detect and
 * mergeface APIs, each stage on a new thread. Stage one fetches an API key and secret, stage two
 * uploads base.jpg to detect gender and ethnicity, and stage three copies a matching aging
 * template into effect.jpg and merges it with base.jpg. Each stage posts a message to mHandler on
 * success, and the handler starts the next stage, so the key, secret, detect JSON, gender and
 * ethnicity written by one stage are read by the next. Failures skip the handler and report a
 * numeric code straight to OnListener.mergeFaceppFail.
 */
package com.brimevik.face.filter.inface.entitiy.facepp;

import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseApplication;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugLog;
import unnamed.EffectUtils;
import unnamed.FileUtils;
import unnamed.SpUtils;

public class FaceppModel {

    private static final String TAG = "FaceppModel";
    /**
     * Shared by every stage; its 20-second connect and read timeouts decide when a
     * SocketTimeoutException turns into a stage's timeout code.
     */
    OkHttpClient mClient;
    /**
     * Built in the constructor with no Looper argument, so its messages run on the Looper of the
     * thread that created this model, and the success callbacks and the start of each next stage
     * happen there.
     */
    private Handler mHandler;

    /**
     * Set by the key stage and sent with faceppSecret as api_key and api_secret by both later
     * stages; both stay null until stage one succeeds.
     */
    private String faceppKey;
    private String faceppSecret;
    /**
     * Raw detect JSON kept by the analysis stage so the merge stage can re-parse it with Gson for
     * the face rectangle.
     */
    private String faceppAnalysisResult;
    /**
     * The mergeface result string, also saved under KEY_AGING_FACE; a null or empty value counts
     * as failure.
     */
    private String faceppMergeResult;
    /**
     * 1 for Male and 2 for Female, as mapped from the detect reply; a value matching neither keeps
     * the last setting, which starts at 1.
     */
    private int mGender = 1;

    /**
     * 1 for WHITE, 2 for ASIAN, 3 for BLACK; any other value keeps the last setting, which starts
     * at 2.
     */
    private int mEthnicity = 2;

    /**
     * Read from SpUtils at the start of the merge stage, defaulting to 1; level 0 sends base.jpg
     * as both the template and the merge file.
     */
    private int mLevel;

    OnListener mListener;


    /**
     * Stage one posts an empty form and expects JSON with apiKey and apiSecret. Failure codes are
     * 106 for a timeout, 101 for a connect failure, and 104 for an unsuccessful reply, a missing
     * field or any other IO error. The 101 given to mergeFail and the 101 message sent to mHandler
     * travel on separate channels.
     */
    private Runnable getFacePPKeyRunnable = new Runnable() {
        @Override
        public void run() {
            RequestBody formBody = new FormBody.Builder()
                    .build();
            Request request = new Request.Builder()
                    .url(unnamed.RetrofitClient.standIn("https://server.example/getFacePlusPlusAccount"))
                    .post(formBody)
                    .build();
            try {
                okhttp3.Response response = mClient.newCall(request).execute();
                String responseData = response.body().string();
                Log.d(TAG, "FaceppModel_jdoe init response code = " + response.code());
                if (response.isSuccessful() && responseData != null) {
                    JSONObject jsonObject = new JSONObject(responseData);
                    // getString throws JSONException when apiKey or apiSecret is absent, and the
                    // catch below turns that into 104.
                    faceppKey = jsonObject.getString("apiKey");
                    faceppSecret = jsonObject.getString("apiSecret");
                    // Message 101 makes the handler start the analysis stage on a new thread.
                    sendMessage(101);
                } else {
                    mergeFail(104);
                    Log.d(TAG, "FaceppModel_jdoe can not get the key and secret from server, responseData =" + responseData);
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (e instanceof SocketTimeoutException) {
                    mergeFail(106);
                } else if (e instanceof ConnectException) {
                    mergeFail(101);
                } else {
                    mergeFail(104);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mergeFail(104);
            }
        }
    };

    /**
     * Stage two sends base.jpg with the stored key and secret and asks only for the gender and
     * ethnicity attributes; only the first face in the reply is read. Failure codes are 108 for a
     * timeout, 103 for a connect failure, and 110 for no face, bad JSON, an unsuccessful reply or
     * another IO error.
     */
    private Runnable facePPAnalysisRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "FaceppModel_jdoe start getBaseFaceInfo");
            File file = new File(Environment.getExternalStorageDirectory()
                    + "/Oldify/Base/base.jpg");
            File file2 = new File(Environment.getExternalStorageDirectory()
                    + "/Oldify/Base/effect.jpg");
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            RequestBody requestBody1 = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            builder.addFormDataPart("api_key", faceppKey);
            builder.addFormDataPart("api_secret", faceppSecret);
            builder.addFormDataPart("return_attributes", "gender,ethnicity");
            builder.addFormDataPart("image_file", file.getName(), requestBody1);
            Request request = new Request.Builder()
                    .url(unnamed.RetrofitClient.standIn("https://api-cn.faceplusplus.com/facepp/v3/detect"))
                    .post(builder.build())
                    .build();


            try {
                Response response = mClient.newCall(request).execute();
                // Stored before the success check so the merge stage can reuse this same JSON.
                faceppAnalysisResult = response.body().string();
                Log.d(TAG, "jdoe responseData=" + faceppAnalysisResult);
                if (response.isSuccessful() && faceppAnalysisResult != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(faceppAnalysisResult);
                        // org.json throws JSONException for a missing faces key, so that case
                        // reaches the 110 catch rather than this null check.
                        JSONArray facesJsonArray = jsonObject.getJSONArray("faces");
                        if (facesJsonArray != null) {
                            DebugLog.d(TAG, "FaceppModel_jdoe analysisFace facesJsonArray.length()=" + facesJsonArray.length());
                            if (facesJsonArray.length() == 0) {
                                mergeFail(110);
                                DebugLog.d(TAG, "FaceppModel_jdoe analysisFace scanResultNotFace");
                                return;
                            }
                            JSONObject object = facesJsonArray.getJSONObject(0).getJSONObject("attributes");
                            JSONObject genderObject = object.getJSONObject("gender");
                            String gender = genderObject.getString("value");
                            if ("Male".equalsIgnoreCase(gender)) {
                                mGender = 1;
                            } else if ("Female".equalsIgnoreCase(gender)) {
                                mGender = 2;
                            }
                            // Gender and ethnicity are also written to the sp_time_camera store,
                            // so they outlast this object.
                            SpUtils.getInstance("sp_time_camera").put("KEY_FACE_GENDER", mGender);

                            JSONObject ethnicityObject = object.getJSONObject("ethnicity");
                            String ethnicity = ethnicityObject.getString("value");
                            Log.d(TAG, "FaceppModel_jdoe ethnicity=" + ethnicity);
                            if ("WHITE".equalsIgnoreCase(ethnicity)) {
                                mEthnicity = 1;
                            } else if ("ASIAN".equalsIgnoreCase(ethnicity)) {
                                mEthnicity = 2;
                            } else if ("BLACK".equalsIgnoreCase(ethnicity)) {
                                mEthnicity = 3;
                            }
                            SpUtils.getInstance("sp_time_camera").put("KEY_FACE_ETHNICITY", mEthnicity);

                            // Sent only after both attributes have been parsed; the handler then
                            // starts the merge stage.
                            sendMessage(102);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mergeFail(110);
                    }

                } else {
                    mergeFail(110);
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (e instanceof SocketTimeoutException) {
                    mergeFail(108);
                } else if (e instanceof ConnectException) {
                    mergeFail(103);
                } else {
                    mergeFail(110);
                }
            }

        }
    };

    /**
     * Stage three picks an asset template from gender, ethnicity and level and writes it over
     * effect.jpg. It then sends base.jpg as the template with its detected rectangle, and either
     * base.jpg (level 0) or effect.jpg as the merge file.
     */
    private Runnable faceppMergeRunnable = new Runnable() {
        @Override
        public void run() {
            final File file = new File(Environment.getExternalStorageDirectory()
                    + "/Oldify/Base/base.jpg");
            File file2 = new File(Environment.getExternalStorageDirectory()
                    + "/Oldify/Base/effect.jpg");
            AssetManager am = BaseApplication.getInstance().getAssets();
            try {
                Log.d(TAG, "FaceppModel_jdoe file1 exist " + file.exists());
                Log.d(TAG, "FaceppModel_jdoe file2 exist " + file2.exists());


                mLevel = SpUtils.getInstance("sp_time_camera").getInt("KEY_AGING_LEVEL", 1);


                // copy the aging template for the detected gender, ethnicity and level
                FileUtils.inputStreamToFile(am.open(EffectUtils.effectPath(mGender, mEthnicity, mLevel)), file2);
            } catch (IOException e) {
                // A failed template copy ends the run here and is reported as 112.
                Log.d(TAG, "FaceppModel_jdoe IOException e = " + e);

                e.printStackTrace();
                mergeFail(112);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                mergeFail(112);
                return;
            }
            Gson gson = new Gson();
            Log.d(TAG, "startScanFace: faceppAnalysisResult=" + faceppAnalysisResult);
            // Re-parses the stored detect JSON; only the first face's rectangle is used.
            Image image = gson.fromJson(faceppAnalysisResult, Image.class);
            FaceRectangle face_rectangle = null;
            String faceRectangleParams;
            List<Faces> facesList = image.getFaces();
            // With no faces list, no request is sent and neither listener method is called.
            if (facesList != null) {
                Faces faces = facesList.get(0);
                face_rectangle = faces.getFace_rectangle();
                // The order is top,left,height,width; for example top 120, left 80, height 200 and
                // width 190 give "120,80,200,190".
                faceRectangleParams = face_rectangle.getTop() + "," + face_rectangle.getLeft() + "," + face_rectangle.getHeight() + "," + face_rectangle.getWidth();

                MultipartBody.Builder baseBuilder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM);
                RequestBody requestBody1 = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                RequestBody requestBody2 = RequestBody.create(MediaType.parse("application/octet-stream"), file2);
                baseBuilder.addFormDataPart("api_key", faceppKey);
                baseBuilder.addFormDataPart("api_secret", faceppSecret);
                baseBuilder.addFormDataPart("template_file", file.getName(), requestBody1);
                baseBuilder.addFormDataPart("template_rectangle", faceRectangleParams);

                // At level 0 base.jpg is merged with itself, so the freshly copied effect.jpg is
                // not uploaded.
                if (mLevel == 0) {
                    baseBuilder.addFormDataPart("merge_file", file.getName(), requestBody1);
                } else {
                    baseBuilder.addFormDataPart("merge_file", file2.getName(), requestBody2);
                }
                Request request = new Request.Builder()
                        .url(unnamed.RetrofitClient.standIn("https://api-cn.faceplusplus.com/imagepp/v1/mergeface"))
                        .post(baseBuilder.build())
                        .build();
                try {
                    Response response = mClient.newCall(request).execute();

                    String mergeResponse = response.body().string();
                    Log.d(TAG, "FaceppModel_jdoe mergeResponse= " + mergeResponse);
                    MergeFace mergeFace = new Gson().fromJson(mergeResponse, MergeFace.class);
                    // Gson returns null for an empty body, which leaves the result null, and the
                    // check below treats that as failure.
                    faceppMergeResult = mergeFace != null ? mergeFace.getResult() : null;
                    Log.d(TAG, "FaceppModel_jdoe mergeImageString= " + faceppMergeResult);
                    // Saved before the check, so a failed merge writes null or an empty string
                    // under KEY_AGING_FACE.
                    SpUtils.getInstance("sp_time_camera").put("KEY_AGING_FACE", faceppMergeResult);

                    if (faceppMergeResult != null && !"".equals(faceppMergeResult)) {
                        sendMessage(103);
                    } else {
                        mergeFail(112);
                    }
                } catch (IOException | JsonParseException e) {
                    e.printStackTrace();
                    // Merge stage failure codes: 108 for timeout, 103 for connect failure, 112 for
                    // anything else, including an empty result or a body that is not JSON.
                    if (e instanceof SocketTimeoutException) {
                        mergeFail(108);
                    } else if (e instanceof ConnectException) {
                        mergeFail(103);
                    } else {
                        mergeFail(112);

                    }

                }


            }
        }
    };

    /**
     * Calls the listener directly on the worker thread that hit the failure rather than through
     * mHandler, and does nothing when no listener was given.
     */
    private void mergeFail(int code) {
        if (mListener != null) {
            mListener.mergeFaceppFail(code);
        }
    }

    /**
     * Passes a success code to mHandler so the next stage starts from the handler's thread;
     * Message.obtain reuses pooled messages.
     */
    private void sendMessage(int what) {
        Message message = Message.obtain();
        message.what = what;
        mHandler.sendMessage(message);
    }

    /**
     * Builds the HTTP client and the handler that chains the stages: 101 leads to analysis, 102
     * leads to merge, and 103 ends the chain. The listener may be null, in which case callbacks
     * are skipped but the stages still chain.
     */
    public FaceppModel(OnListener listener) {
        mListener = listener;
        mClient = new OkHttpClient.Builder()
                .connectTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .build();
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Any other what value is ignored.
                switch (msg.what) {
                    case 101:
                        if (mListener != null) {
                            mListener.getFaceppKeySuccess();
                        }
                        startFaceppAnalysisFace();
                        break;
                    case 102:
                        if (mListener != null) {
                            mListener.analysisFaceppSuccess();
                        }
                        getFaceppMergeResult();
                        break;
                    case 103:
                        if (mListener != null) {
                            mListener.mergeFaceppSuccess();
                        }
                        break;
                }

            }
        };
    }

    /**
     * Fetches a JSON map of key-to-secret pairs and runs detect on base.jpg once per pair, logging
     * each reply. A timeout or connect failure reports 108 or 103 and stops the loop, while other
     * IO errors report 110 and move on to the next pair. Each reply overwrites
     * faceppAnalysisResult, which the merge stage reads.
     */
    private void testFaccppAccount() {
        Request getBaiduKeyRequest = new Request.Builder()
                .url("http://192.168.0.154:8088/getAllAccount")
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = mClient.newCall(getBaiduKeyRequest).execute();
                    String responseData = response.body().string();
                    Log.d(TAG, "jdoe getBaiduKeyRunnable response code=" + response.code());
                    Gson gson = new Gson();
                    Map<String, String> map =
                            gson.fromJson(responseData, Map.class);

                    int count = 0;
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        count++;
                        Log.d(TAG, "Key = " + entry.getKey());
                        File file = new File(Environment.getExternalStorageDirectory()
                                + "/Oldify/Base/base.jpg");
                        MultipartBody.Builder builder = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM);
                        RequestBody requestBody1 = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                        builder.addFormDataPart("api_key", entry.getKey());
                        builder.addFormDataPart("api_secret", entry.getValue());
                        builder.addFormDataPart("return_attributes", "gender,ethnicity");
                        builder.addFormDataPart("image_file", file.getName(), requestBody1);
                        Request request = new Request.Builder()
                                .url("https://api-cn.faceplusplus.com/facepp/v3/detect")
                                .post(builder.build())
                                .build();

                        try {
                            Response response2 = mClient.newCall(request).execute();
                            faceppAnalysisResult = response2.body().string();

                            Log.d(TAG, "jdoe 测试第 " + count + "个key，key=" + entry.getKey() + ",test result=" + faceppAnalysisResult);
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (e instanceof SocketTimeoutException) {
                                mergeFail(108);
                                return;
                            } else if (e instanceof ConnectException) {
                                mergeFail(103);
                                return;
                            } else {
                                mergeFail(110);

                            }

                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Cancelling makes any call blocked in execute throw IOException, so a running stage may still
     * report a failure code; clearing mHandler stops queued 101, 102 and 103 messages from
     * starting the next stage.
     */
    public void cancelAllRequest() {
        if (mClient != null) {
            mClient.dispatcher().cancelAll();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Entry point that begins at the key stage; the handler chains the rest.
     */
    public void startFaceppMerge() {
        new Thread(getFacePPKeyRunnable).start();
    }


    /**
     * Public, but it relies on faceppKey and faceppSecret having been set by the key stage.
     */
    public void startFaceppAnalysisFace() {
        new Thread(facePPAnalysisRunnable).start();
    }


    /**
     * Needs faceppAnalysisResult and the key pair from the earlier stages; called first, it finds
     * them null.
     */
    public void getFaceppMergeResult() {
        Log.d(TAG, "jdoe getFaceppMergeResult");
        new Thread(faceppMergeRunnable).start();
    }


    /**
     * The three success methods run on mHandler's thread, while mergeFaceppFail runs on a worker
     * thread and receives codes from every stage.
     */
    public interface OnListener {
        void getFaceppKeySuccess();

        void analysisFaceppSuccess();

        void mergeFaceppSuccess();

        void mergeFaceppFail(int code);
    }

}
