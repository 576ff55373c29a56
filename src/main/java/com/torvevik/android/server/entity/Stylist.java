/*
 * A stylist's certification record: the owner's userId, a certificationStatus code, a ctime long
 * and three image URLs for the card, the certificate and the business licence. All fields are
 * read-only, and the class gives no meaning to the status values.
 */
package com.torvevik.android.server.entity;

/**
 * class : 设计师认证信息
 */
public class Stylist {
    private int id;
    private int userId;
    private int certificationStatus;
    private long ctime;
    private String stylistCardUrl;
    private String stylistCertificateUrl;
    private String businessLicenseUrl;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public int getCertificationStatus() {
        return certificationStatus;
    }

    public long getCtime() {
        return ctime;
    }

    public String getStylistCardUrl() {
        return stylistCardUrl;
    }

    public String getStylistCertificateUrl() {
        return stylistCertificateUrl;
    }

    public String getBusinessLicenseUrl() {
        return businessLicenseUrl;
    }
}
