/*
 * Groups a detail response: header rows as to-do list beans, result and total status objects, and
 * attachment and approval data left untyped for callers to convert.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ht;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.efinance.EFBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.efinance.EFHeadBean;

/**
 * 待办和已发明细对象
 */

public class HTDetailBean {

    public List<EFBodyBean.TodoListBean> header;
    public EFHeadBean.ResultBean result;
  
   public Object attachmentList;
    public Object approvelist ;
    
    public EFHeadBean.ResultBean total;
    
}
