/*
 * BaseItem subtype that adds no fields or behaviour of its own.
 */
package cn.valvalio.xtsdk.im.contact.model;

public class PlaceholderItem extends BaseItem {
}
