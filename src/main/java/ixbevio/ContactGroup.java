/*
 * Models a contact group as a list item whose item type for a multi-type adapter is viewType. Gson
 * fills groupName from either JSON key. buildSummary joins the members' names into the
 * non-serialized summary field.
 */
package ixbevio;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.evledex.asrsdk.bean.ContactUserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人分组
 *
 */
public final class ContactGroup implements MultiItemEntity {
    public String groupId;
    /**
     * Gson reads the group name from "name" or, if that is absent, from "groupName".
     */
    @SerializedName(value = "name", alternate = {"groupName"})
    public String groupName;
    public List<ContactUserEntity> members;
    public int viewType = 1;
    private int flag = 1;

    @Override
    public int getItemType() {
        return viewType;
    }

    /**
     * Marked transient, so Gson skips it; it holds a value only after buildSummary has run.
     */
    public transient String summary;

    public ContactGroup() {
        this.members = new ArrayList<>();
    }

    public void buildSummary() {
        StringBuilder builder = new StringBuilder();
        for (ContactUserEntity user : members) {
            // The separator is added only once the builder already has text, so members A and B
            // give "A、B". An empty member list gives "", and a leading empty name adds no
            // separator.
            if (!TextUtils.isEmpty(builder)) {
                builder.append("、");
            }
            builder.append(user.getUserName());
        }
        summary = builder.toString();
    }
}
