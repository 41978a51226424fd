package com.callanor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An image from the server (site or station photo, facility icon) or a local tile. A local tile
 * has a drawable resource and no URL; a server image has a URL and drawable 0.
 */
public class Image {
    @Expose
    @SerializedName("id")
    private Long id;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("displayName")
    private String displayName;
    private int drawable;

    public Image() {
        this.id = 0L;
        this.image = "";
        this.displayName = "";
        this.drawable = 0;
    }

    /**
     * Copy where null fields become 0 or "".
     */
    public Image(Image image) {
        this.id = (image.id == null ? 0L : image.id);
        this.image = (image.image == null ? "" : image.image);
        this.displayName = (image.displayName == null ? "" : image.displayName);
        this.drawable = image.drawable;
    }

    public Long getId() {
        return (this.id == null ? 0L : this.id);
    }

    /**
     * The image URL; "" for a local tile.
     */
    public String getImage() {
        return (this.image == null ? "" : this.image);
    }

    public String getDisplayName() {
        return (this.displayName == null ? "" : this.displayName);
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
