// Stands in for OkGo 3's callback.AbsCallback under the shrunk name the code uses (not served): a text callback whose hooks take model.a_2.
package com.lzy.okgo.b;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.model.a_2;

public abstract class c_2 extends StringCallback {

    @Override
    public void onSuccess(Response<String> response) {
        onSuccess(new a_2<>(response));
    }

    @Override
    public void onError(Response<String> response) {
        onError(new a_2<>(response));
    }

    @Override
    public void onCacheSuccess(Response<String> response) {
        onCacheSuccess(new a_2<>(response));
    }

    public abstract void onSuccess(a_2<String> response);

    public void onError(a_2<String> response) {
    }

    public void onCacheSuccess(a_2<String> response) {
    }
}
