/*
 * Stand-in for the adapter base of the kankan wheel widget, which no package registry here
 * serves: it turns an item into a TextView that the subclass configures.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {

    private final Context context;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    protected void configureTextView(TextView view) {
    }

    /** A view of the item, or an empty one for an index outside the items. */
    public TextView getItem(int index) {
        TextView view = new TextView(context);
        configureTextView(view);
        if (index >= 0 && index < getItemsCount()) {
            view.setText(getItemText(index));
        }
        return view;
    }
}
