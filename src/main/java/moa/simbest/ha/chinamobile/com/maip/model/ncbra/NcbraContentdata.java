package moa.simbest.ha.chinamobile.com.maip.model.ncbra;

import java.util.List;

/**
 * One summary query's result for the car-use request (department, applicant or yearly summary):
 * its rows.
 */
public class NcbraContentdata {

    private List<NcbraHuizongFormData> content;

    public List<NcbraHuizongFormData> getContent() {
        return content;
    }
}
