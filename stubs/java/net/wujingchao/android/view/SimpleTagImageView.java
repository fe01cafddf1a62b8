// Stand-in for net.wujingchao.android.view.SimpleTagImageView (SimpleTagImageView library): an ImageView
// with a tag band across its top-left corner. The band's text is the view's android:text attribute; with
// no text there is no band.
package net.wujingchao.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SimpleTagImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final CharSequence tagText;

    public SimpleTagImageView(Context context) {
        this(context, null);
    }

    public SimpleTagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        tagText = a.getText(0);
        a.recycle();
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tagText == null) {
            return;
        }
        // The band lies between the lines x + y = d and x + y = d + w; its middle on the diagonal is (c, c).
        float d = Math.min(getWidth(), getHeight()) / 4f;
        float w = paint.getTextSize() * 1.6f;
        Path band = new Path();
        band.moveTo(0, d);
        band.lineTo(d, 0);
        band.lineTo(d + w, 0);
        band.lineTo(0, d + w);
        band.close();
        paint.setColor(0xFFF44336);
        canvas.drawPath(band, paint);
        float c = (d + w / 2) / 2;
        canvas.save();
        canvas.rotate(-45, c, c);
        paint.setColor(Color.WHITE);
        canvas.drawText(tagText.toString(), c, c - (paint.descent() + paint.ascent()) / 2, paint);
        canvas.restore();
    }
}
