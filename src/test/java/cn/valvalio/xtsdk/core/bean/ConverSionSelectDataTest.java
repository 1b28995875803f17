package cn.valvalio.xtsdk.core.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A picked colleague sent on as a Parcel (as through an Intent) comes back whole. */
@RunWith(RobolectricTestRunner.class)
public class ConverSionSelectDataTest {

    @Test
    public void parcelKeepsTheUserAndHisDepartments() {
        SelfUserInfo user = new Gson().fromJson("{\"id\":1002,\"name\":\"李四\",\"departs\":[{\"id\":102,\"name\":\"综合部\"}]}", SelfUserInfo.class);
        Parcel parcel = Parcel.obtain();
        new ConverSionSelectData(user, true).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ConverSionSelectData copy = ConverSionSelectData.CREATOR.createFromParcel(parcel);
        assertTrue(copy.isSelect());
        assertEquals("李四", copy.getIndexTag());
        assertEquals("综合部", copy.getUser().getDepartIds());
    }
}
