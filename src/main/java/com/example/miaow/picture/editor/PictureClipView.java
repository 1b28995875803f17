/*
 * Fits the bitmap into the view, inset on every side by the touch slop so that frame sides lying
 * on the picture border can still be grabbed. The frame, clipRect, is kept in view coordinates
 * inside imageRect, the picture's on-screen rectangle. layoutImage recomputes the fit, and reset
 * restores the frame, whenever the picture or the view size changes. getClipBitmap scales the
 * frame back to bitmap pixels.
 */
package com.example.miaow.picture.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted into the view with a crop frame over it. Dragging near a corner or an
 * edge moves that side of the frame, dragging inside moves the whole frame; the frame never leaves
 * the picture. The picture can be turned by quarter turns.
 */
public class PictureClipView extends View {
    /**
     * Smallest frame side, in dp, allowed while dragging a side; onTouchEvent turns it into pixels
     * using density.
     */
    private static final float MIN_SIZE_DP = 48;
    /**
     * Distance in dp within which a touch grabs a frame side; it is also the inset of the picture
     * from the view's edges.
     */
    private static final float TOUCH_SLOP_DP = 24;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final RectF imageRect = new RectF();
    private final RectF clipRect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final float density;
    /**
     * Set on each ACTION_DOWN: the sides this drag moves, or move for the whole frame. A touch
     * near a corner sets two sides.
     */
    private boolean left, top, right, bottom, move;
    /**
     * Last touch position, so each ACTION_MOVE applies only the change since the previous event.
     */
    private float lastX;
    private float lastY;

    public PictureClipView(Context context) {
        this(context, null);
    }

    public PictureClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * density);
        shadePaint.setColor(0x99000000);
    }

    /**
     * A new picture; the frame covers all of it.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // layoutImage must fill imageRect before reset copies it into clipRect. Before the view
        // has a size, both rectangles stay empty until onSizeChanged runs the same two steps.
        layoutImage();
        reset();
    }

    /**
     * Frame back over the whole picture.
     */
    public void reset() {
        clipRect.set(imageRect);
        invalidate();
    }

    /**
     * Turns the picture a quarter turn clockwise; the frame covers all of it again.
     */
    public void rotate() {
        if (bitmap == null) {
            return;
        }
        Matrix m = new Matrix();
        m.postRotate(90);
        // A new bitmap turned by 90 degrees, whose width and height are swapped, so the fit and
        // the frame are recomputed and any frame the user set is lost.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        layoutImage();
        reset();
    }

    /**
     * The part of the picture inside the frame, at the picture's resolution.
     */
    public Bitmap getClipBitmap() {
        // Without a laid-out picture, the bitmap is returned uncut, which may be null.
        if (bitmap == null || imageRect.width() <= 0) {
            return bitmap;
        }
        // Pixels per view unit. One factor serves both axes because the CENTER fit keeps the
        // aspect ratio. Example: a 2000 px wide bitmap shown 500 wide gives 4, so a frame starting
        // 50 right of imageRect.left starts at pixel 200.
        float scale = bitmap.getWidth() / imageRect.width();
        int x = clamp(Math.round((clipRect.left - imageRect.left) * scale), 0, bitmap.getWidth() - 1);
        int y = clamp(Math.round((clipRect.top - imageRect.top) * scale), 0, bitmap.getHeight() - 1);
        // Width and height are clamped to at least 1 and to what remains right of x and below y.
        // Rounding therefore never reaches past the bitmap edge, and createBitmap always gets an
        // area inside the bitmap.
        int w = clamp(Math.round(clipRect.width() * scale), 1, bitmap.getWidth() - x);
        int h = clamp(Math.round(clipRect.height() * scale), 1, bitmap.getHeight() - y);
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
        reset();
    }

    private void layoutImage() {
        matrix.reset();
        imageRect.setEmpty();
        // Without a bitmap, or before layout, the matrix stays identity and imageRect stays empty.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float pad = TOUCH_SLOP_DP * density;
        RectF bounds = new RectF(pad, pad, getWidth() - pad, getHeight() - pad);
        // CENTER scales uniformly to fit bounds and centres the result. Example: a 1000x500 bitmap
        // in 500x500 bounds becomes 500x250, placed 125 below the top of the bounds.
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), bounds, Matrix.ScaleToFit.CENTER);
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(imageRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        // The picture rectangle winds clockwise and the frame counter-clockwise. Under the default
        // non-zero fill, the frame's inside then counts zero and stays clear, so only the picture
        // outside the frame is darkened.
        Path shade = new Path();
        shade.addRect(imageRect, Path.Direction.CW);
        shade.addRect(clipRect, Path.Direction.CCW);
        canvas.drawPath(shade, shadePaint);
        canvas.drawRect(clipRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        float slop = TOUCH_SLOP_DP * density;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the distance across each side's line is checked, so a touch near a corner
                // grabs two sides. On a frame narrower than twice the slop, both left and right
                // can be grabbed.
                left = Math.abs(x - clipRect.left) < slop;
                right = Math.abs(x - clipRect.right) < slop;
                top = Math.abs(y - clipRect.top) < slop;
                bottom = Math.abs(y - clipRect.bottom) < slop;
                // Moving the whole frame needs a touch inside it and away from all four sides.
                move = !(left || right || top || bottom) && clipRect.contains(x, y);
                lastX = x;
                lastY = y;
                // Returning false when nothing is grabbed gives up the gesture, so no move events
                // follow for it.
                return left || right || top || bottom || move;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                float min = MIN_SIZE_DP * density;
                if (move) {
                    // The shift is clamped to the gaps between the frame and the picture edges, so
                    // the frame stops at the border and keeps its size. Example: with 10 px free
                    // on the left, a drag of -30 moves it only -10.
                    dx = Math.max(imageRect.left - clipRect.left, Math.min(imageRect.right - clipRect.right, dx));
                    dy = Math.max(imageRect.top - clipRect.top, Math.min(imageRect.bottom - clipRect.bottom, dy));
                    clipRect.offset(dx, dy);
                } else {
                    if (left) {
                        // Each side is held between the picture edge and a point min away from the
                        // opposite side, so the frame can neither turn inside out nor shrink below
                        // MIN_SIZE_DP.
                        clipRect.left = Math.max(imageRect.left, Math.min(clipRect.right - min, clipRect.left + dx));
                    }
                    if (right) {
                        clipRect.right = Math.min(imageRect.right, Math.max(clipRect.left + min, clipRect.right + dx));
                    }
                    if (top) {
                        clipRect.top = Math.max(imageRect.top, Math.min(clipRect.bottom - min, clipRect.top + dy));
                    }
                    if (bottom) {
                        clipRect.bottom = Math.min(imageRect.bottom, Math.max(clipRect.top + min, clipRect.bottom + dy));
                    }
                }
                // Updated to the finger even when the change was clamped, so later deltas are
                // measured from the finger, not from the frame.
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            // Up, cancel and other actions keep the gesture. The grab flags are reset only by the
            // next down event.
            default:
                return true;
        }
    }
}
