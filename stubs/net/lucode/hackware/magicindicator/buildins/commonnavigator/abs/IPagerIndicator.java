// Stands in for MagicIndicator (buildins.commonnavigator.abs.IPagerIndicator): the mark under the tabs;
// it gets the tab bounds (left, top, right, bottom per tab) and the pager's scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<Rect> dataList);
}
