/*
 * Binds a MeetingDetailBean and a ClickHandler to the views of the meeting detail layout: text
 * views take the bean's string fields, and each row is hidden when its field is null or its list
 * is empty. Setters store the variable, OR a bit into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the instance lock and updates only the
 * views whose inputs changed. Bit 0x1 means the handler was replaced, 0x2 the model was set, 0x4
 * the handler reported a change for property id 20, and 0x8 a full refresh. The handler is the
 * single observed field (local id 0), so its own change notices also reach the dirty bits through
 * onFieldChange.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

public class ActivityMeetingDetailBindingImpl extends ActivityMeetingDetailBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expression to slots 24 to 32 of the bindings array; slots
     * 0 to 23 hold the views that bound expressions target.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bm_detail_scroll, 24);
        sViewsWithIds.put(R.id.theme_icon, 25);
        sViewsWithIds.put(R.id.temp_theme, 26);
        sViewsWithIds.put(R.id.notice_icon, 27);
        sViewsWithIds.put(R.id.temp_notice, 28);
        sViewsWithIds.put(R.id.record_icon, 29);
        sViewsWithIds.put(R.id.temp_record, 30);
        sViewsWithIds.put(R.id.bm_list_attatch, 31);
        sViewsWithIds.put(R.id.bm_list_suggest, 32);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the
     * full-refresh bit 0x8.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout mboundView0;
    /**
     * Row containers with no field in the base class; executeBindings hides mboundView11, 13, 5
     * and 7 when INJOIN_PERSON, INJOIN_DEPT, FROM_TRUENAME and MEETING_TYPE respectively are null.
     */
    private final android.widget.LinearLayout mboundView11;
    private final android.widget.LinearLayout mboundView13;
    private final android.widget.LinearLayout mboundView5;
    private final android.widget.LinearLayout mboundView7;

    /**
     * mapBindings walks the root and collects 33 views into an array indexed by slot, which the
     * private constructor unpacks.
     */
    public ActivityMeetingDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityMeetingDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed slot for the ClickHandler. Each cast
        // picks a named view from its slot, so the slot numbers must stay in step with
        // sViewsWithIds and the layout.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ScrollView) bindings[24]
            , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[31]
            , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[32]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[23]
            );
        // Clears the tag that mapBindings used to find each bound view, now that the view is held
        // in a field.
        this.headerText.setTag(null);
        this.rightLayout.setTag(null);
        this.leftLayout.setTag(null);
        this.statusText.setTag(null);
        this.subtitleText.setTag(null);
        this.inputOne.setTag(null);
        this.inputThree.setTag(null);
        this.inputTwo.setTag(null);
        this.labelFour.setTag(null);
        this.labelThree.setTag(null);
        this.labelTwo.setTag(null);
        this.labelOne.setTag(null);
        this.panelOne.setTag(null);
        this.panelTwo.setTag(null);
        this.panelThree.setTag(null);
        // The root frame and four row containers are cast and kept here because the base class has
        // no field for them.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.valueTwo.setTag(null);
        this.valueOne.setTag(null);
        this.footerText.setTag(null);
        this.actionText.setTag(null);
        // Tags the root with this binding so a later lookup on the same root finds it;
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: pending bits are replaced by 0x8, which both
                // masks in executeBindings (0xa and 0xd) include, so every view is refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, whether from a setter, a field change or invalidateAll, means
            // executeBindings has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id to the typed setters, using the same ids they pass to
        // notifyPropertyChanged. An unknown id returns false, and a value of the wrong type fails
        // at the cast with ClassCastException.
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
    public void setModel(moa.simbest.ha.chinamobile.com.maip.model.meeting.MeetingDetailBean Model) {
        // The bean is not observed, so later edits to its fields show only after setModel or
        // invalidateAll is called again.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setEvent(moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event) {
        // Moves the observation in slot 0 to the new handler, dropping the old one, so the new
        // handler's change notices arrive in onFieldChange.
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
        // Slot 0, the handler, is the only observed slot; any other slot reports false.
        switch (localFieldId) {
            case 0 :
                return onChangeEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(moa.simbest.ha.chinamobile.com.maip.c.ClickHandler EventObj, int fieldId) {
        // fieldId 0 marks the whole handler changed (0x1), and fieldId 20 sets 0x4. Both bits fall
        // under mask 0xd, so the next pass reads the click listener again. Returning true reports
        // the notice as handled; false leaves it unhandled.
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
        // Taking and clearing the bits in one locked step means a setter that runs during this
        // pass sets fresh bits and triggers another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both variables once into locals, so every view in this pass sees the same model
        // and handler.
        moa.simbest.ha.chinamobile.com.maip.model.meeting.MeetingDetailBean model = mModel;
        moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event = mEvent;
        java.lang.String modelBEGINTIME = null;
        java.lang.String modelENDTIME = null;
        java.lang.String modelTITLE = null;
        java.lang.String modelMEETINGMEMO = null;
        java.lang.String modelMEETINGTYPE = null;
        java.lang.String modelNAME = null;
        java.lang.String modelINJOINPERSON = null;
        java.lang.String modelFROMTRUENAME = null;
        java.lang.String modelINJOINDEPT = null;
        java.lang.String modelMEETINGRECORD = null;
        java.lang.String meetingAddrModelMEETINGNAME = null;
        java.lang.String modelFjListSizeDetailAttatch = null;
        int modelOpinionListEmptyVisibility = 0;
        int modelOpinionListNullVisibility = 0;
        int modelTITLENullVisibility = 0;
        int modelMEETINGMEMONullVisibility = 0;
        int modelMEETINGTYPENullVisibility = 0;
        int modelINJOINPERSONNullVisibility = 0;
        int modelFROMTRUENAMENullVisibility = 0;
        int modelFjListEmptyVisibility = 0;
        int modelINJOINDEPTNullVisibility = 0;
        int modelMEETINGRECORDNullVisibility = 0;
        android.view.View.OnClickListener eventClickListener = null;

        // Mask 0xa runs this block when the model was set (0x2) or on a full refresh (0x8); a
        // handler change alone skips all model reads and visibility work.
        if ((dirtyFlags & 0xaL) != 0) {
                java.util.List<java.util.HashMap<java.lang.String, java.lang.String>> modelFjList = null;
                java.util.List<moa.simbest.ha.chinamobile.com.maip.model.meeting.MeetingOpinionListBean> modelOpinionList = null;
                java.lang.String modelMEETINGNAME = null;

                // With a null model the strings and lists stay null, so every null test below
                // hides its row and the plain text views receive null.
                if (model != null) {
                    modelBEGINTIME = model.BEGIN_TIME;
                    modelENDTIME = model.END_TIME;
                    modelOpinionList = model.opinionList;
                    modelTITLE = model.TITLE;
                    modelMEETINGMEMO = model.MEETING_MEMO;
                    modelMEETINGTYPE = model.MEETING_TYPE;
                    modelNAME = model.NAME;
                    modelINJOINPERSON = model.INJOIN_PERSON;
                    modelFROMTRUENAME = model.FROM_TRUENAME;
                    modelMEETINGNAME = model.MEETING_NAME;
                    modelFjList = model.fjList;
                    modelINJOINDEPT = model.INJOIN_DEPT;
                    modelMEETINGRECORD = model.MEETING_RECORD;
                }

                boolean modelOpinionListEmpty = CommonUtils.isListEmpty(modelOpinionList);
                boolean modelOpinionListNull = (modelOpinionList) == (null);
                boolean modelTITLENull = (modelTITLE) == (null);
                boolean modelMEETINGMEMONull = (modelMEETINGMEMO) == (null);
                boolean modelMEETINGTYPENull = (modelMEETINGTYPE) == (null);
                boolean modelINJOINPERSONNull = (modelINJOINPERSON) == (null);
                boolean modelFROMTRUENAMENull = (modelFROMTRUENAME) == (null);
                // The address line is the meeting_addr resource text followed by MEETING_NAME,
                // joined by string concatenation.
                meetingAddrModelMEETINGNAME = this.valueOne.getResources().getString(R.string.meeting_addr) + modelMEETINGNAME;
                boolean modelFjListEmpty = CommonUtils.isListEmpty(modelFjList);
                boolean modelINJOINDEPTNull = (modelINJOINDEPT) == (null);
                boolean modelMEETINGRECORDNull = (modelMEETINGRECORD) == (null);
            // Each block records the outcome of one test as one of a pair of bits in the local
            // flags, for example 0x80 for an empty opinionList and 0x40 otherwise. mDirtyFlags
            // itself is not touched.
            if ((dirtyFlags & 0xaL) != 0) {
                if (modelOpinionListEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (modelOpinionListNull) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (modelTITLENull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (modelMEETINGMEMONull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (modelMEETINGTYPENull) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (modelINJOINPERSONNull) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (modelFROMTRUENAMENull) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (modelFjListEmpty) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (modelINJOINDEPTNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (modelMEETINGRECORDNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // A null attachment list counts as size 0 instead of throwing.
                int modelFjListSize = modelFjList != null ? modelFjList.size() : 0;
                // Each test maps to one visibility: a true test gives GONE, a false one VISIBLE.
                modelOpinionListEmptyVisibility = ((modelOpinionListEmpty) ? (View.GONE) : (View.VISIBLE));
                modelOpinionListNullVisibility = ((modelOpinionListNull) ? (View.GONE) : (View.VISIBLE));
                modelTITLENullVisibility = ((modelTITLENull) ? (View.GONE) : (View.VISIBLE));
                modelMEETINGMEMONullVisibility = ((modelMEETINGMEMONull) ? (View.GONE) : (View.VISIBLE));
                modelMEETINGTYPENullVisibility = ((modelMEETINGTYPENull) ? (View.GONE) : (View.VISIBLE));
                modelINJOINPERSONNullVisibility = ((modelINJOINPERSONNull) ? (View.GONE) : (View.VISIBLE));
                modelFROMTRUENAMENullVisibility = ((modelFROMTRUENAMENull) ? (View.GONE) : (View.VISIBLE));
                modelFjListEmptyVisibility = ((modelFjListEmpty) ? (View.GONE) : (View.VISIBLE));
                modelINJOINDEPTNullVisibility = ((modelINJOINDEPTNull) ? (View.GONE) : (View.VISIBLE));
                modelMEETINGRECORDNullVisibility = ((modelMEETINGRECORDNull) ? (View.GONE) : (View.VISIBLE));
                // Example: with three attachment entries the header reads "3" followed by the
                // detail_attatch resource text.
                modelFjListSizeDetailAttatch = modelFjListSize + this.headerText.getResources().getString(R.string.detail_attatch);
        }
        // Mask 0xd reads the listener again when the handler is replaced (0x1), reports a change
        // (0x4), or on a full refresh (0x8); a model change alone leaves the listeners as they
        // were.
        if ((dirtyFlags & 0xdL) != 0) {

                // A null handler leaves the listener null, so the three views lose any listener
                // set earlier.
                if (event != null) {
                    // read event.clickListener
                    eventClickListener = event.getClickListener();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

                // All three views share the one listener object.
                this.headerText.setOnClickListener(eventClickListener);
                this.statusText.setOnClickListener(eventClickListener);
                this.actionText.setOnClickListener(eventClickListener);
        }
        // headerText and rightLayout follow fjList emptiness, leftLayout follows opinionList
        // emptiness, and statusText is hidden only when opinionList is null. For example, an empty
        // but non-null opinionList hides leftLayout yet keeps statusText visible. The three panels
        // and four rows each hide when their field is null.
        if ((dirtyFlags & 0xaL) != 0) {

                this.headerText.setVisibility(modelFjListEmptyVisibility);
                TextViewBindingAdapter.setText(this.headerText, modelFjListSizeDetailAttatch);
                this.rightLayout.setVisibility(modelFjListEmptyVisibility);
                this.leftLayout.setVisibility(modelOpinionListEmptyVisibility);
                this.statusText.setVisibility(modelOpinionListNullVisibility);
                TextViewBindingAdapter.setText(this.subtitleText, modelENDTIME);
                TextViewBindingAdapter.setText(this.inputOne, modelTITLE);
                TextViewBindingAdapter.setText(this.inputThree, modelMEETINGMEMO);
                TextViewBindingAdapter.setText(this.inputTwo, modelMEETINGRECORD);
                TextViewBindingAdapter.setText(this.labelFour, modelMEETINGTYPE);
                TextViewBindingAdapter.setText(this.labelThree, modelFROMTRUENAME);
                TextViewBindingAdapter.setText(this.labelTwo, modelINJOINDEPT);
                TextViewBindingAdapter.setText(this.labelOne, modelINJOINPERSON);
                this.panelOne.setVisibility(modelMEETINGMEMONullVisibility);
                this.panelTwo.setVisibility(modelMEETINGRECORDNullVisibility);
                this.panelThree.setVisibility(modelTITLENullVisibility);
                this.mboundView11.setVisibility(modelINJOINPERSONNullVisibility);
                this.mboundView13.setVisibility(modelINJOINDEPTNullVisibility);
                this.mboundView5.setVisibility(modelFROMTRUENAMENullVisibility);
                this.mboundView7.setVisibility(modelMEETINGTYPENullVisibility);
                TextViewBindingAdapter.setText(this.valueTwo, modelBEGINTIME);
                TextViewBindingAdapter.setText(this.valueOne, meetingAddrModelMEETINGNAME);
                TextViewBindingAdapter.setText(this.footerText, modelNAME);
        }
    }
}
