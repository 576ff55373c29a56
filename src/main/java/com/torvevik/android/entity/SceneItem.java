/*
 * Holds a scene's id and name, given at construction or by setters; no method reads either back.
 */
package com.torvevik.android.entity;

/**
 * A search scene.
 */
public class SceneItem {

    private int id;
    private String name;

    public SceneItem() {
    }

    public SceneItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
