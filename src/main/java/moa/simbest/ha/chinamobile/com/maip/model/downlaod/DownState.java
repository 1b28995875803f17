package moa.simbest.ha.chinamobile.com.maip.model.downlaod;

/**
 * States a download can be in; only STOP carries no note of its own.
 */
public enum DownState {
    START,//开始
    DOWN,//下载中
    PAUSE,//暂停
    STOP,
    ERROR,//出错
    FINISH//完成
}
