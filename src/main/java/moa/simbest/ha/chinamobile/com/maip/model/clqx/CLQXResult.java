/*
 * Serializable page of CLQXListResult rows, with totalElements as the overall count.
 */
package moa.simbest.ha.chinamobile.com.maip.model.clqx;

import java.io.Serializable;
import java.util.List;

public class CLQXResult implements Serializable {

    public List<CLQXListResult> content;  //查询列表
    public int totalElements;

}
