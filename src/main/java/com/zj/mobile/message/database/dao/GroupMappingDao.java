/*
 * Declares storing group mappings and finding a cloud group by local name.
 */
package com.zj.mobile.message.database.dao;

import com.zj.mobile.message.database.entity.GroupMapping;

public interface GroupMappingDao {

    void insertMapping(GroupMapping... group);

    GroupMapping queryCloudGroup(String localName);
}
