/*
 * Empty common supertype that IndexedItem and PlaceholderItem both extend.
 */
package cn.valvalio.xtsdk.im.contact.model;

public class BaseItem {
}
