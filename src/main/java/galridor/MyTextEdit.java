/*
 * Draws a search icon and a label inside an EditText at an alpha that moveToDestAlpha animates.
 * init loads the source bitmap, the label string and a text paint sized by screen density.
 * onMeasure picks a size that defaults to 400 px wide and 50 dp high. onLayout scales the source
 * into a square as tall as the view, and onDraw paints that square and the label at the current
 * alpha before the normal EditText drawing. The animator callback only writes alphaOpen and asks
 * for a redraw, so the fade is seen through later onDraw calls.
 */
package galridor;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import valdelio.alex1001000r.R;

/**
 * Кастнутый оригинальный EditText
 */
public class MyTextEdit extends AppCompatEditText {


    private Bitmap search; //Исходное изображение
    private Bitmap newSearch; //Измененное изображение
    private Paint paintBitmap; //Прорисовка изображения
    private int alphaOpen = 255; //прозрачность объекта
    private int alphaClose = 0; //не прозрачность объекта
    private String searchText; //текст
    private Paint paintText; //Принтуем  текст
    private Rect bounds; //это для подгона текста
    /**
     * Display density, used to turn dp values into pixels; at density 2 the text size is 40 px and
     * the default height 100 px.
     */
    private float scale;
    private final String TAG = "EditTExt";

    public MyTextEdit(Context context) {
        super(context);
        init(context);
    }

    public MyTextEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyTextEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){

        //функция для рааботы с разными разрешениями
        Resources resources = context.getResources();
        scale = resources.getDisplayMetrics().density;
        //Подготовка текста
        paintText = new Paint();
        paintText.setAntiAlias(true);
        paintText.setTextSize(20 * scale);
        paintText.setColor(Color.BLACK);
        bounds = new Rect();
        //Подготовка изображения
        paintBitmap = new Paint(Paint.ANTI_ALIAS_FLAG);

        search = BitmapFactory.decodeResource(getResources(), R.drawable.s);
        searchText = resources.getString(R.string.search);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so EditText does its own measuring, but its result is then
        // replaced by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //определяем размер
        int width = measureDimension(400, widthMeasureSpec);
        int height = measureDimension((int) (50*scale), heightMeasureSpec);
        //вызываем функцию для установки размера
        setMeasuredDimension(width, height);
    }

    /**
     * Applies the parent's MeasureSpec to a default: EXACTLY returns the spec size, AT_MOST the
     * smaller of default and spec, UNSPECIFIED the default; e.g. default 400 under AT_MOST 300
     * gives 300, and under EXACTLY 500 gives 500.
     */
    public int measureDimension(int defaultSize, int measureSpec) {
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        //если размер задан точно, берем указанный
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
            //если задан предел, берем не больше указанного
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        }
        return result;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The scaled copy is rebuilt only when the bounds change, so onDraw depends on a first
        // changed layout having set newSearch.
        if (changed){
            int height = getMeasuredHeight();
            // onDraw recycles the source after drawing, so a later layout decodes it again.
            if (search.isRecycled()) search = BitmapFactory.decodeResource(getResources(), R.drawable.s);
            //Установили картинку
            newSearch = Bitmap.createScaledBitmap(search, height, height, true);
        }
        super.onLayout(changed, left, top, right, bottom);

    }

    //Рисуем изображение и текст с текущей прозрачностью
    @Override
    protected void onDraw(Canvas canvas) {

        int height = getMeasuredHeight();

        // bounds receives the label's box measured from its baseline, so its top is negative for
        // text that sits above the baseline.
        paintText.getTextBounds(searchText, 0, searchText.length(), bounds);
        paintBitmap.setAlpha(alphaOpen);
        paintText.setAlpha(alphaOpen);

        // Icon at the left edge, centered vertically; with height 100 and a 100 px icon the top is
        // at y 0.
        canvas.drawBitmap(newSearch, 0, (height/2) - newSearch.getHeight()/2, paintBitmap);
        // The label starts right after the icon; subtracting the negative bounds.centerY() lowers
        // the baseline so the text's middle meets the view's middle, e.g. bounds top -30 and
        // bottom 0 give centerY -15 and a baseline of 65 in a 100 px view.
        canvas.drawText(searchText, newSearch.getWidth(), (height/2) - bounds.centerY(), paintText);


        if (search != null) {
            search.recycle();
        }
        // Called after the custom drawing, so the EditText's own text and cursor paint over the
        // icon and label.
        super.onDraw(canvas);
    }

    @Override
    public boolean didTouchFocusSelect() {
        return super.didTouchFocusSelect();
    }

    @Override
    public boolean isCursorVisible() {
        return super.isCursorVisible();
    }

    //Здесь анимируется прозрачность изображения и текста
    public void moveToDestAlpha(final boolean open) {
            // open true runs from 0 to 1 (fade in), false from 1 to 0 (fade out), over one second
            // with easing at both ends.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(open ? 0 : 1, !open ? 0 : 1);
            valueAnimator.setDuration(1000);
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.start();
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                float alphaFraction;
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    alphaFraction = (float) animation.getAnimatedValue();
                    // Keeps alphaOpen within 0..255; a fraction of 0.5 gives 127 and alphaClose
                    // 128.
                    if (alphaFraction <= 1){
                        alphaOpen = (int) (alphaFraction * 255);
                        alphaClose = 255 - alphaOpen;
                    }
                    invalidateView();
                }
            });
    }

    private void invalidateView() {
        // invalidate must run on the UI thread; from any other thread postInvalidate queues the
        // redraw there instead.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }
}
