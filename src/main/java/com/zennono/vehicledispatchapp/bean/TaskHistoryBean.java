/*
 * Holds one task-history reply: a status code and message, weekly totals, a date range, and a list
 * of per-trip records in the nested ListBean. Every field is reached only through its matching
 * getter and setter, with no checks or conversions. Counts, weights, times and coordinates
 * therefore stay as text exactly as set, while status, state and the ids are ints. The list
 * reference is stored and returned as given, so callers share it.
 */
package com.zennono.vehicledispatchapp.bean;

import java.util.List;

public class TaskHistoryBean {
    /**
     * 本周总次数
     */
    private String totalTaskCount ;

    /**
     * 总重量
     */
    private String totalWeight ;

    /**
     * msg : 未查询到数据
     * status : 1
     */

    private String msg;
    /**
     * Unlike the totals, status is an int, so a value that was never set reads as 0 rather than
     * null.
     */
    private int status;

    /**
     * 日期范围
     */
    private String dateDiff;
    /**
     * May be null; getList hands back this same reference, so changes made through it show up
     * here.
     */
    private List<ListBean> list;

    public String getTotalTaskCount() {
        return totalTaskCount;
    }

    public void setTotalTaskCount(String totalTaskCount) {
        this.totalTaskCount = totalTaskCount;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDateDiff() {
        return dateDiff;
    }

    public void setDateDiff(String dateDiff) {
        this.dateDiff = dateDiff;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One trip record: when material was loaded and unloaded, the unloading coordinates in the t_
     * pair, a second coordinate pair, the weight, the related names and ids, and a numeric stage.
     * Like the outer class, it only stores values.
     */
    public static class ListBean {
        /**
         * 卸料时间
         */
        private String outTime ;

        /**
         * 卸料地纬度
         */
        private String t_Latitude ;

        /**
         * 卸料地经度
         */
        private String t_Longitude ;

        /**
         * 装料时间
         */
        private String transferTime ;

        /**
         * Stored as text, so callers must parse it before using it as a number. It is kept apart
         * from the t_Longitude unloading coordinate.
         */
        private String longitude ;

        private String latitude ;

        /**
         * Text, like totalWeight; no unit or format is enforced here.
         */
        private String weight ;

        public String getOutTime() {
            return outTime;
        }

        public void setOutTime(String outTime) {
            this.outTime = outTime;
        }

        public String getT_Latitude() {
            return t_Latitude;
        }

        public void setT_Latitude(String t_Latitude) {
            this.t_Latitude = t_Latitude;
        }

        public String getTransferTime() {
            return transferTime;
        }

        public void setTransferTime(String transferTime) {
            this.transferTime = transferTime;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        /**
         * state : '(1:待出车；2:待进站；3:已进站待转移；4:已完成；5:强制完成)'
         */

        private int refuseCompreId;
        private String refuseCompreName;

        /**
         * 进场时间
         */
        private String cominTime;

        /**
         * 转运站
         */
        private String transferStationName;

        /**
         * Stage code as an int, following the state list written above refuseCompreId. When never
         * set it is 0, which is not one of the listed stages.
         */
        private int state;
        /**
         * Record id; as an int it defaults to 0 when never set.
         */
        private int id;

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getT_Longitude() {
            return t_Longitude;
        }

        public void setT_Longitude(String t_Longitude) {
            this.t_Longitude = t_Longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }


        public int getRefuseCompreId() {
            return refuseCompreId;
        }

        public void setRefuseCompreId(int refuseCompreId) {
            this.refuseCompreId = refuseCompreId;
        }

        public String getRefuseCompreName() {
            return refuseCompreName;
        }

        public void setRefuseCompreName(String refuseCompreName) {
            this.refuseCompreName = refuseCompreName;
        }

        public String getTransferStationName() {
            return transferStationName;
        }

        public void setTransferStationName(String transferStationName) {
            this.transferStationName = transferStationName;
        }


        public String getCominTime() {
            return cominTime;
        }

        public void setCominTime(String cominTime) {
            this.cominTime = cominTime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
