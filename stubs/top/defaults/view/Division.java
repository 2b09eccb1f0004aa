// Stand-in for top.defaults.view.Division (PickerView library, not served here).
package top.defaults.view;

import java.util.List;

/** One administrative division (province, city or district) in a tree; getText is what a picker shows. */
public interface Division extends PickerView.PickerItem {

    String getName();

    /** The enclosing division, or null at the top level. */
    Division getParent();

    /** The divisions inside this one, or null when there are none. */
    List<? extends Division> getChildren();
}
