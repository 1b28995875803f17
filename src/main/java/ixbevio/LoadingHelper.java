/*
 * Pairs an int index with a ConvertRecordEntity record; the constructor sets both fields, which
 * stay public and mutable.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;

public final class LoadingHelper {
    public int index;
    public ConvertRecordEntity record;
    public LoadingHelper(int index,ConvertRecordEntity record){
        this.index = index;
        this.record = record;
    }
}
