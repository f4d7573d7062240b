package app.frames.ui.multitouch;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * One item that Higher_View_Shorter draws: a text in its typeface, colour and size, centred on a
 * point of the view.
 */
public class Entity {
    public final String text;
    public final float centerX;
    public final float centerY;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Entity(String text, Typeface typeface, int color, float textSize, float centerX, float centerY) {
        this.text = text;
        this.centerX = centerX;
        this.centerY = centerY;
        paint.setTypeface(typeface);
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void draw(Canvas canvas) {
        // baseline placed so the text's middle sits on centerY
        canvas.drawText(text, centerX, centerY - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
