/*
 * Implements a five-step font size picker with a draggable thumb and five tap targets above a row
 * of icons. After the first layout pass, a posted callback restores the saved step from shared
 * preferences, places the thumb and finds any enclosing ScrollView. Dragging or tapping changes
 * currentTextSet, moves the thumb to that icon's left edge minus an 8 dp offset, and calls
 * refreshPreview. refreshPreview recolors the track and reports preview metrics, and setTextSize
 * writes the step and its derived sizes to preferences. The listener's onFontSizeChanged fires
 * only when the step differs from savedTextSet: after a drag, when the finger lifts or the gesture
 * is cancelled, and after a tap, at once.
 */
package com.zj.mobile.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.utils.MessageChartTypeface;

public class FontSettingLayout extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {
    /**
     * The thumb offset in dp, converted with dp2px each time it is used and subtracted from an
     * icon's left edge to give the thumb's X.
     */
    private final int thumbOffsetDp = 8;
    private FrameLayout sliderThumb;
    private View standardContainer;
    private View middle1Container;
    private View middle2Container;
    private View middle3Container;
    private ImageView standardIcon;
    private ImageView middle1Icon;
    private ImageView middle2Icon;
    private ImageView middle3Icon;
    private ImageView bigIcon;
    private TextView previewText;
    private TypefaceChangeListener typefaceChangeListener;
    /**
     * Live selection, changed by every drag step, tap or restore; it is null until
     * setButtonlocation recognises a stored value.
     */
    private MessageChartTypeface.TEXT_SET currentTextSet;
    /**
     * Last step loaded from preferences or reported to the listener; comparing it with
     * currentTextSet suppresses repeat onFontSizeChanged calls for the same step.
     */
    private MessageChartTypeface.TEXT_SET savedTextSet;
    /**
     * Nearest ScrollView ancestor, or null when there is none; it is only known after onPostLayout
     * runs.
     */
    private ViewGroup scrollParent;

    public FontSettingLayout(Context context) {
        super(context);
        initViews(context);
    }

    public FontSettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public void setTypefaceChangeListener(TypefaceChangeListener listener) {
        this.typefaceChangeListener = listener;
    }

    private void initViews(Context context) {
        // Inflates into this layout, so every findViewById below searches the inflated children.
        View.inflate(context, R.layout.moa_layout_typeface_setting, this);
        this.sliderThumb = this.findViewById(R.id.fl_typeface_button);
        this.standardContainer = this.findViewById(R.id.ll_typeface_standard);
        this.middle1Container = this.findViewById(R.id.ll_typeface_middle_1);
        this.middle2Container = this.findViewById(R.id.ll_typeface_middle_2);
        this.middle3Container = this.findViewById(R.id.ll_typeface_middle_3);
        this.standardIcon = this.findViewById(R.id.iv_typeface_standard);
        this.middle1Icon = this.findViewById(R.id.iv_typeface_middle_1);
        this.middle2Icon = this.findViewById(R.id.iv_typeface_middle_2);
        this.middle3Icon = this.findViewById(R.id.iv_typeface_middle_3);
        this.bigIcon = this.findViewById(R.id.iv_typeface_big);
        this.previewText = this.findViewById(R.id.tvTextContent);
        // Only the thumb gets the touch listener; the five view_* targets handle taps through
        // onClick.
        this.sliderThumb.setOnTouchListener(this);
        this.findViewById(R.id.view_standard).setOnClickListener(this);
        this.findViewById(R.id.view_middle1).setOnClickListener(this);
        this.findViewById(R.id.view_middle2).setOnClickListener(this);
        this.findViewById(R.id.view_middle3).setOnClickListener(this);
        this.findViewById(R.id.view_big).setOnClickListener(this);
        // Deferred with post so that getLeft on the icons and getParent are read later on the
        // message queue, not during construction, when the view has no parent and its children
        // have no positions yet.
        this.sliderThumb.post(() -> {
            onPostLayout();
        });
    }

    /**
     * The restore has to run before refreshPreview, because refreshPreview styles the track from
     * the currentTextSet that setButtonlocation loads.
     */
    private void onPostLayout() {
        this.setButtonlocation();
        this.refreshPreview();
        ViewParent parent = getParent();
        // Climbs until it finds a ScrollView or reaches a parent that is not a ViewGroup (such as
        // the view root), or null; in those last cases scrollParent stays null.
        while (parent instanceof ViewGroup && !(parent instanceof ScrollView)) {
            parent = parent.getParent();
        }
        this.scrollParent = parent instanceof ScrollView ? (ViewGroup) parent : null;
    }

    /**
     * Maps the step to a level: STANDARD 0, MIDDLE_1 1, MIDDLE_2 2, BIG 4. MIDDLE_3 matches no
     * branch and keeps the default 3, and so does a null step.
     */
    public int getMOAFontSize() {
        int result = 3;
        if (MessageChartTypeface.TEXT_SET.STANDARD == this.currentTextSet) {
            result = 0;
        } else if (MessageChartTypeface.TEXT_SET.MIDDLE_1 == this.currentTextSet) {
            result = 1;
        } else if (MessageChartTypeface.TEXT_SET.MIDDLE_2 == this.currentTextSet) {
            result = 2;
        } else if (MessageChartTypeface.TEXT_SET.MIDDLE_3 != this.currentTextSet && MessageChartTypeface.TEXT_SET.BIG == this.currentTextSet) {
            result = 4;
        }

        return result;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true for every event, including ACTION_DOWN, makes this view keep receiving
        // the MOVE and UP events of the gesture.
        if (view.getId() == R.id.fl_typeface_button) {
            if (this.scrollParent != null) {
                // Stops the ScrollView from taking over the gesture as a scroll while the thumb is
                // being dragged.
                this.scrollParent.requestDisallowInterceptTouchEvent(true);
            }

            float standardLeft = (float) this.standardIcon.getLeft();
            float middle1Left = (float) this.middle1Icon.getLeft();
            float middle2Left = (float) this.middle2Icon.getLeft();
            float middle3Left = (float) this.middle3Icon.getLeft();
            float bigLeft = (float) this.bigIcon.getLeft();
            // The icon positions and the offset are read again on every event, so they follow any
            // re-layout.
            int thumbOffset = InjectionWrapper.getTempInjection().dp2px(thumbOffsetDp);
            // The raw X snaps to a step, with each boundary 10px left of the next icon's left edge. For
            // example, with middle1Left 200 and middle2Left 300, X 250 falls between 190 and 290
            // and snaps to MIDDLE_1. An X exactly on a boundary matches no branch and leaves the
            // step unchanged.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float currentX = event.getRawX();
                if (currentX < middle1Left - 10.0F) {
                    this.currentTextSet = MessageChartTypeface.TEXT_SET.STANDARD;
                    this.sliderThumb.setX(standardLeft - (float) thumbOffset);
                    this.refreshPreview();
                } else if (middle1Left - 10.0F < currentX && currentX < middle2Left - 10.0F) {
                    this.currentTextSet = MessageChartTypeface.TEXT_SET.MIDDLE_1;
                    this.sliderThumb.setX(middle1Left - (float) thumbOffset);
                    this.refreshPreview();
                } else if (middle2Left - 10.0F < currentX && currentX < middle3Left - 10.0F) {
                    this.currentTextSet = MessageChartTypeface.TEXT_SET.MIDDLE_2;
                    this.sliderThumb.setX(middle2Left - (float) thumbOffset);
                    this.refreshPreview();
                } else if (middle3Left - 10.0F < currentX && currentX < bigLeft - 10.0F) {
                    this.currentTextSet = MessageChartTypeface.TEXT_SET.MIDDLE_3;
                    this.sliderThumb.setX(middle3Left - (float) thumbOffset);
                    this.refreshPreview();
                } else if (currentX > bigLeft - 10.0F) {
                    this.currentTextSet = MessageChartTypeface.TEXT_SET.BIG;
                    this.sliderThumb.setX(bigLeft - (float) thumbOffset);
                    this.refreshPreview();
                }

                // Preferences are written on every MOVE, even when the step is unchanged, so the
                // saved sizes follow the thumb while the listener waits for the finger to lift.
                this.setTextSize(this.currentTextSet);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Reports only a net change. For example, dragging from STANDARD to BIG and back
                // before lifting sends no callback. With no listener set, savedTextSet is not
                // updated either.
                if (this.typefaceChangeListener != null && this.savedTextSet != this.currentTextSet) {
                    this.savedTextSet = this.currentTextSet;
                    int newFontSize = this.getMOAFontSize();
                    this.typefaceChangeListener.onFontSizeChanged(newFontSize);
                }
            }
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each tap target jumps straight to its step without any boundary checks. Unlike a drag, a
        // tap persists the step and reports a change in the same call.
        int thumbOffset = InjectionWrapper.getTempInjection().dp2px(thumbOffsetDp);
        if (id == R.id.view_standard) {
            float location = (float) this.standardIcon.getLeft();
            this.sliderThumb.setX(location - (float) thumbOffset);
            this.currentTextSet = MessageChartTypeface.TEXT_SET.STANDARD;
            this.refreshPreview();
        } else if (id == R.id.view_middle1) {
            float location = (float) this.middle1Icon.getLeft();
            this.sliderThumb.setX(location - (float) thumbOffset);
            this.currentTextSet = MessageChartTypeface.TEXT_SET.MIDDLE_1;
            this.refreshPreview();
        } else if (id == R.id.view_middle2) {
            float location = (float) this.middle2Icon.getLeft();
            this.sliderThumb.setX(location - (float) thumbOffset);
            this.currentTextSet = MessageChartTypeface.TEXT_SET.MIDDLE_2;
            this.refreshPreview();
        } else if (id == R.id.view_middle3) {
            float location = (float) this.middle3Icon.getLeft();
            this.sliderThumb.setX(location - (float) thumbOffset);
            this.currentTextSet = MessageChartTypeface.TEXT_SET.MIDDLE_3;
            this.refreshPreview();
        } else if (id == R.id.view_big) {
            float location = (float) this.bigIcon.getLeft();
            this.sliderThumb.setX(location - (float) thumbOffset);
            this.currentTextSet = MessageChartTypeface.TEXT_SET.BIG;
            this.refreshPreview();
        }

        // This runs for every click, including an id that matches no branch, which persists the
        // current step again.
        this.setTextSize(this.currentTextSet);
        if (this.typefaceChangeListener != null && this.savedTextSet != this.currentTextSet) {
            this.savedTextSet = this.currentTextSet;
            int newFontSize = this.getMOAFontSize();
            this.typefaceChangeListener.onFontSizeChanged(newFontSize);
        }

    }

    /**
     * Restores the step from the "typeface_TEXT_SET" preference, defaulting to "STANDARD". The
     * stored text is what setTextSize writes with textSetNum.toString(). An unrecognised value
     * leaves location at 0 and currentTextSet unchanged, so the thumb goes to minus the offset.
     * Setting savedTextSet to the loaded step keeps the first interaction from reporting a change
     * unless the step actually moves.
     */
    public void setButtonlocation() {
        float location = 0.0F;
        String textSize = InjectionWrapper.getTempInjection().getSpString("typeface_TEXT_SET", "STANDARD");
        if ("STANDARD".equals(textSize)) {
            location = (float) this.standardIcon.getLeft();
            this.currentTextSet = MessageChartTypeface.TEXT_SET.STANDARD;
        } else if ("MIDDLE_1".equals(textSize)) {
            location = (float) this.middle1Icon.getLeft();
            this.currentTextSet = MessageChartTypeface.TEXT_SET.MIDDLE_1;
        } else if ("MIDDLE_2".equals(textSize)) {
            location = (float) this.middle2Icon.getLeft();
            this.currentTextSet = MessageChartTypeface.TEXT_SET.MIDDLE_2;
        } else if ("MIDDLE_3".equals(textSize)) {
            location = (float) this.middle3Icon.getLeft();
            this.currentTextSet = MessageChartTypeface.TEXT_SET.MIDDLE_3;
        } else if ("BIG".equals(textSize)) {
            location = (float) this.bigIcon.getLeft();
            this.currentTextSet = MessageChartTypeface.TEXT_SET.BIG;
        }

        this.savedTextSet = this.currentTextSet;
        int thumbOffset = InjectionWrapper.getTempInjection().dp2px(thumbOffsetDp);
        this.sliderThumb.setX(location - (float) thumbOffset);
    }

    /**
     * Derives the preview character, text size and line height from currentTextSet, updates the
     * track, and passes the size and line height to the listener. For example, MIDDLE_2 gives 20
     * and 16 and calls setLineBg(2). A null step gives 16 and 12 and leaves the preview text and
     * track as they were.
     */
    private void refreshPreview() {
        int textSize = 20;
        int lineHeight = 12;
        if (MessageChartTypeface.TEXT_SET.STANDARD == this.currentTextSet) {
            this.previewText.setText("小");
            textSize = 16;
            lineHeight = 12;
            this.setLineBg(0);
        } else if (MessageChartTypeface.TEXT_SET.MIDDLE_1 == this.currentTextSet) {
            this.previewText.setText("中");
            textSize = 18;
            lineHeight = 14;
            this.setLineBg(1);
        } else if (MessageChartTypeface.TEXT_SET.MIDDLE_2 == this.currentTextSet) {
            this.previewText.setText("中");
            textSize = 20;
            lineHeight = 16;
            this.setLineBg(2);
        } else if (MessageChartTypeface.TEXT_SET.MIDDLE_3 == this.currentTextSet) {
            textSize = 24;
            lineHeight = 18;
            this.previewText.setText("标");
            this.setLineBg(3);
        } else if (MessageChartTypeface.TEXT_SET.BIG == this.currentTextSet) {
            this.previewText.setText("大");
            textSize = 26;
            lineHeight = 20;
            this.setLineBg(4);
        } else {
            // Only textSize is overridden here, so lineHeight stays at its initial 12.
            textSize = 16;
        }

        // The metrics are reported on every refresh, even when they match the previous values.
        if (this.typefaceChangeListener != null) {
            this.typefaceChangeListener.onTextMetricsChanged(textSize, lineHeight);
        }

    }

    /**
     * Fills the track up to the chosen level. For level n, the containers before the nth icon get
     * colorAccent, icons middle1 through the nth are marked selected, and the rest get the divider
     * color and the unselected shape. For example, level 2 colors the standard and middle1
     * containers and selects the middle1 and middle2 icons. standardIcon is never restyled, there
     * is no container after bigIcon, and a value outside 0 to 4 changes nothing.
     */
    private void setLineBg(int fontTextSizeType) {
        switch (fontTextSizeType) {
            case 0:
                this.standardContainer.setBackgroundColor(this.getContext().getResources().getColor(R.color.new_divide_e5e5e5));
                this.middle1Icon.setBackgroundResource(R.drawable.shape_font_set_circle_unselected);
                this.middle1Container.setBackgroundColor(this.getContext().getResources().getColor(R.color.new_divide_e5e5e5));
                this.middle2Icon.setBackgroundResource(R.drawable.shape_font_set_circle_unselected);
                this.middle2Container.setBackgroundColor(this.getContext().getResources().getColor(R.color.new_divide_e5e5e5));
                this.middle3Icon.setBackgroundResource(R.drawable.shape_font_set_circle_unselected);
                this.middle3Container.setBackgroundColor(this.getContext().getResources().getColor(R.color.new_divide_e5e5e5));
                this.bigIcon.setBackgroundResource(R.drawable.shape_font_set_circle_unselected);
                break;
            case 1:
                this.standardContainer.setBackgroundColor(this.getContext().getResources().getColor(R.color.colorAccent));
                this.middle1Icon.setBackgroundResource(R.drawable.shape_font_set_circle_selected);
                this.middle1Container.setBackgroundColor(this.getContext().getResources().getColor(R.color.new_divide_e5e5e5));
                this.middle2Icon.setBackgroundResource(R.drawable.shape_font_set_circle_unselected);
                this.middle2Container.setBackgroundColor(this.getContext().getResources().getColor(R.color.new_divide_e5e5e5));
                this.middle3Icon.setBackgroundResource(R.drawable.shape_font_set_circle_unselected);
                this.middle3Container.setBackgroundColor(this.getContext().getResources().getColor(R.color.new_divide_e5e5e5));
                this.bigIcon.setBackgroundResource(R.drawable.shape_font_set_circle_unselected);
                break;
            case 2:
                this.standardContainer.setBackgroundColor(this.getContext().getResources().getColor(R.color.colorAccent));
                this.middle1Icon.setBackgroundResource(R.drawable.shape_font_set_circle_selected);
                this.middle1Container.setBackgroundColor(this.getContext().getResources().getColor(R.color.colorAccent));
                this.middle2Icon.setBackgroundResource(R.drawable.shape_font_set_circle_selected);
                this.middle2Container.setBackgroundColor(this.getContext().getResources().getColor(R.color.new_divide_e5e5e5));
                this.middle3Icon.setBackgroundResource(R.drawable.shape_font_set_circle_unselected);
                this.middle3Container.setBackgroundColor(this.getContext().getResources().getColor(R.color.new_divide_e5e5e5));
                this.bigIcon.setBackgroundResource(R.drawable.shape_font_set_circle_unselected);
                break;
            case 3:
                this.standardContainer.setBackgroundColor(this.getContext().getResources().getColor(R.color.colorAccent));
                this.middle1Icon.setBackgroundResource(R.drawable.shape_font_set_circle_selected);
                this.middle1Container.setBackgroundColor(this.getContext().getResources().getColor(R.color.colorAccent));
                this.middle2Icon.setBackgroundResource(R.drawable.shape_font_set_circle_selected);
                this.middle2Container.setBackgroundColor(this.getContext().getResources().getColor(R.color.colorAccent));
                this.middle3Icon.setBackgroundResource(R.drawable.shape_font_set_circle_selected);
                this.middle3Container.setBackgroundColor(this.getContext().getResources().getColor(R.color.new_divide_e5e5e5));
                this.bigIcon.setBackgroundResource(R.drawable.shape_font_set_circle_unselected);
                break;
            case 4:
                this.standardContainer.setBackgroundColor(this.getContext().getResources().getColor(R.color.colorAccent));
                this.middle1Icon.setBackgroundResource(R.drawable.shape_font_set_circle_selected);
                this.middle1Container.setBackgroundColor(this.getContext().getResources().getColor(R.color.colorAccent));
                this.middle2Icon.setBackgroundResource(R.drawable.shape_font_set_circle_selected);
                this.middle2Container.setBackgroundColor(this.getContext().getResources().getColor(R.color.colorAccent));
                this.middle3Icon.setBackgroundResource(R.drawable.shape_font_set_circle_selected);
                this.middle3Container.setBackgroundColor(this.getContext().getResources().getColor(R.color.colorAccent));
                this.bigIcon.setBackgroundResource(R.drawable.shape_font_set_circle_selected);
        }

    }

    /**
     * Saves the step name, then eight size values for that step, to preferences. The numbers in
     * the key names do not give the stored values: MSG_20_18_16 receives 16, 18, 20, 24 and 26
     * across the five steps, the same sizes refreshPreview reports as textSize. A step matching no
     * branch saves only its name.
     */
    private void setTextSize(MessageChartTypeface.TEXT_SET textSetNum) {
        InjectionWrapper.getTempInjection().saveSp("typeface_TEXT_SET", textSetNum.toString());
        if (MessageChartTypeface.TEXT_SET.STANDARD == textSetNum) {
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.MSG_20_18_16, 16);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.PROMPT_12_14_16, 12);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.PROMPT_TIME_12_13_14, 12);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.MSG_DETAIL_13_14_15, 13);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.GROUP_NAME_13_15_17, 13);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.CHAT_MENU_CLASSICAL, 14);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.TYPEFACE_14_16_18, 14);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.TEXT_SIZE_FOLDED_TITLE, 14);
        } else if (MessageChartTypeface.TEXT_SET.MIDDLE_1 == textSetNum) {
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.MSG_20_18_16, 18);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.PROMPT_12_14_16, 14);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.PROMPT_TIME_12_13_14, 13);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.MSG_DETAIL_13_14_15, 14);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.GROUP_NAME_13_15_17, 15);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.CHAT_MENU_CLASSICAL, 15);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.TYPEFACE_14_16_18, 16);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.TEXT_SIZE_FOLDED_TITLE, 16);
        } else if (MessageChartTypeface.TEXT_SET.MIDDLE_2 == textSetNum) {
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.MSG_20_18_16, 20);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.PROMPT_12_14_16, 16);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.PROMPT_TIME_12_13_14, 14);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.MSG_DETAIL_13_14_15, 15);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.GROUP_NAME_13_15_17, 17);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.CHAT_MENU_CLASSICAL, 16);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.TYPEFACE_14_16_18, 18);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.TEXT_SIZE_FOLDED_TITLE, 18);
        } else if (MessageChartTypeface.TEXT_SET.MIDDLE_3 == textSetNum) {
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.MSG_20_18_16, 24);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.PROMPT_12_14_16, 18);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.PROMPT_TIME_12_13_14, 16);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.MSG_DETAIL_13_14_15, 18);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.GROUP_NAME_13_15_17, 16);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.CHAT_MENU_CLASSICAL, 17);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.TYPEFACE_14_16_18, 18);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.TEXT_SIZE_FOLDED_TITLE, 20);
        } else if (MessageChartTypeface.TEXT_SET.BIG == textSetNum) {
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.MSG_20_18_16, 26);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.PROMPT_12_14_16, 20);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.PROMPT_TIME_12_13_14, 16);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.MSG_DETAIL_13_14_15, 20);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.GROUP_NAME_13_15_17, 18);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.CHAT_MENU_CLASSICAL, 18);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.TYPEFACE_14_16_18, 18);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.TEXT_SIZE_FOLDED_TITLE, 22);
        }

    }

    /**
     * onFontSizeChanged receives the 0 to 4 level from getMOAFontSize. onTextMetricsChanged
     * receives the preview size and line height from refreshPreview, and can also fire during the
     * first posted layout if a listener is already set.
     */
    public interface TypefaceChangeListener {
        void onFontSizeChanged(int fontSizeLevel);

        void onTextMetricsChanged(int textSize, int lineHeight);
    }
}
