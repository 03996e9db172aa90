/*
 * Produces the aged face for a chosen seek bar position and saves the current result to the
 * gallery. updateAgingFace maps the progress to a level. startAgingFace serves levels 1 to 3 from
 * the sp_time_camera cache when a cached face exists, builds level 0 from the base.jpg template,
 * and otherwise starts a merge through FaceppModel. Results travel through KEY_AGING_FACE, and the
 * activity learns of them through UiEvents; merge callbacks are re-posted to the UI thread.
 */
package com.brimevik.face.filter.inface.ui.oldify;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ab.libstatic.util.ThreadUtils;
import com.brimevik.face.filter.inface.entitiy.facepp.FaceppModel;

import java.io.File;
import java.io.FileNotFoundException;

import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.AppModel;
import unnamed.BindingCommand;
import unnamed.BitmapUtils;
import unnamed.DebugLog;
import unnamed.SingleLiveEvent;
import unnamed.SpUtils;

public class OldifyViewModel extends BaseViewModel<AppModel> {
    /**
     * Set by the activity after each display; saveAgingPicture writes this bitmap, not the string
     * in the store.
     */
    private Bitmap resultBitmap;
    private FaceppModel faceppModel;
    public UiEvents uiEvents = new UiEvents();
    private int agingLevel;
    /**
     * Runs saveAgingPicture when the binding invokes it.
     */
    public BindingCommand saveCommand = new BindingCommand(this::saveAgingPicture);
    private boolean mergeRunning;

    public class UiEvents {
        SingleLiveEvent agingDoneEvent = new SingleLiveEvent<>();
        SingleLiveEvent<Integer> mergeFailEvent = new SingleLiveEvent<>();
        SingleLiveEvent<Integer> saveSuccessEvent = new SingleLiveEvent<>();
    }

    public OldifyViewModel(@NonNull Application application) {
        super(application);
    }

    public OldifyViewModel(@NonNull Application application, AppModel model) {
        super(application, model);
    }

    private void startAgingFace(int level) {
        Log.d("Constraints", "Constraints_jdoe startScanFace level = " + level);
        String faceBitmap = "";
        // Only levels 1 to 3 have cache keys. Level 0, or any other value, leaves faceBitmap empty
        // and falls through.
        if (level == 1) {
            faceBitmap = SpUtils.getInstance("sp_time_camera").getString("KEY_AGING_FACE_FOURTY", "");
        } else if (level == 2) {
            faceBitmap = SpUtils.getInstance("sp_time_camera").getString("KEY_AGING_FACE_SIXTY", "");
        }

        if (level == 3) {
            faceBitmap = SpUtils.getInstance("sp_time_camera").getString("KEY_AGING_FACE_EIGHTY", "");
        }

        // A cache hit cancels any merge still running and signals done on the calling thread,
        // skipping the merge.
        if (!TextUtils.isEmpty(faceBitmap)) {
            SpUtils.getInstance("sp_time_camera").put("KEY_AGING_FACE", faceBitmap);
            cancelAllRequest();
            uiEvents.agingDoneEvent.call();
            return;
        }

        // Recorded only when no cached face exists, that is, just before the template is rebuilt
        // or a merge starts.
        SpUtils.getInstance("sp_time_camera").put("KEY_AGING_LEVEL", level);

        if (level == 0) {
            // Level 0 is the unaged template. It is decoded from external storage and stored
            // Base64-encoded as KEY_AGING_FACE, the same string form the activity decodes with
            // string2Bitmap.
            Bitmap templetBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Oldify/Base/base.jpg");
            byte[] byteArray = BitmapUtils.bitmap2ByteArray(templetBitmap);

            String imageString = new String(Base64.encode(byteArray, Base64.DEFAULT));
            SpUtils.getInstance("sp_time_camera").put("KEY_AGING_FACE", imageString);
            cancelAllRequest();
            uiEvents.agingDoneEvent.call();
        } else {
            startFaceMergeFace(level);
        }

    }

    private void startFaceMergeFace(final int level) {
        // Each merge builds a fresh FaceppModel and replaces the field, so cancelAllRequest
        // reaches only the latest one.
        faceppModel = new FaceppModel(new FaceppModel.OnListener() {
            @Override
            public void analysisFaceppSuccess() {
                DebugLog.d("Constraints", "Constraints_jdoe analysisFaceppSuccess ");
            }

            @Override
            public void getFaceppKeySuccess() {
                DebugLog.d("Constraints", "Constraints_jdoe getFaceppKeySuccess ");
            }

            @Override
            public void mergeFaceppFail(int errorCode) {
                // The error code is passed to the activity on the UI thread, because LiveData's
                // setValue must be called there.
                mergeRunning = false;
                ThreadUtils.postOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        uiEvents.mergeFailEvent.setValue(errorCode);
                    }
                });
            }

            @Override
            public void mergeFaceppSuccess() {
                cancelAllRequest();
                DebugLog.d("Constraints", "Constraints_jdoe mergeFaceppSuccess ");
                // Whatever KEY_AGING_FACE holds at this point is cached under this level's key, so
                // returning to the level later is served from the cache.
                String curFace = SpUtils.getInstance("sp_time_camera").getString("KEY_AGING_FACE", "");
                //四十岁以上的图，先缓存下来
                if (level == 1) {
                    SpUtils.getInstance("sp_time_camera").put("KEY_AGING_FACE_FOURTY", curFace);
                } else if (level == 2) {
                    SpUtils.getInstance("sp_time_camera").put("KEY_AGING_FACE_SIXTY", curFace);
                }

                if (level == 3) {
                    SpUtils.getInstance("sp_time_camera").put("KEY_AGING_FACE_EIGHTY", curFace);
                }

                cancelAllRequest();
                ThreadUtils.postOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        uiEvents.agingDoneEvent.call();
                    }
                });

            }
        });
        faceppModel.startFaceppMerge();
    }

    /**
     * Does nothing when no merge has been started yet.
     */
    public void cancelAllRequest() {
        if (faceppModel != null) {
            faceppModel.cancelAllRequest();
        }
    }

    public Bitmap getResultBitmap() {
        return resultBitmap;
    }

    public void saveAgingPicture() {
        // The file name is the current time in milliseconds, so each save gets a new name under
        // DCIM/Camera.
        String filePath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + System.currentTimeMillis() + ".jpg";
        Bitmap agedBitmap = resultBitmap;
        // With no result bitmap, nothing is written and no success event fires.
        if (agedBitmap != null) {
            BitmapUtils.saveBitmap(agedBitmap, filePath);
            SpUtils.getInstance("sp_time_camera").put("KEY_AGING_FACE_PATH", filePath);
            File file = new File(filePath);
            // 最后通知图库更新getApplication
            try {
                // A copy is also inserted into MediaStore. If that throws FileNotFoundException,
                // the error is printed and the scan broadcast and success event still follow.
                MediaStore.Images.Media.insertImage(getApplication().getContentResolver(), file.getAbsolutePath(),
                        System.currentTimeMillis() + ".jpg", null);
                Log.d("Constraints", "Constraints_jdoe saveAgingPicture file.getAbsolutePath()=" + file.getAbsolutePath());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Log.d("Constraints", "Constraints_jdoe saveAgingPicture file.getAbsolutePath()=" + file.getAbsolutePath());
            getApplication().sendBroadcast(new  Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            uiEvents.saveSuccessEvent.call();
        }
    }

    public void setResultBitmap(Bitmap bitmap) {
        resultBitmap = bitmap;
    }

    public void updateAgingFace(int progress) {
        // Example: progress 30 falls in 25..39 and gives level 2, which reads
        // KEY_AGING_FACE_SIXTY. A value below 0 or above 50 matches no branch and reuses the
        // previous agingLevel.
        if (progress >= 0 && progress < 10) {   //0是base图片
            agingLevel = 0;
        } else if (progress >= 10 && progress < 25) {
            agingLevel = 1;
        } else if (progress >= 25 && progress < 40) {
            agingLevel = 2;
        } else if (progress >= 40 && progress <= 50) {
            agingLevel = 3;
        }
        startAgingFace(agingLevel);
    }
}
