/*
 * Gets a photo two ways and shows it in the circular view: the CameraView, tied to the activity's
 * lifecycle, takes a picture when the take button is pressed and decodes it to a bitmap, mirroring
 * front-camera shots; the album button starts a gallery picker, and onActivityResult decodes the
 * returned URI with the helper matching the request code. A later photo from either path replaces
 * the earlier one.
 */
package com.luckly.module_protrait.ui.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ab.libbase.view.customize.CircleImageView;
import com.luckly.module_protrait.R;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;

import unnamed.BitmapUtils;
import unnamed.ImageUtils;

/**
 * Takes a photo with the camera or picks one from the gallery, as the capture screen does, and
 * shows it in the circle at the top.
 */
public class ProtraitPhotoActivity extends AppCompatActivity {

    private CameraView cameraView;
    private CircleImageView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.protrait_activity_protrait_photo);
        cameraView = findViewById(R.id.cameraView);
        photoView = findViewById(R.id.photoView);
        // With a lifecycle owner the camera opens and closes along with the activity, so no manual
        // start or stop is needed.
        cameraView.setLifecycleOwner(this);
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull final PictureResult result) {
                // toBitmap decodes in the background and may hand back null; the flip is skipped
                // then, and setting null clears the circle.
                result.toBitmap(bitmap -> {
                    if (result.getFacing() == Facing.FRONT && bitmap != null) {
                        //前置摄像头，水平翻转
                        bitmap = ImageUtils.flipBitmap(bitmap, -1, 1, bitmap.getWidth() / 2F, bitmap.getHeight() / 2F);
                    }
                    photoView.setImageBitmap(bitmap);
                });
            }
        });
        findViewById(R.id.takeButton).setOnClickListener(v -> cameraView.takePicture());
        findViewById(R.id.albumButton).setOnClickListener(v -> selectPhotoFromAlbum());
    }

    private void selectPhotoFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // ACTION_PICK with request code 2 is tried first, ACTION_GET_CONTENT with code 3 is the
        // fallback, and a toast shows when no app handles either.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves the current photo.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        // The request code picks the decoder that matches how the URI was obtained.
        if (requestCode == 2) {
            bitmap = BitmapUtils.getSelectImageByPick(this, data.getData());
        } else if (requestCode == 3) {
            bitmap = BitmapUtils.getSelectImageByGet(this, data.getData());
        }
        if (bitmap != null) {
            photoView.setImageBitmap(bitmap);
        }
    }
}
