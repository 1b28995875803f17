// Stands in for MagicaSakura (com.bilibili.magicasakura.widgets.Tintable): a view that re-applies
// its skin colours.
package com.bilibili.magicasakura.widgets;

public interface Tintable {
    void tint();
}
