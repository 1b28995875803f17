package cn.valvalio.xtsdk.core.org;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import cn.valvalio.xtsdk.core.bean.DepartInfo;

/** A contact sent on as a Parcel (as between screens) keeps its departments and the fields after them. */
@RunWith(RobolectricTestRunner.class)
public class ContactUIDataTest {

    @Test
    public void parcelKeepsTheDepartments() {
        ContactUIData contact = new ContactUIData("lisi", "李四", "13800000002", "L", 0);
        contact.setDepartments(Arrays.asList(new Gson().fromJson("{\"id\":102,\"name\":\"综合部\"}", DepartInfo.class),
                new Gson().fromJson("{\"id\":103,\"name\":\"财务部\"}", DepartInfo.class)));
        Parcel parcel = Parcel.obtain();
        contact.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ContactUIData copy = ContactUIData.CREATOR.createFromParcel(parcel);
        assertEquals("综合部,财务部", copy.getDepartNames());
        assertEquals("L", copy.getIndexTag());
    }
}
