/*
 * Lines three to five each have a paired _2 getter, giving two strings per row, alongside a title,
 * subtitle and button list read from an item of type B.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

import java.util.List;

/**
 * 专用于获取文字设置到item所要显示的具体内容
 */
public interface ItemFieldsProvider<B> {
    String getItemTitle(B testBeen);

    String getItemSubTitle(B testBeen);

    String getItemLine3(B testBeen);

    String getItemLine3_2(B testBeen);

    String getItemLine4(B testBeen);

    String getItemLine4_2(B testBeen);

    String getItemLine5(B testBeen);

    String getItemLine5_2(B testBeen);

    List<String> getItemButtonList(B testBeen); //返回要显示的工具条按钮

}
