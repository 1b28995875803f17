/*
 * Checks, under Robolectric, that merging one address-book entry into the device contacts starts
 * its batch with an insert on the raw-contacts table. One bean with a name and mobile number goes
 * through ContactUtils.insertContact, and the test reads back the operations the shadow content
 * resolver recorded for the contacts authority.
 */
package com.zj.mobile.bingo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

import com.zj.mobile.bingo.bean.AddressBookBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** A contact written to the phone's address book is a new raw contact that its rows belong to. */
@RunWith(RobolectricTestRunner.class)
public class ContactUtilsTest {

    @Test
    public void aContactMergedIntoTheAddressBookIsInsertedAsANewRawContact() {
        AddressBookBean bean = new AddressBookBean();
        bean.setName("王五");
        bean.setMobilephone("13800000003");
        Application app = RuntimeEnvironment.getApplication();
        ContactUtils.insertContact(app, Collections.singletonList(bean), true);
        // The shadow resolver keeps the batch sent to ContactsContract.AUTHORITY, and only its
        // first operation is checked.
        List<ContentProviderOperation> batch = shadowOf(app.getContentResolver()).getContentProviderOperations(ContactsContract.AUTHORITY);
        assertEquals(ContactsContract.RawContacts.CONTENT_URI, batch.get(0).getUri());
        assertTrue(batch.get(0).isInsert());
    }
}
