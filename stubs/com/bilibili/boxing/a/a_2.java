// Stands in for Boxing (com.bilibili.boxing.loader.IBoxingCallback, shrunk spelling a.a_2): the end of
// a full-size image load. a() = loaded, a(error) = failed.
package com.bilibili.boxing.a;

public interface a_2 {
    void a();

    void a(Throwable t);
}
