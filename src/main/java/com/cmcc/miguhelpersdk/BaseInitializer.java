/*
 * Base class whose constructor runs init() before any subclass constructor body.
 */
package com.cmcc.miguhelpersdk;

public abstract class BaseInitializer {

    public BaseInitializer(){
        init();
    }

    /**
     * 初始化
     */
    public abstract void init();
}
