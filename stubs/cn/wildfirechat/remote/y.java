// Stand-in for the WildFireChat IM client SDK (not served by any registry): listener taking two
// lists of ids (shrunk name); a(ids) and b(ids).
package cn.wildfirechat.remote;

import java.util.List;

public interface y {
    void a(List<String> ids);

    void b(List<String> ids);
}
