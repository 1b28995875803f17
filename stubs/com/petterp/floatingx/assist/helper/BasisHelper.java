// Stands in for FloatingX 1.x (com.petterp.floatingx.assist.helper.BasisHelper): the settings common
// to floating views, and their builder. a(boolean) = log switch.
package com.petterp.floatingx.assist.helper;

public abstract class BasisHelper {
    public boolean enableLog;

    @SuppressWarnings("unchecked")
    public abstract static class Builder<T extends Builder<T, B>, B extends BasisHelper> {
        boolean enableLog;

        public T a(boolean enableLog) {
            this.enableLog = enableLog;
            return (T) this;
        }

        public abstract B build();
    }
}
