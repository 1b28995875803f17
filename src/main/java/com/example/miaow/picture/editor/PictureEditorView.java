/*
 * Holds the picture, a pixelated copy built once per picture, and three lists: graffiti strokes,
 * mosaic strokes and text labels, all kept in picture pixels. updateMatrix maps the picture to the
 * view and keeps the inverse, so onTouchEvent turns each touch into picture coordinates before
 * extending a path or dragging a label. drawContent is shared by onDraw, which applies the matrix
 * first, and by getEditedBitmap, which draws into a bitmap of the picture's size, so the screen
 * and the output match.
 */
package com.example.miaow.picture.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a picture fitted into the view and lets the user paint on it: free-hand lines in a
 * colour (graffiti), mosaic over areas, and text labels that can be dragged. Strokes are kept in
 * picture coordinates, so getEditedBitmap renders them at the picture's own size. Graffiti and
 * mosaic strokes can each be undone, last first.
 */
public class PictureEditorView extends View {
    /**
     * Chosen with setMode. Only the non-none modes start strokes, and any value other than
     * MODE_GRAFFITI adds its strokes to the mosaic list.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_GRAFFITI = 1;
    public static final int MODE_MOSAIC = 2;

    /**
     * Edge of one mosaic cell, as a fraction of the picture's longer side.
     */
    private static final float MOSAIC_CELL = 1f / 60f;

    private Bitmap bitmap;
    /**
     * Same size as bitmap, made in setBitmap from a shrunk copy scaled back up without filtering,
     * so each cell is a solid block. Mosaic strokes paint it through a shader.
     */
    private Bitmap mosaicBitmap;
    private final Matrix matrix = new Matrix();
    /**
     * Inverse of matrix, kept in step by updateMatrix; it turns touch points into picture pixels.
     */
    private final Matrix inverse = new Matrix();
    private int mode = MODE_NONE;
    private int color = Color.RED;
    /**
     * Drawn in list order, so later strokes lie on top; undo removes the last one added.
     */
    private final List<Stroke> graffiti = new ArrayList<>();
    private final List<Stroke> mosaic = new ArrayList<>();
    private final List<TextLabel> labels = new ArrayList<>();
    /**
     * Stroke of the gesture in progress. It is added to its list on down, so it shows while it
     * grows.
     */
    private Stroke current;
    /**
     * Label being moved by the gesture in progress; while it is set, no stroke is drawn.
     */
    private TextLabel dragging;
    private float lastX;
    private float lastY;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PictureEditorView(Context context) {
        this(context, null);
    }

    public PictureEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * A new picture; all strokes and labels are dropped.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        graffiti.clear();
        mosaic.clear();
        labels.clear();
        mosaicBitmap = null;
        if (bitmap != null) {
            // The cell edge is the longer side times MOSAIC_CELL, and at least 4 px. Example: a
            // 3000x2000 picture gives 50, so the small copy is 60x40, and each of its pixels
            // becomes a 50x50 block when scaled back to 3000x2000.
            int cell = Math.max(4, Math.round(Math.max(bitmap.getWidth(), bitmap.getHeight()) * MOSAIC_CELL));
            // Filtering off keeps the sampled pixels unblended. Math.max(1, ...) keeps each side
            // at least one pixel for pictures narrower than a cell.
            Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / cell), Math.max(1, bitmap.getHeight() / cell), false);
            mosaicBitmap = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), false);
        }
        // A new picture size changes the fit, so the matrix and its inverse are recomputed before
        // redrawing.
        updateMatrix();
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * MODE_NONE, MODE_GRAFFITI or MODE_MOSAIC; in MODE_NONE touches only drag labels.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Colour of the graffiti strokes drawn from now on.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public void undoGraffiti() {
        if (!graffiti.isEmpty()) {
            graffiti.remove(graffiti.size() - 1);
            invalidate();
        }
    }

    public void undoMosaic() {
        if (!mosaic.isEmpty()) {
            mosaic.remove(mosaic.size() - 1);
            invalidate();
        }
    }

    /**
     * Puts text in colour at the centre of the picture.
     */
    public void addText(String text, int color) {
        // A label is added only when there is a picture and the text is not blank.
        if (bitmap == null || text == null || text.trim().isEmpty()) {
            return;
        }
        // The label is centred on the picture, with a text size of the longer side divided by 18;
        // for example, 1800 px gives 100 px text.
        labels.add(new TextLabel(text, color, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f,
                Math.max(bitmap.getWidth(), bitmap.getHeight()) / 18f));
        invalidate();
    }

    /**
     * The picture with everything painted on it, at the picture's size; null without a picture.
     */
    public Bitmap getEditedBitmap() {
        if (bitmap == null) {
            return null;
        }
        // A fresh ARGB_8888 bitmap on each call, drawn without the view matrix, so the edits come
        // out at full resolution whatever the view's size.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        drawContent(canvas);
        return out;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        matrix.reset();
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        // With no fit, the matrix stays identity and so does its inverse, so touches map one to
        // one.
        matrix.invert(inverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.save();
        // concat adds the fit on top of the canvas's own transform, so drawContent can draw in
        // picture pixels.
        canvas.concat(matrix);
        drawContent(canvas);
        canvas.restore();
    }

    /**
     * Draws the picture and the edits in picture coordinates.
     */
    private void drawContent(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        // Stroke widths follow the picture size: mosaic base/15 and graffiti base/120. Example:
        // 2400 gives 160 and 20 px.
        float base = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (mosaicBitmap != null && !mosaic.isEmpty()) {
            // A copy of strokePaint keeps the round caps and joins. Because mosaicBitmap matches
            // the picture and both are drawn at the origin, the shader fills each stroke with the
            // blocks lying under it.
            Paint mosaicPaint = new Paint(strokePaint);
            mosaicPaint.setShader(new BitmapShader(mosaicBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            mosaicPaint.setStrokeWidth(base / 15f);
            for (Stroke stroke : mosaic) {
                canvas.drawPath(stroke.path, mosaicPaint);
            }
        }
        strokePaint.setStrokeWidth(base / 120f);
        for (Stroke stroke : graffiti) {
            // Each stroke keeps the colour that was set when it began, so changing the colour does
            // not recolour earlier lines.
            strokePaint.setColor(stroke.color);
            canvas.drawPath(stroke.path, strokePaint);
        }
        for (TextLabel label : labels) {
            textPaint.setColor(label.color);
            textPaint.setTextSize(label.size);
            float width = textPaint.measureText(label.text);
            // x moves left by half the measured width to centre the text. Adding a third of the
            // size lowers the baseline, so the text sits roughly centred on the label point.
            canvas.drawText(label.text, label.x - width / 2, label.y + label.size / 3, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float[] p = {event.getX(), event.getY()};
        // Turns the touch from view pixels into picture pixels, the space that the strokes and
        // labels use.
        inverse.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Labels come first: a down event on a label drags it in any mode, and no stroke
                // starts.
                dragging = findLabel(p[0], p[1]);
                if (dragging == null && mode != MODE_NONE) {
                    current = new Stroke(color);
                    current.path.moveTo(p[0], p[1]);
                    (mode == MODE_GRAFFITI ? graffiti : mosaic).add(current);
                }
                lastX = p[0];
                lastY = p[1];
                // true only when a label is grabbed or a stroke is under way; false lets this
                // gesture go without further events.
                return dragging != null || current != null;
            case MotionEvent.ACTION_MOVE:
                if (dragging != null) {
                    dragging.x += p[0] - lastX;
                    dragging.y += p[1] - lastY;
                } else if (current != null) {
                    // Draws a quadratic segment to the midpoint of the last and new points, with
                    // the last point as control, which smooths the line. The final stretch is
                    // added with lineTo on up.
                    current.path.quadTo(lastX, lastY, (p[0] + lastX) / 2, (p[1] + lastY) / 2);
                }
                lastX = p[0];
                lastY = p[1];
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current != null) {
                    current.path.lineTo(p[0], p[1]);
                }
                current = null;
                dragging = null;
                invalidate();
                return true;
            default:
                // Other actions, such as extra fingers, are not handled here.
                return false;
        }
    }

    private TextLabel findLabel(float x, float y) {
        // Searched from the last label added, which is drawn on top, so overlapping labels yield
        // the visible one.
        for (int i = labels.size() - 1; i >= 0; i--) {
            TextLabel label = labels.get(i);
            textPaint.setTextSize(label.size);
            float half = textPaint.measureText(label.text) / 2;
            // The hit box spans the measured width and label.size above and below the label point,
            // which is taller than the drawn text.
            if (x >= label.x - half && x <= label.x + half && y >= label.y - label.size && y <= label.y + label.size) {
                return label;
            }
        }
        return null;
    }

    private static class Stroke {
        /**
         * Path in picture pixels, extended by onTouchEvent while the finger moves.
         */
        final Path path = new Path();
        /**
         * Used only when drawing graffiti; mosaic strokes take their pixels from the shader
         * instead.
         */
        final int color;

        Stroke(int color) {
            this.color = color;
        }
    }

    private static class TextLabel {
        final String text;
        final int color;
        /**
         * Centre of the label in picture pixels, moved by dragging.
         */
        float x;
        float y;
        final float size;

        TextLabel(String text, int color, float x, float y, float size) {
            this.text = text;
            this.color = color;
            this.x = x;
            this.y = y;
            this.size = size;
        }
    }
}
