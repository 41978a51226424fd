package com.callanor.model;

import android.graphics.Bitmap;

import com.callanor.utils.Utils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Network {
    @Expose
    @SerializedName("id")
    private Long id;
    @Expose
    @SerializedName("orgName")
    private String name;
    @Expose
    @SerializedName("logo")
    private String logo;
    private Bitmap bitmap;
    /**
     * Stays 0 unless the copy constructor sets it; there is no setter.
     */
    private int resource = 0;

    public Network() {
        this.id = 0L;
        this.name = "";
        this.logo = "";
        this.bitmap = null;
        this.resource = 0;
    }

    public Network(Network network) {
        this.id = (network.id == null ? 0L : network.id);
        this.name = (network.name == null ? "" : network.name);
        this.logo = (network.logo == null ? "" : network.logo);
        this.bitmap = (network.bitmap == null ? null : network.bitmap);

        // Computed from the id after the null fallback, so a source with a null id is looked up as
        // 0. The source's own resource value is not copied.
        this.resource = Utils.networkResource(this.id);
    }

    public Long getId() {
        return (this.id == null ? 0L : this.id);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return (this.name == null ? "" : this.name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return (this.logo == null ? "" : this.logo);
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getResource() {
        return resource;
    }
}
