/*
 * Binds a MeetingDetailBean and a ClickHandler onto a detail screen of twenty views rooted in a
 * FrameLayout. setModel and setEvent store their variable, OR a bit into mDirtyFlags and request a
 * rebind. executeBindings later snapshots and clears those bits under the object lock, then pushes
 * only the affected text, visibility and click values to the views. The ClickHandler is also
 * registered as an observed field, so its own change notifications flow through onFieldChange back
 * into the same bits. Bit 0x1 marks a new event, 0x2 a new model, 0x4 a field-20 change on the
 * event, and 0x8 a full invalidation.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.model.meeting.MeetingDetailBean;
import moa.simbest.ha.chinamobile.com.maip.model.meeting.MeetingOpinionListBean;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

public class ActivityCoredataDetailBindingImpl extends ActivityCoredataDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 13 to 19 of the bindings array. These views are found by id rather
     * than by binding tag, and none of them receives data in executeBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bm_detail_scroll, 13);
        sViewsWithIds.put(R.id.layout_theme, 14);
        sViewsWithIds.put(R.id.temp_theme, 15);
        sViewsWithIds.put(R.id.layout_record, 16);
        sViewsWithIds.put(R.id.temp_record, 17);
        sViewsWithIds.put(R.id.bm_list_attatch, 18);
        sViewsWithIds.put(R.id.bm_list_suggest, 19);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityCoredataDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty is the size of the bindings array: slot 0 is the root FrameLayout, slots 1 to 12
        // are the views tagged for binding, and 13 to 19 are the id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityCoredataDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, which setEvent uses at local field id 0 for the
        // ClickHandler.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ScrollView) bindings[13]
            , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[18]
            , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            );
        // Clearing the tags that mapBindings used to find each bound view leaves View.getTag free
        // for other code.
        this.deptText.setTag(null);
        this.layoutTop.setTag(null);
        this.layoutBottom.setTag(null);
        this.dateText.setTag(null);
        this.placeText.setTag(null);
        this.subjectText.setTag(null);
        this.hostText.setTag(null);
        this.statusText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noteText.setTag(null);
        this.remarkText.setTag(null);
        this.titleText.setTag(null);
        this.levelText.setTag(null);
        // setRootTag links the root view back to this binding. invalidateAll then schedules the
        // first full bind, so the views are filled even if no variable is ever set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 rather than OR-ing it replaces the all-ones starting value. 0x8
                // falls inside both masks 0xa and 0xd, so the next executeBindings refreshes every
                // view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or change notification until the executeBindings pass that
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 19 and 14 return false, so the caller learns this layout has no such
        // variable, and nothing is changed.
        if (19 == variableId) {
            setModel((moa.simbest.ha.chinamobile.com.maip.model.meeting.MeetingDetailBean) variable);
        }
        else if (14 == variableId) {
            setEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable moa.simbest.ha.chinamobile.com.maip.model.meeting.MeetingDetailBean Model) {
        // The model itself is not observed, so edits to fields of the same MeetingDetailBean do
        // not refresh the views until setModel or invalidateAll runs again.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event) {
        // Moves the observer on local field 0 from the previous ClickHandler to this one, so
        // notifications from the old handler stop reaching onFieldChange.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other local field id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(moa.simbest.ha.chinamobile.com.maip.c.ClickHandler EventObj, int fieldId) {
        // Field id 0 sets the same bit as setEvent, and id 20 gets its own bit 0x4. Both bits fall
        // inside mask 0xd, so the click listener is read again, and returning true asks for a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock, so a setter that runs while the
        // views are being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MeetingDetailBean model = this.mModel;
        ClickHandler event = this.mEvent;
        java.lang.String modelMEETINGTYPE = null;
        java.lang.String modelNAME = null;
        java.lang.String modelFROMTRUENAME = null;
        java.lang.String modelMEETINGNAME = null;
        java.lang.String modelBEGINTIME = null;
        java.lang.String modelMEETINGRECORD = null;
        java.lang.String remarkTextResourcesGetStringModelMEETINGNAME = null;
        java.lang.String deptTextAttachCountString = null;
        List<HashMap<String, String>> fjList = null;
        List<MeetingOpinionListBean> modelOpinionList = null;
        boolean fjListIsEmpty = false;
        boolean modelOpinionListNull = false;
        int modelFJLISTSIZE = 0;
        int fjListIsEmptyGONEVISIBLE = 0;
        int modelOpinionListNullGONEVISIBLE = 0;
        View.OnClickListener eventClickListener = null;

        // Mask 0xa covers a new model (0x2) or a full invalidation (0x8). Any other change skips
        // the text and visibility work.
        if ((dirtyFlags & 0xaL) != 0) {
                // With a null model every string and list stays null, so the texts are cleared and
                // the attachment count below is zero.
                if (model != null) {
                    modelMEETINGTYPE = model.MEETING_TYPE;
                    modelNAME = model.NAME;
                    modelFROMTRUENAME = model.FROM_TRUENAME;
                    modelMEETINGNAME = model.MEETING_NAME;
                    fjList = model.fjList;
                    modelBEGINTIME = model.BEGIN_TIME;
                    modelMEETINGRECORD = model.MEETING_RECORD;
                    modelOpinionList = model.opinionList;
                }

                remarkTextResourcesGetStringModelMEETINGNAME = remarkText.getResources().getString(R.string.coredata_addr) + modelMEETINGNAME;
                // CommonUtils.isEmpty alone decides the attachment visibility, while the count
                // further down uses its own null check.
                fjListIsEmpty = CommonUtils.isEmpty(fjList);
                modelOpinionListNull = modelOpinionList == null;
            // These branches only record the chosen case in the local copy of the flags: 0x20 for
            // empty attachments, 0x10 for non-empty, 0x80 for a null opinion list and 0x40 for a
            // present one. Later steps test only bits 0x1 to 0x8.
            if((dirtyFlags & 0xaL) != 0) {
                if(fjListIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(modelOpinionListNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // Example: with three attachments, deptText shows 3 followed by the detail_attatch
                // string, and it is VISIBLE along with layoutTop. A null list gives a count of 0.
                modelFJLISTSIZE = fjList != null ? fjList.size() : 0;
                // attachments and opinions are hidden when there are none
                fjListIsEmptyGONEVISIBLE = (fjListIsEmpty) ? View.GONE : View.VISIBLE;
                // Opinions are hidden only when the list is null. An empty, non-null list leaves
                // layoutBottom and dateText VISIBLE.
                modelOpinionListNullGONEVISIBLE = (modelOpinionListNull) ? View.GONE : View.VISIBLE;
                deptTextAttachCountString = modelFJLISTSIZE + deptText.getResources().getString(R.string.detail_attatch);
        }
        // Mask 0xd covers a new handler, a change notification from the handler, or a full
        // invalidation. With a null handler the listener stays null.
        if ((dirtyFlags & 0xdL) != 0 && event != null) {
                eventClickListener = event.getClickListener();
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Passing a null listener removes any earlier listener from these three views.
            this.deptText.setOnClickListener(eventClickListener);
            this.dateText.setOnClickListener(eventClickListener);
            this.levelText.setOnClickListener(eventClickListener);
        }
        // The code, not the view names, decides which field fills which view. NAME fills both
        // placeText and titleText, MEETING_RECORD fills subjectText, MEETING_TYPE hostText,
        // FROM_TRUENAME statusText and BEGIN_TIME noteText. remarkText gets the coredata_addr
        // string followed by MEETING_NAME.
        if ((dirtyFlags & 0xaL) != 0) {
            this.deptText.setVisibility(fjListIsEmptyGONEVISIBLE);
            TextViewBindingAdapter.setText(this.deptText, deptTextAttachCountString);
            this.layoutTop.setVisibility(fjListIsEmptyGONEVISIBLE);
            this.layoutBottom.setVisibility(modelOpinionListNullGONEVISIBLE);
            this.dateText.setVisibility(modelOpinionListNullGONEVISIBLE);
            TextViewBindingAdapter.setText(this.placeText, modelNAME);
            TextViewBindingAdapter.setText(this.subjectText, modelMEETINGRECORD);
            TextViewBindingAdapter.setText(this.hostText, modelMEETINGTYPE);
            TextViewBindingAdapter.setText(this.statusText, modelFROMTRUENAME);
            TextViewBindingAdapter.setText(this.noteText, modelBEGINTIME);
            TextViewBindingAdapter.setText(this.remarkText, remarkTextResourcesGetStringModelMEETINGNAME);
            TextViewBindingAdapter.setText(this.titleText, modelNAME);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
