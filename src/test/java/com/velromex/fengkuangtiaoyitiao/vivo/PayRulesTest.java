package com.velromex.fengkuangtiaoyitiao.vivo;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

public class PayRulesTest {
    @Test
    public void signLeavesOutEmptyValuesAndSignatureFieldsAndSortsKeys() {
        // md5sum of "a=1&b=去广告&" followed by the md5sum of "key", worked out in a shell
        Map<String, String> params = Map.of("b", "去广告", "signature", "x", "a", "1", "signMethod", "MD5", "c", "");
        assertEquals("ee8197b6522407f95c6322a1d3c6a55f", VivoSignUtils.getVivoSign(params, "key"));
    }

    @Test
    public void getStringGivesEmptyForNoReplyOrNoName() throws Exception {
        assertEquals("", JsonParser.getString(null, "respCode"));
        assertEquals("", JsonParser.getString(new JSONObject("{\"respMsg\":\"x\"}"), "respCode"));
    }
}
