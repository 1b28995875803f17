/*
 * Mutable holder for a single ConvertRecordEntity, which starts out null.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;

public final class RecordHolder {

    public ConvertRecordEntity record;

}
