package com.quavetia.lottery2.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Vectors made with openssl enc -des-ecb (PKCS5 padding, key zero-padded to 8 bytes) and md5sum. */
@RunWith(RobolectricTestRunner.class)
public class DESTest {

	@Test
	public void matchesDesEcbPkcs5AndMd5MadeOutside() throws Exception {
		// The expected Base64 keeps its trailing newline, so a result without it fails.
		assertEquals("i6C1rnXcd3U=\n", DES.encrypt("1", "DES_KEY"));
		assertEquals("中奖123", DES.decrypt("J5856AfHFo6vFocDExzRpg==", "YOUR_RESPONSE_KEY"));
		assertEquals("3567df0e60ac563fb5e28d13e999bcbb", DES.getMD5Str("YOUR_SIGN_KEY20261210GETLIST"));
	}
}
