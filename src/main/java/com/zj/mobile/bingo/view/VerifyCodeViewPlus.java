/*
 * EditText that hides its normal text rendering and instead draws codeLength equal boxes in a row.
 * Each box shows one character of the current text, centred, and a vertical cursor line appears in
 * the first empty box. Input filters cap the text at codeLength characters and drop any '.', so
 * the boxes never overflow. onMeasure works out the box width and spacing and fills boxBounds,
 * which onDraw then needs. Touching the view focuses it and forces the soft keyboard up.
 */
package com.zj.mobile.bingo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.blankj.utilcode.util.ConvertUtils;
import com.zj.mobile.message.R;

public class VerifyCodeViewPlus extends AppCompatEditText {


    private Paint linePaint;
    private Paint textPaint;

    private int boxWidth;
    private int boxSpacing;
    /**
     * Shared by the length filter, the box layout and the draw loop.
     */
    private int codeLength = 4;
    private int spacingDp = 23;
    private Drawable boxBackground;

    private int textColor = Color.parseColor("#32AAFF");//默认16进制颜色值
    private Typeface typeface = Typeface.DEFAULT;
    private int viewWidth;
    private int viewHeight;
    /**
     * For each box, x holds the left edge and y the right edge in pixels; the pair is not a point.
     */
    private PointF[] boxBounds;
    private String logTag = "VerifyCodeView";
    private int centerY;


    public VerifyCodeViewPlus(Context context) {
        super(context);
        initPaints(context, null);
    }

    public VerifyCodeViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context, attrs);
    }

    public VerifyCodeViewPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context, attrs);
    }



    private void initPaints(Context context, AttributeSet attrs) {
        //输入时的游标的画笔
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#32AAFF"));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(ConvertUtils.dp2px(1));
        //验证码字符画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(ConvertUtils.dp2px(30));
        //限制性输入为指定长度
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder stringBuilder = new StringBuilder(source.toString());
                int indexOfPoint;
                while ((indexOfPoint = stringBuilder.indexOf(".")) >= 0) {
                    stringBuilder = stringBuilder.deleteCharAt(indexOfPoint);
                }
                return stringBuilder;
            }
        }});
        //点击获得焦点
        setFocusableInTouchMode(true);//触摸模式能获得焦点
        // One drawable instance is re-bounded and drawn for every box. setTextBackGroundColor
        // swaps it for another drawable resource.
        boxBackground = getResources().getDrawable(R.drawable.shape_bg_f5f5f5_rad15);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Under wrap_content the view takes a height of 50 in g_2 units and the width of
        // codeLength boxes of 50 plus the gaps, no more than the parent's maximum.
        if (widthMode == MeasureSpec.AT_MOST) {
            // For example, at 3 px per dp this gives 69 × 3 gaps + 150 × 4 boxes = 807 px, capped
            // at the parent's size.
            viewWidth = Math.min(viewWidth, ConvertUtils.dp2px(spacingDp) * (codeLength - 1) + ConvertUtils.dp2px(50) * codeLength);
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            viewHeight = ConvertUtils.dp2px(50);
        }
        boxSpacing = ConvertUtils.dp2px(spacingDp);
        // With 807 px the boxes get (807 − 207) / 4 = 150 px each. A narrower 600 px parent gives
        // 98 px after integer division, while the spacing stays fixed.
        boxWidth = (viewWidth - boxSpacing * (codeLength - 1)) / codeLength;
        if (textPaint != null) {
            textPaint.setTextSize(ConvertUtils.dp2px(30));
        }
        // Must follow the two lines above, since the bounds are built from boxWidth and
        // boxSpacing.
        computeBoxBounds(codeLength);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only the boxes, characters and cursor appear.
        drawBoxes(canvas);
    }


    /**
     * 绘制每个框以及上面的文本
     *
     * @param canvas 画布
     */
    private void drawBoxes(Canvas canvas) {


        String textStr = getText().toString();
        if (textStr == null) {
            return;
        }
        int textLength = textStr.length();

        /* 计算文本绘制时的坐标和画笔 */
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        int offset = (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom;
        // Each box spans the full view height. Text sits on a baseline a quarter of the height
        // below the centre, for example y 112 in a 150 px view.
        centerY = viewHeight / 2;
        /* 循环绘制边框和文本 */
        for (int i = 0; i < codeLength; i++) {
            /* 第i个框中心点的x坐标 */
            int centerXOfIBox = (int) ((boxBounds[i].x + boxBounds[i].y) / 2);
            /* 绘制边框 */
            boxBackground.setBounds(centerXOfIBox - boxWidth / 2, centerY - viewHeight / 2, centerXOfIBox + boxWidth / 2, centerY + viewHeight / 2);
            boxBackground.draw(canvas);
            /* 如果文本长度大于i */
            if (textLength > i) {
                /* textToDraw为要绘制的内容 */
                CharSequence textToDraw = textStr.toString();
                /* 一个一个绘制，防止出现奇怪的样式 */
                canvas.drawText(textToDraw, i, i + 1 /* 截取的子文本范围 */, centerXOfIBox, centerY + viewHeight / 4, textPaint);
            }
            /* 如果这个文本框绘制的是文本的下一个框，这时候绘制游标 */
            else if (textLength == i) {
                /* 在第i个框的中心点x坐标处绘制游标 */
                canvas.drawLine(centerXOfIBox, centerY - ConvertUtils.dp2px(22), centerXOfIBox, centerY + ConvertUtils.dp2px(22), linePaint);
            }
        }
    }

    public void setTextBackGroundColor(int id) {

        boxBackground = getResources().getDrawable(id);
        invalidate();
    }


    /**
     * 计算每个盒子的边界范围
     *
     * @param codeLength 验证码长度
     */
    private void computeBoxBounds(int codeLength) {
        boxBounds = new PointF[codeLength];
        for (int i = 1; i <= codeLength; i++) {
            // For example, with width 150 and spacing 69, box 1 spans 0–150, box 2 spans 219–369
            // and box 3 spans 438–588.
            boxBounds[i - 1] = new PointF((i - 1) * boxWidth + (i - 1) * boxSpacing, boxWidth * i + boxSpacing * (i - 1));
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        requestFocus();
        // The keyboard is requested only on the initial press, while focus is requested on every
        // event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(this, InputMethodManager.SHOW_FORCED);
        }
        return super.onTouchEvent(event);
    }

}
