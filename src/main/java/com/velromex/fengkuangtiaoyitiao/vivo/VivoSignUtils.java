package com.velromex.fengkuangtiaoyitiao.vivo;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class VivoSignUtils {
    /**
     * vivo's MD5 signature: the non-empty entries but signature and signMethod, sorted by key, as key=value
     * joined with '&', then '&' and the MD5 of the app key; the MD5 of all that.
     */
    public static String getVivoSign(Map<String, String> params, String appKey) {
        StringBuilder sb = new StringBuilder();
        // A TreeMap sorts keys in String order, where uppercase comes before lowercase; a null key
        // throws.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            String key = e.getKey();
            if (e.getValue() != null && !e.getValue().isEmpty() && !key.equals("signature") && !key.equals("signMethod")) {
                sb.append(key).append('=').append(e.getValue()).append('&');
            }
        }
        // The last '&' stays, so {b=2, a=1} signs md5("a=1&b=2&" + md5(appKey)).
        return md5(sb + md5(appKey));
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            // %032x keeps leading zeros, so the result is always 32 lowercase hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
