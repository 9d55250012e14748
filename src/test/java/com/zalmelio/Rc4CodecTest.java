/*
 * Checks Rc4Codec against the JDK's ARCFOUR cipher. encryptToHex must equal RC4, keyed with the
 * key's UTF-8 bytes, over the Base64 text of the data, written as lowercase hex. The hex and
 * key-schedule helpers are checked on small inputs.
 */
package com.zalmelio;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class Rc4CodecTest {

    @Test
    public void encryptToHexIsRc4OverTheBase64OfTheData() throws Exception {
        Cipher rc4 = Cipher.getInstance("ARCFOUR");
        rc4.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("game-key".getBytes(StandardCharsets.UTF_8), "ARCFOUR"));
        // RC4 runs over the Base64 bytes, not over the raw data.
        byte[] expected = rc4.doFinal(Base64.getEncoder().encode("coins=120;level=7".getBytes(StandardCharsets.UTF_8)));
        StringBuilder hex = new StringBuilder();
        for (byte b : expected) {
            // %02x keeps a leading zero, e.g. byte 0x0a becomes 0a, so every byte is two
            // characters.
            hex.append(String.format("%02x", b));
        }
        assertEquals(hex.toString(), Rc4Codec.encryptToHex("coins=120;level=7", "game-key"));
        // Empty data gives null, not an empty string.
        assertNull(Rc4Codec.encryptToHex("", "game-key"));
    }

    @Test
    public void hexHelpersAndKeySchedule() {
        // Each character becomes its code in two hex digits: A is 41, Z is 5a, newline is 0a.
        assertEquals("415a0a", Rc4Codec.toHexString("AZ\n"));
        assertArrayEquals(new byte[]{0x12, 0x34}, Rc4Codec.hexToBytes("1234"));
        // An empty key gives no state; a one-character key still fills all 256 entries.
        assertNull(Rc4Codec.initKeyState(""));
        assertEquals(256, Rc4Codec.initKeyState("k").length);
    }
}
