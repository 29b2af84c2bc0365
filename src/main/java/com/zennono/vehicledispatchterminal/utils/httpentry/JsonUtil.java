/*
 * Validates text with fastjson's parser.
 */
package com.zennono.vehicledispatchterminal.utils.httpentry;

import com.alibaba.fastjson.JSON;

public class JsonUtil {

    /**
     * Whether the text parses as JSON.
     */
    public static boolean isGoodJson(String json) {
        // Blank text fails without calling the parser.
        if (json == null || json.trim().isEmpty()) {
            return false;
        }
        try {
            // Arrays and bare numbers pass too, not only objects.
            JSON.parse(json);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
