/*
 * Gets one image from the user. A start method checks permissions and then opens the camera or the
 * gallery; the host activity forwards results here, where gallery picks are copied into the cache
 * image file. Either file then goes through an optional crop before finish reports it. State set
 * by the start methods and setTailor is read later, when results come back, so the same instance
 * must receive them, and the listener must be set before any result arrives.
 */
package com.obdavex.business.utils.captureutils;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍照/相册取图，可选裁剪。宿主须把 onActivityResult(101/102/103) 与 onRequestPermissionsResult 转给本类。
 * 成功时交出结果文件和已显示的“上传中...”进度框，由调用方关闭。
 * 错误码：1 用户取消，2 权限被拒绝，3 读取所选图片失败。
 */
public class TakePictureManager {
    private static final int PERMISSION_CODE = 100;
    private static final int CAMERA_CODE = 101;
    private static final int ALBUM_CODE = 102;
    private static final int CROP_CODE = 103;
    private static final String AUTHORITY = "com.obdavex.business.fileprovider";

    public interface takePictureCallBackListener {
        void successful(boolean isTailor, File outFile, Uri imageUri, ProgressDialog progressDialog);

        void failed(int errorCode, List<String> deniedPermissions);
    }

    private Activity activity;
    private takePictureCallBackListener listener;
    private boolean isTailor;
    private int aspectX, aspectY, outputX, outputY;
    /**
     * Remembers which source started the flow, so the permission callback reopens the same one.
     */
    private boolean byCamera;

    public TakePictureManager(Activity activity) {
        this.activity = activity;
    }

    public void setTakePictureCallBackListener(takePictureCallBackListener listener) {
        this.listener = listener;
    }

    /** 开启裁剪 */
    public void setTailor(int aspectX, int aspectY, int outputX, int outputY) {
        isTailor = true;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
    }

    public void startTakeWayByCarema() {
        byCamera = true;
        // The camera opens now only when nothing is missing; otherwise onRequestPermissionsResult
        // opens it after the grant.
        if (!requestPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            openCamera();
        }
    }

    public void startTakeWayByAlbum() {
        byCamera = false;
        if (!requestPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openAlbum();
        }
    }

    /** 有未授予的权限时发起申请并返回 true */
    private boolean requestPermissions(String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            return false;
        }
        // Asks only for the missing permissions; the answer comes back through
        // onRequestPermissionsResult with PERMISSION_CODE.
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), PERMISSION_CODE);
        return true;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSION_CODE) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty result, which happens when the request is interrupted, counts as a denial with
        // an empty list and error 2.
        if (!denied.isEmpty() || grantResults.length == 0) {
            listener.failed(2, denied);
        } else if (byCamera) {
            openCamera();
        } else {
            openAlbum();
        }
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes straight to the cache image file, so on success the result intent
        // carries nothing this class needs.
        Uri uri = uriOf(ImageFileUtils.getImageFile(activity));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The same ClipData grant as the crop intent below, here so the camera receives write
        // access to the uri.
        intent.setClipData(ClipData.newRawUri(null, uri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, CAMERA_CODE);
    }

    private void openAlbum() {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), ALBUM_CODE);
    }

    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        // Cancel is checked before the request code, so any cancelled result, including a skipped
        // crop, reports error 1; hosts should forward only codes 101 to 103. Other results that
        // are not OK return silently.
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.failed(1, new ArrayList<String>());
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        File file = ImageFileUtils.getImageFile(activity);
        if (requestCode == CAMERA_CODE) {
            cropOrFinish(file);
        } else if (requestCode == ALBUM_CODE) {
            // A gallery pick is copied over the cache image file, so camera and gallery share one
            // crop path. A missing uri or a failed copy gives error 3.
            if (data != null && data.getData() != null && copy(data.getData(), file)) {
                cropOrFinish(file);
            } else {
                listener.failed(3, new ArrayList<String>());
            }
        } else if (requestCode == CROP_CODE) {
            // The crop app wrote its output to the crop file through EXTRA_OUTPUT, so the intent
            // data is not read.
            finish(true, ImageFileUtils.getCropFile(activity));
        }
    }

    private boolean copy(Uri uri, File file) {
        // Both streams close automatically. A null input stream from the resolver throws inside
        // the try and returns false like any other error.
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** 设置了裁剪且系统有裁剪程序时先裁剪，否则直接用原图 */
    private void cropOrFinish(File file) {
        // The crop values stay 0 until setTailor runs, but isTailor guards their use.
        if (isTailor) {
            Uri outUri = uriOf(ImageFileUtils.getCropFile(activity));
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uriOf(file), "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
            // 输出 uri 放进 ClipData，写权限才会一并授予裁剪程序
            intent.setClipData(ClipData.newRawUri(null, outUri));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // When no app handles the crop action, the code falls through and finishes with the
            // uncropped file and the cropped flag false.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivityForResult(intent, CROP_CODE);
                return;
            }
        }
        finish(false, file);
    }

    private void finish(boolean cropped, File file) {
        // setCancelable(false) means only the listener's dismiss closes this dialog.
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("上传中...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The uri handed over is a file uri from Uri.fromFile, not the content uri given to other
        // apps.
        listener.successful(cropped, file, Uri.fromFile(file), progressDialog);
    }

    private Uri uriOf(File file) {
        // AUTHORITY must match the manifest's provider, and the file must lie under a configured
        // path, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(activity, AUTHORITY, file);
    }
}
