/*
 * Shows an aged version of the captured face and lets the user pick an age with a seek bar.
 * Releasing the bar shows a spinner, locks the bar and asks OldifyViewModel for the matching
 * level. The view model answers through agingDoneEvent, which reloads the image from the
 * sp_time_camera store, or through mergeFailEvent, which unlocks the bar and may show a dialog.
 * The per-level face strings in that store are cleared on entry and on exit. A
 * KEY_FINAL_MERGE_RESULT flag, read on layout, decides whether the user is sent back to capture.
 */
package com.brimevik.face.filter.inface.ui.oldify;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.SeekBar;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimevik.face.filter.inface.ui.capture.CaptureActivity;
import com.brimevik.face.filter.inface.ui.customize.CompareDialog;
import com.face.secret.faceapp.R;

import me.goldze.mvvmhabit.base.BaseActivity;

import unnamed.BitmapUtils;
import unnamed.OldifyBinding;
import unnamed.SpUtils;
import unnamed.ToastUtils;

public class OldifyActivity extends BaseActivity<OldifyBinding, OldifyViewModel> {
    private static final String TAG = "OldifyActivity";
    /**
     * Latest decoded face, passed to the view model for saving and to the compare dialog.
     */
    private Bitmap resultBitmap;
    /**
     * Set in onResume and cleared in onPause; it decides whether the failure dialog may show.
     */
    public boolean isForeground;
    /**
     * Last seek bar position, updated on every change but sent to the view model only when the
     * user lets go.
     */
    private int mProgress = 0;
    Animation loadingAnimation;
    MaterialDialog mergeFailDialog;

    /**
     * Empties the three per-level caches so the view model cannot reuse an aged face from an
     * earlier session.
     */
    private void clearFaceSp() {
        SpUtils.getInstance("sp_time_camera").put("KEY_AGING_FACE_FOURTY", "");
        SpUtils.getInstance("sp_time_camera").put("KEY_AGING_FACE_SIXTY", "");
        SpUtils.getInstance("sp_time_camera").put("KEY_AGING_FACE_EIGHTY", "");
    }

    private void gotoMainActivity() {
        Intent intent = new Intent(this, CaptureActivity.class);
        // Carries backToMain=true to CaptureActivity, which the first-unlock screen's route does
        // not set.
        intent.putExtra("backToMain", true);
        startActivity(intent);
        finish();
    }

    private void initAnimation() {
        // Turns once around the view's centre per second and repeats until stopLoadingAnimation
        // clears it.
        loadingAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        loadingAnimation.setDuration(1 * 1000);
        loadingAnimation.setRepeatCount(Animation.INFINITE);
        loadingAnimation.setFillAfter(true);
    }

    private void initListener() {
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoMainActivity();
            }
        });

        binding.compareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog gets the bar position as it stands now. It is filled after show()
                // with the shown result and the base.jpg template from external storage.
                CompareDialog dialog = new CompareDialog(OldifyActivity.this,
                        mProgress);
                dialog.show();
                Bitmap templetBitmap = BitmapUtils.fileToBitmap(Environment.getExternalStorageDirectory() + "/Oldify/Base/base.jpg");
                dialog.fillContent(resultBitmap, templetBitmap);

            }
        });

    }

    private void setAgingFaceView() {
        // Reloads the current face from KEY_AGING_FACE each time, so it serves both the first
        // display in initData and every agingDoneEvent. If the string does not decode, the image
        // view and the view model keep their previous bitmap, but the loading state is still
        // cleared.
        final String imageString = SpUtils.getInstance("sp_time_camera").getString("KEY_AGING_FACE", "");
        Log.d(TAG, "jdoe setScanFrameView: imageString=" + imageString);
        resultBitmap = BitmapUtils.string2Bitmap(imageString);
        if (resultBitmap != null) {
            viewModel.setResultBitmap(resultBitmap);
            if (binding.resultImage != null) {
                binding.resultImage.setImageBitmap(resultBitmap);
            }
        }
        stopLoadingAnimation();
    }

    private void showMergeFailDialog() {
        try {
            // Built once and then reused. Any button finishes the activity and drops the
            // reference, and any exception from building or showing the dialog is printed and
            // swallowed.
            if (mergeFailDialog == null) {
                mergeFailDialog = new MaterialDialog.Builder(this)
                        .title(getString(R.string.dialog_network_content))
                        .content(getString(R.string.dialog_network_error))
                        .positiveText(getString(R.string.dialog_ok)).onAny((dialog, which) -> {
                            finish();
                            mergeFailDialog = null;
                        }).build();
            }
            mergeFailDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startLoadingAnimation() {
        if (binding.loadingView != null) {
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.loadingView.startAnimation(loadingAnimation);
        }
        if (binding.ageSeekBar != null) {
            // Locking the bar while loading keeps a second release from starting another request
            // before the first one answers.
            binding.ageSeekBar.setClickable(false);
            binding.ageSeekBar.setEnabled(false);
        }
    }

    private void stopLoadingAnimation() {
        if (binding.loadingView != null) {
            binding.loadingView.setVisibility(View.GONE);
            binding.loadingView.clearAnimation();
        }
        if (binding.ageSeekBar != null) {
            binding.ageSeekBar.setClickable(true);
            binding.ageSeekBar.setEnabled(true);
        }
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_oldify;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uiEvents.agingDoneEvent.observe(this, aVoid -> setAgingFaceView());
        viewModel.uiEvents.mergeFailEvent.observe(this, integer -> {
            // The bar is unlocked on every failure; the dialog of one that arrives while paused
            // is dropped, not queued.
            stopLoadingAnimation();
            if (isForeground) {
                showMergeFailDialog();
            }
        });
        viewModel.uiEvents.saveSuccessEvent.observe(this, aVoid -> ToastUtils.showLong(getString(R.string.save_picture_success)));
    }

    @Override
    public void initData() {
        super.initData();
        initListener();
        clearFaceSp();
        // Seeds mProgress from the layout's starting position so the compare dialog has a value
        // before any drag.
        mProgress = binding.ageSeekBar.getProgress();
        setAgingFaceView();
        binding.ageSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, TAG + "_jdoe mProgress=" + mProgress);
                startLoadingAnimation();
                viewModel.updateAgingFace(mProgress);

            }
        });
        // Built after the listeners are set, so it exists by the time a release calls
        // startLoadingAnimation.
        initAnimation();
        // Fires on every layout pass until the flag reads false; then the user is sent back to
        // capture once and the listener is removed.
        binding.resultImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final boolean isMergeRunning = SpUtils.getInstance("sp_time_camera").getBoolean("KEY_FINAL_MERGE_RESULT");
                //合成动画走完后，检测当前的最终合成的图是否正确，错误就跳转到首页，否者不处理。
                if (!isMergeRunning) {
                    binding.resultImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    Toast.makeText(OldifyActivity.this, getString(R.string.analyze_fail), Toast.LENGTH_LONG).show();
                    gotoMainActivity();
                }
            }
        });
        //前四十的图需要特殊赋值个值
        String ageingFace = SpUtils.getInstance("sp_time_camera").getString("KEY_AGING_FACE", "");
        // This runs after clearFaceSp, so the face shown on entry becomes the level 1 cache and
        // picking level 1 reuses it without a merge. Swapping the two steps would wipe this seed.
        if (!TextUtils.isEmpty(ageingFace)) {
            SpUtils.getInstance("sp_time_camera").put("KEY_AGING_FACE_FOURTY", ageingFace);
        }

    }

    @Override
    protected void onDestroy() {
        // With the flag reset, a later launch sends the user back to capture on its first layout,
        // unless the flag reads true again by then.
        SpUtils.getInstance("sp_time_camera").put("KEY_FINAL_MERGE_RESULT", false);
        if (viewModel != null) {
            viewModel.cancelAllRequest();
        }
        super.onDestroy();
        // The per-level caches are emptied again so they do not outlive this screen.
        clearFaceSp();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }
}
