// Part of the pickerview stand-in: finds where a picker's wheels go and adds them there.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.contrarywind.view.WheelView;

final class PickerViews {

    private PickerViews() {
    }

    /**
     * The wheels go side by side into the view with the given id name (an empty horizontal
     * LinearLayout that the screen's layout declares, e.g. @+id/timepicker), else into the view
     * itself.
     */
    static WheelView[] addWheels(View view, String idName, int count, int textSizeSp) {
        int id = view.getResources().getIdentifier(idName, "id", view.getContext().getPackageName());
        View found = id == 0 ? null : view.findViewById(id);
        ViewGroup container = (ViewGroup) (found instanceof ViewGroup ? found : view);
        if (container instanceof LinearLayout) {
            ((LinearLayout) container).setOrientation(LinearLayout.HORIZONTAL);
        }
        WheelView[] wheels = new WheelView[count];
        for (int i = 0; i < count; i++) {
            wheels[i] = new WheelView(view.getContext());
            wheels[i].setTextSizeSp(textSizeSp);
            container.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return wheels;
    }
}
