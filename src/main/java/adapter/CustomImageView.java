/*
 * An ImageView that sizes itself from the width it is offered and ignores the height it is
 * offered.
 */
package adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomImageView extends ImageView {
    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

      /**
       * Width comes from getDefaultSize, and the view is 90% of it wide and 80% of it tall, so
       * 1000 px gives 900 by 800.
       */
      @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        double screenSizeW = getDefaultSize(getSuggestedMinimumWidth(),widthMeasureSpec ); //width from the measure spec
        setMeasuredDimension((int)(0.9*screenSizeW),(int)(0.8*screenSizeW));
      }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes w as both the new width and the new height to the parent class.
        super.onSizeChanged(w, w, oldw, oldh);
    }
}
