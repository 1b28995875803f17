/*
 * Holds the person-selection data returned at submit time: groups, persons and managers describe
 * who can be picked, and lists holds the selectable items in one of two shapes. Object2ItemList
 * normalises lists into a list of lists of to-do beans for callers.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ht;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.efinance.EFBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.efinance.EFHeadBean;

/**
 * 提交时获取选人对象
 */

public class HTTodoBean {

    // 返回组可选多人时的信息
   
    public GroupsBean groups;
    
    /**
     * Uses the same GroupsBean shape as groups.
     */
    public GroupsBean persons;
    
    // 返回组单选或多选多人的信息
    public Object lists;
    
    public List<HTOptionBean.StepBean> managers;// 组负责人列表
    
    public OpinionBean opinion;
    
    public String totalSize;
    
   public EFHeadBean.ResultBean result;
   
    public EFHeadBean.ResultBean total;

    public static class GroupsBean {
     
        
        @SerializedName("@multiSelect")
        public String multiSelect;
        
        public Object group;
        
        public Object person;
    }

    public static class OpinionBean {
        
        @SerializedName("@value")
        public String value;
    }

    @Override
    public String toString() {
        return "HTTodoBean{" +
                "persons=" + persons +
                '}';
    }

    // lists 可能是列表的列表，也可能是单个包含 list 的对象
    public static List<List<EFBodyBean.TodoListBean>> Object2ItemList(Object lists) {
        if (lists == null){
            return null;
        }
        Gson gson = new Gson();
        List<List<EFBodyBean.TodoListBean>> data = new ArrayList<>();
        // List form: each inner list becomes one group, so [[a,b],[c]] yields two groups.
        if (lists instanceof List){
            data.addAll((Collection<? extends List<EFBodyBean.TodoListBean>>) gson
                    .fromJson(gson.toJson(lists),
                            new TypeToken<List<List<EFBodyBean.TodoListBean>>>() {}.getType()));
        } else {
            // Object form: reads the list key and wraps it as a single group, so {"list":[a,b]}
            // becomes [[a,b]]. Without that key, the one group added is null.
            data.add(gson.fromJson(gson.toJson(lists),
                    ItemList.class).list);
        }
        return data;
    }
    
    public static class ItemList {
        public List<EFBodyBean.TodoListBean> list;
    }
}
