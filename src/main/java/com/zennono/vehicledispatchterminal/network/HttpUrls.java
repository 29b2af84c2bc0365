/*
 * Each path lacks a leading slash, so joining it to erpUrl, which ends in "/", gives exactly one
 * separator, e.g. erpUrl + GetVehicleList ends in /appapi/app/GetVehicleList.
 */
package com.zennono.vehicledispatchterminal.network;

/**
 * ERP paths, appended to APIConstants.getErpUrl().
 */
public class HttpUrls {
    /**
     * Each value repeats its constant's name after the shared appapi/app/ prefix.
     */
    public static final String CheckVehicleXDQR_Code = "appapi/app/CheckVehicleXDQR_Code";
    public static final String GetDd_TaskList = "appapi/app/GetDd_TaskList";
    public static final String DeleteVehicleXDQR_Code = "appapi/app/DeleteVehicleXDQR_Code";
    public static final String UpdateDd_Task = "appapi/app/UpdateDd_Task";
    public static final String GetVehicleList = "appapi/app/GetVehicleList";
    public static final String SaveVehicleXDQR_Code = "appapi/app/SaveVehicleXDQR_Code";
    public static final String GetDd_TaskHistory = "appapi/app/GetDd_TaskHistory";
    public static final String GetCxbUnusualList = "appapi/app/GetCxbUnusualList";
    public static final String SaveCheck = "appapi/app/SaveCheck";
}
