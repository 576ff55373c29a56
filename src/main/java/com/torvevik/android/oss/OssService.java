/*
 * Builds an OSS client from one OSSInfo reply and uploads local files into that reply's bucket.
 * initOSS is the only way to get an instance, so the client and bucket stay fixed for its life.
 * The STS credentials are passed in as fixed values, so new credentials need a new OssService
 * built from a fresh reply. Both upload methods go through the callback form, and the Handler form
 * turns the outcome into a Message.
 */
package com.torvevik.android.oss;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.torvevik.android.application.MyApplication;
import com.torvevik.android.entity.OSSInfo;

import java.io.File;

/**
 * Uploads files to the Aliyun OSS endpoint and bucket named by the server's OSSInfo, signed with
 * the temporary (STS) credentials it carries.
 */
public class OssService {
    private static final String TAG = "OssService";
    /** Handler codes: upload done (obj = the PutObjectRequest) and upload failed. */
    private static final int UPLOAD_SUCCEED = 354;
    private static final int UPLOAD_FAILED = 355;

    private final OSS oss;
    private final String bucketName;

    private OssService(OSS oss, String bucketName) {
        this.oss = oss;
        this.bucketName = bucketName;
    }

    public static OssService initOSS(OSSInfo ossInfo) {
        // getData() is dereferenced at once, so an OSSInfo without data fails here with a
        // NullPointerException.
        OSSInfo.DataBean data = ossInfo.getData();
        OSSCredentialProvider provider = new OSSStsTokenCredentialProvider(
                data.getAccessKeyId(), data.getAccessKeySecret(), data.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        // The client gets 15 s connect and socket timeouts, at most 5 requests at a time, and up
        // to 2 retries after a failed attempt.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        // The application context is used, so the client holds no Activity.
        OSS oss = new OSSClient(MyApplication.getContext(), data.getEndpoint(), provider, conf);
        return new OssService(oss, data.getBucketName());
    }

    /**
     * Puts the file at localPath under objectKey; callback hears of the outcome on an OSS worker
     * thread. A missing file fails at once.
     */
    public void asyncPutImage(String objectKey, String localPath,
                              OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        // The request is built before the check so that even the early failure hands the callback
        // a request.
        PutObjectRequest request = new PutObjectRequest(bucketName, objectKey, localPath);
        // A null path, or one that names a directory or nothing at all, is reported through the
        // callback rather than thrown.
        if (localPath == null || !new File(localPath).isFile()) {
            callback.onFailure(request, new ClientException("file not found: " + localPath), null);
            return;
        }
        try {
            oss.asyncPutObject(request, callback);
        } catch (RuntimeException e) {
            callback.onFailure(request, new ClientException(e), null);
        }
    }

    /**
     * As above, reporting to handler: 354 with the PutObjectRequest as obj, or 355.
     */
    public void asyncPutImage(final Handler handler, String objectKey, String localPath) {
        asyncPutImage(objectKey, localPath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Message message = Message.obtain();
                message.what = UPLOAD_SUCCEED;
                message.obj = request;
                // The handler delivers the message on its own Looper's thread, which moves the
                // result off the OSS worker thread.
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (clientException != null) {
                    Log.e(TAG, "upload failed: " + clientException.getMessage());
                }
                if (serviceException != null) {
                    Log.e(TAG, "upload failed: " + serviceException.getErrorCode() + " " + serviceException.getRawMessage());
                }
                Message message = Message.obtain();
                // The failure message carries no obj; the cause appears only in the log.
                message.what = UPLOAD_FAILED;
                handler.sendMessage(message);
            }
        });
    }
}
