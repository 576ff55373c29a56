/*
 * A scene option: an id and its scene name string.
 */
package com.torvevik.android.server.entity;

/**
 * class : 场景
 */
public class Scene {
    private int id;
    private String scene;

    public int getId() {
        return id;
    }

    public String getScene() {
        return scene;
    }
}
