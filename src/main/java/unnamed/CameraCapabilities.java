/*
 * Fills the CameraOptions support sets and ranges for one camera id from camera2 characteristics,
 * mapping platform constants to library enums through Camera2Mapper. Facing is read from every
 * camera on the device, and all other values only from the chosen id. When flip is true, picture
 * and video sizes are stored with width and height swapped. Construction throws if the stream
 * configuration map is missing or the requested picture format is not among its output formats.
 */
package unnamed;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.Range;
import android.util.Rational;
import android.util.Size;

import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.controls.WhiteBalance;
import com.otaliastudios.cameraview.engine.mappers.Camera2Mapper;
import com.otaliastudios.cameraview.internal.CamcorderProfiles;
import com.otaliastudios.cameraview.size.AspectRatio;

import java.util.Set;

/**
 * Camera options read from {@link CameraCharacteristics}.
 *
 */
public class CameraCapabilities extends CameraOptions {

    public CameraCapabilities(CameraManager manager, String id,
                              boolean flip, int pictureFormat) throws CameraAccessException {
        Camera2Mapper mapper = Camera2Mapper.get();
        CameraCharacteristics c = manager.getCameraCharacteristics(id);
        // Facings.
        for (String name : manager.getCameraIdList()) {
            Integer value = manager.getCameraCharacteristics(name).get(CameraCharacteristics.LENS_FACING);
            if (value != null) {
                Facing facing = mapper.unmapFacing(value);
                if (facing != null) {
                    supportedFacing.add(facing);
                }
            }
        }

        // White balances.
        int[] whiteBalances = c.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES);
        for (int whiteBalance : whiteBalances) {
            WhiteBalance wb = mapper.unmapWhiteBalance(whiteBalance);
            if (wb != null) {
                supportedWhiteBalance.add(wb);
            }
        }

        // Flashes.
        supportedFlash.add(Flash.OFF);
        Boolean hasFlash = c.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        if (hasFlash != null && hasFlash) {
            int[] flashModes = c.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
            for (int flashMode : flashModes) {
                Set<Flash> flashes = mapper.unmapFlash(flashMode);
                supportedFlash.addAll(flashes);
            }
        }

        // Hdr
        supportedHdr.add(Hdr.OFF);
        int[] scenes = c.get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES);
        for (int scene : scenes) {
            Hdr hdr = mapper.unmapHdr(scene);
            if (hdr != null) {
                supportedHdr.add(hdr);
            }
        }

        // Zoom
        Float maxZoom = c.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (maxZoom != null) {
            // Zoom counts as supported only when the maximum digital zoom exceeds 1; with no
            // value, zoomSupported keeps its inherited value.
            zoomSupported = maxZoom > 1F;
        }
        Integer maxAF = c.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        Integer maxAE = c.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
        Integer maxAWB = c.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
        // True when at least one of AF, AE or AWB metering regions is available.
        autoFocusSupported = (maxAF != null && maxAF > 0)
                || (maxAE != null && maxAE > 0)
                || (maxAWB != null && maxAWB > 0);

        Range<Integer> evRange = c.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
        Rational evStep = c.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
        // The zero-step check avoids dividing by zero. For example, a range of -12 to 12 with a
        // step of 1/6 gives a min of -72 and a max of 72.
        if (evRange != null && evStep != null && evStep.floatValue() != 0F) {
            exposureCorrectionMinValue = evRange.getLower() / evStep.floatValue();
            exposureCorrectionMaxValue = evRange.getUpper() / evStep.floatValue();
        }
        // Both bounds must be non-zero, so a range with either end at zero is reported as
        // unsupported.
        exposureCorrectionSupported = exposureCorrectionMinValue != 0F && exposureCorrectionMaxValue != 0F;

        // Picture and video sizes.
        StreamConfigurationMap streamMap = c.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (streamMap == null) {
            throw new RuntimeException("StreamConfigurationMap is null. Should not happen.");
        }
        // If the stream map cannot output the requested picture format, construction fails with
        // IllegalStateException.
        boolean formatFound = false;
        for (int format : streamMap.getOutputFormats()) {
            if (format == pictureFormat) {
                formatFound = true;
                break;
            }
        }
        if (!formatFound) {
            throw new IllegalStateException("Picture format not supported: " + pictureFormat);
        }

        Size[] pictureSizes = streamMap.getOutputSizes(pictureFormat);
        for (Size size : pictureSizes) {
            // With flip, a 4000x3000 output is stored as 3000x4000, and its aspect ratio is
            // swapped to match.
            int width = flip ? size.getHeight() : size.getWidth();
            int height = flip ? size.getWidth() : size.getHeight();
            supportedPictureSizes.add(new com.otaliastudios.cameraview.size.Size(width, height));
            supportedPictureAspectRatio.add(AspectRatio.of(width, height));
        }

        // The profile returned for an unbounded target size gives the frame size that caps the
        // video sizes below.
        CamcorderProfile profile = CamcorderProfiles.get(id, new com.otaliastudios.cameraview.size.Size(Integer.MAX_VALUE, Integer.MAX_VALUE));
        com.otaliastudios.cameraview.size.Size maxVideoSize = new com.otaliastudios.cameraview.size.Size(profile.videoFrameWidth, profile.videoFrameHeight);
        for (Size size : streamMap.getOutputSizes(MediaRecorder.class)) {
            // Keep only sizes that fit the camcorder profile.
            if (size.getWidth() > maxVideoSize.getWidth()) continue;
            if (size.getHeight() > maxVideoSize.getHeight()) continue;
            // The cap is checked before flipping, against the profile's unflipped width and
            // height.
            int width = flip ? size.getHeight() : size.getWidth();
            int height = flip ? size.getWidth() : size.getHeight();
            supportedVideoSizes.add(new com.otaliastudios.cameraview.size.Size(width, height));
            supportedVideoAspectRatio.add(AspectRatio.of(width, height));
        }

        // FPS range
        Range<Integer>[] fpsRanges = c.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        if (fpsRanges != null) {
            // Extreme seeds let the first range replace both values; for example, ranges [15,15]
            // and [7,30] give a min of 7 and a max of 30.
            previewFrameRateMinValue = Float.MAX_VALUE;
            previewFrameRateMaxValue = -Float.MAX_VALUE;
            for (Range<Integer> range : fpsRanges) {
                previewFrameRateMinValue = Math.min(previewFrameRateMinValue, range.getLower());
                previewFrameRateMaxValue = Math.max(previewFrameRateMaxValue, range.getUpper());
            }
        } else {
            previewFrameRateMinValue = previewFrameRateMaxValue = 0;
        }

        // Picture formats.
        supportedPictureFormats.add(PictureFormat.JPEG);
        int[] capabilities = c.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        if (capabilities != null) {
            for (int capability : capabilities) {
                if (capability == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_RAW) {
                    supportedPictureFormats.add(PictureFormat.DNG);
                }
            }
        }
        // YUV_420_888 is always listed. Another output format is added only if ImageFormat gives
        // it a positive bits-per-pixel value, which excludes formats it reports as unknown.
        supportedFrameProcessingFormats.add(ImageFormat.YUV_420_888);
        for (int format : streamMap.getOutputFormats()) {
            int bpp = ImageFormat.getBitsPerPixel(format);
            if (bpp > 0) {
                supportedFrameProcessingFormats.add(format);
            }
        }
    }

}
