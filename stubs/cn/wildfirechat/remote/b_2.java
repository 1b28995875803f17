// Stand-in for the WildFireChat IM client SDK (not served by any registry): result of a call that
// yields an id, such as creating a group (shrunk name): a(id) done, a(code) failed.
package cn.wildfirechat.remote;

public interface b_2 {
    void a(String id);

    void a(int errorCode);
}
