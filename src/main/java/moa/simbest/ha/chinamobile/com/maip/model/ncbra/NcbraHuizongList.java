package moa.simbest.ha.chinamobile.com.maip.model.ncbra;

import java.util.List;

/**
 * One summary tab on the car-use detail screen: its title and its rows.
 */
public class NcbraHuizongList {

    private final String tabName;
    private final List<NcbraHuizongFormData> listdata;

    public NcbraHuizongList(String tabName, List<NcbraHuizongFormData> listdata) {
        this.tabName = tabName;
        this.listdata = listdata;
    }

    public String getTabName() {
        return tabName;
    }

    public List<NcbraHuizongFormData> getListdata() {
        return listdata;
    }
}
