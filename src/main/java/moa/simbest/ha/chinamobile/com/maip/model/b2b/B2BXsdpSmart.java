/*
 * Holds one product record as 65 public String fields, ranging from screen, camera, CPU and
 * battery specifications to supplier, pricing and flag values. The single constructor fills only
 * 17 of them; the rest stay null until code assigns the public fields directly. No field is parsed
 * or validated, so numbers, dates and yes/no flags all arrive and leave as text.
 */
package moa.simbest.ha.chinamobile.com.maip.model.b2b;

public class B2BXsdpSmart {

    public String itemCode;//机型编码
    public String isModelItem;//是否是模胚机
    public String productLevel;//产品等级
    public String phoneQuality;//成机品质
    /**
     * Weight, voltage and watts are text; units such as grams appear only in the comments, not in
     * any type.
     */
    public String weight;//重量(g)
    public String screenMaterial;//屏幕材质
    public String firstSimType;//第一卡类型
    public String sencondSimType;//第二卡类型
    public String doubleCardsStandard;//双卡双待制式
    public String cameraTechnology;//摄像技术
    public String mainCameraPixels;//主摄像素
    public String otherCameraPixels;//其它摄像头像素
    public String cameraNumber;//摄像数量
    public String appearanceSize;//外观尺寸
    /**
     * isSupportFinger, isSupportVolte and isSupportNfc are Strings, not booleans, so the type does
     * not fix their allowed values.
     */
    public String isSupportFinger;//是否有指纹识别
    public String isSupportVolte;//是否支持VOLTE
    public String isSupportNfc;//是否支持NFC
    public String onMarketTime;//上市时间
    public String packageList;//原厂包装清单
    public String voltage;//电压
    public String watts;
    public String screenResolution;//屏幕分辨率
    public String screenSize;
    public String touchScreen;
    public String otherFirstPartsData;
    public String otherSencondPartsData;

    public String fromOrigin;//是否原机
    public String site;//整机成色
    public String osName;//操作系统
    public String osVersion;//操作系统版本
    public String feature;//号码特征
    public String cpuType;//cpu型号
    public String cpuQty;//cpu核数
    public String cpuFrequency;//cpu频率
    public String pilotLamp;//指示灯
    public String batteryCapacity;//电池容量
    public String flashLight;//闪光灯
    public String headPhone;//3.5mm耳机孔
    public String accessories;//附件
    public String netFormat;//网络制式
    public String workCondition;//工作条件
    public String operationMode;//运行方式
    public String transType;//传送方式
    public String repairPolicy;//保修政策
    public String productTypeName;//产品类别
    public String ram;//运行内存
    public String rom;//机身内存
    public String capacity;//容量
    public String smallTypeName;//设备种类
    public String colors;//机型颜色
    public String fitType;//适配种类
    public String brand;//品牌
    public String sailNumber;
    public String giftCat1Name;//适用范围1
    public String giftCat2Name;//适用范围2
    public String fromOriginName;//终端来源
    public String hhrPhone;//供应商联系电话
    public String hhrCode;//商家代码
    public String vendorName;//供应商名字
    public String supplyName;//供给属性
    public String partsName;//配件角色
    public String retailFlag;//社零标识
    /**
     * retailPrice and partsPrice are set by the constructor as text; comparing or totalling them
     * requires parsing first.
     */
    public String retailPrice;//零售价
    public String imeiFlag;//是否绑定IMEI
    public String partsPrice;//配件结算价格


    /**
     * All 17 parameters are Strings, so two swapped arguments still compile and land in the wrong
     * fields. The parameter order differs from declaration order: colors is passed eighth but
     * declared right after smallTypeName. Because this is the only constructor, the class has no
     * no-argument constructor.
     */
    public B2BXsdpSmart(String productTypeName, String smallTypeName, String giftCat1Name, String giftCat2Name, String fromOriginName, String hhrPhone, String hhrCode, String colors, String brand, String sailNumber, String vendorName, String supplyName, String partsName, String retailFlag, String retailPrice, String imeiFlag, String partsPrice) {
        this.productTypeName = productTypeName;
        this.smallTypeName = smallTypeName;
        this.giftCat1Name = giftCat1Name;
        this.giftCat2Name = giftCat2Name;
        this.fromOriginName = fromOriginName;
        this.hhrPhone = hhrPhone;
        this.hhrCode = hhrCode;
        this.colors = colors;
        this.brand = brand;
        this.sailNumber = sailNumber;
        this.vendorName = vendorName;
        this.supplyName = supplyName;
        this.partsName = partsName;
        this.retailFlag = retailFlag;
        this.retailPrice = retailPrice;
        this.imeiFlag = imeiFlag;
        this.partsPrice = partsPrice;
    }
}
