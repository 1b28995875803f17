package moa.simbest.ha.chinamobile.com.maip.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;

/** The logged-in person is kept in the app's LiteOrm database, its name fields DES-EDE-encrypted as the login saves it, and read back in plain text. */
@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    @Test
    public void loginPersonIsStoredAndReadBack() throws Exception {
        DbHelper.init(RuntimeEnvironment.getApplication());
        // The database outlives one test under Robolectric; start logged out.
        DbHelper.deleteAll(LoginPerson.class);
        assertNull(DbHelper.getLoginPerson());

        LoginPerson first = new LoginPerson("zhangsan");
        first.phone = "13800000001";
        first.token = "access-1";
        DbHelper.saveLoginPerson(first);

        LoginPerson second = new LoginPerson("lisi");
        second.phone = "13800000002";
        second.token = "access-2";
        second.refreshToken = "refresh-2";
        second.isLeader = true;
        DbHelper.saveLoginPerson(second);

        LoginPerson back = DbHelper.getLoginPerson();
        assertEquals(1, DbHelper.query(LoginPerson.class).size());
        assertEquals("lisi", back.uid);
        assertEquals("13800000002", back.phone);
        assertEquals("13800000002", DesEdeCipher.decrypt(DbHelper.query(LoginPerson.class).get(0).phone));
        assertEquals("refresh-2", back.refreshToken);
        assertTrue(back.isLeader);
    }
}
