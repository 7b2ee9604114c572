/*
 * Routes touch presses and releases on a TextView to the ClickableSpan under the finger, and
 * leaves all other touches and key handling to ArrowKeyMovementMethod. getInstance hands out one
 * shared object, created on first use. onTouchEvent maps the touch point into layout coordinates
 * and finds the character offset there. If a span covers that offset, ACTION_UP fires the span,
 * and below SDK 23 ACTION_DOWN selects the span's text.
 */
package com.solrano.mtbz.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.solrano.common.util.DeviceInfo;

public class ArrowClickMovementMethod extends ArrowKeyMovementMethod {
    private static ArrowClickMovementMethod instance;

    /**
     * 实例化一个ArrowClickMovementMethod
     */
    public static MovementMethod getInstance(){
        if(instance == null){
            instance = new ArrowClickMovementMethod();
        }
        return instance;
    }


    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN){
            int x = (int)event.getX();
            int y = (int)event.getY();

            // Subtracting padding and adding scroll puts x and y in the Layout's own coordinates;
            // a touch at x=50 with 10 px left padding and 20 px horizontal scroll maps to x=60.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = null;
            try {
                links = buffer.getSpans(off, off, ClickableSpan.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the first span at the offset is used, and returning true consumes the event so
            // the base class does not move the cursor.
            if(links != null && links.length != 0){
                if(action == MotionEvent.ACTION_UP){
                    links[0].onClick(widget);
                }else if(action == MotionEvent.ACTION_DOWN){
                    if (DeviceInfo.sdkInt < 23){
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(links[0]),
                                buffer.getSpanEnd(links[0]));
                    }
                }
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
