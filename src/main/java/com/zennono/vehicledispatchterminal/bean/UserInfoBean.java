/*
 * Only the nested DataBean carries data, and it has getters but no setters.
 */
package com.zennono.vehicledispatchterminal.bean;

import java.io.Serializable;

/**
 * The crew and vehicle that a user works with.
 */
public class UserInfoBean {

    /**
     * Serializable, so an ObjectOutputStream, as in PreUtils.saveObject, can write it; otherwise
     * writing throws NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String driverName;
        private String employeeName;
        private String companyName;
        private String vehicleName;

        public String getDriverName() {
            return driverName;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getVehicleName() {
            return vehicleName;
        }
    }
}
