package com.zj.mobile.message.database.entity;

/**
 * Mapping from a local group name to its cloud document group (see GroupMappingDao).
 */
public class GroupMapping {
}
