/*
 * Holds the capture screen's state and commands for CaptureActivity. photoMode 1 shows the camera
 * and starts the preview; 2 shows the edit view, stops the preview and keeps capturedBitmap so
 * rotateCommand can turn it in 90-degree steps. Layout commands raise UiEvents that the activity
 * observes. confirmCommand checks the network and fires frameConfirm; the activity answers through
 * setFrame, which crops a screenshot, stores it as Base64, opens ScanningActivity and saves a
 * blurred strip. The two takePhoto overloads either decode JPEG bytes from ScreenUtils' camera or
 * accept a ready bitmap.
 */
package com.brimevik.face.filter.inface.ui.capture;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Environment;
import android.util.Base64;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableInt;

import com.brimevik.face.filter.inface.entitiy.RectViewInfo;
import com.brimevik.face.filter.inface.ui.scanning.ScanningActivity;
import com.brimevik.face.filter.inface.ui.setting.SettingActivity;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.NetworkUtil;

import unnamed.AppModel;
import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.BitmapUtils;
import unnamed.NetUtils;
import unnamed.ScreenUtils;
import unnamed.SingleLiveEvent;
import unnamed.SpUtils;

public class CaptureViewModel extends BaseViewModel<AppModel> {

    /**
     * 1 means photo mode and 2 means edit mode; it stays 0 until either mode is first set.
     */
    public int photoMode;

    //预览后对位图进行旋转的角度；
    private int rotation = 0;
    //拍摄得到的位图
    private Bitmap capturedBitmap;

    //控制拍照界面
    public ObservableInt takePhotoVisibility = new ObservableInt();
    //控制编辑界面
    public ObservableInt editVisibility = new ObservableInt();
    public ObservableInt extraVisibility = new ObservableInt();


    //定义一个UI事件的封装类
    public UiEvents uiEvents = new UiEvents();
    //跳转进入设置页面
    public BindingCommand settingsCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(SettingActivity.class);
        }
    });

    public BindingCommand albumCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uiEvents.albumPick.call();
        }
    });

    /**
     * The fields are package-private, so CaptureActivity in this package observes them. Events
     * without data fire through call(), while previewBitmap and editBitmap carry a bitmap through
     * setValue.
     */
    public class UiEvents {
        SingleLiveEvent toggleFacing = new SingleLiveEvent<>();
        SingleLiveEvent takePicture = new SingleLiveEvent<>();
        SingleLiveEvent noNetwork = new SingleLiveEvent<>();
        SingleLiveEvent<Bitmap> previewBitmap = new SingleLiveEvent<>();
        SingleLiveEvent frameConfirm = new SingleLiveEvent<>();
        SingleLiveEvent<Bitmap> editBitmap = new SingleLiveEvent<>();
        SingleLiveEvent albumPick = new SingleLiveEvent<>();
    }

    //拍照
    public BindingCommand takePhotoCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uiEvents.takePicture.call();
        }
    });

    //切换前后摄像头事件
    public BindingCommand toggleFacingCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uiEvents.toggleFacing.call();
        }
    });

    //切换至拍照模式
    public BindingCommand takePhotoModeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            setTakePhotoMode();
        }
    });

    /**
     * 对预览后的位图进行旋转
     */
    public BindingCommand rotateCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Cycles 0→90→180→270→0; any other value is left unchanged.
            switch (rotation) {
                case 0:
                    rotation = 90;
                    break;
                case 90:
                    rotation = 180;
                    break;
                case 180:
                    rotation = 270;
                    break;
                case 270:
                    rotation = 0;
                    break;
                default:
                    break;
            }
            // Each press rotates the original capture by the new absolute angle, not the last
            // result; after three presses, 270 is applied to capturedBitmap. Before any capture,
            // nothing happens.
            if (capturedBitmap != null) {
                Bitmap bitmap = BitmapUtils.getRotatedBitmap(capturedBitmap, rotation);
                if (bitmap != null) {
                    uiEvents.editBitmap.setValue(bitmap);
                }
            }
        }
    });

    /**
     * 点击确认事件,先确保网络已经连接，拿到图片，跳转
     */
    public BindingCommand confirmCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //判断网络
            if (!NetworkUtil.isNetworkAvailable(BaseApplication.getInstance())) {
                // When offline, the frame is never confirmed; the dialog's button re-enables
                // taking pictures.
                uiEvents.noNetwork.call();
            } else {
                confirmPictureFunc();
            }
        }
    });

    /**
     * 选取有效区域后确认图片，跳转处理
     */
    private void confirmPictureFunc() {
        // The activity measures the frame view and calls setFrame back.
        uiEvents.frameConfirm.call();
    }


    //将照片保存到指定位置
    private void processFirmFacePhoto(RectViewInfo rectViewInfo) {
        if (rectViewInfo == null) {
            return;
        }
        try {
            Activity activity = AppManager.getAppManager().currentActivity();
            // Screenshot of whichever activity is on top of AppManager's stack.
            Bitmap shadEditBit = BitmapUtils.shotActivity(activity);
            //处理当截取高度大于view高度时，跳过一部分区域
            int height = rectViewInfo.getHeight();
            // Only the bottom edge is clamped. Example: screenshot 1920 high, y 1500, height 600
            // gives 1920 - 1500 = 420.
            if (rectViewInfo.getY() + rectViewInfo.getHeight() > shadEditBit.getHeight()) {
                height = shadEditBit.getHeight() - rectViewInfo.getY();
            }
            // An out-of-bounds crop makes createBitmap throw; the catch below then skips storing
            // and navigation.
            byte[] datas = BitmapUtils.bitmap2ByteArray(Bitmap.createBitmap(shadEditBit, rectViewInfo.getX(), rectViewInfo.getY(),
                    rectViewInfo.getWidth(), height));
            //利用Base64将我们的字节数组转换成String
            String encodeStr = new String(Base64.encode(datas, Base64.DEFAULT));
            //保存用户所选的人像
            SpUtils.getInstance("sp_time_camera").put("KEY_FACE_PHOTO", encodeStr);
            // ScanningActivity starts before the background is blurred and saved, so a failure
            // after this point still leaves the scan screen open.
            startActivity(ScanningActivity.class);

            //解锁界面高斯处理
            int unLockHeight = rectViewInfo.getHeight();
            if (rectViewInfo.getY() + rectViewInfo.getHeight() > shadEditBit.getHeight()) {
                unLockHeight = shadEditBit.getHeight() - rectViewInfo.getY();
            }
            // The strip spans the full screen width from x = 0, over the same rows as the cropped
            // face.
            Bitmap bgBit = Bitmap.createBitmap(shadEditBit, 0, rectViewInfo.getY(),
                    ScreenUtils.getScreenWidth(), unLockHeight);
            // The blurred strip goes to the blur helper under this key, and the strip is also
            // saved as a JPEG under external storage.
            BitmapUtils.blurBitmap(BaseApplication.getInstance(), bgBit, "KEY_UNLOCK_BG");
            BitmapUtils.saveBitmap(bgBit, Environment.getExternalStorageDirectory() + "/Oldify/Base/base.jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取相机预览方向
     */
    public int getPreviewOrientation(Activity activity) {
        return ScreenUtils.calculateCameraPreviewOrientation(activity);
    }

    /**
     * 切换至编辑模式
     */
    public void setEditPhotoMode() {
        // Edit mode hides the camera controls and stops the ScreenUtils preview.
        photoMode = 2;
        // A new capture starts unrotated.
        rotation = 0;
        takePhotoVisibility.set(View.GONE);
        editVisibility.set(View.VISIBLE);
        ScreenUtils.stopPreview();

    }

    public void setFrame(RectViewInfo rectViewInfo) {
        processFirmFacePhoto(rectViewInfo);
    }

    /**
     * 切换至拍照模式
     */
    public void setTakePhotoMode() {
        // Photo mode shows the camera controls and restarts the ScreenUtils preview; it is also
        // the fallback when permissions are denied.
        photoMode = 1;
        takePhotoVisibility.set(View.VISIBLE);
        editVisibility.set(View.GONE);
        ScreenUtils.startPreview();
    }

    /**
     * 拍照
     */
    public void takePhoto(int rotation, final RectViewInfo rectViewInfo) {
        // Offline, no picture is taken at all; rectViewInfo is not read here.
        if (!NetUtils.isConnect(BaseApplication.getInstance())) {
            uiEvents.noNetwork.call();
            return;
        }
        // The callback's rotation parameter shadows the rotation field, which stays as it was
        // until setEditPhotoMode resets it.
        ScreenUtils.takePicture(null, null,
                new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        //暂停预览
                        ScreenUtils.stopPreview();
                        try {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, halving
                            // memory but dropping alpha.
                            options.inPreferredConfig = Bitmap.Config.RGB_565;
                            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                            if (bitmap != null) {
                                int cameraID = ScreenUtils.getCameraID();
                                if (cameraID == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                                    // Front-camera pictures are turned the opposite way and then
                                    // mirrored; for example, rotation 90 applies 360 - 90 = 270
                                    // before the flip.
                                    bitmap = BitmapUtils.getFlipBitmap(BitmapUtils.getRotatedBitmap(bitmap, 360 - rotation));
                                } else {
                                    bitmap = BitmapUtils.getRotatedBitmap(bitmap, rotation);
                                }
                                // Publish first, then keep the bitmap for rotation, then switch
                                // modes, which resets rotation to 0.
                                uiEvents.previewBitmap.setValue(bitmap);
                                capturedBitmap = bitmap;
                                setEditPhotoMode();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
        );
    }

    public void takePhoto(Bitmap mPreviewBmp) {
        // Offline, the CameraView picture is dropped and the screen stays in photo mode.
        if (!NetUtils.isConnect(BaseApplication.getInstance())) {
            uiEvents.noNetwork.call();
            return;
        }

        try {
            if (mPreviewBmp != null) {

                // The same bitmap object is shown and kept; rotations produce new bitmaps from it.
                uiEvents.previewBitmap.setValue(mPreviewBmp);
                capturedBitmap = mPreviewBmp;
                setEditPhotoMode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CaptureViewModel(@NonNull Application application) {
        super(application);
    }

    public CaptureViewModel(@NonNull Application application, AppModel model) {
        super(application, model);
    }

}
