package com.evledex.asrsdk.bean;

import java.util.List;

/**
 * One page of a list reply; hasNextPage tells whether another page follows.
 */
public class ListResultEntity<T> {
    private List<T> list;
    private boolean hasNextPage;

    public List<T> getList() {
        return list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
