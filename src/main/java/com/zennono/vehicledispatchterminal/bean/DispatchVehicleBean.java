package com.zennono.vehicledispatchterminal.bean;

/**
 * A row of the dispatch grid; nothing of it is read.
 */
public class DispatchVehicleBean {
}
