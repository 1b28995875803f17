/*
 * Observable holder for a single text value; setText stores it and notifies property id 10 so
 * bound views re-read getText.
 */
package moa.simbest.ha.chinamobile.com.maip.c;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class PlanDetailData extends BaseObservable {

    private String text;

    @Bindable
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        notifyPropertyChanged(10);
    }

}
