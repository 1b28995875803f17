// Stands in for OkGo 3's model.Response under the shrunk name the code uses (not served).
package com.lzy.okgo.model;

public class a_2<T> extends Response<T> {

    public a_2(Response<T> response) {
        super(response);
    }
}
