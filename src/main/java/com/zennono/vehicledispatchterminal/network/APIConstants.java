package com.zennono.vehicledispatchterminal.network;

/**
 * Where the ERP server answers. A run or a test points erpUrl at the server it uses; it ends in
 * "/" because callers append the path.
 */
public class APIConstants {

    public static String erpUrl = "http://localhost:8090/";

    public static String getErpUrl() {
        return erpUrl;
    }
}
