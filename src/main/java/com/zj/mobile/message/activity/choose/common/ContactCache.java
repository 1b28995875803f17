/*
 * Holds one shared cache of picked contacts per org code, with a flat list of the same entries and
 * a separate per-org map of selected contacts. A department tree is built from "deptCodeLevel"
 * paths such as "A/B/C", with nodes keyed by the last path segment. Counting and selection-state
 * methods walk down that tree through DeptNode children and add up direct and nested entries. For
 * the walk to find contacts, node names must equal the org codes used as map keys. Removal updates
 * both the org lists and the flat list, and prunes tree nodes whose org list becomes empty.
 */
package com.zj.mobile.message.activity.choose.common;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContactCache {
    private static ContactCache instance;
    /**
     * Flat list in insertion order that mirrors the entries in contactsByOrg. getContactList
     * returns this list itself, not a copy.
     */
    private List<Map<String,String>> contacts = new ArrayList<>();
    /**
     * Values are List<Map<String,String>> stored as Object and cast on every read.
     */
    private Map<String,Object> contactsByOrg = new HashMap<>();
    /**
     * Keyed by node name, the last path segment, so equal segment names under different parents
     * share one node.
     */
    private Map<String,DeptNode> deptNodes = new HashMap<>();
    public Map<String, Object> selectedByOrg = new HashMap<>();
    /**
     * Only read by getCount and getCheckState and cleared by clear. Callers fill it through
     * getCounts.
     */
    private Map<String,Integer> counts = new HashMap<>();
    private boolean enabled = true;
    /**
     * The lock ensures concurrent first calls create a single instance.
     */
    public static ContactCache getInstance() {
        synchronized (ContactCache.class) {
            if (instance == null) {
                instance = new ContactCache();
            }
        }
        return instance;
    }

    /**
     * 添加联系人到部门，先校验联系人是否已存在，不存在再添加进去
     */
    public void addContact(Map<String,String> actor) {
        if (contactsByOrg == null) {
            contactsByOrg = new HashMap<>();
        }
        if(deptNodes == null) {
            deptNodes = new HashMap<>();
        }
        // A contact with no "orgCode" is stored under the null key, which HashMap allows.
        List<Map<String,String>> orgContacts = (List<Map<String,String>>)contactsByOrg.get(actor.get("orgCode"));
        if(orgContacts == null) {
            orgContacts = new ArrayList<Map<String,String>>();
        }
        // Duplicate check. Group entries match on groupId. Other entries match on "id" when both
        // sides have one, and otherwise on mobile plus deptCodeLevel. For example, an existing
        // {id:"7"} blocks a new {id:"7"}, but if the new entry has no id, mobile and deptCodeLevel
        // decide.
        for (Map<String,String> orgContact:orgContacts) {
            if(actor.containsKey("groupId")) {
                if(TextUtils.equals(actor.get("groupId"), orgContact.get("groupId"))) {
                    return;
                }
            } else {
                //唯一标识id不相同可以同时进入
                if(!TextUtils.isEmpty(actor.get("id"))&&!TextUtils.isEmpty(orgContact.get("id"))) {
                    if(TextUtils.equals(actor.get("id"), orgContact.get("id"))) {
                        return;
                    }
                } else if(TextUtils.equals(actor.get("mobile"), orgContact.get("mobile")) && TextUtils.equals(actor.get("deptCodeLevel"), orgContact.get("deptCodeLevel"))) {
                    return;
                }
            }
        }
        orgContacts.add(actor);
        contacts.add(actor);
        // The put is needed when the org list was just created; for an existing list it puts the
        // same list back.
        contactsByOrg.put(actor.get("orgCode"), orgContacts);
        String deptCodeLevel = actor.get("deptCodeLevel");
        //如果当前联系人deptCodeLevel为空，则退出不需要添加到部门列表
        if(TextUtils.isEmpty(deptCodeLevel)){
            return;
        }
        addDeptPath(deptCodeLevel);
    }
    /**
     * 批量添加联系人到部门，部门不存在就创建部门
     */
    public void addContacts(List<Map<String,String>> actors) {
        if (contactsByOrg == null) {
            contactsByOrg = new HashMap<>();
        }
        for (Map<String,String> actor:actors) {
            addContact(actor);
        }
    }

    /**
     * Matching differs from addContact: group entries match on conversationId instead of groupId,
     * and the fallback compares mobile plus orgCode. Every match is removed, not only the first.
     */
    public void removeContact(Map<String,String> actor) {
        String orgCode = actor.get("orgCode");
        List<Map<String,String>> orgContacts = (List<Map<String,String>>)contactsByOrg.get(orgCode);
        if(orgContacts == null) {
            return;
        }
        Iterator iterator = orgContacts.iterator();
        while (iterator.hasNext()) {
            Map<String,String> contact = (Map<String,String>)iterator.next();
            if(actor.containsKey("groupId")) {
                if (TextUtils.equals(actor.get("conversationId"), contact.get("conversationId"))) {
                    iterator.remove();
                }
            } else {
                //唯一标识id不相同可以同时进入
                if(!TextUtils.isEmpty(actor.get("id"))&&!TextUtils.isEmpty(contact.get("id"))) {
                    if (TextUtils.equals(actor.get("id"), contact.get("id"))) {
                        iterator.remove();
                    }
                } else if (TextUtils.equals(actor.get("mobile"), contact.get("mobile")) && TextUtils.equals(actor.get("orgCode"), contact.get("orgCode"))) {
                    iterator.remove();
                }
            }
        }
        // Keeps an empty list under the org key, which pruneEmptyNodes later reads as an empty
        // parent.
        contactsByOrg.put(orgCode, orgContacts);
        if(orgContacts.size() == 0) {
            pruneEmptyNodes(orgCode);
        }
        removeFromAll(actor);
    }
    private void removeFromAll(Map<String,String> actor) {
        Iterator iterator = contacts.iterator();
        while (iterator.hasNext()) {
            Map<String,String> contact = (Map<String,String>)iterator.next();
            if(actor.containsKey("groupId")) {
                if(TextUtils.equals(actor.get("conversationId"), contact.get("conversationId"))) {
                    iterator.remove();
                }
            } else {
                //唯一标识id不相同可以同时进入
                if(!TextUtils.isEmpty(actor.get("id"))&&!TextUtils.isEmpty(contact.get("id"))) {
                    if (TextUtils.equals(actor.get("id"), contact.get("id"))) {
                        iterator.remove();
                    }
                }else if(TextUtils.equals(contact.get("mobile"), actor.get("mobile")) && TextUtils.equals(contact.get("orgCode"), actor.get("orgCode"))) {
                    iterator.remove();
                }
            }
        }
    }
    /**
     * Gathers the org's and descendants' contacts and drops them from the flat list first. The org
     * lists are removed next and the nodes last, because removeOrgContacts finds child orgs
     * through deptNodes.
     */
    public void removeDept(String orgCode) {
        List<Map<String,String>> actors = getDeptContacts(orgCode);
        for (Map<String,String> actor:actors) {
            removeFromAll(actor);
        }
        removeOrgContacts(orgCode);
        removeDeptNodes(orgCode);
    }
    public void removeOrgContacts(String orgCode) {
        contactsByOrg.remove(orgCode);
        DeptNode deptNode = deptNodes.get(orgCode);
        if(deptNode != null) {
            List<String> children = deptNode.getChildren();
            if(children != null) {
                for (String child:children) {
                    removeOrgContacts(child);
                }
            }
        }
    }
    /**
     * Removes the descendant nodes depth-first before the node itself.
     */
    public void removeDeptNodes(String orgName) {
        DeptNode deptNode = deptNodes.get(orgName);
        if(deptNode != null) {
            List<String> children = deptNode.getChildren();
            if(children != null) {
                for (String child:children) {
                    removeDeptNodes(child);
                }
            }
        }
        deptNodes.remove(orgName);
    }
    //清除空节点
    private void pruneEmptyNodes(String name) {
        DeptNode deptNode;
        do {
            deptNode = deptNodes.get(name);
            if(deptNode == null) {
                break;
            }
            deptNodes.remove(name);
            String parent = deptNode.getParent();
            DeptNode parentNode = deptNodes.get(parent);
            if(parentNode != null) {
                List<String> children = parentNode.getChildren();
                if(children != null) {
                    children.remove(name);
                }
                List<Map<String,String>> parentContacts = (List<Map<String,String>>)contactsByOrg.get(parent);
                if(parentContacts != null && parentContacts.size() == 0) {
                    name=parent;
                    continue;
                }
            }
            break;
        } while (true);
    }
    //批量移除
    public void removeContacts(List<Map<String,String>> actors) {
        for (Map<String,String> actor:actors) {
            removeContact(actor);
        }
    }
    /**
     * Builds a new list in HashMap key order, but the contact maps in it are shared with the
     * cache.
     */
    public List<Map<String,String>> getAllContacts() {
        List<Map<String,String>> list = new ArrayList<>();
        Set<String> keySet = contactsByOrg.keySet();
        Iterator<String> it = keySet.iterator();
        while (it.hasNext()) {
            String key = (String)it.next();
            list.addAll((List<Map<String,String>>) contactsByOrg.get(key));
        }
        return list;
    }
    /**
     * Lists the org's direct contacts first, then each child's contacts depth-first.
     */
    public List<Map<String,String>> getDeptContacts(String orgCode) {
        List<Map<String,String>> list = new ArrayList<>(getDirectContacts(orgCode));
        list.addAll(collectSubContacts(orgCode));
        return list;
    }
    private List<Map<String,String>> collectSubContacts(String orgCode) {
        List<Map<String,String>> list = new ArrayList<>();
        DeptNode dept = deptNodes.get(orgCode);
        if(dept != null) {
            List<String> children = dept.getChildren();
            if(children != null) {
                for (String child:children) {
                    list.addAll(getDirectContacts(child));
                    list.addAll(collectSubContacts(child));
                }
            }
        }
        return list;
    }
    public List<Map<String,String>> getDirectContacts(String orgCode) {
        if (contactsByOrg.get(orgCode) == null) {
            return new ArrayList<>();
        }
        // Returns a copy, so callers can change the list without touching the cache.
        return new ArrayList<Map<String,String>>((List<Map<String,String>>)contactsByOrg.get(orgCode));
    }
    /**
     * Compares the cached contacts under the org's subtree with the room left after the selected
     * ones. For example, with totalAvailable 10 and 3 selected, 7 cached gives "all", 5 gives
     * "part", and 0 gives "none".
     */
    public String getSelectionState(String orgCode, int totalAvailable) {
        int total = countContacts(orgCode);
        if (total == 0) {
            return "none";
        }
        int selected = countSelected(orgCode);
        if (total >= totalAvailable - selected) {
            return "all";
        }
        return "part";
    }
    private int countContacts(String orgCode) {
        int direct = countDirect(orgCode);
        int sub = countSubContacts(orgCode);
        return direct + sub;
    }

    /**
     * 子部门联系人数量
     */
    private int countSubContacts(String orgCode) {
        DeptNode dept = (DeptNode)deptNodes.get(orgCode);
        int sum;
        if (dept != null) {
            List<String> children = dept.getChildren();
            if (children != null) {
                sum = 0;
                Iterator<?> childIterator = children.iterator();

                while(childIterator.hasNext()) {
                    String child = (String)childIterator.next();
                    sum += countDirect(child);
                    sum += countSubContacts(child);
                }

                return sum;
            }
        }

        return 0;
    }
    public int countDirect(String orgCode) {
        int count = 0;
        if(contactsByOrg.get(orgCode) == null){
            return count;
        }
        List<Map<String,String>> contacts = (List<Map<String,String>>)contactsByOrg.get(orgCode);
        if(contacts == null) {
            return count;
        }
        return contacts.size();
    }
    /**
     * Per-org selected list with duplicates matched on mobile plus orgCode. The path is registered
     * whenever deptCodeLevel is non-null, even if empty, unlike in addContact.
     */
    public void addSelected(Map<String,String> actor){
        if(selectedByOrg == null) {
            selectedByOrg = new HashMap<String, Object>();
        }
        String orgCode = actor.get("orgCode");
        List<Map<String,String>> selectedContacts = (List<Map<String,String>>)selectedByOrg.get(actor.get("orgCode"));
        if(selectedContacts == null) {
            selectedContacts = new ArrayList<Map<String,String>>();
        }
        //如果没包含才会去添加进去
        if(!containsSelected(selectedContacts, actor)) {
            selectedContacts.add(actor);
        }
        selectedByOrg.put(orgCode, selectedContacts);
        if(actor.get("deptCodeLevel") != null) {
            addDeptPath(actor.get("deptCodeLevel"));
        }
    }
    public void addSelectedAll(List<Map<String,String>> actors) {
        for (Map<String,String> actor:actors) {
            addSelected(actor);
        }
    }
    private boolean containsSelected(List<Map<String,String>> selectedContacts, Map<String,String> actor){
        for (Map<String,String> selectedContact:selectedContacts) {
            if(TextUtils.equals(selectedContact.get("mobile"),actor.get("mobile"))&&TextUtils.equals(selectedContact.get("orgCode"),actor.get("orgCode"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取当前部门的已选联系人
     */
    public List<Map<String,String>> getSelectedContacts(String orgCode){
        if (selectedByOrg.get(orgCode) == null) {
            return new ArrayList<>();
        }
        return new ArrayList<Map<String,String>>((List<Map<String,String>>)selectedByOrg.get(orgCode));
    }
    //获取已选人员部门内所有人员
    public int countSelected(String orgCode) {
        int sum = getSelectedContacts(orgCode).size();
        sum += countSelectedSub(orgCode);
        return sum;
    }
    private int countSelectedSub(String orgCode){
        DeptNode dept = (DeptNode)deptNodes.get(orgCode);
        int sum;
        if(dept != null) {
            List<String> children = dept.getChildren();
            if(children != null) {
                sum = 0;
                for (String child:children) {
                    sum += getSelectedContacts(child).size();
                    sum += countSelectedSub(child);
                }
                return sum;
            }
        }
        return 0;
    }
    //获取当前已选联系人的的全部数量
    public int getSelectedCount() {
        List<Map<String,String>> list = new ArrayList<>();
        Set<String> keySet = selectedByOrg.keySet();
        Iterator<String> it = keySet.iterator();
        while (it.hasNext()) {
            String key = it.next();
            list.addAll((List<Map<String,String>>) selectedByOrg.get(key));
        }
        return list.size()>0?list.size()-1:0;
    }

    /**
     * 在此我们需要总的数量
     */
    public int countAllSelected(String orgCode) {
        List<Map<String,String>> list = new ArrayList<>();
        Set<String> keySet = selectedByOrg.keySet();
        Iterator<String> it = keySet.iterator();
        while (it.hasNext()) {
            String key = it.next();
            list.addAll((List<Map<String,String>>) selectedByOrg.get(key));
        }
        return list.size();
    }
    /**
     * The path "group" is skipped. For "A/B/C", a missing node "C" is created and linked under
     * "A/B". If "C" already exists, it is linked under "A/B" again so it gains the parent chain it
     * may have lacked.
     */
    public void addDeptPath(String dept) {
        if(TextUtils.equals(dept,"group")) {
            return;
        }
        String[] list = dept.split("/");
        String name = list[list.length - 1];
        DeptNode deptNode = deptNodes.get(name);
        if(deptNode == null) {
            addNode(name, dept, null);
        } else {
            if(list.length > 1) {
                String parent = dept.substring(0, dept.lastIndexOf("/"));
                linkNode(parent, deptNode);
            }
        }
    }
    /**
     * Replaces any existing node with the same name, dropping its children unless a list is passed
     * in.
     */
    private void addNode(String name, String fullDept, List<String> children){
        DeptNode deptNode = new DeptNode();
        deptNode.setName(name);
        if(children != null) {
            deptNode.setChildren(children);
        }
        deptNodes.put(name, deptNode);
        String[] list = fullDept.split("/");
        if(list.length > 1) {
            String parent = fullDept.substring(0,fullDept.lastIndexOf("/"));
            linkNode(parent,deptNode);
        }
    }
    /**
     * Climbs the path from the deepest parent up, recording each parent and adding the child name
     * without duplicates. For "A/B" with child C, if B is missing, addNode builds B with [C] and
     * links B under A, which ends this loop. If B exists, C is added, then the walk continues with
     * dept "A" and child B, and stops at the one-segment path.
     */
    private void linkNode(String dept, DeptNode child){
        String[] list;
        do{
            list = dept.split("/");
            String name = list[list.length - 1];
            // An empty last segment, as in a path that ends with "/", stops the walk.
            if(TextUtils.isEmpty(name)) {
                break;
            }
            child.setParent(name);
            DeptNode parent = (DeptNode)deptNodes.get(name);
            if(parent == null) {
                List<String> children = new ArrayList<String>();
                children.add(child.getName());
                addNode(name, dept, children);
                break;
            }
            List<String> children = parent.getChildren();
            if(children == null) {
                children = new ArrayList<String>();
            }
            if(!children.contains(child.getName())) {
                children.add(child.getName());
            }
            parent.setChildren(children);
            deptNodes.put(name, parent);
            if(list.length > 1) {
                dept = dept.substring(0,dept.lastIndexOf("/"));
                child = parent;
            }
            else{
                break;
            }
        }while (true);
    }
    public List<Map<String,String>> getContactList() {
        return contacts;
    }
    /**
     * Leaves the flat contacts list and the enabled flag untouched; clearContacts empties that
     * list separately.
     */
    public void clear() {
        if(contactsByOrg != null) {
            contactsByOrg.clear();
        }
        if(deptNodes != null) {
            deptNodes.clear();
        }
        if(selectedByOrg != null) {
            selectedByOrg.clear();
        }
        if(counts != null) {
            counts.clear();
        }
    }
    public void clearContacts() {
        if(contacts != null) {
            contacts.clear();
        }
    }
    public Map<String,Integer> getCounts() {
        return counts;
    }
    public int getCount(String orgCode) {
        if(counts == null) {
            return 0;
        }
        return (counts.containsKey(orgCode)) ? counts.get(orgCode).intValue() : 0;
    }

    /**
     * Uses the precomputed counts map. For example, counts A=5 with inviteAll 5 gives "all", and
     * A=2 gives "part".
     */
    public String getCheckState(String orgCode, int inviteAll) {
        int checkCount = getCount(orgCode);
        if(checkCount == 0) {
            return "none";
        }
        if(checkCount >= inviteAll) {
            return "all";
        }
        return "part";
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    //部门节点：部门名字、父部门名字、子部门名字列表
    public static class DeptNode{
        private String name;
        private String parent;
        private List<String> children;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getParent() {
            return parent;
        }

        public void setParent(String parent) {
            this.parent = parent;
        }

        public List<String> getChildren() {
            return children;
        }

        public void setChildren(List<String> children) {
            this.children = children;
        }
    }
}
