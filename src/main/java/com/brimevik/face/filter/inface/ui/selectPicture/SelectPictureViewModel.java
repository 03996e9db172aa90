/*
 * Holds the chosen picture and rotates its preview in quarter turns. On confirmation it crops the
 * face region out of a screenshot and stores it, then opens the scanning screen. Confirmation runs
 * in a fixed order: confirmCommand checks the network, frameEvent asks the activity for the frame
 * bounds, the activity calls setFrame, and a short timer then runs processFirmFacePhoto. The
 * bitmap set through setSelectBitmap is never replaced by a rotation, so every turn starts from
 * it, and UiEvents carries one-shot signals to the activity.
 */
package com.brimevik.face.filter.inface.ui.selectPicture;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableInt;

import com.brimevik.face.filter.inface.entitiy.RectViewInfo;
import com.brimevik.face.filter.inface.ui.scanning.ScanningActivity;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.NetworkUtil;

import unnamed.AppModel;
import unnamed.BindingCommand;
import unnamed.BitmapUtils;
import unnamed.RxTimer;
import unnamed.ScreenUtils;
import unnamed.SingleLiveEvent;
import unnamed.SpUtils;

public class SelectPictureViewModel extends BaseViewModel<AppModel> {

    /**
     * Set to GONE before the delayed capture and back to VISIBLE after it, so any view bound to it
     * is hidden while the screen is shot.
     */
    public ObservableInt frameVisibility = new ObservableInt();

    public Bitmap bitmap;
    public UiEvents uiEvents = new UiEvents();


    //----------成员变量的初始化用于编辑旋转等操作--------
    private int mEditOrientation = 0;


    public SelectPictureViewModel(@NonNull Application application) {
        super(application);
    }


    public BindingCommand closeCommand = new BindingCommand<>(() -> AppManager.getAppManager().finishActivity());

    public BindingCommand rotateCommand = new BindingCommand<>(() -> {
        //点击旋转rotate.
        Log.d("SelectPictureViewModel", ": bcRotate mEditOrientation=" + mEditOrientation);
        // The angle cycles 0, 90, 180, 270 and back to 0. It is applied as an absolute angle to
        // the unrotated bitmap, so after three taps the preview shows the original turned by 270
        // degrees.
        switch (mEditOrientation) {
            case 0:
                mEditOrientation = 90;
                break;
            case 90:
                mEditOrientation = 180;
                break;
            case 180:
                mEditOrientation = 270;
                break;
            case 270:
                mEditOrientation = 0;
                break;
        }
        Bitmap rotateBitmap = bitmap;
        if (null != rotateBitmap) {
            rotateBitmap = BitmapUtils.getRotatedBitmap(rotateBitmap, mEditOrientation);
            if (null != rotateBitmap) {
                //显示到iamge上面
                uiEvents.bitmapEvent.setValue(rotateBitmap);
            }
        }
    });


    //点击确定 confirm
    public BindingCommand confirmCommand = new BindingCommand<>(() -> {
        //1.开始检测是否有网络
        if (!NetworkUtil.isNetworkAvailable(BaseApplication.getInstance())) {
            // Without a network the flow stops here, and no frame measurement or capture happens.
            uiEvents.noNetworkEvent.call();
            return;
        }

        confirmPictureFunc();
    });


    /**
     * 2.确定图片
     */
    private void confirmPictureFunc() {
        uiEvents.frameEvent.call();
    }

    public Bitmap getSelectImage(Uri selectImageUri) {
        return BitmapUtils.getSelectImageByPick(getApplication(), selectImageUri);
    }

    public Bitmap getSelectImageByGet(Uri selectImageUri) {
        return BitmapUtils.getSelectImageByGet(getApplication(), selectImageUri);
    }

    public class UiEvents {
        SingleLiveEvent<Bitmap> bitmapEvent = new SingleLiveEvent<>();
        SingleLiveEvent noNetworkEvent = new SingleLiveEvent<>();//没有网络
        SingleLiveEvent frameEvent = new SingleLiveEvent<>();//确定后
    }


    public void setFrame(RectViewInfo info) {
        frameVisibility.set(View.GONE);
        // The capture waits 10 ms after the visibility change, giving the screen a chance to
        // redraw without the hidden views.
        RxTimer.timer(10L, timer -> {
            processFirmFacePhoto(info);
            frameVisibility.set(View.VISIBLE);
        });
    }

    //确认将图片保存到本地空间
    private void processFirmFacePhoto(RectViewInfo frameInf) {
        if (frameInf != null) {
            try {
                Bitmap fullScreenBitmap = BitmapUtils.shotScreen(AppManager.getAppManager().currentActivity());
                int cutHeight = frameInf.getHeight();
                // The crop is clipped at the screenshot's bottom edge. With the frame at y 1500
                // and height 600 on a 1920-pixel-high screenshot, 2100 exceeds 1920, so only 420
                // rows are taken.
                if (frameInf.getY() + frameInf.getHeight() > fullScreenBitmap.getHeight()) {
                    cutHeight = fullScreenBitmap.getHeight() - frameInf.getY();
                }
                Bitmap cutFaceBitmap = Bitmap.createBitmap(fullScreenBitmap, frameInf.getX(), frameInf.getY(), frameInf.getWidth(), cutHeight);
                byte[] imgBuffer = BitmapUtils.bitmap2ByteArray(cutFaceBitmap);
                // The cropped face is kept as Base64 text under "KEY_FACE_PHOTO" in the
                // "sp_time_camera" preferences, so it can be stored as a plain string value.
                String fEncodedImage = new String(Base64.encode(imgBuffer, Base64.DEFAULT));
                //保存进preference
                SpUtils.getInstance("sp_time_camera").put("KEY_FACE_PHOTO", fEncodedImage);
                int bgHeight = frameInf.getHeight();
                if (frameInf.getY() + frameInf.getHeight() > fullScreenBitmap.getHeight()) {
                    bgHeight = fullScreenBitmap.getHeight() - frameInf.getY();
                }
                // The background is a band the full screen width, starting at the frame's top and
                // clipped the same way as the face crop. It is blurred under its own key and also
                // written to a file in external storage before the scanning screen opens.
                Bitmap bitmapBackground = Bitmap.createBitmap(fullScreenBitmap, 0, frameInf.getY(), ScreenUtils.getScreenWidth(), bgHeight);
                BitmapUtils.blurBitmap(BaseApplication.getInstance(), bitmapBackground, "KEY_UNLOCK_BG");
                BitmapUtils.saveBitmap(bitmapBackground, Environment.getExternalStorageDirectory() + "/Oldify/Base/base.jpg");
                startActivity(ScanningActivity.class);
            } catch (Exception e) {
                // Any failure in capture, cropping or saving is only printed, and the scanning
                // screen is then not opened.
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the unrotated source that rotateCommand turns; this call alone does not update the
     * screen.
     */
    public void setSelectBitmap(Bitmap mBitmap) {
        bitmap = mBitmap;
    }
}
