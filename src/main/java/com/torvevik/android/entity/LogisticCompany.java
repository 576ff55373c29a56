package com.torvevik.android.entity;

import java.io.Serializable;

/**
 * A carrier: display name and carrier code (e.g. "顺丰速运", "SF").
 */
public class LogisticCompany implements Serializable {

    private String name;
    private String code;

    public LogisticCompany(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
