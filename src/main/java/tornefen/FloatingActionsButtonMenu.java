/*
 * Shows and hides a floating action button together with a text label by sliding both to a
 * vertical offset. animateUp reveals the button, slides both views and shows the label once the
 * button's slide ends. animateDown hides the label, slides the views and hides the button when its
 * slide ends. Only the constructor taking a Context hides both views at the start; the
 * two-argument one leaves their visibility as it was.
 */
package tornefen;

import android.animation.Animator;
import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

/**
 * Класс для вызова и скрытия меню
 */
public class FloatingActionsButtonMenu{

    private Context context;
    private TextView textView;
    private FloatingActionButton fab;
    private final String TAG = "FAB";


    /***
     * Конструктор с контекстом сразу скрывает меню через init().
     */
    public FloatingActionsButtonMenu(Context context, TextView textView, FloatingActionButton fab){
        this.context = context;
        this.textView = textView;
        this.fab = fab;
        init();
    }

    public FloatingActionsButtonMenu(TextView textView, FloatingActionButton fab){
        this.textView = textView;
        this.fab = fab;
    }

    /***
     * Метод скрывает объекты меню до старта анимации.
     */
    private void init(){
        textView.setVisibility(View.GONE);
        fab.setVisibility(View.GONE);
    }

    /***
     * Перемещает кнопку и textView на displayHeigth,
     * по окончании анимации textView становится видимой.
     */
    public void animateUp(int displayHeigth, int time){
        fab.setVisibility(View.VISIBLE);
        // translationY sets an absolute offset, not a step, so repeated calls with the same
        // displayHeigth leave the views where they are.
        textView.animate().translationY(displayHeigth).setDuration(time).start();
        // The listener is attached to the button's animation only, so the label's visibility
        // follows the button's slide rather than its own.
        fab.animate().translationY(displayHeigth).setDuration(time).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The label appears only after the slide ends, so it is not visible while moving.
                if (textView.getVisibility() == View.GONE){
                    textView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // При отмене скрываем textView и останавливаем её анимацию
                if (textView.getVisibility() == View.VISIBLE) textView.setVisibility(View.GONE);
                textView.animate().cancel();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    /**
     * Возвращает в исходное положение кнопки и меню.
     */
    public void animateDown(int displayHeigth, int time){
        // The label is hidden before its slide starts, so it moves back unseen.
        if (textView.getVisibility() == View.VISIBLE){
            textView.setVisibility(View.GONE);
            textView.animate().translationY(displayHeigth).setDuration(time).start();
        }
        fab.animate().translationY(displayHeigth).setDuration(time).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (textView.getVisibility() == View.VISIBLE) textView.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Both views end GONE, so the next animateUp has to make the button VISIBLE again,
                // which it does first.
                if (textView.getVisibility() == View.VISIBLE) textView.setVisibility(View.GONE);
                if (fab.getVisibility() == View.VISIBLE) fab.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // As in animateUp, a cancelled button slide hides the label and stops its running
                // animation.
                if (textView.getVisibility() == View.VISIBLE) textView.setVisibility(View.GONE);
                textView.animate().cancel();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

}
