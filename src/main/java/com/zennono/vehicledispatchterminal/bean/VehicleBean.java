/*
 * Wraps the vehicle list answer: status and msg, plus a list of ListBean entries. Each entry holds
 * an id, a plate, a QR code and the bound terminal code, each set through its setter.
 */
package com.zennono.vehicledispatchterminal.bean;

import java.util.List;

/**
 * One page of vehicles.
 */
public class VehicleBean {
    private int status;
    private String msg;
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A vehicle; no is its QR code and deviceCode the terminal bound to it.
     */
    public static class ListBean {
        private String vehicleId;
        private String licensePlate;
        /**
         * Kept as a String, so leading zeros in a code are preserved.
         */
        private String no;
        private String deviceCode;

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

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }
    }
}
