package com.zennono.vehicledispatchterminal.bean;

import java.io.Serializable;

/**
 * Login answer; "disable" as the token means the account is disabled.
 */
public class LoginInfoBean implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
