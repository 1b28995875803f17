// Stand-in for the WildFireChat IM client SDK (not served by any registry): result of a call that
// yields an id, such as creating a group: onSuccess(id) done, onFail(code) failed.
package cn.wildfirechat.remote;

public interface GeneralCallback2 {
    void onSuccess(String id);

    void onFail(int errorCode);
}
