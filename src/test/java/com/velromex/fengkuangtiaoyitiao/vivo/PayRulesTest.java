/*
 * Unit tests of the two pure helpers: the signature's key sorting and filtering, checked against a
 * digest worked out beforehand, and getString's empty result for a missing reply or name.
 */
package com.velromex.fengkuangtiaoyitiao.vivo;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

public class PayRulesTest {
    @Test
    public void signLeavesOutEmptyValuesAndSignatureFieldsAndSortsKeys() {
        // md5sum of "appId=1&orderAmount=0.01&orderTitle=去广告&" followed by the md5sum of "key", worked out in a shell
        Map<String, String> params = Map.of("orderTitle", "去广告", "signature", "x", "appId", "1",
                "signMethod", "MD5", "storeId", "", "orderAmount", "0.01");
        // storeId's empty value, signature and signMethod drop out, and the rest sort as appId,
        // orderAmount, orderTitle before the key's digest is added.
        assertEquals("3dd9de8ffb4bdbd809d457f460d393b1", VivoSignUtils.getVivoSign(params, "key"));
    }

    @Test
    public void getStringGivesEmptyForNoReplyOrNoName() throws Exception {
        assertEquals("", JsonParser.getString(null, "respCode"));
        assertEquals("", JsonParser.getString(new JSONObject("{\"respMsg\":\"x\"}"), "respCode"));
    }
}
