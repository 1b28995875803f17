package com.zj.mobile.message.activity.msgpourin.socket.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Moving chat history to another device: the sending and the receiving phone each make their own cipher. */
public class AesCipherTest {

    @Test
    public void receiverDecryptsWhatTheSenderEncrypted() throws Exception {
        byte[] history = "{\"conversationId\":\"c1\",\"messages\":[\"你好\",\"收到\"]}".getBytes(StandardCharsets.UTF_8);
        byte[] sent = new AesCipher().encrypt(history);
        assertEquals(0, sent.length % 16);
        assertArrayEquals(history, new AesCipher().decrypt(sent));
    }

    @Test
    public void cutTransferIsRefused() throws Exception {
        byte[] sent = new AesCipher().encrypt(new byte[40]);
        assertThrows(Exception.class, () -> new AesCipher().decrypt(Arrays.copyOf(sent, 40)));
    }
}
