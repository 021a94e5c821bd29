package com.app.jnga.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs appService request parameters: adds timestamp and sign, where sign is the lowercase hex
 * MD5 of path + "?" + the parameters sorted by name and joined as k=v with "&".
 */
public class RequestSigner {

    /**
     * Returns a new map of the parameters as strings plus timestamp and sign.
     */
    public HashMap<String, String> buildSignedParams(Map<String, ?> params, String path) {
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, ?> e : params.entrySet()) {
            // Null values are signed and sent as empty text; TreeMap keeps names sorted.
            sorted.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
        // Added before hashing, so the timestamp is signed; a caller's own timestamp is
        // overwritten.
        sorted.put("timestamp", String.valueOf(System.currentTimeMillis()));
        StringBuilder sb = new StringBuilder(path).append('?');
        boolean first = true;
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (!first) {
                sb.append('&');
            }
            // Values are joined raw, not URL-encoded; e.g. path /a with {b=2, a=1} signs
            // /a?a=1&b=2&timestamp=...
            sb.append(e.getKey()).append('=').append(e.getValue());
            first = false;
        }
        HashMap<String, String> ret = new HashMap<>(sorted);
        // Added after hashing, so sign never signs itself.
        ret.put("sign", md5(sb.toString()));
        return ret;
    }

    /**
     * Same as buildSignedParams, as a map the caller can add further (unsigned) values to.
     */
    public HashMap<String, Object> sign(Map<String, ?> params, String path) {
        return new HashMap<String, Object>(buildSignedParams(params, path));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // %032x keeps leading zeros, so the hex is always 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
