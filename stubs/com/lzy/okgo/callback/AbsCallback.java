// Stands in for OkGo 3's callback.AbsCallback (not served): the base of the app's own text callback; its hooks are StringCallback's.
package com.lzy.okgo.callback;

public abstract class AbsCallback extends StringCallback {
}
