/*
 * Checks that an NDOCTodoResult group and an NDealTodoResult list survive a round trip through one
 * shared Android Parcel, each read back by its own CREATOR and checked by its first item's title.
 */
package moa.simbest.ha.chinamobile.com.maip.model.doc;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;

/** A group of the grouped to-do lists, with its items, is written to a parcel and read back. */
@RunWith(RobolectricTestRunner.class)
public class NDOCTodoResultTest {

    @Test
    public void aGroupKeepsItsItemsThroughAParcel() {
        NDOCListResult.DOCListItem doc = new NDOCListResult.DOCListItem();
        doc.title = "关于年度预算的通知";
        NDOCTodoResult docs = new NDOCTodoResult();
        docs.filetype = "收文";
        docs.list = new ArrayList<>();
        docs.list.add(doc);
        MainDealTodoListModel todo = new MainDealTodoListModel();
        todo.title = "请假申请";
        NDealTodoResult todos = new NDealTodoResult();
        todos.list = new ArrayList<>();
        todos.list.add(todo);
        Parcel parcel = Parcel.obtain();
        docs.writeToParcel(parcel, 0);
        todos.writeToParcel(parcel, 0);
        // Both objects sit back to back in one parcel, so rewinding to position 0 makes the reads
        // start at the first byte written, and they must come in write order: the document group
        // first, then the to-do list.
        parcel.setDataPosition(0);
        assertEquals("关于年度预算的通知", NDOCTodoResult.CREATOR.createFromParcel(parcel).list.get(0).title);
        assertEquals("请假申请", NDealTodoResult.CREATOR.createFromParcel(parcel).list.get(0).title);
        // Returns the parcel to the pool once both reads are done.
        parcel.recycle();
    }
}
