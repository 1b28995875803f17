/*
 * Groups three lists for one department: sub-departments, users and IdNameEntity department infos.
 * Nothing initializes them, so each stays null until its setter or a deserializer fills it.
 * Callers must check for null before iterating.
 */
package com.evledex.asrsdk.bean;

import java.util.List;

/**
 * 包括子部门列表和部门下用户列表
 *
 * @Description ContactDeptListAndUserListEntity
 */

public class ContactDeptListAndUserListEntity {

    private List<ContactDeptEntity> subDept;
    private List<ContactUserEntity> user;
    private List<IdNameEntity> deptInfos;

    public List<IdNameEntity> getDeptInfos() {
        return deptInfos;
    }

    public List<ContactDeptEntity> getSubDept() {
        return subDept;
    }

    public List<ContactUserEntity> getUser() {
        return user;
    }

    public void setDeptInfos(List<IdNameEntity> deptInfos) {
        this.deptInfos = deptInfos;
    }

    public void setSubDept(List<ContactDeptEntity> subDept) {
        this.subDept = subDept;
    }

    public void setUser(List<ContactUserEntity> user) {
        this.user = user;
    }
}
