/*
 * Profile flags pack a media kind in the low byte and a service kind in the next byte; for example
 * 0x0101 masked with 0xFF gives ENHANCE (1), and masked with 0xFF00 gives MMTEL (0x0100).
 */
package com.zenrimex.as.cmcc.lemon;

public interface MtcProfConstants {

    public final static int MTC_PROV_MEDIA_MASK = 0xFF;
    public final static int EN_MTC_PROF_MEDIA_BASE = 0;
    public final static int EN_MTC_PROF_MEDIA_ENHANCE = 1;

    public final static int MTC_PROV_SERVICE_MASK = 0xFF00;
    public final static int EN_MTC_PROF_SERVICE_VOIP = 0x0000;
    public final static int EN_MTC_PROF_SERVICE_MMTEL = 0x0100;
    public final static int EN_MTC_PROF_SERVICE_RCS5 = 0x0200;
    public final static int EN_MTC_PROF_SERVICE_JOYN_HF = 0x0400;
    public final static int EN_MTC_PROF_SERVICE_JOYN_BB = 0x0800;
    public final static int EN_MTC_PROF_SERVICE_CMCC_RCS = 0x1000;

}
