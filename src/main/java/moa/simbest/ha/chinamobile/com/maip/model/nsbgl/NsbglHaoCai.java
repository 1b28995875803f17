/*
 * A mutable row record with one int titleNum and thirteen String columns, all filled at once by
 * the constructor and then read or changed through public fields.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsbgl;

public class NsbglHaoCai {
    public int titleNum;
    public String shebeiNum;
    public String shebeiName;
    public String pinpai;
    public String xinghao;
    public String hcBianhao;
    public String hcPinpai;
    public String hcName;
    public String hcXinghao;
    public String hsDanjia;
    public String unhsDanjia;
    public String hcNumbers;
    public String hsZongjia;
    public String unhsZongjia;


    /**
     * Arguments are copied to fields purely by position, with no checks or conversion. Every
     * argument after the first is a String, so swapping two of them still compiles, and callers
     * must keep this exact order. Price and total values stay text, and nothing here keeps them
     * consistent with each other.
     */
    public NsbglHaoCai(int titleNum, String shebeiNum, String shebeiName, String pinpai, String xinghao, String hcBianhao, String hcPinpai, String hcName, String hcXinghao, String hsDanjia, String unhsDanjia, String hcNumbers, String hsZongjia, String unhsZongjia) {
        this.titleNum = titleNum;
        this.shebeiNum = shebeiNum;
        this.shebeiName = shebeiName;
        this.pinpai = pinpai;
        this.xinghao = xinghao;
        this.hcBianhao = hcBianhao;
        this.hcPinpai = hcPinpai;
        this.hcName = hcName;
        this.hcXinghao = hcXinghao;
        this.hsDanjia = hsDanjia;
        this.unhsDanjia = unhsDanjia;
        this.hcNumbers = hcNumbers;
        this.hsZongjia = hsZongjia;
        this.unhsZongjia = unhsZongjia;
    }
}
