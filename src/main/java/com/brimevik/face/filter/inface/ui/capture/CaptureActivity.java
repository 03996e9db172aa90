/*
 * Runs a full-screen camera screen. Once camera and storage permissions are held, it sets up a
 * CameraView whose captured picture is passed to CaptureViewModel.takePhoto; front-lens pictures
 * are mirrored first. The view model drives the screen back through the SingleLiveEvent fields
 * observed in initViewObservable: taking a picture, switching lens, showing or rotating the
 * captured image, confirming the frame region, opening the album and reporting no network. Album
 * results return through onActivityResult and are passed on to SelectPictureActivity. Back in
 * photo mode exits the whole app; in edit mode it returns to the camera.
 */
package com.brimevik.face.filter.inface.ui.capture;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brimevik.face.filter.inface.entitiy.RectViewInfo;
import com.brimevik.face.filter.inface.ui.selectPicture.SelectPictureActivity;
import com.bumptech.glide.Glide;
import com.face.secret.faceapp.R;
import com.otaliastudios.cameraview.BitmapCallback;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;
import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.base.BaseActivity;

import unnamed.ActivityCaptureBinding;
import unnamed.FileUtils;
import unnamed.ImageUtils;
import unnamed.RxTimer;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;

public class CaptureActivity extends BaseActivity<ActivityCaptureBinding, CaptureViewModel> {

    /**
     * Last picture from the CameraView after any mirroring; it may be null when decoding fails,
     * and takePhoto then ignores it.
     */
    private Bitmap mPreviewBmp;
    //相机预览方向
    private int mOrientation;

    @Override
    public int initVariableId() {
        return 1;
    }

    /**
     * Window features are set here because this runs before the returned layout is applied, and
     * supportRequestWindowFeature fails once content exists.
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        //去掉标题栏
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_capture;
    }

    @Override
    public void initData() {
        // Both permissions must already be granted; if either is missing, the request path runs
        // instead and initCamera is skipped for now.
        super.initData();
        //检查摄像头权限
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            initCamera();
        } else {
            requestCameraPermissions();
        }
    }

    private void initCamera() {
        // Binding the CameraView to this activity's lifecycle lets it open and close the camera as
        // the activity starts and stops.
        binding.cameraView.setLifecycleOwner(this);
        binding.cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull final PictureResult result) {
                super.onPictureTaken(result);
                //将图片数据转换成bitmap对象
                result.toBitmap(new BitmapCallback() {
                    @Override
                    public void onBitmapReady(Bitmap bitmap) {
                        // A null bitmap falls to the else branch and is stored as null, so nothing
                        // is shown.
                        if (result.getFacing() == Facing.FRONT && bitmap != null) {
                            //如果是前置摄像头，把图像水平翻转
                            mPreviewBmp = ImageUtils.flipBitmap(bitmap,
                                    -1, 1, bitmap.getWidth() / 2F, bitmap.getHeight() / 2F);
                        } else {
                            mPreviewBmp = bitmap;
                        }
                        //处理拍照后的图片
                        viewModel.takePhoto(mPreviewBmp);
                    }
                });
            }
        });
        // Making the frame's background fully transparent keeps the camera preview visible inside
        // the selection frame.
        if (binding.frameView != null) {
            //背景设为透明
            binding.frameView.getBackground().setAlpha(0);
        }
        // The orientation is computed once here and again after every lens toggle, because it
        // depends on which camera is active.
        mOrientation = viewModel.getPreviewOrientation(this);
        //设置拍照模式
        viewModel.setTakePhotoMode();
        //初始化基础文件夹
        FileUtils.initBaseFile();
    }

    private void requestCameraPermissions() {
        // The single Boolean is true only when both permissions were granted. recreate() then
        // restarts the activity so initData passes the check and calls initCamera. On denial the
        // screen still enters photo mode, but with no camera listener attached.
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            recreate();
                        } else {
                            ToastUtils.showShort("权限被拒绝");
                            viewModel.setTakePhotoMode();
                        }
                    }
                });
    }

    @Override
    public void initViewObservable() {
        //切换摄像头事件监听
        viewModel.uiEvents.toggleFacing.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // Toggle first, then recompute, so mOrientation reflects the new lens.
                binding.cameraView.toggleFacing();
                mOrientation = viewModel.getPreviewOrientation(CaptureActivity.this);
            }
        });
        //拍照事件监听
        viewModel.uiEvents.takePicture.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                binding.cameraView.takePicture();
            }
        });
        //没有网络
        viewModel.uiEvents.noNetwork.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                showNoNetWork();
            }
        });
        //预览编辑图片
        viewModel.uiEvents.previewBitmap.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object object) {
                if (object != null) {
                    // The bitmap is shown with the layout's own scale type first; after 500 ms the
                    // view switches to MATRIX scaling.
                    Glide.with(CaptureActivity.this).load((Bitmap) object).into(binding.previewImage);
                    RxTimer.timer(500, new RxTimer.OnRxTimerListener() {
                        @Override
                        public void onTimer(long time) {
                            binding.previewImage.setScaleType(ImageView.ScaleType.MATRIX);
                        }
                    });
                }
            }
        });
        //确认选择的人形
        viewModel.uiEvents.frameConfirm.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object object) {
                // The frame's bounds are taken relative to its parent view. The overlays are
                // hidden while setFrame screenshots the current activity and crops it to these
                // bounds, then shown again.
                RectViewInfo rectViewInfo = new RectViewInfo();
                rectViewInfo.setX(binding.frameView.getLeft());
                rectViewInfo.setY(binding.frameView.getTop());
                rectViewInfo.setWidth(binding.frameView.getWidth());
                rectViewInfo.setHeight(binding.frameView.getHeight());
                binding.faceLineView.setVisibility(View.GONE);
                binding.frameView.setVisibility(View.GONE);
                binding.controlsView.setVisibility(View.GONE);
                viewModel.setFrame(rectViewInfo);
                binding.faceLineView.setVisibility(View.VISIBLE);
                binding.frameView.setVisibility(View.VISIBLE);
                binding.controlsView.setVisibility(View.VISIBLE);
            }
        });

        //图片编辑监听
        viewModel.uiEvents.editBitmap.observe(this, new Observer<Bitmap>() {
            @Override
            public void onChanged(@Nullable Bitmap bitmap) {
                // The view model sends a new bitmap rotated from the original capture, so it
                // replaces the image directly.
                binding.previewImage.setImageBitmap(bitmap);
            }
        });

        viewModel.uiEvents.albumPick.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object object) {
                selectPhotoFromAlbum();
            }
        });

        //选择添加线框图片
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_face);
        // decodeResource returns null when the drawable can't be decoded; the face guide then
        // keeps no line image.
        if (bitmap != null) {
            binding.faceLineView.setLineBitmap(bitmap);
        }
    }

    private void selectPhotoFromAlbum() {
        // Tries the media-store picker first (request 2), then any app handling ACTION_GET_CONTENT
        // for images (request 3). If neither resolves, it shows a toast.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 2);
        } else {
            Intent intentNew = new Intent(Intent.ACTION_GET_CONTENT);
            intentNew.setType("image/*");
            if (intentNew.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intentNew, 3);
            } else {
                Toast.makeText(this, getString(R.string.no_select_image_activity), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void showNoNetWork() {
        new MaterialDialog.Builder(this)
                .title(getString(R.string.dialog_network_error_title))
                .content(getString(R.string.dialog_network_error))
                .positiveText(getString(R.string.dialog_ok))
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Any button on the dialog marks the camera as safe to take a picture
                        // again.
                        ScreenUtils.setSafeToTakePicture(true);
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes forward the picked image URI to SelectPictureActivity, with the code
        // as an extra. Cancelled or failed picks are ignored.
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent();
                    intent.putExtra("requestCode", 2);
                    intent.setData(data.getData());
                    intent.setClass(this, SelectPictureActivity.class);
                    startActivity(intent);
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent();
                    intent.putExtra("requestCode", 3);
                    intent.setData(data.getData());
                    intent.setClass(this, SelectPictureActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // photoMode 1 is set by setTakePhotoMode and 2 by setEditPhotoMode. Back from edit mode
        // returns to the camera instead of leaving.
        if (viewModel.photoMode == 1) {
            //退出系统
            AppManager.getAppManager().finishAllActivity();
            FileUtils.clearBaseFile();
            // The process ends right after all activities finish and the base folder is cleared.
            System.exit(0);
        } else {
            viewModel.setTakePhotoMode();
        }
    }
}
