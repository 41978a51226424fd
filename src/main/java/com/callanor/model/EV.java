package com.callanor.model;

import android.content.Context;

import com.callanor.utils.AppConfig;
import com.callanor.utils.Utils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EV {

    @Expose
    @SerializedName("id")
    private Long id;
    @Expose
    @SerializedName("vehicleId")
    private Long vehicleId;
    @Expose
    @SerializedName("year")
    private String year;
    @Expose
    @SerializedName("make")
    private String make;
    @Expose
    @SerializedName("model")
    private String model;
    @Expose
    @SerializedName("connectorType")
    private String connectorType;
    @Expose
    @SerializedName("vehicleType")
    private String vehicleType;
    @Expose
    @SerializedName("image")
    private String image;
    private String uuid = User.getUuid();
    private int orgId = AppConfig.ORG_ID;

    public EV() {
        // The chained assignment sets id first and then gives vehicleId the same 0L.
        this.vehicleId = this.id = 0L;
        this.year = "";
        this.make = "";
        this.model = "";
        this.connectorType = "";
        this.vehicleType = "";
        this.image = "";
    }

    /**
     * Reads the source's fields directly, so a null source throws NullPointerException.
     */
    public EV(EV vehicle) {
        this.id = (vehicle.id == null ? 0L : vehicle.id);
        this.vehicleId = (vehicle.vehicleId == null ? 0L : vehicle.vehicleId);
        this.year = (vehicle.year == null ? "" : vehicle.year);
        this.make = (vehicle.make == null ? "" : vehicle.make);
        this.model = (vehicle.model == null ? "" : vehicle.model);
        this.connectorType = (vehicle.connectorType == null ? "" : vehicle.connectorType);
        this.vehicleType = (vehicle.vehicleType == null ? "" : vehicle.vehicleType);
        this.image = (vehicle.image == null ? "" : vehicle.image);

        // A vehicle with no vehicleId of its own takes its id. For example, source id 42 with
        // vehicleId null gives vehicleId 42; if both are missing, both stay 0.
        if (this.vehicleId == 0L) {
            this.vehicleId = this.id;
        }
    }

    public Long getId() {
        return (this.id == null ? 0L : this.id);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getVehicleId() {
        return (this.vehicleId == null ? 0L : this.vehicleId);
    }

    public String getYear() {
        return (this.year == null ? "" : this.year);
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMake() {
        return (this.make == null ? "" : this.make);
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return (this.model == null ? "" : this.model);
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getConnectorType() {
        return (this.connectorType == null ? "" : this.connectorType);
    }

    public void setConnectorType(String connectorType) {
        this.connectorType = connectorType;
    }

    public String getVehicleType() {
        return (this.vehicleType == null ? "" : this.vehicleType);
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getImage() {
        return (this.image == null ? "" : this.image);
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Joins make, model and year, adding model and year only when they are non-empty. Make "A",
     * model "B" and year "2020" give "A B, 2020"; with model and year empty the result is just
     * "A".
     */
    public String getLine1() {
        String label = getMake();
        if (getModel().length() > 0) {
            label += " " + getModel();
        }
        if (getYear().length() > 0) {
            label += ", " + getYear();
        }
        return label;
    }

    /**
     * Starts with the vehicle type and adds a comma and the label from Utils.connectorType only
     * when a connector type is set. The Context is used only for that lookup.
     */
    public String getLine2(Context ctx) {
        String label = getVehicleType();
        if (getConnectorType().length() > 0) {
            label += ", " + Utils.connectorType(ctx, getConnectorType());
        }
        return label;
    }
}
