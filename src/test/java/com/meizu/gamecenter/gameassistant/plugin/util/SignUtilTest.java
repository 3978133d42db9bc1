/*
 * Recomputes SignUtil.signMap's MD5 by hand: keys sorted by name, sign and sign_type left out, a
 * null value written as empty, and pairs joined by & with the key after a colon.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SignUtilTest {

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // Sign 1 makes BigInteger read the digest as unsigned, and %032x puts back leading zeros
        // that toString would drop.
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void signMapSortsKeysAndLeavesOutTheSignature() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("uid", "10001");
        params.put("app_id", "2001");
        params.put("sign", "old");
        params.put("sign_type", "md5");
        params.put("ts", null);
        assertEquals(md5("app_id=2001&ts=&uid=10001:appkey-2001"),
                SignUtil.signMap(params, "appkey-2001"));
    }
}
