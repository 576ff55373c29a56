package com.torvevik.android.entity;

/**
 * Reply of oss/token.do. Its status sits inside data (200 ok, 301 not logged in). data carries
 * the temporary credentials and target of an OSS upload, the file name to upload under and the
 * public download address whose scheme and host prefix the uploaded object's URL.
 */
public class OSSInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int status;
        private String fileName;
        private String download;
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        private String endpoint;
        private String bucketName;

        public int getStatus() {
            return status;
        }

        public String getFileName() {
            return fileName;
        }

        public String getDownload() {
            return download;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public String getBucketName() {
            return bucketName;
        }
    }
}
