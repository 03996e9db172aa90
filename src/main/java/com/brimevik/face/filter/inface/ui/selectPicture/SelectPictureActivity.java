/*
 * Loads the picture whose URI arrives in the launching intent, turns it upright and shows it under
 * a face outline. The bitmap is kept in mBitmap and handed to the view model through
 * setSelectBitmap, and the view model's rotate command works from it. When the view model signals
 * confirmation on frameEvent, the activity measures the on-screen frame view and passes its bounds
 * back through setFrame, so the capture crops what lies inside that frame. Rotated previews come
 * back through bitmapEvent and only change what the image view shows.
 */
package com.brimevik.face.filter.inface.ui.selectPicture;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

import com.ab.libstatic.util.LogUtils;
import com.brimevik.face.filter.inface.entitiy.RectViewInfo;
import com.face.secret.faceapp.R;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseApplication;

import unnamed.ActivitySelectPictureBinding;
import unnamed.BitmapUtils;
import unnamed.DebugLog;

public class SelectPictureActivity extends BaseActivity<ActivitySelectPictureBinding, SelectPictureViewModel> {
    private static final String TAG = "SelectPictureActivity";

    /**
     * Holds the latest decoded and rotated picture; both setSelectPicture and getSelectImage write
     * it, so whichever of them writes last in initData decides what is shown.
     */
    public Bitmap mBitmap;


    /**
     * The intent's int extra "requestCode" picks the loader: 2 uses the view model's pick path and
     * 3 its get path. Any other value, or a missing extra (default -1), loads nothing here and
     * leaves mBitmap as it was.
     */
    private void setSelectPicture(Intent data) {
        if (null != data) {
            Uri selectUri = data.getData();
            LogUtils.d(TAG, "SelectPictureActivity_zhengjh selectUri=" + selectUri + ", uri Path=" + BitmapUtils.getRealPathFromUri(this, selectUri));
            int requestCode = data.getIntExtra("requestCode", -1);
            if (requestCode == 2) {
                mBitmap = viewModel.getSelectImage(selectUri);//pick
            } else if (requestCode == 3) {
                mBitmap = viewModel.getSelectImageByGet(selectUri);//get
            }
            if (null != mBitmap) {
                // The angle comes from the file behind the URI, so a photo stored with a 90 degree
                // rotation is turned before it reaches the view model and the screen.
                int degree = BitmapUtils.getPictureDegree(BitmapUtils.getRealPathFromUri(this, selectUri));
                Log.d(TAG, "zhengjh degree=" + degree);
                mBitmap = BitmapUtils.getRotatedBitmap(mBitmap, degree);
                viewModel.setSelectBitmap(mBitmap);
                binding.selectImageView.setImageBitmap(mBitmap);
            }

        }
    }


    /**
     * 获取图片
     */
    public Bitmap getSelectImage(Uri selectImageUri) {
        //通过content_uri得到图片路径
        Cursor selectedImage = null;
        // Asks the content resolver for the image's file-system path rather than its bytes, and
        // then decodes straight from that path.
        String[] imgs = {MediaStore.Files.FileColumns.DATA};
        selectedImage = BaseApplication.getInstance().getContentResolver().query(selectImageUri, imgs, null, null, null);

        if (selectedImage != null) {
            int column_index = selectedImage.getColumnIndex(imgs[0]);
            // An empty cursor or one without the column (a document picker's) gives no path.
            String photoPath = selectedImage.moveToFirst() && column_index >= 0 ? selectedImage.getString(column_index) : null;
            selectedImage.close();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 stores two bytes per pixel with no alpha, half of ARGB_8888; a 3000 by 4000
            // photo needs about 24 MB instead of 48 MB.
            options.inPreferredConfig = Bitmap.Config.RGB_565;

            Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);
            // Rotation uses the same path-based angle as setSelectPicture, and the result is both
            // stored in mBitmap and returned.
            int degree = BitmapUtils.getPictureDegree(BitmapUtils.getRealPathFromUri(AppManager.getAppManager().currentActivity(), selectImageUri));
            DebugLog.d("zhengjh degree=" + degree);
            mBitmap = BitmapUtils.getRotatedBitmap(bitmap, degree);
            return mBitmap;
        }
        return null;
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        //使用DataBinding不需要在setContentView(id),这里只需要返回id即可
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // A window feature must be requested before any content is set, which is why it happens
        // here, before the base class inflates the returned layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_select_picture;
    }


    @Override
    public void initData() {
        super.initData();

        // The extra-driven loader runs first. The direct query below then replaces mBitmap
        // whenever it yields a cursor, so its result wins when both succeed.
        setSelectPicture(getIntent());
        //如果已经选择，显示给imageview
        Intent intent = getIntent();
        if (intent != null) {
            Uri selectUri = intent.getData();
            DebugLog.d("_zhengjh selectUri=" + selectUri);
            getSelectImage(selectUri);
            if (mBitmap != null) {
                viewModel.setSelectBitmap(mBitmap);
                binding.selectImageView.setImageBitmap(mBitmap);
            }

        }

        // The face outline drawing is decoded from resources once and given to the line overlay
        // view.
        Bitmap fNativeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_face);
        if (fNativeBitmap != null) {
            binding.faceLineView.setLineBitmap(fNativeBitmap);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uiEvents.bitmapEvent.observe(this, new Observer<Bitmap>() {
            @Override
            public void onChanged(Bitmap bitmap) {
                //显示rotate后的图片
                Log.d(TAG, "initViewObservable: bitmap=" + bitmap);
                // The view model rotates its stored, unrotated bitmap by an absolute angle, so
                // each event replaces the preview instead of adding another turn.
                binding.selectImageView.setImageBitmap(bitmap);
            }
        });

        viewModel.uiEvents.frameEvent.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // The frame bounds are the view's left and top within its parent plus its measured
                // size, and these numbers become the crop rectangle on the screenshot.
                RectViewInfo frameInf = new RectViewInfo();
                frameInf.setX(binding.frameView.getLeft());
                frameInf.setY(binding.frameView.getTop());
                frameInf.setWidth(binding.frameView.getWidth());
                frameInf.setHeight(binding.frameView.getHeight());

                // Both overlays are hidden and shown again within this one callback, around the
                // call that schedules the delayed capture.
                binding.faceLineView.setVisibility(View.GONE);
                binding.frameView.setVisibility(View.GONE);

                viewModel.setFrame(frameInf);

                binding.faceLineView.setVisibility(View.VISIBLE);
                binding.frameView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int initVariableId() {
        return 1;
    }

}
