/*
 * Shows a read-only detail page for one network cutover task that arrives as the serializable
 * "task" extra. readIntent stores the task and closes the screen when it is missing. requestData
 * fetches nothing, so initViews pushes an empty NCTaskItem through onDataLoaded. bindData then
 * fills its rows from the stored task field rather than from its argument. One attachment entry is
 * built from the task's enclosure path, while suggestions, the floating button and a result intent
 * are all turned off.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCTaskItem;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

/**
 * 集中调度系统 任务详情
 */
public class NetworkCutTaskDetailActivity extends NewBaseDetailActivity<NCTaskItem> {
    /**
     * Set only in readIntent, and read by bindData and getAttachments, so every value shown on
     * this screen comes from the intent extra.
     */
    private NCTaskItem task;

    /**
     * Filter key handed to the base class; it is the same constant for every instance.
     */
    @Override
    protected String getFilterStr() {
        return "wlgj";
    }

    /**
     * Left empty because every value shown is already carried in the intent; no server call is
     * made for this screen.
     */
    @Override
    protected void requestData() {

    }

    @Override
    protected void readIntent(Intent intent) {
        task = (NCTaskItem) intent.getSerializableExtra("task");
        // A missing or wrongly named extra gives null here; the user then sees an error prompt and
        // the activity is closed.
        if (task == null) {
            showPromptMessage("传参异常", Prompt.ERROR);
            finish();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The placeholder stays empty because bindData reads from the task field, not from the
        // item it receives; it only gives onDataLoaded an object to pass along.
        NCTaskItem tempTask = new NCTaskItem();
        onDataLoaded(tempTask);
    }

    @Override
    protected void bindData(NCTaskItem t) {
        //设置标题
        binding.selectableTextTwo.setText("集中调度系统任务详情");
        // EditUtil builds rows into the content layout and is given the footer layout as well;
        // each call below passes a label, a field key and the task's value for that key.
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.addReadOnlyRow("割接编号：", "announceId", task.announceId);
        editUtil.addReadOnlyRow("网元名称：", "cutoverNetworkElement", task.cutoverNetworkElement);
        editUtil.addReadOnlyRow("所属地市：", "localCity", task.localCity);
        editUtil.addReadOnlyRow("设备所在地：", "locationEquipment", task.locationEquipment);
        editUtil.addReadOnlyRow("开始时间：", "cutoverStartTime", task.cutoverStartTime);
        editUtil.addReadOnlyRow("结束时间：", "cutoverEndTime", task.cutoverEndTime);
        // Only the title goes through addTypedIndexedField with the text_v type, and every
        // remaining field uses addConditionalField with false.
        editUtil.addTypedIndexedField(EditUtil.EditType.text_v, false, "割接标题：", "title", task.title, -1);
        editUtil.addConditionalField("光缆段落：", "opticalcableParagraph", task.opticalcableParagraph, false);
        editUtil.addConditionalField("光缆数量/类型：", "opticalcableType", task.opticalcableType, false);
        editUtil.addConditionalField("覆盖地市：", "overlandCity", task.overlandCity, false);
        editUtil.addConditionalField("牵头部门：", "leadDepartment", task.leadDepartment, false);
        editUtil.addConditionalField("配合部门：", "coordinationDepartment", task.coordinationDepartment, false);
        editUtil.addConditionalField("设备厂家：", "equipmentManufacturer", task.equipmentManufacturer, false);
        editUtil.addConditionalField("设备数量：", "quantityEquipment", task.quantityEquipment, false);
        editUtil.addConditionalField("影响传输系统：", "impactTransmission", task.impactTransmission, false);
        editUtil.addConditionalField("业务系统供电类型：", "powerType", task.powerType, false);
        editUtil.addConditionalField("业务影响：", "impactDescription", task.impactDescription, false);
        editUtil.addConditionalField("是否具备保护：", "ifProtection", task.ifProtection, false);
        editUtil.addConditionalField("保护类型：", "protectionType", task.protectionType, false);
        editUtil.addConditionalField("是否有高危操作：", "ifriskOperation", task.ifriskOperation, false);
        editUtil.addConditionalField("是否有高危指令：", "ifriskInstruction", task.ifriskInstruction, false);
        editUtil.addConditionalField("实施负责人：", "leader", task.leader, false);
        editUtil.addConditionalField("所属部门：", "department", task.department, false);
        editUtil.addConditionalField("随工人员：", "staffs", task.staffs, false);
        editUtil.addConditionalField("厂家工程师（如为三方人员请标注）：", "factoryEngineer", task.factoryEngineer, false);
        editUtil.addConditionalField("现场领导：", "fieldLeadership", task.fieldLeadership, false);
        editUtil.addConditionalField("现场领导职务：", "fieldleadershipPost", task.fieldleadershipPost, false);
        editUtil.addConditionalField("厂家领导：", "factoryLeader", task.factoryLeader, false);
        editUtil.addConditionalField("厂家领导职务：", "factoryleaderPost", task.factoryleaderPost, false);
        editUtil.addConditionalField("割接层级：", "cutLayer", task.cutLayer, false);
    }

    /**
     * Turns the floating action button off for this read-only view.
     */
    @Override
    public boolean isFabEnabled() {
        return false;
    }

    /**
     * This screen has no suggestion list, and it returns null rather than an empty list.
     */
    @Override
    protected List<BMSuggestModel> getSuggestions(NCTaskItem t) {
        return null;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(NCTaskItem t) {
        // The list always holds exactly one entry, even when enclosure is null or empty, because
        // nothing is checked before it is added.
        List<BMDetailAttatchModel> attachments = new ArrayList<>();
        BMDetailAttatchModel attatch = new BMDetailAttatchModel();
        attatch.setShowName("集中调度系统任务附件");
        attatch.setDownPath(task.enclosure);
        attachments.add(attatch);
        return attachments;
    }

    /**
     * No result intent is supplied when the screen finishes.
     */
    @Override
    protected Intent finishBack() {
        return null;
    }
}
