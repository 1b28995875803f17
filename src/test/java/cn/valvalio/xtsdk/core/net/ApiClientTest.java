package cn.valvalio.xtsdk.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.Map;

/** The request signature is computed over the body flattened to one string value a key. */
public class ApiClientTest {

    @Test
    public void bodyIsFlattenedToStrings() {
        Map<String, String> map = ApiClient.parseJsonToMap(
                "{\"groupId\":\"g1\",\"timestamp\":1700000000000,\"members\":[\"u1\",\"u2\"],\"extra\":{\"k\":1},\"note\":null}");
        assertEquals("g1", map.get("groupId"));
        assertEquals("1700000000000", map.get("timestamp"));
        assertEquals("[\"u1\",\"u2\"]", map.get("members"));
        assertEquals("{\"k\":1}", map.get("extra"));
        assertEquals("null", map.get("note"));
        assertEquals(5, map.size());
    }

    @Test
    public void bodyThatIsNotAnObjectIsRefused() {
        assertThrows(RuntimeException.class, () -> ApiClient.parseJsonToMap("[1,2]"));
    }
}
