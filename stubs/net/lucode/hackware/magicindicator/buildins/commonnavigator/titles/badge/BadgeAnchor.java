// Stands in for MagicIndicator (buildins.commonnavigator.titles.badge.BadgeAnchor): what a badge
// offset is measured from.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {
    CONTENT_RIGHT,
    CONTENT_TOP
}
