/*
 * Each method maps one item of type B to the text of one slot of the item; getItemButtonList
 * chooses which toolbar buttons that item shows.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

import java.util.List;

/**
 * 四行列表item的文字提供者：标题行（左右两段）、副标题行（左右两段）、第三行、第四行，
 * 以及item底部工具条要显示的按钮。
 */
public interface FourLineItemProvider<B> {
    String getItemTitle(B testBeen);

    String getItemTitle2(B testBeen);

    String getItemSubTitle(B testBeen);

    String getItemSubTitle2(B testBeen);

    String getItemLine3(B testBeen);

    String getItemLine4(B testBeen);

    List<String> getItemButtonList(B testBeen); //返回要显示的工具条按钮
}
