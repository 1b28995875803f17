/*
 * Lets the user pick several entries from a list of maps passed in the "listMap" extra, and
 * returns the picks as "selectedMap". initData loads the maps. isPaging switches the inherited
 * adapter to multi-select and preselects entries flagged mSelected. getListData feeds the maps to
 * the list, routes taps to bindViews and shows a done button. That button collects the chosen
 * maps, strips their display keys and finishes with RESULT_OK.
 */
package moa.simbest.ha.chinamobile.com.maip.basenew

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import java.io.Serializable
import moa.simbest.ha.chinamobile.com.maip.R
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseToDoListActivity
import moa.simbest.ha.chinamobile.com.maip.ext.hasItem
import moa.simbest.ha.chinamobile.com.maip.interf.SelectModeType

class BaseMultiSelectListActivity : NewBaseToDoListActivity<Any, Any>(){
    /**
     * 初始化多项选择数据的地方
     * 列表参数必须是List<HashMap<String,Any>>并且HashMap需要有mTitle、mSubTitle、mDate、mEnable，再用getXXXText告诉Base显示
     */
    private lateinit var multiData:ArrayList<HashMap<String,Any>>

    override fun setTotalSize(t: Any?): Int {
        t as List<HashMap<String,Any>>
        return countItems(t)
    }

    /**
     * Items are the maps themselves with no conversion, so the title, subtitle and date getters
     * read keys straight from each map.
     */
    override fun convertToItems(t: Any?): List<HashMap<String,Any>> {
        t as List<HashMap<String,Any>>
        return toHashMapList(t)
    }

    override fun getItemDate(t: Any?): String {
        return getDateText(t as HashMap<String, Any>)
    }

    override fun getItemSubTitle(t: Any?): String {
        return getSubTitleText(t as HashMap<String, Any>)
    }

    override fun getItemTitle(t: Any?): String {
        return getTitleText(t as HashMap<String, Any>)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The extra must hold an ArrayList of maps; the cast throws here if it is absent.
        multiData = intent.getSerializableExtra("listMap") as ArrayList<HashMap<String,Any>>

    }

    open fun getTitleText(item:HashMap<String,Any>):String{
        // The value goes through toString, so a missing key shows as the text "null".
        return item["mTitle"].toString()
    }

    open fun getSubTitleText(item:HashMap<String,Any>):String{
        return item["mSubTitle"].toString()
    }

    open fun getDateText(item:HashMap<String, Any>):String{
        return item["mDate"].toString()
    }


    override fun bindViews(position: Int): Boolean {
        // mEnable is cast to Boolean, so every entry must carry it. A disabled entry leaves the
        // selection unchanged and only shows a message.
        if(multiData[position]["mEnable"] as Boolean){
            adapter.toggleSelect(position)
        }else showMessage("该项不可操作")
        return false
    }


    override fun getListData() {
        // The tapped position indexes multiData directly, so list order must match adapter order.
        adapter.setOnItemClickListener{v,i -> bindViews(i)  }
        refreshMethod()
        onSuccess3(multiData)
        fab.setImageResource(R.drawable.ic_done_white_24dp)
        showFab()
        fab.setOnClickListener{
            val selectList  = adapter.selectedPositions
            // A null or empty selection keeps the screen open and only shows a message.
            if(selectList==null||selectList.size==0){
                showMessage("未选择任何项")
            }else{
                val selectedData = ArrayList<Any>()
                multiData.forEachIndexed { i, item ->
                    val newItem = item
                    val selectTemp = adapter.selectedPositions.contains(i)
                    // Strip the display keys from selected items before returning them
                    if(selectTemp){
                        newItem.remove("mTitle")
                        newItem.remove("mSubTitle")
                        newItem.remove("mDate")
                        newItem.remove("mEnable")
                        newItem.remove("mSelected")
                    }
                    if(selectTemp){
                        selectedData.add(item)
                    }
                }
                // ArrayList is already Serializable, so the cast only selects the putExtra
                // overload.
                setResult(Activity.RESULT_OK, Intent().putExtra("selectedMap",selectedData as Serializable))
                finish()
            }
        }
    }

    protected fun countItems(items:List<HashMap<String,Any>>):Int{
        return items.size
    }

    protected fun toHashMapList(items:List<HashMap<String,Any>>):List<HashMap<String,Any>>{
        return items;
    }

    override fun getFilterString(): String? {
        return "multi"
    }

    override fun isPaging(): Boolean {
        // Besides reporting that the list is not paged, this puts the adapter into multi-select
        // and restores preselected entries.
        adapter.setSelectModeType(SelectModeType.MULTI)
        multiData.forEachIndexed { i, item ->
            if(item.hasItem("mSelected")){
                // Each item is selected by its own position, so equal items are selected
                // separately.
                if(item["mSelected"] as Boolean)adapter.selectQuiet(i)
            }
        }
        return false
    }

    override fun itemClick2(view: View, position: Int): Intent? {
        return null;
    }

    override fun getPageIndexStart(): Int {
        return 1;
    }

    override fun getAppTitle(): String? {
        return "选择";
    }

}
