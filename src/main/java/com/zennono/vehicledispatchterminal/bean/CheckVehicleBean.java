/*
 * A plain data holder filled field by field through its setters. It carries status and msg like
 * the other answer beans, plus the vehicle fields.
 */
package com.zennono.vehicledispatchterminal.bean;

/**
 * Whether a QR or device code is bound to a vehicle, and which one.
 */
public class CheckVehicleBean {
    private int status;
    private String msg;
    private boolean isBind;
    private String vehicleId;
    private String licensePlate;
    private String companyName;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Named getIsBind rather than isBind, so JavaBeans naming gives the property the name isBind,
     * matching the field, instead of bind.
     */
    public boolean getIsBind() {
        return isBind;
    }

    public void setIsBind(boolean isBind) {
        this.isBind = isBind;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
